/*
 * Builds the account-and-password registration screen in the login flow and handles its taps and
 * the registration result. initContent inflates the layout, keeps the activity in act, fills both
 * inputs and makes this fragment the click listener. It must run before onClick or RequestResult,
 * since both look up ids and strings through act. The complete button passes the checkbox and both
 * inputs to RegistLogic.registLogic, with this fragment as the AccountListener, and RequestResult
 * later gets the outcome. The other buttons change the dialog content through
 * CertificationDialogHelper.replaceFragment, using a layout id to pick the next screen.
 */
package qs921.deepsea.SecondUi.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import qs921.deepsea.account.AccountListener;
import qs921.deepsea.account.RegistLogic;
import qs921.deepsea.util.ResourceUtil;
import qs921.deepsea.util.ScreenUtil;
import qs921.deepsea.util.SdkConfig;
import qs921.deepsea.util.ToastUtil;
import qs921.deepsea.util.Utils;
import qs921.deepsea.util.widget.ColorButton;

/**
 * 注册Fragment
 */
public final class RegisterFragment extends BaseLoginFragment implements
		View.OnClickListener, AccountListener {
	private static String fragmentName = "RegisterFragment";
	private TextView agreeText;
	private Button enterButton;
	private ColorButton completeButton, phoneRegisterButton;
	private EditText accountInput, passwordInput;
	private ImageView showPwdIcon, clearIcon;
	private CheckBox agreeCheckBox;
	private Activity act;
	private boolean passwordHidden = true;

	@Override
	public View initContent(Activity context, LayoutInflater inflater) {
		act = context;
		View rootView = inflater.inflate(
				ResourceUtil.getLayoutId(act, "nto_sh_login_fragment_register"),
				null);
		super.isShowHead(false);
		enterButton = (Button) rootView.findViewById(ResourceUtil.getId(act,
				"bt_enter_center"));
		phoneRegisterButton = (ColorButton) rootView
				.findViewById(ResourceUtil.getId(act, "bt_phone_register"));
		completeButton = (ColorButton) rootView.findViewById(ResourceUtil
				.getId(act, "reg_compete_btn"));
		passwordInput = (EditText) rootView.findViewById(ResourceUtil.getId(
				act, "et_input_pwd"));
		accountInput = (EditText) rootView.findViewById(ResourceUtil.getId(act,
				"et_input_account"));
		showPwdIcon = (ImageView) rootView.findViewById(ResourceUtil.getId(act,
				"show_pwd_btn"));
		clearIcon = (ImageView) rootView.findViewById(ResourceUtil.getId(act,
				"iv_clean_text"));

		// Both inputs are filled from Utils.getRandomInt(7), and the account value gets an "n"
		// prefix, so neither field is empty when the screen first appears.
		accountInput.setText("n" + Utils.getRandomInt(7));
		passwordInput.setText(Utils.getRandomInt(7));

		enterButton.setOnClickListener(this);
		phoneRegisterButton.setOnClickListener(this);
		completeButton.setOnClickListener(this);
		showPwdIcon.setOnClickListener(this);
		clearIcon.setOnClickListener(this);
		RelativeLayout rl_agree_line = (RelativeLayout) rootView
				.findViewById(ResourceUtil.getId(act, "rl_register_agree_line"));
		// 未开启时隐藏注册协议行
		if (!SdkConfig.showRegisterAgreement) {
			// INVISIBLE, unlike GONE, keeps the row's space in the layout, so the views below it
			// stay where they are.
			rl_agree_line.setVisibility(View.INVISIBLE);
		}
		agreeText = (TextView) rootView.findViewById(ResourceUtil.getId(act,
				"tv_agree"));
		agreeText.setOnClickListener(this);
		agreeCheckBox = (CheckBox) rootView.findViewById(ResourceUtil.getId(
				act, "checkbox"));
		String agreeStr = agreeText.getText().toString();
		SpannableStringBuilder span = new SpannableStringBuilder(agreeStr);
		// Sets the same text back wrapped in a SpannableStringBuilder; no spans are added here, so
		// the visible text does not change.
		agreeText.setText(span);

		return rootView;
	}

	@Override
	public void onClick(View v) {
		// Each branch compares the clicked view's id with an id looked up by name through act. The
		// first match runs, and views that match no branch are ignored.
		if (v.getId() == ResourceUtil.getId(act, "bt_enter_center")) {
			CertificationDialogHelper.replaceFragment(act,
					ResourceUtil.getLayoutId(act, "nto_sh_login_ui_second"));
		} else if (v.getId() == ResourceUtil.getId(act, "bt_phone_register")) {
			// 手机号注册页面
			CertificationDialogHelper
					.replaceFragment(
							act,
							ResourceUtil.getLayoutId(act,
									"nto_sh_login_fragment_register_phone"));
		} else if (v.getId() == ResourceUtil.getId(act, "iv_clean_text")) {
			// 清空账号
			accountInput.setText("");
		} else if (v.getId() == ResourceUtil.getId(act, "show_pwd_btn")) {
			// The flag records which branch ran last. It starts true, so the first tap takes the
			// else branch, masks the field with PasswordTransformationMethod and sets it false.
			// The next tap shows plain text through HideReturnsTransformationMethod and sets it
			// true, changing the icon each time.
			if (!passwordHidden) {
				// 显示密码
				passwordHidden = true;
				passwordInput
						.setTransformationMethod(HideReturnsTransformationMethod
								.getInstance());
				showPwdIcon.setImageResource(ResourceUtil.getDrawableId(act,
						"nto_sh_show_pwd"));
			} else {
				// 隐藏密码
				passwordHidden = false;
				passwordInput
						.setTransformationMethod(PasswordTransformationMethod
								.getInstance());
				showPwdIcon.setImageResource(ResourceUtil.getDrawableId(act,
						"nto_sh_hide_pwd"));
			}
		} else if (v.getId() == ResourceUtil.getId(act, "tv_agree")) {
			// fragmentName goes in the "type" argument so that RegisterItemFragment returns to
			// this page and not to the phone registration page.
			Bundle bundle = new Bundle();
			bundle.putString("type", fragmentName);
			CertificationDialogHelper.replaceFragment(
					act,
					ResourceUtil.getLayoutId(act,
							"nto_sh_login_fragment_register_item"), bundle);
		} else if (v.getId() == ResourceUtil.getId(act, "reg_compete_btn")) {
			// 注册方法
			RegistLogic.registLogic(this, act, agreeCheckBox, accountInput,
					passwordInput);
		}
	}

	@Override
	public void RequestResult(int resultCode) {
		// Only code 0 is handled, and any other code leaves the screen as it is. On success the
		// toast text depends on whether ScreenUtil.shot(act) returns true, then the dialog goes
		// back to the nto_sh_login_ui_second layout.
		if (resultCode == 0) {
			// 注册成功，按是否截图显示不同的提示
			if (ScreenUtil.shot(act)) {
				ToastUtil
						.show(act, act
								.getString(ResourceUtil.getStringId(act,
										"nto_shsdk_regist_suc_screen")));
			} else {
				ToastUtil.show(act, act.getString(ResourceUtil.getStringId(act,
						"nto_shsdk_regist_suc")));
			}
			CertificationDialogHelper.replaceFragment(act,
					ResourceUtil.getLayoutId(act, "nto_sh_login_ui_second"));
		}
	}

	/**
	 * Required by AccountListener; this screen does nothing when it is called.
	 */
	@Override
	public void GetCodeSuccess(int resultCode) {

	}

	@Override
	public void VerifySuccess(int resultCode, String msg) {

	}

}
