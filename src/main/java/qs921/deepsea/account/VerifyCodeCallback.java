/*
 * Handles the reply to a phone-plus-code verification. Each failure code -7, -8 or any other
 * non-zero value shows its own toast, and the listener receives the code together with the raw
 * reply text, which on success acts as the registration token.
 */
package qs921.deepsea.account;

import android.app.Activity;
import android.content.Context;

import qs921.deepsea.util.HttpCallback;
import qs921.deepsea.util.ResourceUtil;
import qs921.deepsea.util.ToastUtil;

final class VerifyCodeCallback extends HttpCallback
{
	private Context context;
	private AccountListener listener;

	VerifyCodeCallback(Activity activity, String msg, Context context, AccountListener listener)
	{
		super(activity, msg);
		this.context = context;
		this.listener = listener;
	}

	@Override
	public final void onSuccess(int code, String msg)
	{
		// the response carries the registration token, so only the code is printed
		System.out.println("code=" + code);
		// The else branches bind to the inner if, so code 0 shows no toast at all, and
		// VerifySuccess below still runs for every code.
		if (code != 0)
			if (code == -7)
			{
				ToastUtil.show(this.context, this.context.getString(ResourceUtil.getStringId(this.context, "nto_shsdk_phone_has_band")));
			}
			else if (code == -8)
			{
				ToastUtil.show(this.context, this.context.getString(ResourceUtil.getStringId(this.context, "nto_shsdk_account_has_band")));
			}
			else
			{
				ToastUtil.show(this.context, this.context.getString(ResourceUtil.getStringId(this.context, "nto_shsdk_input_phone_code_fail")));
			}
		this.listener.VerifySuccess(code, msg);
	}

	@Override
	public final void onError(final int errorcode, final String msg)
	{
		ToastUtil.show(this.context, msg);
	}
}
