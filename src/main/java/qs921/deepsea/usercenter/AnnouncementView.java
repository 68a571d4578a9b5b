/*
 * Fills the shared login dialog with an announcement whose title and body come from static SDK
 * configuration, and returns the dialog to the login layout when back is pressed. All the work
 * happens in the constructor, which swaps the dialog's content view before looking up any child
 * view.
 */
package qs921.deepsea.usercenter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import qs921.deepsea.login.LoginDialog;
import qs921.deepsea.login.LoginDialogHelper;
import qs921.deepsea.util.ResourceUtil;
import qs921.deepsea.util.SdkConfig;

public final class AnnouncementView
  implements View.OnClickListener
{
  private LoginDialog dialog;
  private Context context;
  private Button backButton;
  private TextView titleText;
  private TextView contentText;
  
  @Override
  public final void onClick(View v)
  {
    int id = v.getId();
    if(id == ResourceUtil.getId(context, "bt_back")){
    	new LoginDialogHelper(dialog,ResourceUtil.getLayoutId(context, "nto_sh_login_dialog"));
    }
  }
  
  /**
   * setContentView must come first because the findViewById lookups below only find views in the
   * layout it installs, and each result is used without a null check.
   */
  public AnnouncementView(LoginDialog dialog,int layoutResID){
	this.dialog = dialog;
	context = dialog.context;
	dialog.setContentView(layoutResID);
	titleText = (TextView)dialog.findViewById(ResourceUtil.getId(context, "tv_lb_title"));
	titleText.setText(SdkConfig.announcementTitle);
	contentText = (TextView)dialog.findViewById(ResourceUtil.getId(context, "tv_lb_content"));
	contentText.setText(SdkConfig.announceContent);
	
	backButton = (Button)dialog.findViewById(ResourceUtil.getId(context, "bt_back"));
	backButton.setOnClickListener(this);
   }
}
