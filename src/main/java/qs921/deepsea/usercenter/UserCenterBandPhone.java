/*
 * Two-step phone binding. The get-code button validates the account, password and phone and posts
 * them to "user/phone_bind2", with PhoneCodeCallback handling the reply; getCodeSuccess then locks
 * the button for a 60-second countdown. Submit repeats those checks plus the code and posts to
 * "user/phone_bind_verify" via BandPhoneCallback. An SmsObserver on the SMS provider, reporting to
 * mHandler, and the countdown are both released in onDestroy.
 */
package qs921.deepsea.usercenter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.HashMap;

import qs921.deepsea.util.HttpUtil;
import qs921.deepsea.util.ParamBuilder;
import qs921.deepsea.util.ResourceUtil;
import qs921.deepsea.util.SdkConfig;
import qs921.deepsea.util.SmsObserver;
import qs921.deepsea.util.ToastUtil;
import qs921.deepsea.util.Utils;

/**
 * @Title:绑定手机界面
 */
public class UserCenterBandPhone extends BaseUserActivity {

    EditText etPhoneInput, etCodeInput, etPwdInput;
    Button tvGetCode;
    private SmsObserver observer;
    TextView tvUserName, ivPhoneCommit;
    String token;
    Context context;
    boolean awaitingSmsCode = false;
    /**
     * Null until the first countdown starts; each getCodeSuccess call creates a new one.
     */
    SendCodeTimer time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = UserCenterBandPhone.this;
        getRightButton().setVisibility(View.INVISIBLE);
        getTitleView().setText(context.getString(ResourceUtil.getStringId(context, "nto_sh_band_phone")));
        baseSetContentView(ResourceUtil.getLayoutId(UserCenterBandPhone.this, "nto_sh_user_band_phone"),null);

        etPhoneInput = (EditText) findViewById(ResourceUtil.getId(UserCenterBandPhone.this, "et_phone_input"));
        etCodeInput = (EditText) findViewById(ResourceUtil.getId(UserCenterBandPhone.this, "et_code_input"));
        etPwdInput = (EditText) findViewById(ResourceUtil.getId(UserCenterBandPhone.this, "et_pwd_input"));

        tvGetCode = (Button) findViewById(ResourceUtil.getId(UserCenterBandPhone.this, "tv_get_code"));
        tvUserName = (TextView) findViewById(ResourceUtil.getId(UserCenterBandPhone.this, "tv_band_account_number"));
        ivPhoneCommit = (TextView) findViewById(ResourceUtil.getId(UserCenterBandPhone.this, "iv_phone_band_commit"));

        tvUserName.setText(SdkConfig.userName);

