/*
 * Menu button handler that opens UserCenterActivity with status zone and its URL.
 */
package qs921.deepsea.floatingView;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import qs921.deepsea.usercenter.UserCenterActivity;
import qs921.deepsea.util.Utils;

final class ZoneClickListener
  implements View.OnClickListener
{
  private String url;
  private Context context;

  ZoneClickListener(MenuListView menu, String url, Context context)
  {
    this.url = url;
    this.context = context;
  }

  public final void onClick(View v) {
    Bundle bundle = new Bundle();
    bundle.putString("status", "zone");
    bundle.putString("url", this.url);
    // Unlike the other menu handlers, this one passes FLAG_ACTIVITY_BROUGHT_TO_FRONT rather than
    // FLAG_ACTIVITY_NEW_TASK.
    Utils.startActivity(this.context, UserCenterActivity.class, bundle, Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
  }
}
