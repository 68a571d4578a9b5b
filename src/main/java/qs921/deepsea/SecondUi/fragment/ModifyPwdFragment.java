/*
 * Shows the change-password page with the account prefilled from the deepsea_self preferences, and
 * on submit hands the four input fields to AccountOps.modifyPwd. AccountOps reports back through
 * requestResult, which returns to the second login page whatever the result.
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

public final class ModifyPwdFragment extends BaseLoginFragment implements android.view.View.OnClickListener, RequestResultListener{
	private ColorButton modifyButton;
	private Activity act;
	private EditText accountInput,pwdInput,newPwdInput,confirmPwdInput;

	@Override
	public View initContent(Activity act, LayoutInflater inflater) {
		this.act = act;
		// The one login-side page here that passes true.
		isShowHead(true);
		View modifyLayout = inflater.inflate(ResourceUtil.getLayoutId(this.act, "nto_sh_login_fragment_1"), null);
		accountInput = (EditText) modifyLayout.findViewById(ResourceUtil.getId(act, "et_input_account"));
		pwdInput = (EditText) modifyLayout.findViewById(ResourceUtil.getId(act, "et_input_pwd"));
		confirmPwdInput = (EditText) modifyLayout.findViewById(ResourceUtil.getId(act, "et_confirm_pwd"));
		newPwdInput = (EditText) modifyLayout.findViewById(ResourceUtil.getId(act, "et_input_new_pwd"));
		modifyButton = (ColorButton) modifyLayout.findViewById(ResourceUtil.getId(act, "bt_goto_modify"));
		modifyButton.setOnClickListener(this);
		// Fills only the account field; the password fields start empty.
		accountInput.setText(Utils.getSharedPreferences(this.act, "deepsea_self", "username"));
		// Checks the rl_1 tab so that the tab row matches this page when it opens.
		groupList.check(ResourceUtil.getId(act, "rl_1"));
		return modifyLayout;
	}
	//设置点击事件
	@Override
	public void onClick(View v) {
		if(v.getId()==ResourceUtil.getId(act, "bt_goto_modify")){
			// Passes the EditText views themselves rather than their text.
			AccountOps.modifyPwd(this, act, accountInput, pwdInput, newPwdInput, confirmPwdInput);
		}else if (v.getId()==ResourceUtil.getId(act, "bt_reback")){
			CertificationDialogHelper.replaceFragment(act, ResourceUtil.getLayoutId(act,"nto_sh_login_ui_second"));
		}
		
	}

	@Override
	public void requestResult(int result) {
		// The result value is ignored, so success and failure both lead back to the login page.
		CertificationDialogHelper.replaceFragment(act, ResourceUtil.getLayoutId(act,"nto_sh_login_ui_second"));
	}

}