        // The observer is registered only when the code field exists, which is why onDestroy
        // checks it for null.
        if (etCodeInput != null) {
            observer = new SmsObserver(context, mHandler);
            Uri uri = Uri.parse("content://sms");
            context.getContentResolver().registerContentObserver(uri, true, observer);
        }
        tvGetCode.setOnClickListener(this);
        ivPhoneCommit.setOnClickListener(this);
    }

    /**
     * Field initializers run before onCreate, so mHandler is already set when SmsObserver receives
     * it.
     */
    private Handler mHandler = new CodeMessageHandler(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering and cancelling stop callbacks from reaching this activity after it is
        // destroyed.
        if (observer != null) {
            getContentResolver().unregisterContentObserver(observer);
        }
        if (time != null) {
            time.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        // Keeps the base back-button behaviour.
        super.onClick(v);
        if (v.getId() == ResourceUtil.getId(UserCenterBandPhone.this, "tv_get_code")) {
            getCodeLogic();
        } else if (v.getId() == ResourceUtil.getId(UserCenterBandPhone.this, "iv_phone_band_commit")) {
            String userName = SdkConfig.userName;
            String pwd = etPwdInput.getEditableText().toString();
            String phoneNum = etPhoneInput.getEditableText().toString();
            String code = etCodeInput.getEditableText().toString();
            // Checks run in order, and the first failure shows its toast and stops. Password
            // length must be 6 to 15: 5 fails, 6 and 15 pass, and 16 fails. The phone must be
            // exactly 11 characters, with no digit check.
            if (userName == null || userName.equals("")) {
                ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context, "nto_shsdk_band_need_account")));
            } else if (pwd == null || pwd.equals("")) {
                ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context, "nto_shsdk_band_need_pwd")));
            } else if (pwd.length() < 6 || pwd.length() > 15) {
                ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context, "nto_shsdk_regist_pwd_error")));
            } else if (phoneNum == null || phoneNum.equals("")) {
                ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context, "nto_shsdk_band_need_phone")));
            } else if (phoneNum.length() != 11) {
                ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context, "nto_shsdk_input_right_pwd_tip")));
            } else if (code == null || code.equals("")) {
                ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context, "nto_shsdk_band_need_code")));
            } else {
                // Calling onFinish directly re-enables the button and restores its label, and
                // cancel stops any further ticks.
                if (time != null) {
                    time.onFinish();
                    time.cancel();
                }
                // Verification sends only the user name, phone and code; the password went with
                // the code request.
                String param = ParamBuilder.getRegisterAndLoginParams(null, new String[]{userName, phoneNum, code}, null, true);
                HashMap<String, String> params = new HashMap<>();
                params.put("param", Utils.getBase64(param));
                HttpUtil.doPostAsync(1, "user/phone_bind_verify", params, new BandPhoneCallback(UserCenterBandPhone.this, (Activity) context, context.getString(ResourceUtil.getStringId(context, "nto_shsdk_band_phone"))));
            }
        }
    }

    /**********************获取验证码以及验证逻辑**********************/

    private void getCodeLogic() {
        // Same checks as submit minus the code; this request also carries the game and channel
        // codes.
        String userName = SdkConfig.userName;
        String pwd = etPwdInput.getEditableText().toString();
        String phoneNum = etPhoneInput.getEditableText().toString();

        if (userName == null || userName.equals("")) {
            ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context, "nto_shsdk_band_need_account")));

        } else if (pwd == null || pwd.equals("")) {
            ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context, "nto_shsdk_band_need_pwd")));

        } else if (pwd.length() < 6 || pwd.length() > 15) {
            ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context, "nto_shsdk_regist_pwd_error")));

        } else if (phoneNum == null || phoneNum.equals("")) {
            ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context, "nto_shsdk_band_need_phone")));

        } else if (phoneNum.length() != 11) {
            ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context, "nto_shsdk_input_right_pwd_tip")));

        } else {
            String param = ParamBuilder.getRegisterAndLoginParams(new String[]{SdkConfig.gameCode,SdkConfig.channelCode}, new String[]{userName,  pwd, phoneNum}, null, true);
            HashMap<String, String> params = new HashMap<>();
            params.put("param", Utils.getBase64(param));
            HttpUtil.doPostAsync(1, "user/phone_bind2", params, new PhoneCodeCallback(UserCenterBandPhone.this, (Activity) context, context.getString(ResourceUtil.getStringId(context, "nto_shsdk_get_phone_code"))));
        }
    }
    /**********************获取验证码以及验证逻辑**********************/

    /**********************公用方法**********************/
    final void getCodeSuccess() {
        // Touches views and creates a CountDownTimer, which needs a thread with a Looper, so call
        // it on the UI thread. The button stays disabled until onFinish runs.
        tvGetCode.setEnabled(false);
        tvGetCode.setText("60s");
        // Counts 60000 ms in 1000 ms steps, so the label updates about once a second.
        time = new SendCodeTimer(60000, 1000);
        time.start();
    }

    /**
     * An inner class, so its callbacks can reach this activity's tvGetCode and context.
     */
    final class SendCodeTimer extends CountDownTimer {

        public SendCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public final void onFinish() {
            // Restores the button whether the countdown ran out or submit called this directly.
            tvGetCode.setEnabled(true);
            tvGetCode.setText(getString(ResourceUtil.getStringId(context, "nto_sh_get_code")));
        }

        @Override
        public final void onTick(long millisUntilFinished) {
            // Shows whole seconds by integer division: 42750 ms left gives the prefix followed by
            // "42s".
            tvGetCode.setText(getString(ResourceUtil.getStringId(context, "nto_sh_get_code_time")) + millisUntilFinished / 1000 + "s");
        }
    }
}
