/*
 * Email-binding form: it shows the current user name and collects an email and a password. On
 * submit it posts them to "user/mail_bind" and leaves the reply to BandEmailCallback. The close
 * button is hidden and back is handled by the base class.
 */
package qs921.deepsea.usercenter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.HashMap;

import qs921.deepsea.util.HttpUtil;
import qs921.deepsea.util.ParamBuilder;
import qs921.deepsea.util.ResourceUtil;
import qs921.deepsea.util.SdkConfig;
import qs921.deepsea.util.ToastUtil;
import qs921.deepsea.util.Utils;

public class UserCenterBandEmail extends BaseUserActivity {
    Context context;
    private TextView tv_account,iv_email_commit;
    private EditText et_email_number,et_email_pwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getRightButton().setVisibility(View.INVISIBLE);
        getTitleView().setText(getString(ResourceUtil.getStringId(UserCenterBandEmail.this,"nto_sh_band_email")));
        baseSetContentView(ResourceUtil.getLayoutId(UserCenterBandEmail.this,"nto_sh_user_band_email"),null);
        tv_account=(TextView) findViewById(ResourceUtil.getId(UserCenterBandEmail.this,"tv_band_account_email"));
        tv_account.setText(SdkConfig.userName);
        et_email_number=(EditText) findViewById(ResourceUtil.getId(UserCenterBandEmail.this,"et_email_input"));
        et_email_pwd=(EditText) findViewById(ResourceUtil.getId(UserCenterBandEmail.this,"et_email_pwd_input"));
        iv_email_commit=(TextView)findViewById(ResourceUtil.getId(UserCenterBandEmail.this,"iv_email_band_commit"));
        iv_email_commit.setOnClickListener(this);
        // Set last, but only read in onClick, which cannot run before onCreate returns.
        context=UserCenterBandEmail.this;
    }
    @Override
    public void onClick(View v) {
        // Keeps the base back-button behaviour before checking for submit.
        super.onClick(v);
        if (v.getId()==ResourceUtil.getId(UserCenterBandEmail.this,"iv_email_band_commit")){
            String password=et_email_pwd.getEditableText().toString();
            String email=et_email_number.getEditableText().toString();
            // Only empty fields are rejected; whitespace or a malformed address is sent to the
            // server as typed.
            if(password.equals("")||email.equals("")){
                ToastUtil.show(context,context.getString(ResourceUtil.getStringId(context,"nto_shsdk_account_pwd_email_null")));
            }else {
                // The value order userName, password, email is passed to ParamBuilder as is, so
                // changing it changes the encoded request.
                String param = ParamBuilder.getRegisterAndLoginParams(null, new String[]{SdkConfig.userName, password, email}, null, false);
                HashMap<String, String> params = new HashMap<>();
                params.put("param", Utils.getBase64(param));
                HttpUtil.doPostAsync(1, "user/mail_bind", params, new BandEmailCallback(UserCenterBandEmail.this, (Activity) context, context.getString(ResourceUtil.getStringId(context, "nto_shsdk_band_email"))));
            }
        }
    }
}
