/*
 * Runs the phone-binding page of the login dialog and its SMS code flow. onShow finds the account,
 * password and code fields and prefills the account. When the layout has a code field, it also
 * registers an SmsObserver on the SMS provider that posts to an SmsCodeHandler bound to this page.
 * Tapping get_code calls AccountOps.bandPhoneGetCode; a result of 2 sets awaitingSmsCode, which
 * lets the handler copy the next code it receives into codeEdit. Commit calls
 * AccountOps.bandPhone, and a result of 0 returns to the login layout.
 */
package qs921.deepsea.usercenter;

import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import qs921.deepsea.init.ConfigUtil;
import qs921.deepsea.login.LoginDialog;
import qs921.deepsea.login.LoginDialogHelper;
import qs921.deepsea.usercenter.account.AccountOps;
import qs921.deepsea.usercenter.account.RequestResultListener;
import qs921.deepsea.util.ResourceUtil;
import qs921.deepsea.util.SdkConfig;
import qs921.deepsea.util.SmsObserver;
import qs921.deepsea.util.Utils;
import qs921.deepsea.util.widget.ColorShapes;
import qs921.deepsea.util.widget.DensityUtil;

public final class BindPhoneDialog extends BaseUserCenterPage
		implements RequestResultListener {
	
	private EditText accountEdit;
	private Button getCodeButton;
	/**
	 * Package-visible, like awaitingSmsCode, so SmsCodeHandler can fill the field and clear the
	 * flag.
	 */
	EditText codeEdit;
	private EditText oldPwdEdit;
	private EditText newPwdEdit;
	boolean awaitingSmsCode = false;

	private SmsObserver observer;
	/**
	 * Created with the page, so the handler uses the Looper of the thread that constructs this
	 * object, which must therefore have one.
	 */
	private Handler mHandler = new SmsCodeHandler(this);	

	@Override
	public void onShow(LoginDialog dia, int layoutId) {
		super.onShow(dia,layoutId);
		bandPhoneButton.setEnabled(false);
		accountEdit = (EditText) dia.findViewById(ResourceUtil.getId(context, "usercenter_account_edit"));
		oldPwdEdit = (EditText) dia.findViewById(ResourceUtil.getId(context, "old_pwd_edit"));
		newPwdEdit = (EditText) dia.findViewById(ResourceUtil.getId(context, "new_pwd_edit"));
		codeEdit = (EditText) dia.findViewById(ResourceUtil.getId(context, "code_edit"));
		getCodeButton = (Button) dia.findViewById(ResourceUtil.getId(context, "get_code"));
		getCodeButton.setOnClickListener(this);
		// Layouts without a code field skip SMS watching entirely, leaving observer null.
		if (codeEdit != null) {
			// Watch incoming SMS so the verification code can be filled in
			observer = new SmsObserver(context, mHandler);
			Uri uri = Uri.parse("content://sms");
			// The true flag also reports changes under sub-paths of the SMS URI, not just the
			// root.
			context.getContentResolver().registerContentObserver(uri, true, observer);
			codeEdit.addOnAttachStateChangeListener(observer);
		}
		accountEdit.setText(Utils.getSharedPreferences(context, "deepsea_self", "username"));
		bandPhoneButton.setBackground(ColorShapes.generateButtonshare(DensityUtil.dip2px(context, 2.0F), SdkConfig.secondaryColor));
	}

	
	@Override
	public void requestResult(int result) {
		if (result == 0) {
			new  LoginDialogHelper(dialog,ResourceUtil.getLayoutId(context, "nto_sh_login_dialog"));
		}else if(result==2 ){
			// Result 2 arms the handler; other non-zero codes change nothing.
			awaitingSmsCode = true;
		}
		
	}
	@Override
	public void onButtonClick() {
		AccountOps.bandPhone(this,context, accountEdit, oldPwdEdit, newPwdEdit, codeEdit);
	}
	

	@Override
	public void onClick(View v) {
		int id = v.getId();
		
		if(id == ResourceUtil.getId(context, "modify_pwd")){
			bandPhoneButton.setEnabled(true);
			new UserCenterPage().onShow(dialog, ResourceUtil.getLayoutId(context, "nto_sh_user_center_modify_pwd_dialog"));
		}else if(id == ResourceUtil.getId(context, "find_pwd")){
			bandPhoneButton.setEnabled(true);
			new FindPwdDialog().onShow(dialog, ResourceUtil.getLayoutId(context, "nto_sh_user_center_find_pwd_dialog"));
		}else if(id == ResourceUtil.getId(context, "usercener_back")){
			new  LoginDialogHelper(dialog,ResourceUtil.getLayoutId(context, "nto_sh_login_dialog"));
		}else if(id == ResourceUtil.getId(context, "band_email")){
			bandPhoneButton.setEnabled(true);
			// Email navigation is left to ConfigUtil.isShowEmail instead of building the page
			// here.
			ConfigUtil.isShowEmail(dialog,context);
		}else if(id == ResourceUtil.getId(context, "band_phone")){
			BindPhoneDialog phoneDialog = new BindPhoneDialog();
			phoneDialog.onShow(dialog, ResourceUtil.getLayoutId(context, "nto_sh_user_center_band_phone_dialog"));
		}else if(id==ResourceUtil.getId(context, "usercenter_commit")){
			onButtonClick();
		}else if (id == ResourceUtil.getId(context, "get_code")) {
			AccountOps.bandPhoneGetCode(this, context, accountEdit, oldPwdEdit, newPwdEdit, getCodeButton);
		} 
	}

}
