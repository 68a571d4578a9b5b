/*
 * Builds the customer-service page, filling four labels with contact details taken from static
 * SdkConfig fields, and offers one button that returns to the second login page through
 * CertificationDialogHelper.
 */
package qs921.deepsea.SecondUi.fragment;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import qs921.deepsea.util.ResourceUtil;
import qs921.deepsea.util.SdkConfig;
import qs921.deepsea.util.widget.ColorButton;

public final class CustomerServiceFragment extends BaseLoginFragment implements View.OnClickListener{
	private ColorButton enterCenterButton;
	private TextView timeText;
	private TextView phoneText;
	private TextView wxText;
	private TextView qqText;
	private Activity act;
	@Override
	public View initContent(Activity act, LayoutInflater inflater) {
		this.act = act;
		View customerServiceLayout = inflater.inflate(ResourceUtil.getLayoutId(act, "nto_sh_login_fragment_kf"), null);
		enterCenterButton = (ColorButton) customerServiceLayout.findViewById(ResourceUtil.getId(act, "bt_enter_center"));
		// Passes false, as the other login-side pages do; ModifyPwdFragment is the one that passes
		// true.
		isShowHead(false);
		enterCenterButton.setOnClickListener(this);
		
		
		/**
		 * 初始化客服页面的UI
		 */
		phoneText = (TextView) customerServiceLayout.findViewById(ResourceUtil.getId(act, "tv_kf_phone"));
		// Values are read once, when the page is inflated, so later SdkConfig changes do not reach
		// a page that is already open; a null field prints as the text null.
		phoneText.setText("客服电话："+SdkConfig.customerServicePhone);
		qqText = (TextView) customerServiceLayout.findViewById(ResourceUtil.getId(act, "tv_kf_QQ"));
		qqText.setText("客服Q Q：" + SdkConfig.customerServiceQq);
		wxText = (TextView) customerServiceLayout.findViewById(ResourceUtil.getId(act, "tv_kf_WX"));
		wxText.setText("客服微信："+SdkConfig.customerServiceWx);
		timeText = (TextView) customerServiceLayout.findViewById(ResourceUtil.getId(act, "tv_kf_time"));
		timeText.setText("服务时间："+SdkConfig.customerServiceTime);

		return customerServiceLayout;
	}

	@Override
	public void onClick(View v) {
		// act is set in initContent, which has to run before any click can arrive.
		if (v.getId() == ResourceUtil.getId(act, "bt_enter_center")) {
			CertificationDialogHelper.replaceFragment(act, ResourceUtil.getLayoutId(act,"nto_sh_login_ui_second"));
		}
	}

}
