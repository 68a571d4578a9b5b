package qs921.deepsea.floatingView;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import qs921.deepsea.usercenter.UserCenterActivity;
import qs921.deepsea.util.Utils;

final class ZoneClickListener
  implements View.OnClickListener
{
  private String url;
  private Context context;

  ZoneClickListener(MenuListView paramMenuListView, String paramString, Context paramContext)
  {
    this.url = paramString;
    this.context = paramContext;
  }

  public final void onClick(View paramView) {
    Bundle localBundle = new Bundle();
    localBundle.putString("status", "zone");
    localBundle.putString("url", this.url);
    Utils.startActivity(this.context, UserCenterActivity.class, localBundle, 4194304);
  }
}
