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

  RegistCallback(Activity paramActivity, String paramString, Context paramContext, String paramString1, AccountListener paramAccountListener)
  {
    super(paramActivity, paramString);

    this.context = paramContext;
    this.password = paramString1;
    this.callback = paramAccountListener;
  }

  public final void onSuccess(int paramInt, String paramString) {
    System.out.println("code=" + paramInt + ",msg=" + paramString);
    try {
      if (paramInt == 0) {
        JSONObject localJSONObject = new JSONObject(paramString);
        String str1 = localJSONObject.getString("uname");
        SharedPreferences.Editor localEditor = this.context.getSharedPreferences("deepsea_self", 0).edit();
        localEditor.putString("username", str1);
        localEditor.putString("password", this.password);
        localEditor.commit();
        String str2 = str1;
        String str3 = this.password;
        String str4 = "" + System.currentTimeMillis();
        RegistLogic.addInfo2Sql(this.context, str2, str3, str4);
      } else if (paramInt == -99) {
        ToastUtil.show(this.context, this.context.getString(ResourceUtil.getStringId(this.context, "nto_sh_register_fail_tip")));
      }
    } catch (JSONException localJSONException) {
      Toast.makeText(this.context, "注册失败！error=" + localJSONException.toString(), 1).show();
      localJSONException.printStackTrace();
    }

    this.callback.RequestResult(paramInt);
  }

  public final void onError(int paramInt, String paramString) {
    ToastUtil.show(this.context, this.context.getString(ResourceUtil.getStringId(this.context, "nto_shsdk_request_time_out_tip")));
  }
}
