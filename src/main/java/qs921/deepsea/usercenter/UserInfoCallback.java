/*
 * Loads the signed-in user's profile into static SDK configuration and updates the bind icons on
 * UserCenterActivity. On status 0 the reply is parsed as JSON. The uid and user name keep their
 * current values if absent, while the bind flags, phone and mail fall back to false or empty. Each
 * icon shows the unbind image when its flag is true. Errors and parse failures change nothing.
 */
package qs921.deepsea.usercenter;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

import qs921.deepsea.util.HttpCallback;
import qs921.deepsea.util.ResourceUtil;
import qs921.deepsea.util.SdkConfig;

final class UserInfoCallback extends HttpCallback {
	private UserCenterActivity activity;

	UserInfoCallback(UserCenterActivity activity, Activity context,
			String url) {
		// Passes null instead of the context argument to the HttpCallback constructor, and the
		// context argument is not used anywhere else.
		super(null, url);
		this.activity = activity;
	}

	public final void onError(int code, String msg) {
	}

	public final void onSuccess(int code, String msg) {
		try {
			if (code == 0) {
				JSONObject json = new JSONObject(msg);
				// optString with a fallback keeps the old value when the key is missing. For
				// example, a reply without uid leaves SdkConfig.uid unchanged.
				SdkConfig.uid = json.optString("uid", SdkConfig.uid);
				SdkConfig.userName = json.optString("uname", SdkConfig.userName);
				SdkConfig.phoneBound = json.optBoolean("bPhoneBind");
				SdkConfig.mailBound = json.optBoolean("bMailBind");
				SdkConfig.userPhone = json.optString("phone");
				SdkConfig.userMail = json.optString("mail");
				if (SdkConfig.mailBound) {
					this.activity.iv_band_email
							.setBackgroundResource(ResourceUtil
									.getDrawableId(
											this.activity.getApplicationContext(),
											"nto_sh_unband_email"));
				} else {
					this.activity.iv_band_email
							.setBackgroundResource(ResourceUtil
									.getDrawableId(
											this.activity.getApplicationContext(),
											"nto_sh_user_band_email"));
				}
				if (SdkConfig.phoneBound) {
					this.activity.iv_band_phone
							.setBackgroundResource(ResourceUtil
									.getDrawableId(
											this.activity.getApplicationContext(),
											"nto_sh_unband_phone"));
				} else {
					this.activity.iv_band_phone
							.setBackgroundResource(ResourceUtil
									.getDrawableId(
											this.activity.getApplicationContext(),
											"nto_sh_user_band_phone"));
				}
			}
		} catch (JSONException e) {
		}
	}
}
