/*
 * A single process-wide instance of the SDK adapter, reached through getInstance because the
 * constructor is private. Each override here only forwards to BaseSDK, so init stores the activity
 * and callback, logout reports through that callback, and the other hooks do nothing.
 */
package qs921.third.sdk;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;

import qs921.third.base.BaseSDK;
import qs921.third.base.SdkCallback;

public class ThirdSDK extends BaseSDK {
	private HashMap<String, Object> map;
	/**
	 * Volatile, so double-checked locking lets no other thread see a partially built instance.
	 */
	private static volatile ThirdSDK instance = null;
	
	private ThirdSDK() {
		
	}
	
	@Override
	public void SDKInit(final Activity activity, final SdkCallback callback, Object list_Map) {
		super.SDKInit(activity, callback, list_Map);
	}
	
	@Override
	public void setSDKLogoutListener(Activity activity, SdkCallback callback, String params) {
		super.setSDKLogoutListener(activity, callback, params);
	}

	@Override
	public void SDKLogout() {
		super.SDKLogout();
	}
	
	@Override
	public void SDKLogin(Activity activity, SdkCallback callback, String type) {
		super.SDKLogin(activity, callback, type);
	}

	public static ThirdSDK getInstance(){
	    // The unlocked check skips synchronization once the instance exists. The check inside the
	    // lock stops two threads that both saw null from building two instances.
	    if (instance == null){
	        synchronized(ThirdSDK.class){
	            if (instance == null){
	                instance = new ThirdSDK();
	            }
	        }
	    }
	    return instance;
	}

	@Override
	public void SDKPay(Activity a, HashMap<String, Object> map, final SdkCallback callback) {
		super.SDKPay(a, map, callback);
	}

	@Override
	public void onCreate(Activity activity) {
		super.onCreate(activity);
	}

	@Override
	public void onDestroy(Activity activity) {
		super.onDestroy(activity);
	}

	@Override
	public void onPause(Activity activity) {
		super.onPause(activity);
	}

	@Override
	public void onResume(Activity activity) {
		super.onResume(activity);
	}

	@Override
	public void onStart(Activity activity) {
		super.onStart(activity);
	}

	@Override
	public void onNewIntent(Activity activity, Intent intent) {
		super.onNewIntent(activity, intent);
	}

	@Override
	public void onStop(Activity activity) {
		super.onStop(activity);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
	}

	@Override
	public void onRestart(Activity activity) {
		super.onRestart(activity);
	}

}
