package qs921.deepsea.floatingView;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import qs921.deepsea.usercenter.UserCenterActivity;
import qs921.deepsea.util.Utils;

final class UserCenterClickListener
  implements View.OnClickListener
{
  private Activity activity;

  UserCenterClickListener(MenuListView paramMenuListView, Activity paramActivity)
  {
    this.activity = paramActivity;
  }

  public final void onClick(View paramView) {
    Bundle localBundle = new Bundle();
    localBundle.putString("status", "usercenter");
    Utils.startActivity(this.activity, UserCenterActivity.class, localBundle, 268435456);
  }
}
