/*
 * Runs the find-password page of the login dialog. onShow looks up the account field, the second
 * input field and two labels, and switches their text when email is disabled. It then prefills the
 * account from saved preferences and styles the submit button. Commit sends the account and second
 * field through AccountOps.findpwd with this page as listener, and requestResult returns to the
 * login layout only on result 0. onClick moves to sibling user-center pages, creating a new page
 * object each time.
 */
package qs921.deepsea.usercenter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import qs921.deepsea.init.ConfigUtil;
import qs921.deepsea.login.LoginDialog;
import qs921.deepsea.login.LoginDialogHelper;
import qs921.deepsea.usercenter.account.AccountOps;
import qs921.deepsea.usercenter.account.RequestResultListener;
import qs921.deepsea.util.ResourceUtil;
import qs921.deepsea.util.SdkConfig;
import qs921.deepsea.util.Utils;
import qs921.deepsea.util.widget.ColorShapes;
import qs921.deepsea.util.widget.DensityUtil;

/**
 * Find-password page in the login dialog; its labels switch to phone wording when SdkConfig.emailEnabled is
 * false.
 */
public  final class FindPwdDialog extends BaseUserCenterPage implements RequestResultListener {

	private EditText accountEdit;
	private EditText confirmPwdEdit;
	private TextView phoneText;
	private TextView tipText;

	@Override
	public void onShow(LoginDialog dia, int layoutId) {
		super.onShow(dia,layoutId);
		// Disabled while this page is shown. Most navigation branches re-enable it before leaving,
		// though the find_pwd branch, which rebuilds this page, and the back branch do not.
		findPwdButton.setEnabled(false);
		accountEdit = (EditText) dia.findViewById(ResourceUtil.getId(context, "usercenter_account_edit"));
		confirmPwdEdit = (EditText) dia.findViewById(ResourceUtil.getId(context, "confirm_pwd_edit"));
		phoneText =(TextView) dia.findViewById(ResourceUtil.getId(context, "tv_phone_text"));
		tipText =(TextView) dia.findViewById(ResourceUtil.getId(context, "tv_findpwd_tip"));
		// When SdkConfig.emailEnabled is false, the second field asks for a phone number and the label, hint
		// and tip change to match.
		if(!SdkConfig.emailEnabled){
			phoneText.setText(ResourceUtil.getStringId(context, "nto_shsdk_phone"));
			confirmPwdEdit.setHint(ResourceUtil.getStringId(context, "nto_shsdk_phone_input"));
			tipText.setText(ResourceUtil.getStringId(context, "nto_sh_tip_find_pwd_tip"));
		}
		// Set without checking for an empty saved value.
		accountEdit.setText(Utils.getSharedPreferences(context, "deepsea_self", "username"));
		findPwdButton.setBackground(ColorShapes.generateButtonshare(DensityUtil.dip2px(context, 2.0F), SdkConfig.secondaryColor));
	}


	@Override
	public void onButtonClick() {
		// The call is the same whichever wording onShow chose; only the field's hint and labels
		// differ.
		AccountOps.findpwd(this, context, accountEdit, confirmPwdEdit);
	}


	@Override
	public void requestResult(int result) {
		// Any non-zero result leaves the page open with its current input.
		if (result == 0) {
			new  LoginDialogHelper(dialog,ResourceUtil.getLayoutId(context, "nto_sh_login_dialog"));
		}
		
	}


	@Override
	public void onClick(View v) {
		int id = v.getId();

		if(id == ResourceUtil.getId(context, "modify_pwd")){
			findPwdButton.setEnabled(true);
			new UserCenterPage().onShow(dialog, ResourceUtil.getLayoutId(context, "nto_sh_user_center_modify_pwd_dialog"));
		}else if(id == ResourceUtil.getId(context, "find_pwd")){
			new FindPwdDialog().onShow(dialog, ResourceUtil.getLayoutId(context, "nto_sh_user_center_find_pwd_dialog"));
		}else if(id == ResourceUtil.getId(context, "usercener_back")){
			new  LoginDialogHelper(dialog,ResourceUtil.getLayoutId(context, "nto_sh_login_dialog"));
		}else if(id == ResourceUtil.getId(context, "band_email")){
			findPwdButton.setEnabled(true);
			ConfigUtil.isShowEmail(dialog,context);
		}else if(id == ResourceUtil.getId(context, "band_phone")){
			findPwdButton.setEnabled(true);
			BindPhoneDialog phoneDialog = new BindPhoneDialog();
			phoneDialog.onShow(dialog, ResourceUtil.getLayoutId(context, "nto_sh_user_center_band_phone_dialog"));
		}else if(id==ResourceUtil.getId(context, "usercenter_commit")){
			onButtonClick();
		}
		
	}

}
