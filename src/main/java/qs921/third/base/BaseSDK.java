/*
 * A base adapter for a third-party game SDK, with hooks for init, login, payment, user center,
 * info upload and the activity lifecycle; most of them do nothing here. SDKInit stores the
 * activity and callback that getActivity and getSdkCallback return later, so SDKLogout relies on
 * SDKInit having run first. SDKExit reports through the callback it is given, not the stored one.
 */
package qs921.third.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;

import java.util.HashMap;

import qs921.deepsea.util.ResourceUtil;

public class BaseSDK {
	/**
	 * Both fields stay null until SDKInit sets them.
	 */
	private Activity mActivity;
	private SdkCallback callback;

	/**
	 * SDK的初始化
	 */
	public void SDKInit(Activity activity, final SdkCallback callback, Object list_map) {
			this.mActivity = activity;
			this.callback = callback;
	}

	/**
	 * 登录
	 */
	public void SDKLogin(Activity activity, SdkCallback callback, String token) {
	}

	/**
	 * 退出登录回调监听
	 */
	public void setSDKLogoutListener(Activity activity, SdkCallback callback, String token) {
	}
	/**
	 * 退出登录
	 */
	public void SDKLogout() {
		// This reports logout success through the callback stored by SDKInit; if SDKInit has not
		// run yet, getSdkCallback returns null.
		getSdkCallback().onLogOutCallback(true, "game logout");
	}

	/**
	 * 支付
	 * 
	 * @param params
	 *            参数map集合
	 */
	public void SDKPay(Activity activity, HashMap<String, Object> params, SdkCallback callback) {
	}


	/**
	 * 用户中心
	 */
	public void SDKUserCenter(Activity activity, SdkCallback callback, String params) {
	}

	/**
	 * 上传信息
	 */
	public void SDKUploadInfo(Activity activity, SdkCallback callback, String params) {
	}

	/**
	 * 退出游戏确认对话框
	 */
	public void SDKExit(Activity activity, final SdkCallback callback, String params) {
		String exitTip = activity.getString(ResourceUtil.getStringId(activity,"nto_sh_exit_tip"));
		String issureExit = activity.getString(ResourceUtil.getStringId(activity,"nto_sh_issure_exit"));
		String shSure = activity.getString(ResourceUtil.getStringId(activity,"nto_shsdk_sure"));
		String shCancel = activity.getString(ResourceUtil.getStringId(activity,"nto_shsdk_cancel"));
		// The dialog is built on the given activity, so the activity must still be able to show
		// windows.
		new AlertDialog.Builder(activity).setTitle(exitTip)//
				.setMessage(issureExit)//
				.setPositiveButton(shSure, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callback.onExitCallBack(true, "游戏退出成功");
					}
				})//
				.setNegativeButton(shCancel, null).show();
	}

	/**
	 * 与activity的生命周期绑定
	 */
	public void onCreate(Activity activity) {
	}
	public void onNewIntent(final Activity activity, Intent intent) {
	}
	public void onStart(Activity activity) {
	}
	public void onStop(Activity activity) {
	}
	public void onPause(Activity activity) {
	}

	public void onResume(Activity activity) {
	}
	public void onRestart(Activity activity) {
	}
	public void onDestroy(Activity activity) {
	}
	public void onConfigurationChanged(Configuration newConfig) {
	}
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
	}

	/**
	 * This is final, so subclasses read the stored callback and activity only through these
	 * accessors.
	 */
	public final SdkCallback getSdkCallback() {
		return callback;
	}

	public final Activity getActivity() {
		return mActivity;
	}

}
