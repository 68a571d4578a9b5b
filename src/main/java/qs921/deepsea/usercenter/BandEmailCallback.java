/*
 * Handles the server reply to a bind-email request made from the UserCenterBandEmail page. A
 * network error shows a time-out toast. A success reply is dispatched on its status code: 0 opens
 * a confirmation dialog whose positive button returns to the user center, and every other code
 * shows a failure toast chosen by that code.
 */
package qs921.deepsea.usercenter;

import android.app.Activity;

import qs921.deepsea.floatingView.dialog.AlertDialogBuilder;
import qs921.deepsea.util.HttpCallback;
import qs921.deepsea.util.ResourceUtil;
import qs921.deepsea.util.ToastUtil;

final class BandEmailCallback extends HttpCallback {
	/**
	 * Package-visible so ReturnToUserCenterListener can reach the page and use it as the context
	 * for starting the next activity.
	 */
	final UserCenterBandEmail page;

	BandEmailCallback(UserCenterBandEmail page, Activity context, String url) {
		super(context, url);
		this.page = page;
	}

	public final void onError(int code, String msg) {
		ToastUtil.show(this.page.context, this.page.context
				.getString(ResourceUtil.getStringId(this.page.context,
						"nto_shsdk_request_time_out_tip")));
	}

	public final void onSuccess(int code, String msg) {
		System.out.println("code=" + code + ",msg=" + msg);
		// Example: code -8 shows the nto_shsdk_band_email_fail_8 string, while a code with no
		// case, such as 2, falls to the default fail_fu1 message.
		switch (code) {
		case 0:
			AlertDialogBuilder builder = new AlertDialogBuilder(this.page);
			builder.setPositiveButton(new ReturnToUserCenterListener(this));
			builder.Create().show();
			break;
		case -9:
			ToastUtil
					.show(this.page.context,
							this.page.context.getString(ResourceUtil
									.getStringId(this.page.context,
											"nto_shsdk_band_email_fail_9")));
			break;
		case -8:
			ToastUtil
					.show(this.page.context,
							this.page.context.getString(ResourceUtil
									.getStringId(this.page.context,
											"nto_shsdk_band_email_fail_8")));
			break;
		case -7:
			ToastUtil
					.show(this.page.context,
							this.page.context.getString(ResourceUtil
									.getStringId(this.page.context,
											"nto_shsdk_band_email_fail_7")));
			break;
		case 1:
			ToastUtil
					.show(this.page.context,
							this.page.context.getString(ResourceUtil
									.getStringId(this.page.context,
											"nto_shsdk_band_email_fail_1")));
			break;
		default:
			ToastUtil
					.show(this.page.context,
							this.page.context.getString(ResourceUtil
									.getStringId(this.page.context,
											"nto_shsdk_band_email_fail_fu1")));
		}
	}
}
