/*
 * Key listener for the Sdk dialog that treats the back key like the later button: it dismisses the
 * dialog and stamps restime.
 */
package qs921.deepsea.certification;

import android.content.DialogInterface;
import android.view.KeyEvent;

import qs921.deepsea.log.Sdk;

public final class TipKeyListener implements DialogInterface.OnKeyListener {
    public TipKeyListener(Sdk sdk) {
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialog.dismiss();
            BindTipDialog.updateRestime();
        }
        // Returning false leaves the key event unconsumed.
        return false;
    }
}
