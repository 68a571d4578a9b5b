/*
 * Handles the reply to a phone-binding request for a PhoneBindDialog. Code 0 starts that dialog's
 * countdown, while codes -1, -7, -8 and -9 each show a matching toast using the context held in
 * PhoneBindDialog.
 */
package qs921.deepsea.certification;

import android.app.Activity;

import qs921.deepsea.util.HttpCallback;
import qs921.deepsea.util.ResourceUtil;
import qs921.deepsea.util.ToastUtil;

final class PhoneSetPwdCallback extends HttpCallback
{
	private PhoneBindDialog owner;

	PhoneSetPwdCallback(PhoneBindDialog owner, Activity activity, String message)
	{
		super(activity, message);
		this.owner = owner;
	}

	@Override
	public final void onSuccess(int code, String msg)
	{
		System.out.println("code=" + code + ",msg=" + msg);
		if (code == 0)
		{
			PhoneBindDialog.startCountDown(this.owner);
			return;
		}
		// Any code not listed here returns silently without a toast, and on a transport error
		// onError shows only a timeout message.
		if (code == -1)
		{
			ToastUtil.show(PhoneBindDialog.context, PhoneBindDialog.context.getString(ResourceUtil.getStringId(PhoneBindDialog.context, "nto_shsdk_get_phone_code_fail")));
			return;
		}
		if (code == -7)
		{
			ToastUtil.show(PhoneBindDialog.context, PhoneBindDialog.context.getString(ResourceUtil.getStringId(PhoneBindDialog.context, "nto_shsdk_band_phone_hasband")));
			return;
		}
		if (code == -8)
		{
			ToastUtil.show(PhoneBindDialog.context, PhoneBindDialog.context.getString(ResourceUtil.getStringId(PhoneBindDialog.context, "nto_shsdk_band_account_hasband")));
			return;
		}
		if (code == -9)
		{
			ToastUtil.show(PhoneBindDialog.context, PhoneBindDialog.context.getString(ResourceUtil.getStringId(PhoneBindDialog.context, "nto_shsdk_band_pwd_error")));
			return;
		}
	}

	@Override
	public final void onError(final int errorcode, final String msg)
	{
		ToastUtil.show(PhoneBindDialog.context, PhoneBindDialog.context.getString(ResourceUtil.getStringId(PhoneBindDialog.context, "nto_shsdk_request_time_out_tip")));
	}
}
