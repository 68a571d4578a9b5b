/*
 * Shows the announcement title and content from SdkConfig on a full page, and goes back to the
 * second login page when the back button is tapped. LoginFragment opens this page from its
 * marquee.
 */
package qs921.deepsea.SecondUi.fragment;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import qs921.deepsea.util.ResourceUtil;
import qs921.deepsea.util.SdkConfig;
import qs921.deepsea.util.widget.ColorButton;

public final class NoticeFragment extends BaseLoginFragment implements android.view.View.OnClickListener{
	private ColorButton backButton;
	private TextView titleText;
	private TextView contentText;
	private Activity act;
	@Override
	public View initContent(Activity act, LayoutInflater inflater) {
		this.act = act;
		View noticeLayout = inflater.inflate(ResourceUtil.getLayoutId(act, "nto_sh_lb_content_dialog"), null);
		backButton = (ColorButton) noticeLayout.findViewById(ResourceUtil.getId(act, "bt_back"));
		isShowHead(false);
		backButton.setOnClickListener(this);
		
		
		titleText = (TextView) noticeLayout.findViewById(ResourceUtil.getId(act, "tv_lb_title"));
		// Read once when the view is built, so text changed later in SdkConfig appears only on the
		// next visit.
		titleText.setText(SdkConfig.announcementTitle);
		contentText = (TextView) noticeLayout.findViewById(ResourceUtil.getId(act, "tv_lb_content"));
		contentText.setText(SdkConfig.announceContent);
		
		return noticeLayout;
	}

	@Override
	public void onClick(View v) {
		// bt_back is the only view registered here, so this is the only way off the page.
		if(v.getId()==ResourceUtil.getId(act, "bt_back")){
			CertificationDialogHelper.replaceFragment(act, ResourceUtil.getLayoutId(act,"nto_sh_login_ui_second"));
			
		}
	}

}
