package qs921.deepsea.log;

import android.app.Activity;

import java.util.HashMap;

import qs921.deepsea.SecondUi.FragmentLoginActivity;
import qs921.deepsea.exit.ExitGameHelper;
import qs921.deepsea.pay.PayManager;
import qs921.deepsea.util.Utils;
import qs921.third.base.SdkCallback;

/**
 * 第二套Ui登录
 */
public final class SecondSdk {
	/**
	 * 第二套SDKUI登录
	 * 
	 * @param act
	 * @param loginCallback
	 */
	public final void login(Activity act, SdkCallback loginCallback) {
		// No callback is passed to the activity, so loginCallback is not used here.
		Utils.startActivity(act, FragmentLoginActivity.class, null);
	}

	/**
	 * 第二套SDKUI支付
	 * 
	 * @param params
	 * @param act
	 * @param callback
	 */
	public final void pay(HashMap<String, Object> params, Activity act,
			SdkCallback callback) {
		Sdk.i("Second sdk pay start");
		PayManager.requestInitPay(params, act, callback);
	}
	
	/**
	 * 第二套SDKUI退出
	 * 
	 * @param act
	 * @param exitCallback
	 */
	public final void exit(Activity act, SdkCallback exitCallback) {
		ExitGameHelper.exitGame(act, exitCallback);
	}

}
