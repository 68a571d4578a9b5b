/*
 * Forwards a view click to the AlertDialogBuilder's stored dialog listener as a positive-button
 * press, passing the static BindConfirmDialog.instance as the dialog.
 */
package qs921.deepsea.usercenter;

import android.content.DialogInterface;
import android.view.View;

import qs921.deepsea.floatingView.dialog.AlertDialogBuilder;

public final class BindConfirmClickListener implements View.OnClickListener {

	private AlertDialogBuilder holder;

	public BindConfirmClickListener(AlertDialogBuilder holder) {
		this.holder = holder;
	}

	public final void onClick(View v) {
		this.holder.listener.onClick(BindConfirmDialog.instance, DialogInterface.BUTTON_POSITIVE);
	}
}
