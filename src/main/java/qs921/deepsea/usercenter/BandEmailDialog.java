/*
 * Runs the user-center page for binding an email inside the shared login dialog. onShow looks up
 * the account and both password fields, prefills the account from saved preferences and styles the
 * submit button. The commit button goes through onButtonClick to AccountOps.bandEmail, which
 * reports back through requestResult. A zero result opens an alert whose positive button, a
 * ClearPwdListener, blanks the two password fields, which it reaches through package-visible
 * fields. onClick swaps the dialog to other user-center layouts by building a fresh page object
 * for each.
 */
package qs921.deepsea.usercenter;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import qs921.deepsea.floatingView.dialog.AlertDialogBuilder;
import qs921.deepsea.login.LoginDialog;
import qs921.deepsea.login.LoginDialogHelper;
import qs921.deepsea.usercenter.account.AccountOps;
import qs921.deepsea.usercenter.account.RequestResultListener;
import qs921.deepsea.util.ResourceUtil;
import qs921.deepsea.util.SdkConfig;
import qs921.deepsea.util.Utils;
import qs921.deepsea.util.widget.ColorShapes;
import qs921.deepsea.util.widget.DensityUtil;

public  final class BandEmailDialog extends BaseUserCenterPage implements
		RequestResultListener {

	private EditText accountEdit;
	private Context context;

	@Override
	public void onShow(LoginDialog dia, int layoutId) {
		super.onShow(dia, layoutId);
		context = dia.context;
		// Disabled while this page is shown. The navigation branches in onClick re-enable it
		// before moving to another page, except the back and email branches.
		bandEmailButton.setEnabled(false);
		accountEdit = (EditText) dia
				.findViewById(ResourceUtil.getId(context, "usercenter_account_edit"));
		oldPwdEdit = (EditText) dia
				.findViewById(ResourceUtil.getId(context, "old_pwd_edit"));
		newPwdEdit = (EditText) dia
				.findViewById(ResourceUtil.getId(context, "new_pwd_edit"));
		String account = Utils.getSharedPreferences(context, "deepsea_self", "username");
		// An empty or missing saved name leaves the field as the layout defines it.
		if (account != null && !account.equals("")) {
			accountEdit.setText(account);
		}
		bandEmailButton.setBackground(ColorShapes.generateButtonshare(
				DensityUtil.dip2px(context, 2.0F), SdkConfig.secondaryColor));
	}


	@Override
	public void onButtonClick() {
		AccountOps.bandEmail(this, context, accountEdit, oldPwdEdit, newPwdEdit);
	}


	@Override
	public void requestResult(int result) {
		// Only result 0 shows the alert; every other code is ignored here.
		if (result != 0) {
			return;
		} else {
			AlertDialogBuilder alertDialog = new AlertDialogBuilder(context);
			alertDialog.setPositiveButton(new ClearPwdListener(this,alertDialog));
			alertDialog.Create().show();
			
		}
		
	}


	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ResourceUtil.getId(context, "modify_pwd")) {
			bandEmailButton.setEnabled(true);
			UserCenterPage usercenterModifyPwdPage = new  UserCenterPage();
			usercenterModifyPwdPage.onShow(dialog,ResourceUtil.getLayoutId(context, "nto_sh_user_center_modify_pwd_dialog"));
		}else if(id == ResourceUtil.getId(context, "find_pwd")){
			bandEmailButton.setEnabled(true);
			FindPwdDialog updatePwdPage = new FindPwdDialog();
			updatePwdPage.onShow(dialog, ResourceUtil.getLayoutId(context, "nto_sh_user_center_find_pwd_dialog"));
		}else if(id == ResourceUtil.getId(context, "usercener_back")){
			new  LoginDialogHelper(dialog,ResourceUtil.getLayoutId(context, "nto_sh_login_dialog"));
		}else if(id == ResourceUtil.getId(context, "band_email")){
			// Rebuilds this same page on a new instance rather than reusing this one.
			BandEmailDialog emailPage = new BandEmailDialog();
			emailPage.onShow(dialog, ResourceUtil.getLayoutId(context, "nto_sh_user_center_band_email_dialog"));
		}else if(id == ResourceUtil.getId(context, "band_phone")){
			bandEmailButton.setEnabled(true);
			BindPhoneDialog bindPhoneDialog = new BindPhoneDialog();
			bindPhoneDialog.onShow(dialog, ResourceUtil.getLayoutId(context, "nto_sh_user_center_band_phone_dialog"));
		}else if(id==ResourceUtil.getId(context, "usercenter_commit")){
			onButtonClick();
		}
		
	}


	/**
	 * Package-visible so ClearPwdListener can clear them after a successful request.
	 */
	EditText oldPwdEdit;
	EditText newPwdEdit;

}
