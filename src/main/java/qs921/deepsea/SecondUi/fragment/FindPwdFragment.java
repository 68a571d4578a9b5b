/*
 * Takes an account and a contact entry to recover a password, sends them through AccountOps with
 * itself as the listener, and returns to the login layout when the result code is 0. With email
 * off, its label, hint and tip switch to the phone versions.
 */
package qs921.deepsea.SecondUi.fragment;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import qs921.deepsea.usercenter.account.AccountOps;
import qs921.deepsea.usercenter.account.RequestResultListener;
import qs921.deepsea.util.ResourceUtil;
import qs921.deepsea.util.SdkConfig;
import qs921.deepsea.util.Utils;
import qs921.deepsea.util.widget.ColorButton;

public final  class FindPwdFragment extends BaseLoginFragment implements View.OnClickListener,RequestResultListener{
    private Activity act;
    
    private ColorButton findButton;
    private EditText accountInput;
    private EditText  phoneInput;
    private TextView phoneText;
    private TextView  findTipView;
    
    
    /* (non-Javadoc)
     * @see qs921.deepsea.SecondUi.fragment.BaseLoginFragment#initContent(android.app.Activity, android.view.LayoutInflater)
     */
    @Override
    public final  View initContent(Activity act,LayoutInflater  inflater) {
        this.act=act;
        // The layout id is resolved against getActivity() rather than act; both are the same
        // activity, handed over from onCreateView.
        View  view=inflater.inflate(ResourceUtil.getLayoutId(getActivity(), "nto_sh_login_fragment_2"), null);
        isShowHead(true);
        
        accountInput=(EditText) view.findViewById(ResourceUtil.getId(act, "et_input_account"));
        phoneInput=(EditText) view.findViewById(ResourceUtil.getId(act, "et_input_phone"));
        phoneText = (TextView) view.findViewById(ResourceUtil.getId(act, "tv_phone_text"));
        findTipView = (TextView) view.findViewById(ResourceUtil.getId(act, "tv_findpwd_tip"));
        
        String name=Utils.getSharedPreferences(act, "deepsea_self", "username");
        accountInput.setText(name);
        
        // Only the texts change. The same phoneInput field is sent in both modes, so the request
        // gets whatever the user typed there.
        if (!SdkConfig.emailEnabled) {
            phoneText.setText(ResourceUtil.getStringId(act, "nto_shsdk_phone"));
            phoneInput.setHint(ResourceUtil.getStringId(act, "nto_shsdk_phone_input"));
            findTipView.setText(ResourceUtil.getStringId(act, "nto_sh_tip_find_pwd_tip"));
        }
        
        findButton=(ColorButton) view.findViewById(ResourceUtil.getId(act, "bt_goto_find"));
        findButton.setOnClickListener(this);
        
        
        return view;
    }
    
    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public final void onClick(View v) {
        // Same check as in the bind screens: the id is resolved by name and compared with the
        // clicked view.
        if (v.getId()==ResourceUtil.getId(act, "bt_goto_find")) {
            AccountOps.findpwd(this,act, accountInput,phoneInput);
        }
    }

    /* (non-Javadoc)
     * @see qs921.deepsea.usercenter.account.RequestResultListener#requestResult(int)
     */
    @Override
    public final void requestResult(int code) {
        // Success swaps in the login fragment. Any other code leaves the form filled so the user
        // can try again.
        if (code==0) {
            CertificationDialogHelper.replaceFragment(act, ResourceUtil.getLayoutId(act,"nto_sh_login_ui_second"));
        }
        
    }

}
