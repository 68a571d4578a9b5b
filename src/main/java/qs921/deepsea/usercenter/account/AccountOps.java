/*
 * Validates account-form input and sends asynchronous account requests: password change, password
 * recovery by mail or phone, email binding, and phone binding. Each public method reads the text
 * of the given EditText fields. At the first failed check it shows a toast and returns; otherwise
 * it builds a parameter string with ParamBuilder, encodes it with Utils.getBase64 and posts it
 * under the single key "param" to a user/ endpoint. The reply goes to an HttpCallback subclass for
 * that operation, which shows the result toast and passes a code to the caller's
 * RequestResultListener. Phone binding takes two calls: bandPhoneGetCode posts to
 * user/phone_bind2, and bandPhone posts the entered verification code to user/phone_bind_verify.
 */
package qs921.deepsea.usercenter.account;

import android.app.Activity;
import android.content.Context;
import android.widget.Button;
import android.widget.EditText;

import java.util.HashMap;

import qs921.deepsea.util.HttpUtil;
import qs921.deepsea.util.ParamBuilder;
import qs921.deepsea.util.ResourceUtil;
import qs921.deepsea.util.SdkConfig;
import qs921.deepsea.util.ToastUtil;
import qs921.deepsea.util.Utils;
import qs921.deepsea.log.Sdk;

public final class AccountOps {
	
	/**
	 * Checks run in a fixed order and only the first failure is reported: account, new-password
	 * length, old password, new password, confirmation present, confirmation match. context is
	 * cast to Activity for the callback, so it must be an Activity or the call throws
	 * ClassCastException.
	 */
	public static void modifyPwd(RequestResultListener requestResultListener,
			final Context context, EditText edit_username,
			EditText modifypwd_ed_pwd_old, EditText modifypwd_ed_pwd_new,
			EditText modifypwd_ed_pwd_new_sure) {
		String username = edit_username.getEditableText().toString();
		String newPwd = modifypwd_ed_pwd_new.getEditableText().toString();
		String oldPwd = modifypwd_ed_pwd_old.getEditableText().toString();
		String newPwdSure = modifypwd_ed_pwd_new_sure.getEditableText()
				.toString();
		if (username == null || username.equals("")) {
			ToastUtil.show(
					context,
					context.getString(ResourceUtil.getStringId(context,
							"nto_shsdk_band_need_account")));
			return;
		}
		// Length must be 6 to 15 characters inclusive: "abcde" (5) and any 16-character entry are
		// rejected, while "abcdef" passes. An empty new password fails here with the length toast.
		if (newPwd.length() < 6 || newPwd.length() > 15) {
			ToastUtil.show(
					context,
					context.getString(ResourceUtil.getStringId(context,
							"nto_shsdk_regist_pwd_error")));
			return;
		}
		if (oldPwd == null || oldPwd.equals("")) {
			ToastUtil.show(
					context,
					context.getString(ResourceUtil.getStringId(context,
							"nto_shsdk_modify_pwd_old_null")));
			return;
		}
		if (newPwd == null || newPwd.equals("")) {
			ToastUtil.show(
					context,
					context.getString(ResourceUtil.getStringId(context,
							"nto_shsdk_modify_pwd_new_null")));
			return;
		}
		if (newPwdSure == null || newPwdSure.equals("")) {
			ToastUtil.show(
					context,
					context.getString(ResourceUtil.getStringId(context,
							"nto_shsdk_modify_pwd_confirm_null")));
			return;
		}
		// The comparison is exact and case-sensitive, so "Abc123" and "abc123" do not match.
		if (!newPwdSure.equals(newPwd)) {
			ToastUtil.show(
					context,
					context.getString(ResourceUtil.getStringId(context,
							"nto_shsdk_modify_pwd_confirm_err")));
			return;
		}

		// The group is account, old password, new password in that order. The new password and
		// account also go to ModifyPwdCallback, which stores them locally only after the server
		// answers with code 0.
		String param = ParamBuilder.getRegisterAndLoginParams(null, new String[] {
				username, oldPwd, newPwd }, null, true);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("param", Utils.getBase64(param));
		HttpUtil.doPostAsync(1, "user/pwd_change", params,
				new ModifyPwdCallback((Activity) context, context
						.getString(ResourceUtil.getStringId(context,
								"nto_shsdk_modify_pwd_ing")), context,newPwd,username
						,requestResultListener));

	}

	/**
	 * Requires an account and a mail-or-phone entry. Unlike the password change, it also sends
	 * SdkConfig.gameCode and channelCode and a type value.
	 */
	public static void findpwd(RequestResultListener requestResultListener,
			Context context, EditText pwd_getback_ed_account,
			EditText pwd_getback_ed_mailorphone) {
		String username = pwd_getback_ed_account.getEditableText().toString();
		String mailorphone = pwd_getback_ed_mailorphone.getEditableText()
				.toString();
		if (username == null || username.equals("")) {
			ToastUtil.show(
					context,
					context.getString(ResourceUtil.getStringId(context,
							"nto_shsdk_band_need_account")));
			return;
		}
		if (mailorphone == null || mailorphone.equals("")) {
			ToastUtil.show(
					context,
					context.getString(ResourceUtil.getStringId(context,
							"nto_shsdk_input_mailorphone")));
			return;
		}
		String type = "";
		if (mailorphone.contains("@")) {
			type = "mail";
		} else {
			type = "phone";
		}
		String param = ParamBuilder.getRegisterAndLoginParams(new String[] {SdkConfig.gameCode,SdkConfig.channelCode},
				new String[] { username, mailorphone },
				new String[]{type}, false);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("param", Utils.getBase64(param));
		HttpUtil.doPostAsync(1, "user/pwd_getback2", params,
				new FindPwdCallback((Activity) context, context
						.getString(ResourceUtil.getStringId(context,
								"nto_shsdk_find_pwd_ing")), type, context,requestResultListener));
	}
	
