/*
 * Runs an activity that shows the bound email and account name and, on commit, asks the server to
 * remove the email binding. unBandEmail wraps the current SdkConfig.token through
 * ParamBuilder.getDecodeParams and Base64-encodes it as param. It posts that asynchronously to
 * userExt/unMail and leaves the outcome to UnbandEmailCallback.
 */
package qs921.deepsea.usercenter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;

import qs921.deepsea.util.HttpUtil;
import qs921.deepsea.util.ParamBuilder;
import qs921.deepsea.util.ResourceUtil;
import qs921.deepsea.util.SdkConfig;
import qs921.deepsea.util.Utils;

public class UserCenterUnbandEmail extends BaseUserActivity{
	
	
	private static TextView tvEmail;
	private static TextView tvAccount;
	private static TextView ivCommit;
	Activity act;
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseSetContentView(ResourceUtil.getLayoutId(this, "nto_sh_user_unbind_email"), null);
		getRightButton().setVisibility(View.INVISIBLE);
		// The email text goes into the view with the phone-number id from this layout.
		tvEmail = (TextView) findViewById(ResourceUtil.getId(this, "tv_unband_phone_number"));
		tvAccount = (TextView) findViewById(ResourceUtil.getId(this, "tv_unband_account_number"));
		ivCommit = (TextView) findViewById(ResourceUtil.getId(this, "usercenter_unband_email_commit"));
		tvEmail.setText(SdkConfig.userMail);
		// Account text is the localized prefix followed directly by the user name, with no
		// separator added.
		tvAccount.setText(getString(ResourceUtil.getStringId(this, "nto_sh_your_account_number")) + SdkConfig.userName);
		ivCommit.setOnClickListener(this);
		getTitleView().setText(getString(ResourceUtil.getStringId(this, "nto_shsdk_sure_unband_email")));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		if(id==ResourceUtil.getId(this, "usercenter_unband_email_commit")){
			// The token is read at click time, so a later change in SdkConfig is picked up.
			unBandEmail(SdkConfig.token);
		}
	}
	
	private void unBandEmail(String token){
		HashMap<String, String> params = new HashMap<String, String>();
		
		String paramJsonString =ParamBuilder.getDecodeParams(new String[] {token});
		params.put("param",Utils.getBase64(paramJsonString));
		HttpUtil.doPostAsync(1, "userExt/unMail", params,
				new UnbandEmailCallback(this, this, getString(ResourceUtil.getStringId(this, "nto_sh_sending_email_tip"))));
	}
}
