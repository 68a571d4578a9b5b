/*
 * Applies server init settings to SdkConfig and uses those flags to adjust the login and
 * registration screens. InitCallback passes the bswitch bitmask to ControlKFSwitch and the
 * sp_params string to setButtonColor. The isShow methods later read the flags to hide the logo,
 * hide the agreement row, or open the email binding dialog instead of showing a toast.
 */
package qs921.deepsea.init;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.json.JSONException;
import org.json.JSONObject;

import qs921.deepsea.login.LoginDialog;
import qs921.deepsea.usercenter.BandEmailDialog;
import qs921.deepsea.util.ResourceUtil;
import qs921.deepsea.util.SdkConfig;
import qs921.deepsea.util.ToastUtil;

public final class ConfigUtil {
    public static void isShowLogo(Dialog d, Context c) {

        ImageView iv_logo = (ImageView) d.findViewById(ResourceUtil.getId(c, "iv_logo"));
        // The logo is hidden with INVISIBLE, so it keeps its space in the layout; a dialog that
        // has no iv_logo is left as it is.
        if (iv_logo != null && !SdkConfig.showLogo) {
            iv_logo.setVisibility(View.INVISIBLE);
        }
    }

    public static void ControlKFSwitch(int d) {
        // 按二进制位从低位到高位解析各功能开关
        String str = Integer.toBinaryString(d);
        // Bit i is read from the right, so 0b1010 (10) turns on showRegisterAgreement and showLogo.
        // Flags are only ever set to true here, never cleared, and bits above 3 are ignored.
        for (int i = 0; i < str.length(); i++) {
            // Example: d = 5 gives "101"; i = 0 reads the last character "1" (emailEnabled), i = 1
            // reads "0", and i = 2 reads "1" (showCustomerService).
            String sub = str.substring(str.length() - i - 1, str.length() - i);
            switch (i) {
                case 0:
                    if (sub.equals("1")) {
                        SdkConfig.emailEnabled = true;
                    }
                    break;
                case 1:
                    if (sub.equals("1")) {
                        SdkConfig.showRegisterAgreement = true;
                    }
                    break;
                case 2:
                    if (sub.equals("1")) {
                        SdkConfig.showCustomerService = true;
                    }
                    break;
                case 3:
                    if (sub.equals("1")) {
                        SdkConfig.showLogo = true;
                    }
                    break;
                default:
                    break;
            }
        }

    }

    public static void isShowEmail(LoginDialog dialog, Context context) {
        if (SdkConfig.emailEnabled) {
            new BandEmailDialog().onShow(dialog, ResourceUtil.getLayoutId(context, "nto_sh_user_center_band_email_dialog"));
        } else {
            ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context, "nto_sh_unopened_tip")));
        }
    }

    public static void isShowUserPro(Dialog d, Context context) {
        if (!SdkConfig.showRegisterAgreement) {
            // The row must exist in d's layout, because the lookup result is used without a null
            // check.
            RelativeLayout rl_register_agree_line = (RelativeLayout) d.findViewById(ResourceUtil.getId(context, "rl_register_agree_line"));
            rl_register_agree_line.setVisibility(View.INVISIBLE);
        }
    }

    public static void setButtonColor(String st) {
        JSONObject obj;
        try {
            obj = new JSONObject(st);
            // Missing keys fall back to the defaults given to opt, an empty string is replaced
            // with the same default below, and a string that fails to parse leaves all three
            // fields unchanged.
            SdkConfig.sdkVersion = obj.optInt("sdk_version", 1);
            SdkConfig.primaryColor = obj.optString("button_color1", "#e60012");
            SdkConfig.secondaryColor = obj.optString("button_color2", "#FFA800");
            if (SdkConfig.primaryColor.equals("")) {
                SdkConfig.primaryColor = "#e60012";
            }
            if (SdkConfig.secondaryColor.equals("")) {
                SdkConfig.secondaryColor = "#FFA800";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
