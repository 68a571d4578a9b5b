/*
 * Runs when the positive button is pressed on the dialog shown after a successful email bind. It
 * dismisses that dialog and empties the password and email fields, leaving the account field as it
 * was.
 */
package qs921.deepsea.SecondUi.fragment;

import android.content.DialogInterface;

import qs921.deepsea.floatingView.dialog.AlertDialogBuilder;

final class ClearFieldsClickListener implements DialogInterface.OnClickListener {
    private EmailBindFragment owner;
    private AlertDialogBuilder dialog;

    ClearFieldsClickListener(EmailBindFragment owner, AlertDialogBuilder dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialog.dialogDismiss();
        owner.pwdInput.setText(null);
        owner.emailInput.setText(null);
    }
}
