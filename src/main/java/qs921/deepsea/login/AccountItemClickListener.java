/*
 * Copies the tapped saved account's name and password into the login fields, then collapses the
 * dropdown.
 */
package qs921.deepsea.login;

import android.view.View;
import android.widget.AdapterView;

final class AccountItemClickListener implements AdapterView.OnItemClickListener {
    private LoginDialogHelper helper;

    AccountItemClickListener(LoginDialogHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        helper.userEdit.setText(helper.accountAdapter.accounts.get(position).name);
        helper.pwdEdit.setText(helper.accountAdapter.accounts.get(position).pwd);
        // Also resets the dropdown arrow and the open flag.
        helper.hideAccountList();
    }
}
