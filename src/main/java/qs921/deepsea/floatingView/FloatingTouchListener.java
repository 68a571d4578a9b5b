/*
 * Drags the floating icon and snaps it to a screen edge on release. Down stops the hide task and
 * records the finger's point inside the icon and on screen. Move places the icon so that this
 * inner point stays under the finger. Up, after a real move, snaps x to 0 or to the screen width,
 * saves the position in prefs and returns true. A tap returns false, so the view's click listener
 * still runs.
 */
package qs921.deepsea.floatingView;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

final class FloatingTouchListener
  implements View.OnTouchListener
{
  private FloatingWindow owner;

  FloatingTouchListener(FloatingWindow owner)
  {
    this.owner = owner;
  }

  public final boolean onTouch(View v, MotionEvent event) {
    boolean handled = false;
    switch (event.getAction()) {
    case MotionEvent.ACTION_DOWN:
      this.owner.handler.removeCallbacks(this.owner.runnable);
      this.owner.iconView.setImageResource(this.owner.iconRes);
      this.owner.offsetX = event.getX();
      this.owner.offsetY = event.getY();
      this.owner.downRawX = event.getRawX();
      // All y values in this class are kept with the status bar height subtracted, so they compare
      // directly.
      this.owner.downRawY = (event.getRawY() - this.owner.getStatusBarHeight());

      this.owner.touchX = event.getRawX();
      this.owner.touchY = (event.getRawY() - this.owner.getStatusBarHeight());
      Log.e("test", this.owner.touchX + "down" + this.owner.touchY);
      break;
    case MotionEvent.ACTION_MOVE:
      this.owner.touchX = event.getRawX();
      this.owner.touchY = (event.getRawY() - this.owner.getStatusBarHeight());
      // Any change from the press point, even one pixel, closes an open menu.
      if ((this.owner.touchX != this.owner.downRawX) || (this.owner.touchY != this.owner.downRawY)) {
        this.owner.hideMenu();
      }
      this.owner.layoutParams.x = ((int)(this.owner.touchX - this.owner.offsetX));
      this.owner.layoutParams.y = ((int)(this.owner.touchY - this.owner.offsetY));
      FloatingWindow.windowManager.updateViewLayout(this.owner.iconView, this.owner.layoutParams);
      break;
    case MotionEvent.ACTION_UP:
      // The 3-second hide task is rescheduled on every release, whether a tap or a drag.
      this.owner.handler.postDelayed(this.owner.runnable, 3000L);
      if ((this.owner.touchX != this.owner.downRawX) || (this.owner.touchY != this.owner.downRawY))
      {
        // Snaps to the nearer edge; e.g. with width 1080, a release at x 700 sets touchX to 1080
        // and one at x 300 sets it to 0. The offset subtracted below then shifts the icon relative
        // to that edge.
        if (this.owner.touchX > this.owner.screenWidth / 2)
          this.owner.touchX = this.owner.screenWidth;
        else {
          this.owner.touchX = 0.0F;
        }

        int topLimit = this.owner.iconView.getHeight() + this.owner.getStatusBarHeight();

        // A release less than the icon's height below the status bar pulls y down to the icon
        // height.
        if (event.getRawY() < topLimit) {
          this.owner.touchY = this.owner.iconView.getHeight();
        }

        this.owner.layoutParams.x = ((int)(this.owner.touchX - this.owner.offsetX));
        this.owner.layoutParams.y = ((int)(this.owner.touchY - this.owner.offsetY));
        FloatingWindow.windowManager.updateViewLayout(this.owner.iconView, this.owner.layoutParams);
        SharedPreferences.Editor editor = this.owner.prefs.edit();
        editor.putFloat("x", (int)this.owner.touchX);
        editor.putFloat("y", this.owner.touchY);
        editor.commit();
        handled = true;
      }
    // ACTION_UP falls through into this empty case, so nothing more runs.
    case MotionEvent.ACTION_CANCEL:
    }

    return handled;
  }
}
