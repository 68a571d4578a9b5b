/*
 * Tap handler for the floating icon. It cancels the pending edge-hide task, restores the full icon
 * and opens the menu on the side facing the middle of the screen.
 */
package qs921.deepsea.floatingView;

import android.util.Log;
import android.view.View;

final class FloatingClickListener
  implements View.OnClickListener
{
  private FloatingWindow owner;

  FloatingClickListener(FloatingWindow owner)
  {
    this.owner = owner;
  }

  public final void onClick(View v) {
    this.owner.handler.removeCallbacks(this.owner.runnable);

    this.owner.iconView.setImageResource(this.owner.iconRes);

    this.owner.iconView.getLocationOnScreen(this.owner.location);
    Log.d("test", "location-x:" + this.owner.location[0] + "--Y:" + this.owner.location[1]);
    this.owner.lastX = this.owner.layoutParams.x;

    // Past half the width means the icon is on the right edge, so the menu opens to its left; e.g.
    // width 1080 and x 1000 give the left menu.
    if (this.owner.lastX > this.owner.screenWidth / 2)
      this.owner.showLeftMenu();
    else
      this.owner.showRightMenu();
  }
}
