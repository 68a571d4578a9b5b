package qs921.deepsea.floatingView;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

final class FloatingTouchListener
  implements View.OnTouchListener
{
  private FloatingWindow owner;

  FloatingTouchListener(FloatingWindow paramFloatingWindow)
  {
    this.owner = paramFloatingWindow;
  }

  public final boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
    boolean bool = false;
    switch (paramMotionEvent.getAction()) {
    case 0:
      this.owner.handler.removeCallbacks(this.owner.runnable);
      this.owner.iconView.setImageResource(this.owner.iconRes);
      this.owner.offsetX = paramMotionEvent.getX();
      this.owner.offsetY = paramMotionEvent.getY();
      this.owner.downRawX = paramMotionEvent.getRawX();
      this.owner.downRawY = (paramMotionEvent.getRawY() - this.owner.getStatusBarHeight());

      this.owner.touchX = paramMotionEvent.getRawX();
      this.owner.touchY = (paramMotionEvent.getRawY() - this.owner.getStatusBarHeight());
      Log.e("test", this.owner.touchX + "down" + this.owner.touchY);
      break;
    case 2:
      this.owner.touchX = paramMotionEvent.getRawX();
      this.owner.touchY = (paramMotionEvent.getRawY() - this.owner.getStatusBarHeight());
      if ((this.owner.touchX != this.owner.downRawX) || (this.owner.touchY != this.owner.downRawY)) {
        this.owner.hideMenu();
      }
      this.owner.layoutParams.x = ((int)(this.owner.touchX - this.owner.offsetX));
      this.owner.layoutParams.y = ((int)(this.owner.touchY - this.owner.offsetY));
      FloatingWindow.windowManager.updateViewLayout(this.owner.iconView, this.owner.layoutParams);
      break;
    case 1:
      this.owner.handler.postDelayed(this.owner.runnable, 3000L);
      if ((this.owner.touchX != this.owner.downRawX) || (this.owner.touchY != this.owner.downRawY))
      {
        if (this.owner.touchX > this.owner.screenWidth / 2)
          this.owner.touchX = this.owner.screenWidth;
        else {
          this.owner.touchX = 0.0F;
        }

        int i = this.owner.iconView.getHeight() + this.owner.getStatusBarHeight();

        if (paramMotionEvent.getRawY() < i) {
          this.owner.touchY = this.owner.iconView.getHeight();
        }

        this.owner.layoutParams.x = ((int)(this.owner.touchX - this.owner.offsetX));
        this.owner.layoutParams.y = ((int)(this.owner.touchY - this.owner.offsetY));
        FloatingWindow.windowManager.updateViewLayout(this.owner.iconView, this.owner.layoutParams);
        SharedPreferences.Editor localEditor = this.owner.prefs.edit();
        localEditor.putFloat("x", (int)this.owner.touchX);
        localEditor.putFloat("y", this.owner.touchY);
        localEditor.commit();
        bool = true;
      }
    case 3:
    }

    return bool;
  }
}
