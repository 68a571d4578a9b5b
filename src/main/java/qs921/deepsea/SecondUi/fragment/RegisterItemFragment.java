/*
 * Shows the registration agreement page and returns to the registration screen that opened it.
 * initContent reads the "type" argument into type and wires the confirm button. onClick then opens
 * the phone registration layout when type is "PhoneRegisterFragment". It opens the account
 * registration layout for any other value, including when no arguments were given and type stays
 * null.
 */
package qs921.deepsea.SecondUi.fragment;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import qs921.deepsea.util.ResourceUtil;
import qs921.deepsea.util.widget.ColorButton;

/**
 * 注册协议Fragment
 */
public final class RegisterItemFragment extends BaseLoginFragment implements
		View.OnClickListener {

	private Activity act;
	private String type;

	@Override
	public void onClick(View v) {
		if (v.getId() == ResourceUtil.getId(act, "bt_enter_center")) {
			// 返回来源的注册页面
			if ("PhoneRegisterFragment".equals(type)) {
				CertificationDialogHelper
						.replaceFragment(
								act,
								ResourceUtil.getLayoutId(act,
										"nto_sh_login_fragment_register_phone"));
			} else {
				CertificationDialogHelper.replaceFragment(act, ResourceUtil
						.getLayoutId(act, "nto_sh_login_fragment_register"));
			}
		}
	}

	@Override
	public View initContent(Activity context, LayoutInflater inflater) {
		act = context;
		View rootView = inflater.inflate(ResourceUtil.getLayoutId(act,
				"nto_sh_login_fragment_register_item"), null);
		ColorButton confirmButton = (ColorButton) rootView
				.findViewById(ResourceUtil.getId(act, "bt_enter_center"));
		confirmButton.setOnClickListener(this);
		if (super.getArguments() != null) {
			type = super.getArguments().getString("type");
		}
		return rootView;
	}

}
