/*
 * Drives the phone-number registration screen inside the shared LoginDialog. The user requests a
 * code, which RegistLogic.getRegistCodeLogic sends, and GetCodeSuccess then arms auto-fill. An SMS
 * observer feeds codes through RegistPhoneHandler into the code field while that flag is set.
 * Pressing next verifies the phone and code, and a successful VerifySuccess stores the reply as
 * the token and opens SetPwdDialog with the phone number. RequestResult is not used on this
 * screen.
 */
package qs921.deepsea.account;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import qs921.deepsea.init.ConfigUtil;
import qs921.deepsea.login.LoginDialog;
import qs921.deepsea.login.LoginDialogHelper;
import qs921.deepsea.util.ResourceUtil;
import qs921.deepsea.util.SmsObserver;
import qs921.deepsea.util.Utils;
import qs921.deepsea.util.widget.ColorButton;

public final class RegistPhoneDialog implements View.OnClickListener, AccountListener
{
	private Context context;
	private LoginDialog loginPage;
	private ColorButton backButton;
	private ColorButton getCodeButton;
	private ColorButton nextButton;
	private EditText phoneEdit;
	/**
	 * Package-visible, together with awaitingSmsCode, so that RegistPhoneHandler can write the
	 * received code and clear the flag.
	 */
	EditText codeEdit;
	private CheckBox agreeCheckBox;
	private SmsObserver observer;
	boolean awaitingSmsCode = false;
	private String token;
	private TextView agreeText;
	private Handler mHandler = new RegistPhoneHandler(this);

	public RegistPhoneDialog(LoginDialog loginPage, int layout)
	{
		this.context = loginPage.context;
		this.loginPage = loginPage;
		loginPage.setContentView(layout);
		this.backButton = ((ColorButton) loginPage.findViewById(ResourceUtil.getId(this.context, "reg_phone_back_btn")));
		this.backButton.setOnClickListener(this);
		this.getCodeButton = ((ColorButton) loginPage.findViewById(ResourceUtil.getId(this.context, "get_regist_code")));
		this.getCodeButton.setOnClickListener(this);
		this.phoneEdit = ((EditText) loginPage.findViewById(ResourceUtil.getId(this.context, "reg_phone_edit")));
		this.codeEdit = ((EditText) loginPage.findViewById(ResourceUtil.getId(this.context, "reg_code_edit")));
		this.nextButton = ((ColorButton) loginPage.findViewById(ResourceUtil.getId(this.context, "phone_phone_next_btn")));
		this.nextButton.setOnClickListener(this);
		ConfigUtil.isShowUserPro(loginPage, this.context);
		ConfigUtil.isShowLogo(loginPage, this.context);

		// watch incoming SMS so the verification code can be filled in automatically
		if (this.codeEdit != null)
		{
			// The observer watches the SMS content URI and its descendants and reports through
			// mHandler; it is also attached to the code field's attach-state events.
			this.observer = new SmsObserver(this.context, this.mHandler);
			Uri uri = Uri.parse("content://sms");
			this.context.getContentResolver().registerContentObserver(uri, true, this.observer);
			this.codeEdit.addOnAttachStateChangeListener(this.observer);
		}
		String phoneNo = Utils.getPhoneNumber(this.context);

		// A null or empty number from the device leaves the phone field unchanged.
		if ((phoneNo != null) && (!phoneNo.equals("")))
			this.phoneEdit.setText(phoneNo);
		this.agreeText = (TextView) this.loginPage.findViewById(ResourceUtil.getId(this.context, "tv_agree"));
		this.agreeText.setOnClickListener(this);
		this.agreeCheckBox = ((CheckBox) this.loginPage.findViewById(ResourceUtil.getId(this.context, "checkbox")));
		String agreeStr = this.agreeText.getText().toString();
		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(agreeStr);
		this.agreeText.setText(spannableStringBuilder);
	}

	@Override
	public final void onClick(View v)
	{
		int id = v.getId();
		int back_btn = ResourceUtil.getId(this.context, "reg_phone_back_btn");
		if (id == back_btn)
			new LoginDialogHelper(this.loginPage, ResourceUtil.getLayoutId(this.context, "nto_sh_login_dialog"));
		else
		{
			int get_code_btn = ResourceUtil.getId(this.context, "get_regist_code");
			if (id == get_code_btn)
				RegistLogic.getRegistCodeLogic(this, this.context, this.phoneEdit, this.getCodeButton);
			else
			{
				int next_btn = ResourceUtil.getId(this.context, "phone_phone_next_btn");
				if (id == next_btn)
					RegistLogic.registByPhoneNext(this, this.context, this.agreeCheckBox, this.phoneEdit, this.codeEdit);
				else
				{
					int agree_t = ResourceUtil.getId(this.context, "tv_agree");
					if (id == agree_t)
						this.loginPage.gotoRegistItem();
				}
			}
		}
	}

	@Override
	public final void GetCodeSuccess(int code)
	{
		// Auto-fill is armed only after the server accepts the code request, so SMS messages that
		// arrive before that are ignored by the handler.
		if (code == 0)
			this.awaitingSmsCode = true;

	}

	@Override
	public final void VerifySuccess(int code, String msg)
	{
		if (code == 0)
		{
			// The raw reply text is kept as the token and passed unchanged to SetPwdDialog, where
			// phoneSetPwd reads its "token" field.
			this.token = msg;
			new SetPwdDialog(this.loginPage, ResourceUtil.getLayoutId(this.context, "nto_sh_phone_regist_set_pwd"), this.phoneEdit.getText()
					.toString(), this.token);
		}
	}

	@Override
	public final void RequestResult(int code)
	{
	}
}
