/*
 * Handles the server reply to an email-binding request: it shows a toast chosen by the result code
 * and reports that code to the listener given by AccountOps.bandEmail.
 */
package qs921.deepsea.usercenter.account;

import android.app.Activity;
import android.content.Context;

import qs921.deepsea.util.HttpCallback;
import qs921.deepsea.util.ResourceUtil;
import qs921.deepsea.util.ToastUtil;

final class BindEmailCallback extends HttpCallback {

	private Context context;
	private RequestResultListener requestResultListener;

	BindEmailCallback(Activity activity, String msg, Context context,
			RequestResultListener requestResultListener) {
		super(activity, msg);
		this.context = context;
		this.requestResultListener = requestResultListener;
	}

	@Override
	public void onSuccess(int code, String msg) {
		System.out.println("code=" + code + ",msg=" + msg);
		// Code 0 shows nothing. Codes 1, -7, -8 and -9 each have their own message key, and any
		// other code, such as -2, falls to the default key.
		switch (code) {
		case 0:
			break;
		case
		1:
			ToastUtil.show(
					context,
					context.getString(ResourceUtil.getStringId(context,
							"nto_shsdk_band_email_fail_1")));
			break;
		case
		-7:
			ToastUtil.show(
					context,
					context.getString(ResourceUtil.getStringId(context,
							"nto_shsdk_band_email_fail_7")));
			break;
		case
		-8:
			ToastUtil.show(
					context,
					context.getString(ResourceUtil.getStringId(context,
							"nto_shsdk_band_email_fail_8")));
			break;
		case
		-9:
			ToastUtil.show(
					context,
					context.getString(ResourceUtil.getStringId(context,
							"nto_shsdk_band_email_fail_9")));
			break;
		default:
			ToastUtil.show(
					context,
					context.getString(ResourceUtil.getStringId(context,
							"nto_shsdk_band_email_fail_fu1")));
			break;
		}
		requestResultListener.requestResult(code);
	}

	/**
	 * A failed request only shows the time-out tip; the listener is not called on this path.
	 */
	@Override
	public void onError(int code, String msg) {
		ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context, "nto_shsdk_request_time_out_tip")));

	}

}
