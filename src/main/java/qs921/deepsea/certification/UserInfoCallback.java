/*
 * Handles the userExt/info reply started by ScreenAdapter.checkUserInfo. On state 0 it copies the
 * account's id, name, bound flags and contacts into SdkConfig and, when neither phone nor mail is
 * bound, calls ScreenAdapter.openDialog with the stored context.
 */
package qs921.deepsea.certification;

import android.app.Activity;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import qs921.deepsea.util.HttpCallback;
import qs921.deepsea.util.SdkConfig;

final class UserInfoCallback extends HttpCallback {

    private Context context;

    UserInfoCallback(Activity activity, String msg,Context context) {
        super(null, msg);
        this.context=context;
    }

    @Override
    public final void onSuccess(int stateCode, String msg) {
        try {

            if(stateCode==0){
                JSONObject obj = new JSONObject(msg);

                // Passing the current value as the fallback keeps uid and userName when the reply
                // lacks them; the bound flags and contacts fall back to false and empty instead. A
                // body that is not a JSON object changes nothing.
                SdkConfig.uid = obj.optString("uid", SdkConfig.uid);
                SdkConfig.userName = obj.optString("uname", SdkConfig.userName);
                //手机邮箱绑定
                SdkConfig.phoneBound=obj.optBoolean("bPhoneBind");
                SdkConfig.mailBound = obj.optBoolean("bMailBind");
                SdkConfig.userPhone=obj.optString("phone");
                SdkConfig.userMail=obj.optString("mail");

                if(!SdkConfig.mailBound&&!SdkConfig.phoneBound){
                    ScreenAdapter.openDialog(context);
                }
            }
        } catch (JSONException e) {
        }
    }

    @Override
    public final void onError(int error, String msg) {
    }
}
