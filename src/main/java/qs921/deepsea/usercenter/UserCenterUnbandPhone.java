/*
 * Runs an activity for removing the phone binding by SMS code. onCreate shows the bound phone and
 * account name and wires the get-code and commit views. Get-code posts game code, channel code and
 * token to userExt/unPhone2, while commit posts the token and the entered code to
 * userExt/unPhoneVerify. Each request is Base64-encoded under param and has its own callback.
 * getCodeSuccess starts a 60-second countdown on the get-code view, and onDestroy cancels it.
 */
package qs921.deepsea.usercenter;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.HashMap;

import qs921.deepsea.util.HttpUtil;
import qs921.deepsea.util.ParamBuilder;
import qs921.deepsea.util.ResourceUtil;
import qs921.deepsea.util.SdkConfig;
import qs921.deepsea.util.Utils;

public class UserCenterUnbandPhone extends BaseUserActivity{

	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getRightButton().setVisibility(View.INVISIBLE);
		getTitleView().setText(getString(ResourceUtil.getStringId(this, "nto_shsdk_sure_unband_phone")));
		baseSetContentView(ResourceUtil.getLayoutId(this, "nto_sh_user_unbind_phone"), null);
		// Stored for the countdown timer's resource lookups.
		act=this;
		tvPhone = (TextView) findViewById(ResourceUtil.getId(this, "tv_unband_phone_number"));
		tvAccount = (TextView) findViewById(ResourceUtil.getId(this, "tv_unband_account_number"));
		tvGetCode = (TextView) findViewById(ResourceUtil.getId(this, "tv_unband_get_code"));
		etCode = (EditText) findViewById(ResourceUtil.getId(this, "et_unband_code_input"));
		ivCommit = (TextView) findViewById(ResourceUtil.getId(this, "usercenter_unband_commit"));
		
		ivCommit.setOnClickListener(this);
		tvGetCode.setOnClickListener(this);
		
		tvPhone.setText(SdkConfig.userPhone);
		tvAccount.setText(SdkConfig.userName);
	}
	
	
	private TextView tvPhone,tvAccount,ivCommit,tvGetCode;
	private EditText etCode;
	Activity act;

	
	
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		if(id==ResourceUtil.getId(this, "tv_unband_get_code")){
			getCodeRequest(SdkConfig.token);
		}else if(id==ResourceUtil.getId(this, "usercenter_unband_commit")){
			unBandPhoneRequest(SdkConfig.token);
		}
	}
	
	
	
	String pin;
	private void unBandPhoneRequest(String token){
		// Read when commit is tapped; an empty entry is still sent.
		pin = etCode.getEditableText().toString();
		HashMap<String, String> params = new HashMap<String, String>();
		
		String paramJsonString =ParamBuilder.getDecodeParams(new String[] {token,pin});
		params.put("param",Utils.getBase64(paramJsonString));
		HttpUtil.doPostAsync(1, "userExt/unPhoneVerify", params,
				new UnbandPhoneCallback(this, this, getString(ResourceUtil.getStringId(this, "nto_shsdk_band_unphone"))));
	}
	
	
	public void getCodeRequest(String token){
		// The argument only decides whether to send: an empty token stops here, while the request
		// body reads SdkConfig.token directly.
		if(token.equals("")){
			return;
		}
		HashMap<String, String> params = new HashMap<String, String>();
		String paramJsonString =ParamBuilder.getDecodeParams(new String[] {SdkConfig.gameCode,SdkConfig.channelCode,SdkConfig.token});
		params.put("param",Utils.getBase64(paramJsonString));
		HttpUtil.doPostAsync(1, "userExt/unPhone2", params,
				new UnbandPhoneCodeCallback(this, this, getString(ResourceUtil.getStringId(this, "nto_shsdk_get_phone_code"))));
	}
	
	CodeCountDownTimer time;
	final class CodeCountDownTimer extends CountDownTimer {

		public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public final void onTick(long millisUntilFinished) {
			// Integer division floors the remaining time: at 45,300 ms left the label ends in 45s.
			tvGetCode.setText(getString(ResourceUtil.getStringId(act, "nto_sh_get_code_time")) +(millisUntilFinished / 1000) + "s");
		}
		
		@Override
		public final void onFinish() {
			tvGetCode.setEnabled(true);
			tvGetCode.setText(getString(ResourceUtil.getStringId(act, "nto_sh_get_code")));
		}
		
	}
	
	/**
	 * Not called in this class. It disables the get-code view so no second request starts during
	 * the countdown, then runs 60000 ms in total, ticking every 1000 ms.
	 */
	final void getCodeSuccess() {
		tvGetCode.setEnabled(false);
		tvGetCode.setText("60s");
		time = new CodeCountDownTimer(60000, 1000);
		time.start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (time != null) {
			// Cancelling stops ticks from writing to the views after the activity is gone; time
			// stays null if no code was requested.
			time.cancel();
		}
	}
	
}
