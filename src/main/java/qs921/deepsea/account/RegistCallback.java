/*
 * Handles the server reply to a registration request. On code 0 it parses the reply JSON for the
 * user name, then stores that name and the password in private preferences and in a local record
 * stamped with the current time. On -99 it shows a failure tip. The code is then passed to the
 * listener's RequestResult, whatever its value.
 */
package qs921.deepsea.account;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import qs921.deepsea.util.HttpCallback;
import qs921.deepsea.util.ResourceUtil;
import qs921.deepsea.util.ToastUtil;

final class RegistCallback extends HttpCallback
{
  private Context context;
  private String password;
  private AccountListener callback;

  RegistCallback(Activity activity, String msg, Context context, String password, AccountListener callback)
  {
    super(activity, msg);

    this.context = context;
    this.password = password;
    this.callback = callback;
  }

  public final void onSuccess(int code, String msg) {
    System.out.println("code=" + code + ",msg=" + msg);
    try {
      if (code == 0) {
        JSONObject json = new JSONObject(msg);
        String uname = json.getString("uname");
        // The name saved is the one the server returned. commit writes synchronously, so the
        // preferences are stored before the local record is added.
        SharedPreferences.Editor editor = this.context.getSharedPreferences("deepsea_self", Context.MODE_PRIVATE).edit();
        editor.putString("username", uname);
        editor.putString("password", this.password);
        editor.commit();
        RegistLogic.addInfo2Sql(this.context, uname, this.password, "" + System.currentTimeMillis());
      } else if (code == -99) {
        ToastUtil.show(this.context, this.context.getString(ResourceUtil.getStringId(this.context, "nto_sh_register_fail_tip")));
      }
    } catch (JSONException e) {
      Toast.makeText(this.context, "注册失败！error=" + e.toString(), Toast.LENGTH_LONG).show();
      e.printStackTrace();
    }

    // Also reached after a JSON parse failure, so the listener sees code 0 even though nothing was
    // stored.
    this.callback.RequestResult(code);
  }

  /**
   * Network errors only show a timeout tip, and the listener is not called on this path.
   */
  public final void onError(int code, String msg) {
    ToastUtil.show(this.context, this.context.getString(ResourceUtil.getStringId(this.context, "nto_shsdk_request_time_out_tip")));
  }
}
