/*
 * Covers SDK init and the first-UI login dialog against the in-process account server. It checks
 * how init copies the server's settings into SdkConfig, how a dialog sign-in reports its uid and
 * token and saves the name, and what a missing server leads to.
 */
package qs921.deepsea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import qs921.SdkTestBase;
import qs921.deepsea.floatingView.dialog.AlertDialogBuilder;
import qs921.deepsea.sdk.SDKEntry;
import qs921.deepsea.util.SdkConfig;

public class InitAndLoginTest extends SdkTestBase {

	@Test
	public void initAppliesTheServersSettings() {
		// These server settings must reach SdkConfig; the four flags asserted below are expected
		// from this bswitch value.
		server.set("bswitch", "5");
		server.set("button_color1", "#112233");
		// An empty second colour leaves SdkConfig.secondaryColor at "#FFA800", as asserted below.
		server.set("button_color2", "");
		server.set("lb_title", "开服公告");
		SDKEntry.getSdkInstance().init(activity, callback);
		idleUntil(() -> callback.has("init true"));
		assertEquals("921001", SdkConfig.gameCode);
		assertEquals("ch921", SdkConfig.channelCode);
		assertTrue(SdkConfig.emailEnabled);
		assertFalse(SdkConfig.showRegisterAgreement);
		assertTrue(SdkConfig.showCustomerService);
		assertFalse(SdkConfig.showLogo);
		assertEquals("#112233", SdkConfig.primaryColor);
		assertEquals("#FFA800", SdkConfig.secondaryColor);
		assertEquals("开服公告", SdkConfig.announcementTitle);
		assertEquals(4, AlertDialogBuilder.getURLLIST().size());
	}

	@Test
	public void loginDialogSignsInAndSavesTheAccount() throws Exception {
		String uid = signIn("player1", "secret1").getString("uid");
		// Cleared after signIn so that the login dialog's own sign-in is what fills SdkConfig in
		// again.
		SdkConfig.userName = "";
		SDKEntry.getSdkInstance().init(activity, callback);
		idleUntil(() -> callback.has("init true"));
		// A non-empty saved name makes the dialog open on the sign-in form; the assertion below
		// shows a successful login replaces it with the name used.
		activity.getSharedPreferences("deepsea_self", 0).edit().putString("username", "someone").commit();
		SDKEntry.login(activity);
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(id("user_edit"))).setText("player1");
		((EditText) dialog.findViewById(id("pwd_edit"))).setText("secret1");
		dialog.findViewById(id("enter_btn")).performClick();
		idleUntil(() -> callback.has("login 0"));
		assertEquals(uid, callback.loginResult.getUid());
		// The token handed to the game must be the one SdkConfig now holds, and it must not be
		// empty.
		assertEquals(SdkConfig.token, callback.loginResult.getToken());
		assertFalse(SdkConfig.token.isEmpty());
		assertEquals("player1", activity.getSharedPreferences("deepsea_self", 0).getString("username", ""));
		assertFalse(dialog.isShowing());
	}

	@Test
	public void noServerGivesTheTimeOutToast() {
		// With nothing listening on the port, init's request fails; the only answer may be "init
		// false", and the time-out toast must show.
		server.stop();
		SDKEntry.getSdkInstance().init(activity, callback);
		awaitToast(string("nto_shsdk_request_time_out_tip"));
		assertEquals("[init false]", callback.calls.toString());
	}
}
