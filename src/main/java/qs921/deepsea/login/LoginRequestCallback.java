/*
 * Handles the server reply to a user/login post and reports it to the SDK callback and to the
 * requester. On code 0 it records the session in SdkConfig, passes a LoginResult to the callback
 * and marks the SDK as logged in. It also stores the typed credentials in the deepsea_self
 * preferences that the login screen prefills from. Codes -1 and -2 only show a toast; other codes
 * also send a failure callback. Every onSuccess ends with RequestResult, while onError skips it,
 * so a timeout leaves the dialog open and the failure count unchanged.
 */
package qs921.deepsea.login;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import qs921.deepsea.sdk.SDKEntry;
import qs921.deepsea.util.HttpCallback;
import qs921.deepsea.util.ResourceUtil;
import qs921.deepsea.util.SdkConfig;
import qs921.deepsea.util.ToastUtil;
import qs921.third.base.SdkCallback;

final class LoginRequestCallback extends HttpCallback {
    private String username;
    private String password;
    private Context context;
    private SdkCallback callback;
    private LoginRequester requester;

    LoginRequestCallback(Activity activity, String progressMessage, SdkCallback callback, String password, Context context, String username, LoginRequester requester) {
        super(activity, progressMessage);
        this.callback = callback;
        this.password = password;
        this.context = context;
        this.username = username;
        this.requester = requester;
    }

    @Override
    public final void onSuccess(int responseCode, String data) {
        // 将返回的Data传开去，在登录调用的地方处理
        if (responseCode == 0) {
            try {
                // 解析登录返回的数据
                JSONObject json = new JSONObject(data);
                // uid, tokenid and uname are required: a missing one throws JSONException and
                // skips the rest of this block, but RequestResult(0) below still runs. realname
                // and pmbind use opt and fall back to empty strings.
                String uid = json.getString("uid");
                // This is the local clock when the reply is parsed, not a server value.
                String timeStamp = System.currentTimeMillis() + "";
                String token = json.getString("tokenid");
                String uname = json.getString("uname");
                // 安全中心的数据对象
                SdkConfig.realName = json.optString("realname");
                SdkConfig.phoneBind = json.optString("pmbind");
                SdkConfig.userName = uname;
                SdkConfig.uid = uid;
                SdkConfig.token = token;
                LoginResult loginResult = new LoginResult(uid, timeStamp, token, uname);
                // On success the third argument is the password; on the failure paths it is the
                // raw response data.
                callback.onLoginCallback(responseCode, loginResult, password);
                SDKEntry.getSdkInstance().loggedIn = true;

                // 保存登录的用户名（默认显示）
                SharedPreferences sp = context.getSharedPreferences("deepsea_self", Activity.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                // Saves the name as the user typed it, not the uname returned by the server.
                editor.putString("username", username);
                editor.putString("password", password);
                editor.putString("isPush", "true");
                editor.commit();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (responseCode == -1) {
            ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context, "nto_shsdk_account_login_error")));
        } else if (responseCode == -2) {
            ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context, "nto_shsdk_account_pwd_login_null")));
        } else {
            ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context, "nto_shsdk_login_fail")));
            callback.onLoginCallback(responseCode, new LoginResult(),
                    data);
            SDKEntry.getSdkInstance().loggedIn = false;
        }
        requester.RequestResult(responseCode);// 通知LoginFlow处理请求结果
    }

    @Override
    public final void onError(int responseCode, String data) {
        ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context, "nto_shsdk_request_time_out_tip")));
        callback.onLoginCallback(responseCode, new LoginResult(),
                data);
    }
}
