/*
 * Runs the first step of phone registration: the user enters a phone number, asks for a code and
 * taps next, while RegistLogic makes the requests and answers through the AccountListener methods.
 * When VerifySuccess reports 0, the phone number and the returned message, used as a token, are
 * bundled and passed to the set-password page. The other controls go back to the login page or
 * open the agreement page, with TAG sent under the key type.
 */
package qs921.deepsea.SecondUi.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import qs921.deepsea.account.AccountListener;
import qs921.deepsea.account.RegistLogic;
import qs921.deepsea.util.ResourceUtil;
import qs921.deepsea.util.SdkConfig;
import qs921.deepsea.util.widget.ColorButton;

public final class PhoneRegisterFragment extends BaseLoginFragment implements
		View.OnClickListener, AccountListener {
	private Button loginButton;
	private ColorButton setPwdButton;
	private ColorButton getCodeButton;
	private EditText accountInput;
	private EditText codeInput;
	private Activity act;
	private TextView agreeText;
	private CheckBox agreeCheckBox; // 用户协议的CheckBox控件
	/**
	 * Sent under the key type when the agreement page is opened.
	 */
	private static String TAG = "PhoneRegisterFragment";

	@Override
	public View initContent(Activity act, LayoutInflater inflater) {
		this.act = act;
		View phoneLayout = inflater.inflate(ResourceUtil.getLayoutId(this.act,
				"nto_sh_login_fragment_register_phone"), null);
		isShowHead(false);
		loginButton = (Button) phoneLayout.findViewById(ResourceUtil.getId(act,
				"bt_enter_login"));
		setPwdButton = (ColorButton) phoneLayout.findViewById(ResourceUtil
				.getId(act, "bt_goto_setpwd"));
		getCodeButton = (ColorButton) phoneLayout.findViewById(ResourceUtil
				.getId(act, "bt_getcode"));
		accountInput = (EditText) phoneLayout.findViewById(ResourceUtil.getId(
				act, "et_input_account"));
		codeInput = (EditText) phoneLayout.findViewById(ResourceUtil.getId(act,
				"et_input_code"));

		loginButton.setOnClickListener(this);
		setPwdButton.setOnClickListener(this);
		getCodeButton.setOnClickListener(this);

		// 用户协议
		RelativeLayout agreeRelativeLayout = (RelativeLayout) phoneLayout
				.findViewById(ResourceUtil.getId(this.act,
						"rl_register_agree"));
		// INVISIBLE hides the agreement row but keeps its space in the layout, unlike GONE.
		if (!SdkConfig.showRegisterAgreement) {
			agreeRelativeLayout.setVisibility(View.INVISIBLE);
		}

		agreeText = (TextView) phoneLayout.findViewById(ResourceUtil.getId(
				this.act, "tv_agree"));
		agreeText.setOnClickListener(this);

		agreeCheckBox = (CheckBox) phoneLayout.findViewById(ResourceUtil
				.getId(this.act, "checkbox"));
		String agreeTextContent = agreeText.getText().toString();
		SpannableStringBuilder sb = new SpannableStringBuilder(
				agreeTextContent);
		agreeText.setText(sb);

		return phoneLayout;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == ResourceUtil.getId(act, "bt_goto_setpwd")) {

			// The agreement checkbox is handed to RegistLogic together with the phone and code
			// inputs.
			RegistLogic
					.registByPhoneNext(this, act, agreeCheckBox, accountInput, codeInput);

		} else if (v.getId() == ResourceUtil.getId(act, "bt_enter_login")) {
			CertificationDialogHelper.replaceFragment(act,
					ResourceUtil.getLayoutId(act, "nto_sh_login_ui_second"));
		} else if (v.getId() == ResourceUtil.getId(act, "tv_agree")) {
			//前往用户协议页
			Bundle bundle = new Bundle();
			// TAG goes under the key type, so the agreement page receives the name of this class.
			bundle.putString("type", TAG);
			CertificationDialogHelper.replaceFragment(
					act,
					ResourceUtil.getLayoutId(act,
							"nto_sh_login_fragment_register_item"), bundle);

		} else if (v.getId() == ResourceUtil.getId(this.act, "bt_getcode")) {
			// Passes the code button along with the phone input.
			RegistLogic.getRegistCodeLogic(this, act, accountInput, getCodeButton);
		}
	}

	@Override
	public void GetCodeSuccess(int result) {
	}

	@Override
	public void VerifySuccess(int result, String msg) {
		// msg is used as the token only when result is 0; any other result keeps the user on this
		// page.
		if (result == 0) {
			Bundle bundle = new Bundle();
			// The phone is read from the input at the time the callback arrives.
			bundle.putString("phone", accountInput.getText().toString());
			bundle.putString("token", msg);

			// SetPwdFragment reads the keys phone and token from its arguments.
			CertificationDialogHelper.replaceFragment(act, ResourceUtil
					.getLayoutId(act, "nto_sh_login_fragment_set_pwd"), bundle);
		}
	}

	@Override
	public void RequestResult(int result) {
	}
}
