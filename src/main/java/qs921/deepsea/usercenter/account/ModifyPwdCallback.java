/*
 * Handles the password-change reply. On code 0 it writes the new password to the "deepsea_self"
 * preferences and updates the local database record for the account through DbUtil. Codes -1, -2
 * and -9 show an error toast instead. Every success reply forwards its code to the listener.
 */
package qs921.deepsea.usercenter.account;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import qs921.deepsea.util.DbUtil;
import qs921.deepsea.util.HttpCallback;
import qs921.deepsea.util.ResourceUtil;
import qs921.deepsea.util.ToastUtil;

final class ModifyPwdCallback extends HttpCallback {

	private Context context;
	/**
	 * The new password as entered in AccountOps.modifyPwd, not the old one.
	 */
	private String password;
	/**
	 * Account name that DbUtil uses to find the record to update.
	 */
	private String account;
	private RequestResultListener  requestResultListener;

	ModifyPwdCallback(Activity activity, String msg, Context context,
			String pwd, String account,RequestResultListener requestResultListener) {
		super(activity, msg);
		this.context = context;
		this.password = pwd;
		this.account = account;
		this.requestResultListener = requestResultListener;
	}

	@Override
	public void onSuccess(int code, String msg) {
		if (code == 0) {
			ToastUtil.show(
					context,
					context.getString(ResourceUtil.getStringId(context,
							"nto_shsdk_modify_pwd_success")));
			SharedPreferences preferences = context.getSharedPreferences(
					"deepsea_self", Context.MODE_PRIVATE);
			
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString("password", password);
			// commit writes the preference synchronously, before the database update below runs.
			editor.commit();
			//修改本地sqlite里面的数据
			DbUtil.updateSqlPwd(account,password,context);
		} else if (code == -1) {
			ToastUtil.show(
					context,
					context.getString(ResourceUtil.getStringId(context,
							"nto_shsdk_modify_pwd_fail")));
		} else if (code == -2) {
			ToastUtil.show(
					context,
					context.getString(ResourceUtil.getStringId(context,
							"nto_shsdk_http_param_error")));
		} else if (code == -9) {
			ToastUtil.show(
					context,
					context.getString(ResourceUtil.getStringId(context,
							"nto_shsdk_input_wrong_pwd")));
		}
		requestResultListener.requestResult(code);
	}

	/**
	 * Errors show the time-out tip; nothing is stored and the listener is not called.
	 */
	@Override
	public void onError(int code, String msg) {
		ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context, "nto_shsdk_request_time_out_tip")));
	}

}
