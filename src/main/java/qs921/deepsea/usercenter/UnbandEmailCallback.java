/*
 * Handles the reply to an unbind-email request. Status 0 toasts a confirmation and restarts
 * UserCenterActivity with CLEAR_TOP, other statuses are ignored, and transport errors show the
 * time-out toast.
 */
package qs921.deepsea.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import qs921.deepsea.util.HttpCallback;
import qs921.deepsea.util.ResourceUtil;
import qs921.deepsea.util.ToastUtil;
import qs921.deepsea.util.Utils;

final class UnbandEmailCallback extends HttpCallback {
	private UserCenterUnbandEmail page;

	UnbandEmailCallback(UserCenterUnbandEmail page, Activity context,
			String url) {
		super(context, url);
		this.page = page;
	}

	public final void onError(int code, String msg) {
		ToastUtil.show(this.page.act, this.page.act.getString(ResourceUtil
				.getStringId(this.page.act, "nto_shsdk_request_time_out_tip")));
	}

	public final void onSuccess(int code, String msg) {
		// The success path uses the page itself as its context, while the error path uses its act
		// field, so both must be usable when the reply arrives.
		if (code == 0) {
			ToastUtil.show(
					this.page,
					this.page.getString(ResourceUtil.getStringId(this.page,
							"nto_sh_unband_email_tip")));
			Bundle bundle = new Bundle();
			bundle.putString("status", "usercenter");
			Utils.startActivity(this.page, UserCenterActivity.class, bundle,
					Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}
	}
}
