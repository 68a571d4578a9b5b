/*
 * Entry point for the first SDK interface, plus a tagged logger. login, pay and exit hand off to
 * LoginDialog, PayManager and ExitGameHelper. The Context constructor and Create share state
 * through static fields on BindTipDialog: the constructor stores the context there and Create
 * reads it to build the bind-account dialog. So an Sdk must be made with a Context before Create
 * is called. The static log methods write under the tag "SHLog" only while SdkConfig.logEnabled is
 * set, and most prefix the message with the calling class and method.
 */
package qs921.deepsea.log;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;

import qs921.deepsea.account.RegistDialog;
import qs921.deepsea.certification.BindTipDialog;
import qs921.deepsea.certification.TipKeyListener;
import qs921.deepsea.exit.ExitGameHelper;
import qs921.deepsea.login.LoginDialog;
import qs921.deepsea.pay.PayManager;
import qs921.deepsea.util.ResourceUtil;
import qs921.deepsea.util.SdkConfig;
import qs921.deepsea.util.Utils;
import qs921.deepsea.util.widget.ColorButton;
import qs921.third.base.SdkCallback;

/**
 * SDK入口及日志类
 */
public class Sdk {

	public Sdk() {
	}

	/**
	 * 使用sdk登录
	 * 
	 * @param act
	 * @param loginCallback
	 */
	public final void login(Activity act, SdkCallback loginCallback) {
		LoginDialog loginUi = new LoginDialog(act, ResourceUtil.getStyleId(act,
				"nto_sh_dialog"), loginCallback);
		loginUi.initLogin();
		// When the username saved under "deepsea_self" is empty, a RegistDialog is also created
		// with loginUi, after the login dialog has been set up.
		String userName = Utils.getSharedPreferences(act, "deepsea_self",
				"username");
		if (userName.equals("")) {
			new RegistDialog(act, loginUi,
					ResourceUtil.getLayoutId(act, "nto_sh_regist_dialog"));
		}
	}

	/**
	 * 使用SDK支付
	 * 
	 * @param params
	 * @param act
	 * @param callback
	 */
	public final void pay(HashMap<String, Object> params, Activity act,
			SdkCallback callback) {
		Sdk.i("Frist sdk pay start");
		PayManager.requestInitPay(params, act, callback);
	}

	/**
	 * 使用SDK退出
	 * 
	 * @param act
	 * @param exitCallback
	 */
	public final void exit(Activity act, SdkCallback exitCallback) {
		ExitGameHelper.exitGame(act, exitCallback);
	}

	public Sdk(Context con) {
		BindTipDialog.context = con;
	}

	public BindTipDialog Create() {
		LayoutInflater inflator = (LayoutInflater) BindTipDialog.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Replaces any earlier BindTipDialog.instance, so each call rebuilds the views and
		// listeners and returns the new dialog.
		BindTipDialog.instance = new BindTipDialog(BindTipDialog.context,
				ResourceUtil.getStyleId(BindTipDialog.context, "nto_sh_dialog"));
		View layout = inflator.inflate(
				ResourceUtil.getLayoutId(BindTipDialog.context,
						"nto_sh_band_account_dialog"), null);
		// 设置窗口的内容页面
		BindTipDialog.instance.addContentView(layout, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		BindTipDialog.tipView = (TextView) layout.findViewById(ResourceUtil
				.getId(BindTipDialog.context, "tv_next_tip"));
		BindTipDialog.subtitleView = (TextView) layout.findViewById(ResourceUtil
				.getId(BindTipDialog.context, "tv_untip"));
		BindTipDialog.confirmButton = (ColorButton) layout
				.findViewById(ResourceUtil.getId(BindTipDialog.context,
						"tv_band_tip"));

		// All three views send their clicks to the dialog itself, while the key listener is given
		// this Sdk.
		BindTipDialog.tipView.setOnClickListener(BindTipDialog.instance);
		BindTipDialog.subtitleView.setOnClickListener(BindTipDialog.instance);
		BindTipDialog.confirmButton.setOnClickListener(BindTipDialog.instance);
		BindTipDialog.instance.setOnKeyListener(new TipKeyListener(this));

		return BindTipDialog.instance;
	}

	private static final String TAG = "SHLog";

	public static void d(String message) {
		if (SdkConfig.logEnabled) {
			Log.d(TAG, buildMessage(message));
		}
	}

	public static void d(String message, Throwable throwable) {
		if (SdkConfig.logEnabled) {
			Log.d(TAG, buildMessage(message), throwable);
		}
	}

	public static void v(String message) {
		if (SdkConfig.logEnabled) {
			Log.v(TAG, buildMessage(message));
		}
	}

	public static void v(String message, Throwable throwable) {
		if (SdkConfig.logEnabled) {
			Log.v(TAG, buildMessage(message), throwable);
		}
	}

	public static void w(String message) {
		if (SdkConfig.logEnabled) {
			Log.w(TAG, buildMessage(message));
		}
	}

	/**
	 * This is the only variant that skips buildMessage, so it logs the throwable without any
	 * caller information.
	 */
	public static void w(Throwable throwable) {
		if (SdkConfig.logEnabled) {
			Log.w(TAG, throwable);
		}
	}

	public static void w(String message, Throwable throwable) {
		if (SdkConfig.logEnabled) {
			Log.w(TAG, buildMessage(message), throwable);
		}
	}

	public static void i(String message) {
		if (SdkConfig.logEnabled) {
			Log.i(TAG, buildMessage(message));
		}
	}

	public static void i(String message, Throwable throwable) {
		if (SdkConfig.logEnabled) {
			Log.i(TAG, buildMessage(message), throwable);
		}
	}

	public static void e(String message) {
		if (SdkConfig.logEnabled) {
			Log.e(TAG, buildMessage(message));
		}
	}

	public static void e(String message, Throwable throwable) {
		if (SdkConfig.logEnabled) {
			Log.e(TAG, buildMessage(message), throwable);
		}
	}

	public static String buildMessage(String message) {
		// Index 2 skips buildMessage itself and the log method that called it. For example,
		// Sdk.pay calls Sdk.i, so the frames are buildMessage, i, pay, and the result is
		// "qs921.deepsea.log.Sdk.pay(): Frist sdk pay start". If buildMessage is called directly,
		// index 2 names the caller's caller instead.
		StackTraceElement caller = new Throwable().fillInStackTrace()
				.getStackTrace()[2];
		return new StringBuilder()
				.append(caller.getClassName())
				.append(".")
				.append(caller.getMethodName())
				.append("(): ")
				.append(message)
				.toString();
	}

}
