/*
 * Handles the reply to a request for a phone verification code. On success it locks the send
 * button behind a countdown timer; on known failure codes it shows a toast naming the cause.
 */
package qs921.deepsea.usercenter.account;

import android.app.Activity;
import android.content.Context;
import android.widget.Button;

import qs921.deepsea.account.RegistLogic.CodeCountDownTimer;
import qs921.deepsea.util.HttpCallback;
import qs921.deepsea.util.ResourceUtil;
import qs921.deepsea.util.ToastUtil;

final class BindPhoneCodeCallback extends HttpCallback {

	private Context context;
	private Button codeBt;
	private RequestResultListener requestResultListener;

	BindPhoneCodeCallback(Activity activity, String msg, Context context,
			RequestResultListener requestResultListener,Button codeBt) {
		super(activity, msg);
		this.context = context;
		this.requestResultListener = requestResultListener;
		this.codeBt = codeBt;
	}

	@Override
	public void onSuccess(int code, String msg) {
		System.out.println("code=" + code + ",msg=" + msg);
		// Disables the button and labels it "60s" at once, then starts a CodeCountDownTimer of
		// 60000 ms with 1000 ms ticks, which is 60 ticks.
		if (code == 0) {
			codeBt.setEnabled(false);
			codeBt.setText("60s");
			new CodeCountDownTimer(context,codeBt, 60000L, 1000L).start();
		} else if (code == -1) {
			ToastUtil.show(
					context,
					context.getString(ResourceUtil.getStringId(context,
							"nto_shsdk_get_phone_code_fail")));
		}else if (code == -7) {
			ToastUtil.show(
					context,
					context.getString(ResourceUtil.getStringId(context,
							"nto_shsdk_band_phone_hasband")));
		}else if (code == -8) {
			ToastUtil.show(
					context,
					context.getString(ResourceUtil.getStringId(context,
							"nto_shsdk_band_account_hasband")));
		}else if (code == -9) {
			ToastUtil.show(
					context,
					context.getString(ResourceUtil.getStringId(context,
							"nto_shsdk_band_pwd_error")));
		}
		// The listener always receives 2, not the server code, whichever branch ran, including
		// codes that show no toast.
		requestResultListener.requestResult(2);
	}

	/**
	 * Errors show the time-out tip and skip the listener.
	 */
	@Override
	public void onError(int code, String msg) {
		ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context, "nto_shsdk_request_time_out_tip")));

	}

}
