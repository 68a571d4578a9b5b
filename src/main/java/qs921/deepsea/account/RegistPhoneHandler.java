package qs921.deepsea.account;

import android.os.Handler;
import android.os.Message;

final class RegistPhoneHandler extends Handler
{
	private RegistPhoneDialog owner;

	RegistPhoneHandler(RegistPhoneDialog paramRegistPhoneDialog)
	{
		this.owner = paramRegistPhoneDialog;
	}

	@Override
	public final void handleMessage(Message message)
	{
		switch (message.what)
		{
		default:
			break;
		case 10000:
			if (this.owner.isCanSendMsn)
			{
				String code = message.obj.toString();
				this.owner.codeEdit.setText(code);
				this.owner.isCanSendMsn = false;
			}
			break;
		}
	}
}
