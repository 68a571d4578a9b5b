/*
 * Binds a phone number to an account in two steps. The code button asks AccountOps to send a
 * verification code for the account, password and phone, and the bind button sends those fields
 * together with the entered code. The fragment receives results as the listener and returns to the
 * login layout on code 0.
 */
package qs921.deepsea.SecondUi.fragment;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import qs921.deepsea.usercenter.account.AccountOps;
import qs921.deepsea.usercenter.account.RequestResultListener;
import qs921.deepsea.util.ResourceUtil;
import qs921.deepsea.util.Utils;
import qs921.deepsea.util.widget.ColorButton;

public final class PhoneBindFragment extends BaseLoginFragment implements View.OnClickListener, RequestResultListener {
    private Activity act;

    private EditText accountInput;
    private EditText pwdInput;
    private EditText phoneInput;
    private EditText codeInput;

    private ColorButton getCodeButton;
    private ColorButton bindButton;

    /*
     * (non-Javadoc)
     * 
     * @see qs921.deepsea.SecondUi.fragment.BaseLoginFragment#initContent(android.app.Activity,
     * android.view.LayoutInflater)
     */
    @Override
    public final View initContent(Activity act, LayoutInflater inflater) {
        this.act = act;
        View view = inflater.inflate(ResourceUtil.getLayoutId(this.act, "nto_sh_login_fragment_4"), null);
        // Shows the shared tab header above this form.
        isShowHead(true);

        accountInput = (EditText) view.findViewById(ResourceUtil.getId(act, "et_input_account"));
        pwdInput = (EditText) view.findViewById(ResourceUtil.getId(act, "et_input_pwd"));
        phoneInput = (EditText) view.findViewById(ResourceUtil.getId(act, "et_input_phone"));
        codeInput = (EditText) view.findViewById(ResourceUtil.getId(act, "et_input_code"));

        // The code button is handed to the code request as well as the three fields.
        getCodeButton = (ColorButton) view.findViewById(ResourceUtil.getId(act, "bt_getCode"));
        bindButton = (ColorButton) view.findViewById(ResourceUtil.getId(act, "bt_goto_bind"));

        getCodeButton.setOnClickListener(this);
        bindButton.setOnClickListener(this);

        // Pre-fills the account with the saved username; the user can still edit it.
        String name = Utils.getSharedPreferences(this.act, "deepsea_self", "username");
        accountInput.setText(name);

        return view;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public final void onClick(View v) {
        // Both buttons share this listener, so the clicked id picks which request goes out; other
        // views do nothing.
        if (v.getId() == ResourceUtil.getId(act, "bt_getCode")) {
            AccountOps.bandPhoneGetCode(this, act, accountInput, pwdInput, phoneInput, getCodeButton);
        } else if (v.getId() == ResourceUtil.getId(act, "bt_goto_bind")) {
            AccountOps.bandPhone(this, act, accountInput, pwdInput, phoneInput, codeInput);

        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see qs921.deepsea.usercenter.account.RequestResultListener#requestResult(int)
     */
    @Override
    public final void requestResult(int code) {
        // Code 0 swaps in the login fragment; other codes keep the entered values for another try.
        if (code == 0) {
            CertificationDialogHelper.replaceFragment(act, ResourceUtil.getLayoutId(act,
                    "nto_sh_login_ui_second"));

        }

    }
}
