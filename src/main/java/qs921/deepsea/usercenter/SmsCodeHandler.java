/*
 * Copies SMS codes into a BindPhoneDialog's code field while that page awaits one.
 */
package qs921.deepsea.usercenter;

import android.os.Handler;
import android.os.Message;

final class SmsCodeHandler extends Handler
{
	private BindPhoneDialog phoneDialog;

	SmsCodeHandler(BindPhoneDialog bindPhoneDialog)
	{
		this.phoneDialog = bindPhoneDialog;
	}

	// Message 10000 carries a verification code read from an SMS
	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		default:
			return;
		case 10000:

		}

		if (!this.phoneDialog.awaitingSmsCode) {
			return;
		}
		String code = msg.obj.toString();
		this.phoneDialog.codeEdit.setText(code);

		// Reset so later messages do not overwrite the entered code until another result of 2
		// re-arms it.
		this.phoneDialog.awaitingSmsCode = false;
	}
}
