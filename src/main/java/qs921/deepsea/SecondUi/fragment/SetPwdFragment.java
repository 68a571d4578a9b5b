/*
 * Finishes phone registration. It takes the phone number and token that PhoneRegisterFragment put
 * in its arguments, shows the number, and on submit passes them with the password field to
 * RegistLogic.phoneSetPwd. RegistLogic answers through RequestResult, where 0 returns to the
 * second login page, and the eye icon toggles password masking as the login page does.
 */
package qs921.deepsea.SecondUi.fragment;

import android.app.Activity;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import qs921.deepsea.account.AccountListener;
import qs921.deepsea.account.RegistLogic;
import qs921.deepsea.util.ResourceUtil;
import qs921.deepsea.util.widget.ColorButton;

public final class SetPwdFragment extends BaseLoginFragment implements
		View.OnClickListener, AccountListener {
	private EditText pwdInput;
	private ImageView showPwdButton;
	private ColorButton enterCenterButton;
	private Activity act;
	/**
	 * Set from the arguments in initContent; stays null when the page is opened without a bundle.
	 */
	private String phone;
	private String token;
	private boolean pwdVisible = false;
	private TextView phoneText;

	@Override
	public View initContent(Activity act, LayoutInflater inflater) {
		isShowHead(false);
		this.act = act;
		View setPwdLayout = inflater.inflate(ResourceUtil.getLayoutId(this.act,
				"nto_sh_login_fragment_set_pwd"), null);
		enterCenterButton = (ColorButton) setPwdLayout.findViewById(ResourceUtil
				.getId(act, "bt_enter_center"));
		enterCenterButton.setOnClickListener(this);
		pwdInput = (EditText) setPwdLayout.findViewById(ResourceUtil.getId(act,
				"et_input_pwd"));

		// getArguments returns null when replaceFragment was called without a bundle, which leaves
		// phone and token null; TextView shows null text as empty.
		if (getArguments() != null) {
			phone = getArguments().getString("phone");
			token = getArguments().getString("token");
		}

		phoneText = (TextView) setPwdLayout.findViewById(ResourceUtil.getId(
				act, "tv_phone_no"));
		phoneText.setText(phone);

		showPwdButton = (ImageView) setPwdLayout.findViewById(ResourceUtil
				.getId(act, "iv_show_pwd"));
		showPwdButton.setOnClickListener(this);

		return setPwdLayout;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == ResourceUtil.getId(act, "bt_enter_center")) {
			// Sends the phone and token from the previous step; the user only types the password
			// here.
			RegistLogic.phoneSetPwd(this, act, phone, token, pwdInput);
		} else if (v.getId() == ResourceUtil.getId(act, "iv_show_pwd")) {
			// pwdVisible starts false, so the first tap shows the password as plain text and the
			// second masks it again.
			if (!pwdVisible) {
				pwdVisible = true;
				pwdInput.setTransformationMethod(HideReturnsTransformationMethod
						.getInstance());
				showPwdButton.setImageResource(ResourceUtil.getDrawableId(act,
						"nto_sh_show_pwd"));
			} else {
				pwdVisible = false;
				pwdInput.setTransformationMethod(PasswordTransformationMethod
						.getInstance());
				showPwdButton.setImageResource(ResourceUtil.getDrawableId(act,
						"nto_sh_hide_pwd"));
			}
		}
	}

	@Override
	public void GetCodeSuccess(int result) {
	}

	@Override
	public void VerifySuccess(int result, String msg) {
	}

	@Override
	public void RequestResult(int result) {
		// 注册成功
		if (result == 0) {  //回到用户登录页面
			// A non-zero result leaves the user on this page to try another password.
			CertificationDialogHelper.replaceFragment(act,
					ResourceUtil.getLayoutId(act, "nto_sh_login_ui_second"));
		}
	}

}
