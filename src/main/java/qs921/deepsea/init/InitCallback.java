/*
 * Handles the index/activate reply sent by InitRequester. State 0 stores the customer-service
 * contacts, the announcement text and the phone-register flag in SdkConfig, passes bswitch and
 * sp_params to ConfigUtil, rebuilds AlertDialogBuilder's URL list from float_menu, and reports
 * success to the game's SdkCallback. Any other state, or a request error, shows a toast and
 * reports failure.
 */
package qs921.deepsea.init;

import android.app.Activity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import qs921.deepsea.floatingView.dialog.AlertDialogBuilder;
import qs921.deepsea.log.Sdk;
import qs921.deepsea.util.HttpCallback;
import qs921.deepsea.util.ResourceUtil;
import qs921.deepsea.util.SdkConfig;
import qs921.deepsea.util.ToastUtil;
import qs921.third.base.SdkCallback;

final class InitCallback extends HttpCallback {
    private SdkCallback callback;
    private Activity activity;

    InitCallback(Activity act, String msg,SdkCallback callback,Activity activity) {
        super(act, msg);
        this.callback=callback;
        this.activity=activity;
    }

    @Override
    public final void onSuccess(int stateCode, String msg) {
        if (stateCode == 0) {
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(msg);
                SdkConfig.phoneRegister = jsonObject.optBoolean("phone_register");
                SdkConfig.customerServicePhone = jsonObject.optString("kf_phone", "");
                SdkConfig.customerServiceQq = jsonObject.optString("kf_qq", "");
                SdkConfig.customerServiceWx = jsonObject.optString("kf_weixin", "");
                SdkConfig.customerServiceTime = jsonObject.optString("kf_time", "");
                SdkConfig.announcementTitle = jsonObject.optString("lb_title", "");
                SdkConfig.announceContent = jsonObject.optString("lb_content", "");
                // Unlike the opt calls above, getInt, getString and getJSONArray throw
                // JSONException when a key is missing; fields set before the throw keep their new
                // values.
                ConfigUtil.ControlKFSwitch(jsonObject.getInt("bswitch"));
                ConfigUtil.setButtonColor(jsonObject.getString("sp_params"));
                // The list is cleared before float_menu is read, so a failed read leaves it empty
                // rather than stale; each entry is stored as its JSON text.
                AlertDialogBuilder.getURLLIST().clear();
                JSONArray floatMenu = jsonObject.getJSONArray("float_menu");
                for (int i = 0; i < floatMenu.length(); i++) {
                    AlertDialogBuilder.getURLLIST().add(floatMenu.getJSONObject(i).toString());
                }
            } catch (JSONException e) {
                Sdk.e("Constant.INIT_FAILED : " + e.toString());
            }
            // This call sits after the catch, so a parse failure is logged and init is still
            // reported as succeeded.
            callback.onInitCallback(true,"requestInitSuccess");
        } else {
            // A non-zero state shows a toast and tells the game that init failed.
            ToastUtil.show(activity, activity.getString(ResourceUtil.getStringId(activity,"nto_shsdk_init_fail")));
            callback.onInitCallback(false, msg);
        }
    }

    @Override
    public final void onError(int error, String msg) {
        ToastUtil.show(activity, activity.getString(ResourceUtil.getStringId(activity,"nto_shsdk_request_time_out_tip")));
        callback.onInitCallback(false, msg);
    }
}
