/*
 * Handles the reply to an unbind-phone request from UserCenterUnbandPhone. Status 0 shows a
 * confirmation and restarts UserCenterActivity with CLEAR_TOP. Statuses -11, -2 and -1 show their
 * own error toasts. Any other status shows the time-out toast, just as a transport error does.
 */
package qs921.deepsea.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import qs921.deepsea.util.HttpCallback;
import qs921.deepsea.util.ResourceUtil;
import qs921.deepsea.util.ToastUtil;
import qs921.deepsea.util.Utils;

final class UnbandPhoneCallback extends HttpCallback {
	private UserCenterUnbandPhone page;

	UnbandPhoneCallback(UserCenterUnbandPhone page, Activity context, String url) {
		super(context, url);
		this.page = page;
	}

	public final void onError(int code, String msg) {
		ToastUtil.show(this.page.act, this.page.act.getString(ResourceUtil
				.getStringId(this.page.act, "nto_shsdk_request_time_out_tip")));
	}

	/**
	 * Because of the final else branch, an unrecognised status such as -5 still gives the user
	 * feedback.
	 */
	public final void onSuccess(int code, String msg) {
		if (code == 0) {
			ToastUtil.show(this.page.act, this.page.act.getString(ResourceUtil
					.getStringId(this.page.act, "nto_sh_unband_success_tip")));
			Bundle bundle = new Bundle();
			bundle.putString("status", "usercenter");
			// The page itself is the launching context here, while the toasts use page.act.
			Utils.startActivity(this.page, UserCenterActivity.class, bundle,
					Intent.FLAG_ACTIVITY_CLEAR_TOP);
		} else if (code == -11) {
			ToastUtil
					.show(this.page.act,
							this.page.act.getString(ResourceUtil
									.getStringId(
											this.page.act,
											"nto_sh_your_account_unbind_phone")));
		} else if (code == -2) {
			ToastUtil.show(
					this.page.act,
					this.page.act.getString(ResourceUtil.getStringId(
							this.page.act, "nto_shsdk_find_pwd_param_error")));
		} else if (code == -1) {
			ToastUtil.show(
					this.page.act,
					this.page.act.getString(ResourceUtil.getStringId(
							this.page.act, "nto_sh_your_send_code_error")));
		} else {
			ToastUtil.show(this.page.act, this.page.act.getString(ResourceUtil
					.getStringId(this.page.act, "nto_shsdk_request_time_out_tip")));
		}
	}
}
