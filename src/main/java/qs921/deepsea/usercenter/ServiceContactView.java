/*
 * Shows customer-service contact details in the shared login dialog and returns to the login
 * layout when back is pressed. The constructor installs the layout and writes the phone, QQ,
 * WeChat and service-hours values from static SDK configuration into four text views. It then
 * wires the back button and applies the logo setting.
 */
package qs921.deepsea.usercenter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import qs921.deepsea.init.ConfigUtil;
import qs921.deepsea.login.LoginDialog;
import qs921.deepsea.login.LoginDialogHelper;
import qs921.deepsea.util.ResourceUtil;
import qs921.deepsea.util.SdkConfig;
import qs921.deepsea.util.widget.ColorButton;

public final class ServiceContactView
  implements View.OnClickListener
{
  private LoginDialog dialog;
  private Context context;
  private ColorButton backButton;
  private TextView qqText;
  private TextView wxText;
  private TextView tvPhone;
  private TextView timeText;
  
  @Override
  public final void onClick(View v)
  {
    int id = v.getId();
    // The back id is resolved by name on each click, and a click on any other view does nothing.
    if(id == ResourceUtil.getId(context, "bt_back")){
    	new LoginDialogHelper(dialog,ResourceUtil.getLayoutId(context, "nto_sh_login_dialog"));
    }
  }
  
  public ServiceContactView(LoginDialog dialog,int layoutResID){
	this.dialog = dialog;
	context = dialog.context;
	dialog.setContentView(layoutResID);
	tvPhone = (TextView)dialog.findViewById(ResourceUtil.getId(context, "tv_kf_phone"));
	// Each value is prefixed with a fixed Chinese label, and a null config value would print as
	// the text "null".
	tvPhone.setText("客服电话："+SdkConfig.customerServicePhone);
	qqText = (TextView)dialog.findViewById(ResourceUtil.getId(context, "tv_kf_QQ"));
	qqText.setText("客服Q Q："+SdkConfig.customerServiceQq);
	wxText = (TextView)dialog.findViewById(ResourceUtil.getId(context, "tv_kf_WX"));
	wxText.setText("客服微信："+SdkConfig.customerServiceWx);
	timeText = (TextView)dialog.findViewById(ResourceUtil.getId(context, "tv_kf_time"));
	timeText.setText("服务时间："+SdkConfig.customerServiceTime);
	
	backButton = (ColorButton)dialog.findViewById(ResourceUtil.getId(context, "bt_back"));
	backButton.setOnClickListener(this);
	ConfigUtil.isShowLogo(dialog,context);
	  
   }
}
