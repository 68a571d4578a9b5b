/*
 * Handles the reply to the phone verification step sent by AccountOps.bandPhone, showing a toast
 * for the outcome and forwarding the code.
 */
package qs921.deepsea.usercenter.account;

import android.app.Activity;
import android.content.Context;

import qs921.deepsea.util.HttpCallback;
import qs921.deepsea.util.ResourceUtil;
import qs921.deepsea.util.ToastUtil;

final class BindPhoneCallback extends HttpCallback {

	private Context context;
	private RequestResultListener requestResultListener;

	BindPhoneCallback(Activity activity, String msg, Context context,
			RequestResultListener requestResultListener) {
		super(activity, msg);
		this.context = context;
		this.requestResultListener = requestResultListener;
	}

	@Override
	public void onSuccess(int code, String msg) {
		System.out.println("code=" + code + ",msg=" + msg);
		// Only 0 and -1 have a message; any other code is forwarded to the listener without a
		// toast.
		if (code == 0) {
			ToastUtil.show(
					context,
					context.getString(ResourceUtil.getStringId(context,
							"nto_shsdk_band_phone_success")));
		} else if (code == -1) {
			ToastUtil.show(
					context,
					context.getString(ResourceUtil.getStringId(context,
							"nto_shsdk_band_phone_fail")));
		}
		requestResultListener.requestResult(code);
	}

	/**
	 * Errors show the time-out tip and skip the listener.
	 */
	@Override
	public void onError(int code, String msg) {
		ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context, "nto_shsdk_request_time_out_tip")));

	}

}
