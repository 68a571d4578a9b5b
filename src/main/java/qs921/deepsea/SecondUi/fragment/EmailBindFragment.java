/*
 * Collects account, password and email to bind an email to an account, and hands them to
 * AccountOps with itself as the result listener. On code 0 it shows a dialog whose button clears
 * the password and email. The account field is pre-filled with the saved username.
 */
package qs921.deepsea.SecondUi.fragment;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import qs921.deepsea.floatingView.dialog.AlertDialogBuilder;
import qs921.deepsea.usercenter.account.AccountOps;
import qs921.deepsea.usercenter.account.RequestResultListener;
import qs921.deepsea.util.ResourceUtil;
import qs921.deepsea.util.Utils;
import qs921.deepsea.util.widget.ColorButton;

public final  class EmailBindFragment extends BaseLoginFragment implements View.OnClickListener,RequestResultListener{
    private Activity act;
    
    private EditText accountInput;
    /**
     * Package-private so ClearFieldsClickListener can clear them after a successful bind.
     */
    EditText  pwdInput;
    EditText  emailInput;
    
    private ColorButton bindButton;
    
    /* (non-Javadoc)
     * @see qs921.deepsea.SecondUi.fragment.BaseLoginFragment#initContent(android.app.Activity, android.view.LayoutInflater)
     */
    @Override
    public final  View initContent(Activity act,LayoutInflater  inflater) {
        this.act=act;
        View  view=inflater.inflate(ResourceUtil.getLayoutId(this.act, "nto_sh_login_fragment_3"), null);
        // Shows the shared tab header for this screen.
        isShowHead(true);
        
        
        this.act=act;
        
        accountInput=(EditText) view.findViewById(ResourceUtil.getId(act, "et_input_account"));
        pwdInput=(EditText) view.findViewById(ResourceUtil.getId(act, "et_input_pwd"));
        emailInput=(EditText) view.findViewById(ResourceUtil.getId(act, "et_input_email"));
        bindButton=(ColorButton) view.findViewById(ResourceUtil.getId(act, "bt_goto_bind"));
        
        bindButton.setOnClickListener(this);
        
        // Reads the same "deepsea_self" "username" entry the activity uses to choose between
        // registration and login.
        String name=Utils.getSharedPreferences(this.act, "deepsea_self", "username");
        accountInput.setText(name);
        
        return view;
    }
    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public final void onClick(View v) {
        // The id is resolved by name on each click, so only the bind button's view triggers the
        // request.
        if (v.getId()==ResourceUtil.getId(act, "bt_goto_bind")) {
            AccountOps.bandEmail(this,act, accountInput, pwdInput, emailInput);
        }
    }
    
    
    /* (non-Javadoc)
     * @see qs921.deepsea.usercenter.account.RequestResultListener#requestResult(int)
     */
    @Override
    public final void requestResult(int code) {
        // Any nonzero code does nothing here. Code 0 shows the dialog and keeps the user on this
        // screen.
        if (code==0) {
            AlertDialogBuilder  dialogBuilder=new AlertDialogBuilder(act);
            dialogBuilder.setPositiveButton(new ClearFieldsClickListener(this,dialogBuilder));
            dialogBuilder.Create().show();
        }
    }
}
