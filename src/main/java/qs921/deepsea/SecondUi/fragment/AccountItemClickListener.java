/*
 * Fills the login fragment's account and password inputs from the tapped row of its account list,
 * then closes the dropdown.
 */
package qs921.deepsea.SecondUi.fragment;

import android.view.View;
import android.widget.AdapterView;

final class AccountItemClickListener implements AdapterView.OnItemClickListener {
	private LoginFragment owner;

	AccountItemClickListener(LoginFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes the adapter's accounts list directly, which works because
		// LoginFragment gives the list view this same adapter.
		owner.accountInput
				.setText(owner.accountAdapter.accounts.get(position).name);
		owner.pwdInput.setText(owner.accountAdapter.accounts.get(position).pwd);
		owner.hideAccountList();
	}

}
