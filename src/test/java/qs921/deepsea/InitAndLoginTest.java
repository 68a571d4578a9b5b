package qs921.deepsea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import qs921.SdkTestBase;
import qs921.deepsea.sdk.SDKEntry;
import qs921.deepsea.util.SdkConfig;

public class InitAndLoginTest extends SdkTestBase {

	@Test
	public void initAppliesTheServersSettings() {
		server.set("sdk_version", "1");
		server.set("bswitch", "5");
		SDKEntry.getSdkInstance().init(activity, callback);
		idleUntil(() -> callback.has("init true"));
		assertTrue(SdkConfig.emailEnabled);
		assertTrue(SdkConfig.showCustomerService);
		assertEquals("921001", SdkConfig.gameCode);
	}

	@Test
	public void loginDialogSignsIn() throws Exception {
		signIn("player1", "secret1");
		SDKEntry.getSdkInstance().init(activity, callback);
		idleUntil(() -> callback.has("init true"));
		activity.getSharedPreferences("deepsea_self", 0).edit().putString("username", "player1").commit();
		SDKEntry.login(activity);
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(id("user_edit"))).setText("player1");
		((EditText) dialog.findViewById(id("pwd_edit"))).setText("secret1");
		dialog.findViewById(id("enter_btn")).performClick();
		idleUntil(() -> callback.has("login 0"));
	}

	private int id(String name) {
		return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
	}
}