	/**
	 * Only the email and password fields are checked here, and either one being empty gives the
	 * same toast. The account text is sent as read.
	 */
	public static void bandEmail(RequestResultListener requestResultListener,
			final Context context, EditText edit_username,
			EditText edit_bemail, EditText edit_bpwd) {
		String username = edit_username.getEditableText().toString();
		String bemail = edit_bemail.getEditableText().toString();
		String bpwd = edit_bpwd.getEditableText().toString();
		if (bemail.equals("") || bpwd.equals("")) {
			ToastUtil.show(
					context,
					context.getString(ResourceUtil.getStringId(context,
							"nto_shsdk_account_pwd_email_null")));
			return;
		}
		
		String param = ParamBuilder.getRegisterAndLoginParams(null, new String[] {
				username, bemail, bpwd }, null, false);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("param", Utils.getBase64(param));
		HttpUtil.doPostAsync(1, "user/mail_bind", params,
				new BindEmailCallback((Activity) context, context
						.getString(ResourceUtil.getStringId(context,
								"nto_shsdk_band_email")), context,requestResultListener));
		
	}

	/**
	 * First step of phone binding. It validates account, password and phone, then asks the server
	 * for a verification code. codeBt is passed through so the callback can disable it and start a
	 * countdown when the server returns code 0.
	 */
	public static void bandPhoneGetCode(RequestResultListener requestResultListener,
			final Context context, EditText edit_username,
			EditText edit_bpwd, EditText edit_bphone, Button codeBt) {
		String username = edit_username.getEditableText().toString();
		String pwd = edit_bpwd.getEditableText().toString();
		String phone = edit_bphone.getEditableText().toString();
		if (username == null || username.equals("")) {
			ToastUtil.show(
					context,
					context.getString(ResourceUtil.getStringId(context,
							"nto_shsdk_band_need_account")));
			return;
		}
		
		if(pwd ==null||pwd.equals("")){
			ToastUtil.show(
					context,
					context.getString(ResourceUtil.getStringId(context,
							"nto_shsdk_band_need_pwd")));
			return;
		}
		
		if(phone ==null||phone.equals("")){
			ToastUtil.show(
					context,
					context.getString(ResourceUtil.getStringId(context,
							"nto_shsdk_band_need_phone")));
			return;
		}
		
		// Sends the game and channel codes together with account, password and phone, with the
		// flag set to true.
		String param = ParamBuilder.getRegisterAndLoginParams(new String[] {SdkConfig.gameCode,SdkConfig.channelCode}, new String[] {
				username, pwd ,phone}, null, true);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("param", Utils.getBase64(param));
		HttpUtil.doPostAsync(1, "user/phone_bind2", params,
				new BindPhoneCodeCallback((Activity) context, context
						.getString(ResourceUtil
								.getStringId(context,
										"nto_shsdk_get_phone_code")), context,requestResultListener,codeBt));
	}
	
	/**
	 * Second step of phone binding. It makes the same account, password and phone checks as
	 * bandPhoneGetCode, and also requires a non-empty verification code.
	 */
	public static void bandPhone(RequestResultListener requestResultListener,
			final Context context, EditText edit_username,
			EditText edit_bpwd, EditText edit_bphone,EditText edt_verifycode) {
		
		String username = edit_username.getEditableText().toString();
		String pwd = edit_bpwd.getEditableText().toString();
		String phone = edit_bphone.getEditableText().toString();
		String code = edt_verifycode.getEditableText().toString();
		
		if (username == null || username.equals("")) {
			ToastUtil.show(
					context,
					context.getString(ResourceUtil.getStringId(context,
							"nto_shsdk_band_need_account")));
			return;
		}
		
		if(pwd ==null||pwd.equals("")){
			ToastUtil.show(
					context,
					context.getString(ResourceUtil.getStringId(context,
							"nto_shsdk_band_need_pwd")));
			return;
		}
		
		if (phone == null || phone.equals("")) {
			ToastUtil.show(
					context,
					context.getString(ResourceUtil.getStringId(context,
							"nto_shsdk_band_need_phone")));
			return;
		}
		

		if (code == null || code.equals("")) {
			ToastUtil.show(
					context,
					context.getString(ResourceUtil.getStringId(context,
							"nto_shsdk_band_need_code")));
			return;
		}
		
		// Only account, phone and code go into this request; the password is checked above but not
		// included.
		String param = ParamBuilder.getRegisterAndLoginParams(null, new String[] {
				username, phone, code }, null, true);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("param", Utils.getBase64(param));
		// the encoded parameters carry the verification code, so they are not logged
		Sdk.i(" param ----");
		HttpUtil.doPostAsync(1, "user/phone_bind_verify", params,
				new BindPhoneCallback((Activity) context,context
						.getString(ResourceUtil.getStringId(context,
								"nto_shsdk_band_phone")), context,requestResultListener));
	}
	
	
}
