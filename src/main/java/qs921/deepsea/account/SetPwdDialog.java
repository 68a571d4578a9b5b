/*
 * Drives the final step of phone registration, where the user sets a password for an already
 * verified number. It takes the phone number and token from RegistPhoneDialog and shows the number
 * on the screen. Pressing complete sends everything through RegistLogic.phoneSetPwd with this
 * object as the listener. A zero RequestResult returns the shared LoginDialog to the login layout.
 * The eye button toggles between masked and plain password text.
 */
package qs921.deepsea.account;

import android.content.Context;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import qs921.deepsea.init.ConfigUtil;
import qs921.deepsea.login.LoginDialog;
import qs921.deepsea.login.LoginDialogHelper;
import qs921.deepsea.util.ResourceUtil;
import qs921.deepsea.util.widget.ColorButton;

public final class SetPwdDialog implements View.OnClickListener, AccountListener
{
	private Context context;
	private LoginDialog loginPage;
	private TextView phoneText;
	private EditText pwdEdit;
	private ColorButton completeButton;
	private ImageView showPwdButton;
	private String phone;
	private boolean pwdVisible = false;
	private String token;

	public SetPwdDialog(LoginDialog loginPage, int layout, String phoneNO, String token)
	{
		
		this.context = loginPage.context;
		this.loginPage = loginPage;
		loginPage.setContentView(layout);
		this.phone = phoneNO;
		this.token = token;
		
		
		this.pwdEdit = ((EditText) loginPage.findViewById(ResourceUtil.getId(this.context, "phone_reg_pwd_edit")));
		this.completeButton = ((ColorButton) loginPage.findViewById(ResourceUtil.getId(this.context, "compete_btn")));
		this.completeButton.setOnClickListener(this);
		this.phoneText = ((TextView) loginPage.findViewById(ResourceUtil.getId(this.context, "reg_phone_no")));
		this.phoneText.setText(phoneNO);
		this.showPwdButton = ((ImageView) loginPage.findViewById(ResourceUtil.getId(this.context, "show_pwd_btn")));
		this.showPwdButton.setOnClickListener(this);
		// The password is masked from the start, which matches pwdVisible starting false, so the
		// first tap on the eye button reveals it.
		this.pwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
		ConfigUtil.isShowLogo(loginPage, this.context);
	}

	@Override
	public final void onClick(View v)
	{
		int id = v.getId();
		int compete_btn = ResourceUtil.getId(this.context, "compete_btn");
		// The phone number and token were fixed when this screen was built, so only the password
		// is read from the form at this point.
		if (id == compete_btn)
			RegistLogic.phoneSetPwd(this, this.context, this.phone, this.token, this.pwdEdit);
		else
		{
			int show_pwd_btn = ResourceUtil.getId(this.context, "show_pwd_btn");
			if (v.getId() == show_pwd_btn)
			{
				if (!this.pwdVisible)
				{
					this.pwdVisible = true;
					this.pwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
					this.showPwdButton.setImageResource(ResourceUtil.getDrawableId(this.context, "nto_sh_show_pwd"));
				}
				else
				{
					this.pwdVisible = false;
					this.pwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
					this.showPwdButton.setImageResource(ResourceUtil.getDrawableId(this.context, "nto_sh_hide_pwd"));
				}
			}

		}
	}

	@Override
	public final void GetCodeSuccess(int code)
	{
	}

	@Override
	public final void VerifySuccess(int code, String msg)
	{
	}

	@Override
	public final void RequestResult(int code)
	{
		// Non-zero results leave this screen showing so another password can be tried; the only
		// way out of it is a zero result.
		if (code == 0)
			new LoginDialogHelper(this.loginPage, ResourceUtil.getLayoutId(this.context, "nto_sh_login_dialog"));
	}
}
