/*
 * Handles the positive button of the alert BandEmailDialog shows after a successful bind. It
 * dismisses that alert, then empties the page's old and new password fields.
 */
package qs921.deepsea.usercenter;

import android.content.DialogInterface;

import qs921.deepsea.floatingView.dialog.AlertDialogBuilder;

final class ClearPwdListener implements DialogInterface.OnClickListener
{
	private AlertDialogBuilder alertDialog;
	private BandEmailDialog dialog;

	ClearPwdListener(BandEmailDialog dialog, AlertDialogBuilder alertDialog)
	{
		this.dialog = dialog;
		this.alertDialog = alertDialog;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int which) {
		this.alertDialog.dialogDismiss();
		this.dialog.oldPwdEdit.setText(null);
		this.dialog.newPwdEdit.setText(null);
	}
}
