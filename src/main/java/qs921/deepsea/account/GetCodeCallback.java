/*
 * Handles the server reply to a request for a phone verification code. A zero code locks the code
 * button and starts a sixty-second countdown on it, while -4 and every other non-zero code each
 * show their own toast. The listener hears every reply code through GetCodeSuccess, but a
 * transport error only shows a timeout toast and never reaches the listener.
 */
package qs921.deepsea.account;

import android.app.Activity;
import android.content.Context;
import android.widget.Button;

import qs921.deepsea.util.HttpCallback;
import qs921.deepsea.util.ResourceUtil;
import qs921.deepsea.util.ToastUtil;

final class GetCodeCallback extends HttpCallback
{
	private Context context;
	private Button codeButton;
	private AccountListener listener;

	GetCodeCallback(Activity activity, String msg, Context context, Button btn, AccountListener listener)
	{
		super(activity, msg);
		this.context = context;
		this.codeButton = btn;
		this.listener = listener;
	}

	@Override
	public final void onSuccess(int code, String msg)
	{
		System.out.println("code=" + code + ",msg=" + msg);
		if (code == 0)
		{
			this.codeButton.setEnabled(false);
			// The button stays disabled until CodeCountDownTimer.onFinish re-enables it, which
			// happens after 60000 ms with a label update every 1000 ms in between.
			this.codeButton.setText("60s");
			new RegistLogic.CodeCountDownTimer(this.context, this.codeButton, 60000L, 1000L).start();
		}
		else if (code == -4)
		{
			ToastUtil.show(this.context, this.context.getString(ResourceUtil.getStringId(this.context, "nto_sh_phone_have_registered")));
		}
		else
		{
			ToastUtil.show(this.context, this.context.getString(ResourceUtil.getStringId(this.context, "nto_shsdk_get_phone_code_fail")));
		}
		this.listener.GetCodeSuccess(code);
	}

	@Override
	public final void onError(final int errorcode, final String msg)
	{
		ToastUtil.show(this.context, this.context.getString(ResourceUtil.getStringId(this.context, "nto_shsdk_request_time_out_tip")));
	}
}
