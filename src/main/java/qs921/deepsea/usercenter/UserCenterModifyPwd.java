/*
 * Runs a password-change activity for the current SDK user. onCreate shows the account name from
 * SdkConfig.userName and wires the commit view. onClick validates the three inputs in a fixed
 * order, shows one toast for the first failure, and builds the request only when all checks pass.
 * The request body is the ParamBuilder output for username, old and new password, Base64-encoded
 * under the key param. It is posted asynchronously to user/pwd_change with a ModifyPwdCallback
 * that receives the new password and username.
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

public class UserCenterModifyPwd extends BaseUserActivity {
	/**
	 * Static and set to this activity in onCreate; the length check and the callback read it.
	 */
	static Context context;
	String oldPwd;
	String newPwd;
	String confirmNewPwd;
	private TextView tv_account_number;
	private EditText oldPwdEdit,newPwdEdit,confirmEdit;
	private TextView iv_commit;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getRightButton().setVisibility(View.INVISIBLE);
		context = this;
		getTitleView().setText(context.getString(ResourceUtil.getStringId(context, "nto_shsdk_modify_pwd_ing")));
		baseSetContentView(ResourceUtil.getLayoutId(this, "nto_sh_user_modify_pwd"), null);
		oldPwdEdit = (EditText) findViewById(ResourceUtil.getId(this, "et_pwd_input"));
		newPwdEdit = (EditText) findViewById(ResourceUtil.getId(this, "et_new_pwd_input"));
		confirmEdit = (EditText) findViewById(ResourceUtil.getId(this, "et_confirm_new_pwd_input"));
		iv_commit = (TextView) findViewById(ResourceUtil.getId(this, "iv_usercenter_commit"));
		
		tv_account_number=(TextView) findViewById(ResourceUtil.getId(this, "tv_account_number"));
		tv_account_number.setText(SdkConfig.userName);
		iv_commit.setOnClickListener(this);

	}
	
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		if (id == ResourceUtil.getId(this, "iv_usercenter_commit")) {
			String username = SdkConfig.userName;
			String oldPwd = oldPwdEdit.getEditableText().toString();
			String newPwd = newPwdEdit.getEditableText().toString();
			String confirmNewPwd = confirmEdit.getEditableText().toString();
			if (oldPwd == null || oldPwd.equals("")) {
				ToastUtil.show(this, getString(ResourceUtil.getStringId(this, "nto_shsdk_modify_pwd_old_null")));
			} else {
				if (newPwd == null || newPwd.equals("")) {
					ToastUtil.show(this, getString(ResourceUtil.getStringId(this, "nto_shsdk_modify_pwd_new_null")));
				} else {
					// Length bounds are inclusive: 6 to 15 characters pass. A 5-character password
					// such as abc12 gets the error toast, and so does a 16-character one.
					if(newPwd.length()<6||newPwd.length()>15){
						ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context, "nto_shsdk_regist_pwd_error")));
					}else{
						if (confirmNewPwd == null || confirmNewPwd.equals("")) {
							ToastUtil.show(this, getString(ResourceUtil.getStringId(this, "nto_shsdk_modify_pwd_confirm_null")));
						} else {
							// Checked only after both new fields are non-empty, so a mismatch
							// toast never masks a missing value.
							if (!confirmNewPwd.equals(newPwd)) {
								ToastUtil.show(this, getString(ResourceUtil.getStringId(this, "nto_shsdk_modify_pwd_confirm_err")));
							} else {
								// The username comes from SdkConfig rather than from the displayed
								// text view.
								String paramJsonString = ParamBuilder.getRegisterAndLoginParams(null, new String[] {username, oldPwd, newPwd}, null, true);
								HashMap<String, String> params = new HashMap<String, String>();
								params.put("param", Utils.getBase64(paramJsonString));
								HttpUtil.doPostAsync(1, "user/pwd_change",params, 
										new ModifyPwdCallback(this, (Activity) context, context.getString(ResourceUtil.getStringId(context, "nto_shsdk_modify_pwd_ing")), newPwd,username));
							}
						}			
					}
				}
			}
		}
	}
	
	
}
