/*
 * Runs 3 s after the last interaction. It closes the menu, shows the half icon for the icon's
 * side, saves x as 0 or as the screen width, and moves the icon to that edge. The windowManager
 * check covers runs after removeAllWindow has cleared it.
 */
package qs921.deepsea.floatingView;

import android.content.SharedPreferences;

final class HideEdgeTask
  implements Runnable
{
  private FloatingWindow owner;

  HideEdgeTask(FloatingWindow owner)
  {
    this.owner = owner;
  }

  public final void run() {
    this.owner.hideMenu();
    SharedPreferences.Editor editor = this.owner.prefs.edit();
    if (this.owner.touchX < this.owner.screenWidth / 2)
      this.owner.iconView.setImageResource(this.owner.rightHalfIcon);
    else {
      this.owner.iconView.setImageResource(this.owner.leftHalfIcon);
    }
    // touchX exactly at half the width fails both tests, giving the left half icon but a saved x
    // of 0.
    if (this.owner.touchX > this.owner.screenWidth / 2) {
      editor.putFloat("x", this.owner.screenWidth);
      this.owner.layoutParams.x = ((int)this.owner.touchX);
    } else {
      editor.putFloat("x", 0.0F);
      this.owner.layoutParams.x = ((int)(this.owner.touchX - this.owner.offsetX));
    }
    if (FloatingWindow.windowManager != null) {
      FloatingWindow.windowManager.updateViewLayout(this.owner.iconView, this.owner.layoutParams);
    }
    editor.putFloat("y", this.owner.touchY);
    editor.commit();
  }
}
