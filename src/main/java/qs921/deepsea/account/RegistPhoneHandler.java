/*
 * Receives messages with what equal to 10000 and copies their obj text into the owner's code
 * field, but only while awaitingSmsCode is true, then clears that flag so a single successful
 * request fills the field at most once.
 */
package qs921.deepsea.account;

import android.os.Handler;
import android.os.Message;

final class RegistPhoneHandler extends Handler
{
	private RegistPhoneDialog owner;

	RegistPhoneHandler(RegistPhoneDialog owner)
	{
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message message)
	{
		switch (message.what)
		{
		default:
			break;
		case 10000:
			if (this.owner.awaitingSmsCode)
			{
				String code = message.obj.toString();
				this.owner.codeEdit.setText(code);
				this.owner.awaitingSmsCode = false;
			}
			break;
		}
	}
}
