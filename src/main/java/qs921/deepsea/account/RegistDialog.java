/*
 * Drives the account-name registration screen inside a shared LoginDialog by swapping its content
 * view to the given layout and wiring its buttons to this object. The form starts prefilled with a
 * generated account and password. Clicks either switch the same LoginDialog to another screen
 * (login or phone registration) or pass the form to RegistLogic.registLogic. The reply comes back
 * through RequestResult, and on success the screen is saved as a screenshot if possible and the
 * login layout is restored. The code and verify callbacks of AccountListener are not used on this
 * screen.
 */
package qs921.deepsea.account;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import qs921.deepsea.init.ConfigUtil;
import qs921.deepsea.login.LoginDialog;
import qs921.deepsea.login.LoginDialogHelper;
import qs921.deepsea.util.ResourceUtil;
import qs921.deepsea.util.ScreenUtil;
import qs921.deepsea.util.ToastUtil;
import qs921.deepsea.util.Utils;
import qs921.deepsea.util.widget.ColorButton;

public final class RegistDialog implements View.OnClickListener, AccountListener
{
	private LoginDialog loginPage;
	private Context context;
	private ColorButton backButton;
	private ColorButton phoneRegButton;
	private ColorButton completeButton;
	private EditText pwdEdit;
	private EditText accountEdit;
	private ImageView showPwdButton;
	private ImageView cleanTextButton;
	/**
	 * Starts true, so the first tap on the eye button masks the password and shows the hide icon,
	 * and each further tap flips the state again.
	 */
	private boolean pwdVisible = true;
	private CheckBox agreeCheckBox;
	private TextView agreeText;

	public RegistDialog(Context context, LoginDialog loginPage, int layout)
	{
		this.context = context;
		this.loginPage = loginPage;
		loginPage.setContentView(layout);
		this.backButton = (ColorButton) loginPage.findViewById(ResourceUtil.getId(context, "reg_back_btn"));
		this.phoneRegButton = (ColorButton) loginPage.findViewById(ResourceUtil.getId(context, "phone_reg_btn"));
		this.completeButton = (ColorButton) loginPage.findViewById(ResourceUtil.getId(context, "reg_compete_btn"));
		this.pwdEdit = (EditText) loginPage.findViewById(ResourceUtil.getId(context, "reg_pwd_edit"));
		this.accountEdit = (EditText) loginPage.findViewById(ResourceUtil.getId(context, "et_input_account"));
		this.showPwdButton = ((ImageView) loginPage.findViewById(ResourceUtil.getId(context, "show_pwd_btn")));
		this.cleanTextButton = ((ImageView) loginPage.findViewById(ResourceUtil.getId(context, "iv_clean_text")));
		ConfigUtil.isShowUserPro(loginPage, context);
		ConfigUtil.isShowLogo(loginPage, context);
		loginPage.findViewById(ResourceUtil.getId(context, "tv_logo"));
		
		// Generated values fill both fields, so the user can register without typing anything, and
		// the account keeps an "n" prefix ahead of the random part.
		this.accountEdit.setText("n" + Utils.getRandomInt(7));
		this.pwdEdit.setText(Utils.getRandomInt(7));
		this.backButton.setOnClickListener(this);
		this.phoneRegButton.setOnClickListener(this);
		this.completeButton.setOnClickListener(this);
		this.showPwdButton.setOnClickListener(this);
		this.cleanTextButton.setOnClickListener(this);
		this.agreeText = (TextView) this.loginPage.findViewById(ResourceUtil.getId(this.context, "tv_agree"));
		this.agreeText.setOnClickListener(this);
		this.agreeCheckBox = ((CheckBox) this.loginPage.findViewById(ResourceUtil.getId(this.context, "checkbox")));
		String agreeStr = this.agreeText.getText().toString();
		SpannableStringBuilder s = new SpannableStringBuilder(agreeStr);
		this.agreeText.setText(s);

	}

	@Override
	public final void onClick(View v)
	{
		int id = v.getId();
		// View ids are looked up by resource name on every click and compared one by one, because
		// they come from ResourceUtil at runtime rather than from compile-time constants.
		int back_btn = ResourceUtil.getId(this.context, "reg_back_btn");
		if (id == back_btn)
			new LoginDialogHelper(this.loginPage, ResourceUtil.getLayoutId(this.context, "nto_sh_login_dialog"));
		else
		{
			int phone_reg_btn = ResourceUtil.getId(this.context, "phone_reg_btn");
			if (id == phone_reg_btn)
				new RegistPhoneDialog(this.loginPage, ResourceUtil.getLayoutId(this.context, "nto_sh_regist_phone_dialog"));
			else
			{
				int reg_compete_btn = ResourceUtil.getId(this.context, "reg_compete_btn");
				// RegistLogic validates the form and sends the request; this object is passed as
				// the listener, so the server result arrives later in RequestResult.
				if (id == reg_compete_btn)
					RegistLogic.registLogic(this, this.context, this.agreeCheckBox, this.accountEdit, this.pwdEdit);
				else
				{
					int show_pwd_btn = ResourceUtil.getId(this.context, "show_pwd_btn");
					int clean_btn = ResourceUtil.getId(this.context, "iv_clean_text");
					int tv_agree = ResourceUtil.getId(this.context, "tv_agree");
					if (id == tv_agree)
						this.loginPage.gotoRegistItem();
					else if (id == show_pwd_btn)
					{
						// The transformation method alone decides whether the text is masked, and
						// the icon is swapped alongside it so that it matches the new state.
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
					else if (id == clean_btn)
						this.accountEdit.setText("");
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
		if (code == 0)
		{
			// Only code 0 is handled here; failure toasts for -4 and -99 are already shown by
			// RegistResultCallback, so other codes leave the form in place for another try.
			if (ScreenUtil.shotByDialog(this.context, this.loginPage))
			{
				ToastUtil.show(this.context, this.context.getString(ResourceUtil.getStringId(this.context, "nto_shsdk_regist_suc_screen")));
			}
			else
			{
				ToastUtil.show(this.context, this.context.getString(ResourceUtil.getStringId(this.context, "nto_shsdk_regist_suc")));
			}
			// Replacing the content view with the login layout ends this screen; its views are no
			// longer displayed after this point.
			new LoginDialogHelper(this.loginPage, ResourceUtil.getLayoutId(this.context, "nto_sh_login_dialog"));
		}

	}
}
