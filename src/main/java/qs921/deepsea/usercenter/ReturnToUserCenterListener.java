/*
 * Dialog button listener that restarts UserCenterActivity with status "usercenter" and
 * FLAG_ACTIVITY_CLEAR_TOP. It uses the bind-email page reached through the callback as the
 * launching context, and ignores the dialog and button arguments.
 */
package qs921.deepsea.usercenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import qs921.deepsea.util.Utils;

final class ReturnToUserCenterListener implements DialogInterface.OnClickListener {
	private BandEmailCallback emailCallback;

	ReturnToUserCenterListener(BandEmailCallback emailCallback) {
		this.emailCallback = emailCallback;
	}

	public final void onClick(DialogInterface dialog, int which) {
		Bundle bundle = new Bundle();
		bundle.putString("status", "usercenter");
		Utils.startActivity(this.emailCallback.page,
				UserCenterActivity.class, bundle, Intent.FLAG_ACTIVITY_CLEAR_TOP);
	}
}
