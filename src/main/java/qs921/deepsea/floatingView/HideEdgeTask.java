package qs921.deepsea.floatingView;

import android.content.SharedPreferences;

final class HideEdgeTask
  implements Runnable
{
  private FloatingWindow owner;

  HideEdgeTask(FloatingWindow paramFloatingWindow)
  {
    this.owner = paramFloatingWindow;
  }

  public final void run() {
    this.owner.hideMenu();
    SharedPreferences.Editor localEditor = this.owner.prefs.edit();
    if (this.owner.touchX < this.owner.screenWidth / 2)
      this.owner.iconView.setImageResource(this.owner.rightHalfIcon);
    else {
      this.owner.iconView.setImageResource(this.owner.leftHalfIcon);
    }
    if (this.owner.touchX > this.owner.screenWidth / 2) {
      localEditor.putFloat("x", this.owner.screenWidth);
      this.owner.layoutParams.x = ((int)this.owner.touchX);
    } else {
      localEditor.putFloat("x", 0.0F);
      this.owner.layoutParams.x = ((int)(this.owner.touchX - this.owner.offsetX));
    }
    if (FloatingWindow.windowManager != null) {
      FloatingWindow.windowManager.updateViewLayout(this.owner.iconView, this.owner.layoutParams);
    }
    localEditor.putFloat("y", this.owner.touchY);
    localEditor.commit();
  }
}
