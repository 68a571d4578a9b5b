/*
 * Dialog for binding a phone number with an SMS code. tv_get_code checks the number and posts the
 * game code, channel code, token and phone to userExt/bind_phone_pin with PhoneSetPwdCallback.
 * bt_cer stops any running countdown and posts the phone and code to userExt/act_bind_phone, where
 * PhoneBindCallback handles the reply. startCountDown locks codeButton for 60 seconds with a
 * CodeCountDown that updates the label each second and restores it at the end. The static widgets
 * and context are shared by all instances and must be set before onClick.
 */
package qs921.deepsea.certification;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;

import qs921.deepsea.SecondUi.fragment.FragmentFactory;
import qs921.deepsea.util.HttpUtil;
import qs921.deepsea.util.ParamBuilder;
import qs921.deepsea.util.ResourceUtil;
import qs921.deepsea.util.SdkConfig;
import qs921.deepsea.util.ToastUtil;
import qs921.deepsea.util.Utils;
import qs921.deepsea.util.widget.ColorButton;

public final class PhoneBindDialog extends Dialog implements View.OnClickListener {
    /**
     * Timer of this dialog, null until startCountDown runs; bt_cer stops it when the form is
     * submitted.
     */
    CodeCountDown countDownTimer;
    public static PhoneBindDialog instance;
    /**
     * Overwritten by each constructor and read by PhoneBindCallback and CodeCountDown, so the
     * context of the latest dialog is the one used.
     */
    static Context context;
    public static ImageView closeView;
    public static TextView titleView;
    public static EditText phoneInput;
    public static EditText codeInput;
    public static ColorButton certButton;
    public static ColorButton uncertButton;
    public static TextView codeButton;

    // 开始60秒倒计时，倒计时期间禁用获取验证码按钮
    static void startCountDown(PhoneBindDialog dialog) {
        codeButton.setEnabled(false);
        codeButton.setText("60s");
        // dialog.new binds the timer to that instance, and keeping it in that instance's field
        // lets bt_cer stop it later.
        dialog.countDownTimer = dialog.new CodeCountDown(60000L, 1000L);
        dialog.countDownTimer.start();
    }

    public PhoneBindDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }


    @Override
    public final void onClick(View v) {
        if (v.getId() == ResourceUtil.getId(context, "tv_get_code")) {
            String phone = phoneInput.getEditableText().toString();
            if (phone == null || phone.equals("")) {
                ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context, "nto_shsdk_band_need_phone")));
            } else if (phone.length() != 11) {
                ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context, "nto_shsdk_input_right_pwd_tip")));
            } else {
                String encode = ParamBuilder.getRegisterAndLoginParams(new String[]{
                                SdkConfig.gameCode,
                                SdkConfig.channelCode, SdkConfig.token},
                        new String[]{phone}, null, true);

                HashMap<String, String> params = new HashMap<String, String>();
                params.put("param", Utils.getBase64(encode));

                HttpUtil.doPostAsync(1, "userExt/bind_phone_pin", params, new PhoneSetPwdCallback(PhoneBindDialog.this, (Activity) context, context.getString(ResourceUtil.getStringId(context, "nto_shsdk_get_phone_code"))));

            }
        } else if (v.getId() == ResourceUtil.getId(context, "tv_switch_mode")) {
            dismiss();
            // The current dialog closes before the FragmentFactory dialog opens.
            new FragmentFactory(context).Create().show();
        } else if (v.getId() == ResourceUtil.getId(context, "bt_uncer")) {
            dismiss();
        } else if (v.getId() == ResourceUtil.getId(context, "bt_cer")) {
            String phone = phoneInput.getEditableText().toString();
            String code = codeInput.getEditableText().toString();
            if (phone.length() != 11) {
                ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context, "nto_shsdk_input_right_pwd_tip")));
            } else if (phone == null || phone.equals("")) {
                ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context, "nto_shsdk_band_need_phone")));
            } else if (code == null || code.equals("")) {
                ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context, "nto_shsdk_band_need_code")));
            } else {
                if (countDownTimer != null) {
                    // cancel alone does not run onFinish, so onFinish is called first to re-enable
                    // codeButton and restore its label.
                    countDownTimer.onFinish();
                    countDownTimer.cancel();
                }
                // Unlike the code request, the code goes in a third array and the last flag is
                // false.
                String encode = ParamBuilder.getRegisterAndLoginParams(new String[]{
                                SdkConfig.gameCode,
                                SdkConfig.channelCode, SdkConfig.token},
                        new String[]{phone}, new String[]{code}, false);

                HashMap<String, String> params = new HashMap<String, String>();
                params.put("param", Utils.getBase64(encode));

                // context must be an Activity, or the cast throws ClassCastException.
                HttpUtil.doPostAsync(1, "userExt/act_bind_phone", params, new PhoneBindCallback(PhoneBindDialog.this, (Activity) context, context.getString(ResourceUtil.getStringId(context, "nto_shsdk_band_phone"))));
            }
        } else if (v.getId() == ResourceUtil.getId(context, "iv_close")) {
            dismiss();
        }
    }

    final class CodeCountDown extends CountDownTimer {

        public CodeCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, so 59990 ms left shows as 59s.
            codeButton.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            codeButton.setEnabled(true);
            codeButton.setText(context.getString(ResourceUtil.getStringId(context, "nto_sh_get_code")));
        }
    }
}
