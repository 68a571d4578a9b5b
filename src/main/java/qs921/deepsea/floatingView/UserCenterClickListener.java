/*
 * Handler for the user center menu button: it opens UserCenterActivity in a new task with status
 * usercenter and no URL.
 */
package qs921.deepsea.floatingView;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import qs921.deepsea.usercenter.UserCenterActivity;
import qs921.deepsea.util.Utils;

final class UserCenterClickListener
  implements View.OnClickListener
{
  private Activity activity;

  UserCenterClickListener(MenuListView menu, Activity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View v) {
    Bundle bundle = new Bundle();
    bundle.putString("status", "usercenter");
    Utils.startActivity(this.activity, UserCenterActivity.class, bundle, Intent.FLAG_ACTIVITY_NEW_TASK);
  }
}
