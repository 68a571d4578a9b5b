/*
 * Handles the reply to a bind-phone request from UserCenterBandPhone. Status 0 shows a success
 * toast and restarts UserCenterActivity with status "usercenter", and -1 shows a failure toast.
 * Any other status is only printed to standard output, and transport errors show the time-out
 * toast.
 */
package qs921.deepsea.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import qs921.deepsea.util.HttpCallback;
import qs921.deepsea.util.ResourceUtil;
import qs921.deepsea.util.ToastUtil;
import qs921.deepsea.util.Utils;

final class BandPhoneCallback
  extends HttpCallback
{
  private UserCenterBandPhone phonePage;
  
  BandPhoneCallback(UserCenterBandPhone page,Activity activity,String url){
	  super(activity,url);
	  this.phonePage = page;
	  }
  
  public final void onError(int errorNo,String strMsg){ 
	  ToastUtil.show(phonePage.context,phonePage.context.getString(ResourceUtil.getStringId(phonePage.context,"nto_shsdk_request_time_out_tip")));
	  }
  
  public final void onSuccess(int status, String result){ 
	  System.out.println("code=" + status + ",msg=" + result);
	  if (status == 0){
	      ToastUtil.show(this.phonePage.context,phonePage.context.getString(ResourceUtil.getStringId(phonePage.context, "nto_shsdk_band_phone_success")));
	      Bundle bundle = new Bundle();
	      bundle.putString("status", "usercenter");
	      // FLAG_ACTIVITY_CLEAR_TOP finishes activities above an existing UserCenterActivity in
	      // the task rather than stacking a second copy on top.
	      Utils.startActivity(phonePage.context,UserCenterActivity.class, bundle, Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    }else if (status == -1){
	      ToastUtil.show(this.phonePage.context,phonePage.context.getString(ResourceUtil.getStringId(phonePage.context, "nto_shsdk_band_phone_fail")));
	      }
	  }
}
