/*
 * Base for pages drawn inside the shared LoginDialog. onShow swaps in a layout, looks up the
 * common navigation views and registers the page itself as the click listener for all six of them.
 * Subclasses route those clicks by view id and define the commit action in onButtonClick.
 */
package qs921.deepsea.usercenter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import qs921.deepsea.login.LoginDialog;
import qs921.deepsea.util.ResourceUtil;
import qs921.deepsea.util.widget.ColorButton;

public abstract class BaseUserCenterPage
  implements View.OnClickListener
{
  public LoginDialog dialog;
  public Context context;
  public Button modifyPwdButton;
  public Button findPwdButton;
  public Button bandEmailButton;
  public Button bandPhoneButton;
  private ColorButton commitButton;
  private TextView backView;
  
  public BaseUserCenterPage(){}
  
  public abstract void onButtonClick();
  
  /**
   * A subclass that overrides this must call it first, because the dialog, context and button
   * fields stay null until it runs. Every looked-up id must exist in the given layout, since each
   * view gets a listener without a null check.
   */
  public void onShow(LoginDialog dialog,int layoutResID){
	this.dialog = dialog;
	this.dialog.setContentView(layoutResID);
    this.context = dialog.context;
    this.backView = ((TextView)dialog.findViewById(ResourceUtil.getId(this.context, "usercener_back")));
    this.modifyPwdButton = ((Button)dialog.findViewById(ResourceUtil.getId(this.context, "modify_pwd")));
    this.findPwdButton = ((Button)dialog.findViewById(ResourceUtil.getId(this.context, "find_pwd")));
    this.bandEmailButton = ((Button)dialog.findViewById(ResourceUtil.getId(this.context, "band_email")));
    this.bandPhoneButton = ((Button)dialog.findViewById(ResourceUtil.getId(this.context, "band_phone")));
    this.commitButton = ((ColorButton)dialog.findViewById(ResourceUtil.getId(this.context, "usercenter_commit")));
    
    this.modifyPwdButton.setOnClickListener(this);
    this.findPwdButton.setOnClickListener(this);
    this.bandEmailButton.setOnClickListener(this);
    this.bandPhoneButton.setOnClickListener(this);
    this.backView.setOnClickListener(this);
    this.commitButton.setOnClickListener(this);
  }
}
