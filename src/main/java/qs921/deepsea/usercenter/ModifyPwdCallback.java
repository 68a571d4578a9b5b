/*
 * Handles the reply to a change-password request. It keeps the new password and user name from
 * construction. On status 0 it stores the password in the deepsea_self preferences, updates the
 * local database record and restarts UserCenterActivity. Statuses -1, -2 and -9 each show their
 * own error toast, and any other status does nothing. All UI and storage calls go through the
 * static UserCenterModifyPwd.context, not through the page argument.
 */
package qs921.deepsea.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import qs921.deepsea.util.DbUtil;
import qs921.deepsea.util.HttpCallback;
import qs921.deepsea.util.ResourceUtil;
import qs921.deepsea.util.ToastUtil;
import qs921.deepsea.util.Utils;

final class ModifyPwdCallback
  extends HttpCallback
{
  private String newPwd;
  private String userName;
  
  /**
   * The page argument is not kept; only the two strings are stored for use in onSuccess.
   */
  ModifyPwdCallback(UserCenterModifyPwd page,Activity activity,String url,String newPwdStr,String userName){
	  super(activity,url);
	  this.newPwd = newPwdStr;
	  this.userName = userName;
	  }
  
  public final void onError(int errorNo, String strMsg){ 
	  ToastUtil.show(UserCenterModifyPwd.context, UserCenterModifyPwd.context.getString(ResourceUtil.getStringId(UserCenterModifyPwd.context,"nto_shsdk_request_time_out_tip")));
	  }
  
  public final void onSuccess(int status, String result){ 
	  if (status == 0){
      ToastUtil.show(UserCenterModifyPwd.context, UserCenterModifyPwd.context.getString(ResourceUtil.getStringId(UserCenterModifyPwd.context,"nto_shsdk_modify_pwd_success")));
      SharedPreferences sh = UserCenterModifyPwd.context.getSharedPreferences("deepsea_self", Context.MODE_PRIVATE);
      SharedPreferences.Editor edit = sh.edit();
      edit.putString("password", this.newPwd);
      // commit writes synchronously on this thread, so the new password is saved before the
      // database update and the activity restart that follow.
      edit.commit();
      DbUtil.updateSqlPwd(this.userName, this.newPwd,UserCenterModifyPwd.context);
      Bundle bundle = new Bundle();
      bundle.putString("status", "usercenter");
      Utils.startActivity(UserCenterModifyPwd.context,UserCenterActivity.class, bundle, Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }else if (status == -1){
      ToastUtil.show(UserCenterModifyPwd.context,UserCenterModifyPwd.context.getString(ResourceUtil.getStringId(UserCenterModifyPwd.context, "nto_shsdk_modify_pwd_fail")));
    }else if (status == -2){
      ToastUtil.show(UserCenterModifyPwd.context,UserCenterModifyPwd.context.getString(ResourceUtil.getStringId(UserCenterModifyPwd.context, "nto_shsdk_http_param_error")));
    }else if (status == -9){
      ToastUtil.show(UserCenterModifyPwd.context,UserCenterModifyPwd.context.getString(ResourceUtil.getStringId(UserCenterModifyPwd.context, "nto_shsdk_input_wrong_pwd")));
    }
  }
}
