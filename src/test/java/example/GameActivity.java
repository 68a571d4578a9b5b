/*
 * Sample game activity. onCreate adds pay and exit buttons and calls init with itself as both
 * Activity and callback. A successful init leads to login. A login with code 0 starts the floating
 * window, the user info check and a role info upload. Every callback prints its result.
 */
package example;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.HashMap;

import qs921.deepsea.certification.ScreenAdapter;
import qs921.deepsea.exit.UserInfoUploader;
import qs921.deepsea.floatingView.FloatingWindow;
import qs921.deepsea.login.LoginResult;
import qs921.deepsea.sdk.SDKEntry;
import qs921.third.base.SdkCallback;

/** A game's Activity: it calls the SDK and prints each answer. */
public class GameActivity extends Activity implements SdkCallback {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout buttons = new LinearLayout(this);
		Button pay = new Button(this);
		pay.setText("Pay");
		// SDKEntry.pay hands this map unchanged to Sdk or SecondSdk, together with the callback
		// stored by init.
		pay.setOnClickListener(v -> {
			HashMap<String, Object> order = new HashMap<>();
			order.put("product_name", "60 gems");
			order.put("money", "6");
			SDKEntry.pay(this, order);
		});
		Button exit = new Button(this);
		exit.setText("Exit");
		exit.setOnClickListener(v -> SDKEntry.exit(this));
		buttons.addView(pay);
		buttons.addView(exit);
		setContentView(buttons);
		// This activity is also the SdkCallback, so every SDK result comes back to the methods
		// below.
		SDKEntry.getSdkInstance().init(this, this);
	}

	@Override
	public void onInitCallback(boolean success, String message) {
		System.out.println("init: " + success + " " + message);
		if (success) {
			// Login waits for a successful init, so it runs after init has stored the callback and
			// filled SdkConfig.
			SDKEntry.login(this);
		}
	}

	@Override
	public void onLoginCallback(int code, LoginResult result, String message) {
		System.out.println("login: " + code + (result == null ? "" : " uid " + result.getUid()));
		// Code 0 is taken as a successful login; other codes are only printed.
		if (code == 0) {
			FloatingWindow.getSdkInstance(this).init();
			ScreenAdapter.checkUserInfo(this, "1");
			UserInfoUploader.uploadUserInfo(102, this, "1001", "Hero", "1", "s1", "Server 1", "0", "0", "none", this);
		}
	}

	@Override
	public void onLogOutCallback(boolean success, String message) {
		System.out.println("logout: " + success + " " + message);
	}

	@Override
	public void onExitCallBack(boolean success, String message) {
		System.out.println("exit: " + success + " " + message);
	}

	@Override
	public void onUploadInfoCallback(boolean success, String message) {
		System.out.println("upload: " + success + " " + message);
	}

	@Override
	public void onPayCallback(boolean success, String message) {
		System.out.println("pay: " + success + " " + message);
	}
}
