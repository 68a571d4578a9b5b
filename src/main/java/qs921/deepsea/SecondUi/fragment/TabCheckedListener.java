/*
 * When a header tab is chosen, swaps the login-area fragment, passing the checked button's view id
 * as the fragment type.
 */
package qs921.deepsea.SecondUi.fragment;

import android.widget.RadioGroup;

final class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {
    private BaseLoginFragment host;

    TabCheckedListener(BaseLoginFragment host) {
        this.host = host;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        CertificationDialogHelper.replaceFragment(host.activity, checkedId);
    }
}
