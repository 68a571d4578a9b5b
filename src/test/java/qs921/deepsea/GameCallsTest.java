/*
 * Drives the SDK's game-facing calls (exit, logout, role upload, pay and logging) against the
 * in-process account server and checks each answer through the recording callback. Most tests call
 * init first, because the callback passed to init is the one the later answers reach.
 */
package qs921.deepsea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.util.Log;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;

import qs921.SdkTestBase;
import qs921.deepsea.exit.UserInfoUploader;
import qs921.deepsea.log.Sdk;
import qs921.deepsea.sdk.SDKEntry;
import qs921.deepsea.util.SdkConfig;
import qs921.third.sdk.ThirdSDK;

public class GameCallsTest extends SdkTestBase {

	/**
	 * Blocks until init's request has come back through the main looper, so the later calls find a
	 * registered callback.
	 */
	private void init() {
		SDKEntry.getSdkInstance().init(activity, callback);
		idleUntil(() -> callback.has("init true"));
	}

	@Test
	public void exitDialogConfirmsOrCancels() {
		init();
		SDKEntry.exit(activity);
		// The exit dialog's views are looked up by resource name; confirming must answer "exit
		// true" at once, without waiting on the looper.
		ShadowDialog.getLatestDialog().findViewById(id("exit_confirm_btn")).performClick();
		assertTrue(callback.has("exit true"));
		// Cleared so the cancel check below can prove that cancelling produces no callback at all.
		callback.calls.clear();
		SDKEntry.exit(activity);
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(id("exit_cancel_btn")).performClick();
		assertFalse(dialog.isShowing());
		assertTrue(callback.calls.isEmpty());

		// The third-party exit path shows a standard alert dialog; its positive button must
		// produce a fresh "exit true", since the list was empty after the cancel.
		ThirdSDK.getInstance().SDKExit(activity, callback, "");
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idleUntil(() -> callback.has("exit true"));
	}

	@Test
	public void logoutAnswersAfterInit() {
		init();
		ThirdSDK.getInstance().SDKLogout();
		assertTrue(callback.has("logout true"));
	}

	@Test
	public void roleInfoUploadsAndAMissingFieldIsRefused() throws Exception {
		signIn("roleplayer", "secret1");
		// The first upload has every field filled in, and the server must store the role under the
		// signed-in user name set by signIn.
		UserInfoUploader.uploadUserInfo(102, activity, "r1", "勇者", "12", "s3", "a", "b", "c", "d", callback);
		idleUntil(() -> callback.has("upload true"));
		JSONObject role = new JSONObject(server.lastRole());
		assertEquals("r1 勇者 12 s3 roleplayer", role.getString("role_id") + " " + role.getString("role_name") + " "
				+ role.getString("level") + " " + role.getString("server_id") + " " + role.getString("uname"));
		// The same call with one empty field must be refused locally: a toast, no new role on the
		// server, and no second "upload" answer.
		UserInfoUploader.uploadUserInfo(103, activity, "r2", "勇者", "13", "s3", "a", "b", "c", "", callback);
		awaitToast(string("nto_shsdk_param_miss"));
		assertEquals(role.toString(), new JSONObject(server.lastRole()).toString());
		assertEquals(1, callback.calls.stream().filter(c -> c.startsWith("upload")).count());
	}

	@Test
	public void payAnswersFromTheBillingStandInInBothUis() throws Exception {
		init();
		signIn("payer1", "secret1");
		HashMap<String, Object> params = new HashMap<>();
		params.put("amount", "6");
		SDKEntry.pay(activity, params);
		// The server has not marked this order as paid, so the first payment is expected to answer
		// false.
		idleUntil(() -> callback.has("pay false"));
		// Switching to the second UI and marking the order number the server will issue next as
		// paid makes the same request answer true.
		SdkConfig.sdkVersion = 2;
		server.markPaid(server.nextOrder());
		SDKEntry.pay(activity, params);
		idleUntil(() -> callback.has("pay true"));
	}

	@Test
	public void logsOnlyWhileEnabledNamingTheCaller() {
		// Logging starts disabled after the static reset, so nothing may reach the "SHLog" tag.
		Sdk.i("off");
		Sdk.e("off");
		assertTrue(ShadowLog.getLogsForTag("SHLog").isEmpty());
		SdkConfig.logEnabled = true;
		Sdk.i("on");
		Sdk.e("on");
		Sdk.w("on");
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("SHLog");
		assertEquals(3, logs.size());
		assertEquals(Log.INFO, logs.get(0).type);
		assertEquals(Log.ERROR, logs.get(1).type);
		// Each message is prefixed with the caller's fully qualified class and method name
		// followed by "(): ".
		assertEquals(GameCallsTest.class.getName() + ".logsOnlyWhileEnabledNamingTheCaller(): on", logs.get(0).msg);
	}
}
