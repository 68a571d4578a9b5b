/*
 * Handles the reply to a request for a phone verification code on the bind-phone page. On status 0
 * it stores the returned token on the page, sets awaitingSmsCode so that CodeMessageHandler will
 * accept a code, and calls getCodeSuccess. Statuses -1, -7, -8 and -9 each map to an error toast,
 * and other statuses show nothing.
 */
package qs921.deepsea.usercenter;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

import qs921.deepsea.util.HttpCallback;
import qs921.deepsea.util.ResourceUtil;
import qs921.deepsea.util.ToastUtil;

final class PhoneCodeCallback
	  extends HttpCallback
	{
	  private UserCenterBandPhone phonePage;
	  
	  PhoneCodeCallback(UserCenterBandPhone page,Activity activity,String url){
		  super(activity,url);
		  this.phonePage = page;
		  }
	  
	  public final void onError(int errorNo,String strMsg){ 
		  ToastUtil.show(phonePage.context,phonePage.context.getString(ResourceUtil.getStringId(phonePage.context,"nto_shsdk_request_time_out_tip")));
		  }
	  
	  public final void onSuccess(int status, String result){ 
		  System.out.println("code=" + status + ",msg=" + result);
		  if (status == 0){
		      try
		      {
		        JSONObject json = new JSONObject(result);
		        phonePage.token = json.getString("token");
		      }catch (JSONException e){
		        e.printStackTrace();
		      }
		      this.phonePage.awaitingSmsCode = true;
		      phonePage.getCodeSuccess();
		    }else if (status == -1){
		      ToastUtil.show(this.phonePage.context,phonePage.context.getString(ResourceUtil.getStringId(phonePage.context, "nto_shsdk_get_phone_code_fail")));
		    }else if (status == -7){
		      ToastUtil.show(this.phonePage.context,phonePage.context.getString(ResourceUtil.getStringId(phonePage.context, "nto_shsdk_band_phone_hasband")));
		    }else if (status == -8){
		      ToastUtil.show(this.phonePage.context,phonePage.context.getString(ResourceUtil.getStringId(phonePage.context, "nto_shsdk_band_account_hasband")));
		    }else if (status == -9){
		      ToastUtil.show(this.phonePage.context,phonePage.context.getString(ResourceUtil.getStringId(phonePage.context, "nto_shsdk_band_pwd_error")));
		    }
		  } 
	  }
