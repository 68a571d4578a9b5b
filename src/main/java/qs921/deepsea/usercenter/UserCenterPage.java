/*
 * Concrete user-center page that shows the change-password form inside the shared login dialog and
 * routes every navigation click by view id. Its commit button hands the four input fields to
 * AccountOps.modifyPwd, which reports back through requestResult, and a result of 0 swaps the
 * dialog back to the login layout. The other navigation clicks either build a fresh page object or
 * call ConfigUtil for email, and that call replaces the dialog content. After that, this object no
 * longer receives clicks from the new views.
 */
package qs921.deepsea.usercenter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import qs921.deepsea.init.ConfigUtil;
import qs921.deepsea.login.LoginDialog;
import qs921.deepsea.login.LoginDialogHelper;
import qs921.deepsea.usercenter.account.AccountOps;
import qs921.deepsea.usercenter.account.RequestResultListener;
import qs921.deepsea.util.ResourceUtil;
import qs921.deepsea.util.SdkConfig;
import qs921.deepsea.util.Utils;
import qs921.deepsea.util.widget.ColorShapes;
import qs921.deepsea.util.widget.DensityUtil;

public final class UserCenterPage
  extends BaseUserCenterPage
  implements RequestResultListener
{
  private EditText accountEdit;
  private EditText oldPwdEdit;
  private EditText newPwdEdit;
  private EditText confirmEdit;
  private TextView backText;
  
  public UserCenterPage(){}
  
  @Override
  public final void onButtonClick(){
    AccountOps.modifyPwd(this, this.context, this.accountEdit, this.oldPwdEdit, this.newPwdEdit, this.confirmEdit);
  }
  
  @Override
  public final void onShow(LoginDialog dialog,int layoutResID){
	super.onShow(dialog,layoutResID);
	  
    // Disabling the modify-password tab blocks a click that would only reload this same form.
    this.modifyPwdButton.setEnabled(false);
    this.backText = ((TextView)dialog.findViewById(ResourceUtil.getId(this.context, "usercener_back")));
    this.backText.setOnClickListener(this);
    this.accountEdit = ((EditText)dialog.findViewById(ResourceUtil.getId(this.context, "usercenter_account_edit")));
    this.oldPwdEdit = ((EditText)dialog.findViewById(ResourceUtil.getId(this.context, "old_pwd_edit")));
    this.newPwdEdit = ((EditText)dialog.findViewById(ResourceUtil.getId(this.context, "new_pwd_edit")));
    this.confirmEdit = ((EditText)dialog.findViewById(ResourceUtil.getId(this.context, "confirm_pwd_edit")));
    
    // Prefills the account field with the saved user name. A null or empty value leaves the field
    // as the layout defined it.
    String userName = Utils.getSharedPreferences(context,"deepsea_self","username");
    if((userName != null) && (!userName.equals(""))){
    	accountEdit.setText(userName);
    }
    // Sets the tab background from the configured secondary colour, with a 2dp value converted to
    // pixels for the current screen density.
    this.modifyPwdButton.setBackground(ColorShapes.generateButtonshare(DensityUtil.dip2px(context,2.0F),SdkConfig.secondaryColor));
    
  }
  
  @Override
  public final void onClick(View v)
  {
    int id = v.getId();
    if (id == ResourceUtil.getId(this.context, "modify_pwd")) {
      // A new page instance re-inflates the same layout, which clears any input already typed.
      new UserCenterPage().onShow(this.dialog, ResourceUtil.getLayoutId(this.context, "nto_sh_user_center_modify_pwd_dialog"));
    } else if (id == ResourceUtil.getId(this.context, "find_pwd")) {
      this.modifyPwdButton.setEnabled(true);
      new FindPwdDialog().onShow(this.dialog, ResourceUtil.getLayoutId(this.context, "nto_sh_user_center_find_pwd_dialog"));
    } else if (id == ResourceUtil.getId(this.context, "usercener_back")) {
      new LoginDialogHelper(this.dialog, ResourceUtil.getLayoutId(this.context, "nto_sh_login_dialog"));
    } else if (id == ResourceUtil.getId(this.context, "usercener_back1")) {
      new LoginDialogHelper(this.dialog, ResourceUtil.getLayoutId(this.context, "nto_sh_login_dialog"));
    } else if (id == ResourceUtil.getId(this.context, "band_email")) {
      this.modifyPwdButton.setEnabled(true);
      // ConfigUtil.isShowEmail decides which email page appears, not this class.
      ConfigUtil.isShowEmail(this.dialog, this.context);
    } else if (id == ResourceUtil.getId(this.context, "band_phone")) {
      this.modifyPwdButton.setEnabled(true);
      new BindPhoneDialog().onShow(this.dialog, ResourceUtil.getLayoutId(this.context, "nto_sh_user_center_band_phone_dialog"));
    } else if (id == ResourceUtil.getId(this.context, "usercenter_commit")) {
      onButtonClick();
    }
  }
  
  @Override
  public final void requestResult(int resultType)
  {
    // Only result type 0 leaves the page, and any other value keeps the form open for correction.
    if (resultType == 0) {
      new LoginDialogHelper(dialog, ResourceUtil.getLayoutId(context, "nto_sh_login_dialog"));
    }
  }
}
