/*
 * Single entry object that holds the game's callback. init must run first: it stores the callback,
 * fills SdkConfig from the assets config file, the app meta-data and the device, starts ThirdSDK,
 * and asks the server to init. login, pay and exit are static. They pick Sdk or SecondSdk by
 * SdkConfig.sdkVersion and pass along the stored callback, which is still null if init has not
 * been called.
 */
package qs921.deepsea.sdk;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;

import java.util.HashMap;

import qs921.deepsea.init.InitRequester;
import qs921.deepsea.log.Sdk;
import qs921.deepsea.log.SecondSdk;
import qs921.deepsea.login.LoginRequester;
import qs921.deepsea.util.SdkConfig;
import qs921.deepsea.util.Utils;
import qs921.third.base.SdkCallback;
import qs921.third.sdk.ThirdSDK;

/**
 * SDK入口：游戏调用init、login、pay、exit
 */
public final class SDKEntry {
	/**
	 * Created eagerly with the class, so getSdkInstance always returns the same object.
	 */
	private static final SDKEntry instance = new SDKEntry();
	private SdkCallback callback;
	public LoginRequester loginRequester;
	public boolean loggedIn;

	private SDKEntry() {
	}

	public static SDKEntry getSdkInstance() {
		return instance;
	}

	public SdkCallback getCallBack() {
		return callback;
	}

	/**
	 * 初始化：读取配置，再请求服务器的初始化参数
	 */
	public void init(Activity activity, SdkCallback callback) {
		this.callback = callback;
		SdkConfig.gameCode = Utils.getParamCnfValuebyKey(activity, "921sdk.cnf", "NTO_GAME_ID");
		SdkConfig.channelCode = Utils.GetApplicationMetaData(activity, "channel_id");
		String androidId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
		// ANDROID_ID can be null; "" keeps SdkConfig's fields non-null.
		SdkConfig.deviceId = androidId == null ? "" : androidId;
		SdkConfig.version = Build.VERSION.RELEASE;
		// a server URL set before init (a test's own server) is kept
		if (Utils.judgeStrNull(SdkConfig.serverUrl)) {
			SdkConfig.serverUrl = Utils.getParamCnfValuebyKey(activity, "921sdk.cnf", "NTO_SERVER_URL");
		}
		ThirdSDK.getInstance().SDKInit(activity, callback, null);
		InitRequester.requestInit(activity, callback);
	}

	public static void login(Activity activity) {
		// sdkVersion starts at 1, so SecondSdk is used only once something has set it to exactly
		// 2.
		if (SdkConfig.sdkVersion == 2) {
			new SecondSdk().login(activity, instance.callback);
		} else {
			// Any value other than 2, including the default 1, lands here.
			new Sdk().login(activity, instance.callback);
		}
	}

	public static void pay(Activity activity, HashMap<String, Object> params) {
		if (SdkConfig.sdkVersion == 2) {
			new SecondSdk().pay(params, activity, instance.callback);
		} else {
			new Sdk().pay(params, activity, instance.callback);
		}
	}

	public static void exit(Activity activity) {
		if (SdkConfig.sdkVersion == 2) {
			new SecondSdk().exit(activity, instance.callback);
		} else {
			new Sdk().exit(activity, instance.callback);
		}
	}
}
