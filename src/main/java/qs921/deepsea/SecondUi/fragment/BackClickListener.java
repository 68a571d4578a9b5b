/*
 * When the header's back button is tapped, swaps the login layout back in through the host
 * fragment's activity.
 */
package qs921.deepsea.SecondUi.fragment;

import android.view.View;

import qs921.deepsea.util.ResourceUtil;

final class BackClickListener implements View.OnClickListener {
    private BaseLoginFragment host;

    BackClickListener(BaseLoginFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        CertificationDialogHelper.replaceFragment(host.activity, ResourceUtil.getLayoutId(host.activity, "nto_sh_login_ui_second"));
    }
}
