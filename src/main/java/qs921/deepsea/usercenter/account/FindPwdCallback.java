/*
 * Handles the password-recovery reply. findType, set by AccountOps.findpwd to "mail" or "phone",
 * selects which success toast code 0 shows.
 */
package qs921.deepsea.usercenter.account;

import android.app.Activity;
import android.content.Context;

import qs921.deepsea.util.HttpCallback;
import qs921.deepsea.util.ResourceUtil;
import qs921.deepsea.util.ToastUtil;

final class FindPwdCallback extends HttpCallback {

	private Context context;
	/**
	 * Compared by equals at code 0; any value other than "mail" or "phone" would make code 0 show
	 * no toast.
	 */
	private String findType;
	private RequestResultListener requestResultListener;

	FindPwdCallback(Activity activity, String msg, String findType,
			Context context,RequestResultListener requestResultListener) {
		super(activity, msg);
		this.findType = findType;
		this.context = context;
		this.requestResultListener = requestResultListener;
	}

	@Override
	public void onSuccess(int code, String msg) {
		System.out.println("code=" + code + ",msg=" + msg);
		// Codes 0, -1, -2, -10 and -11 have messages; any other code is only forwarded to the
		// listener.
		if (code == 0) {
			if (findType.equals("mail")) {
				ToastUtil.show(
						context,
						context.getString(ResourceUtil.getStringId(context,
								"nto_shsdk_find_pwd_mail")));
			} else if (findType.equals("phone")) {
				ToastUtil.show(
						context,
						context.getString(ResourceUtil.getStringId(context,
								"nto_shsdk_find_pwd_phone")));
			}
		} else if (code == -1) {
			ToastUtil.show(
					context,
					context.getString(ResourceUtil.getStringId(context,
							"nto_shsdk_find_pwd_fail")));
		} else if (code == -2) {
			ToastUtil.show(
					context,
					context.getString(ResourceUtil.getStringId(context,
							"nto_shsdk_find_pwd_param_error")));
		} else if (code == -10) {
			ToastUtil.show(
					context,
					context.getString(ResourceUtil.getStringId(context,
							"nto_shsdk_find_pwd_email_error")));
		} else if (code == -11) {
			ToastUtil.show(
					context,
					context.getString(ResourceUtil.getStringId(context,
							"nto_shsdk_find_pwd_phone_error")));
		}
		requestResultListener.requestResult(code);
	}

	/**
	 * Errors show the time-out tip without calling the listener.
	 */
	@Override
	public void onError(int code, String msg) {
		ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context, "nto_shsdk_request_time_out_tip")));

	}

}
