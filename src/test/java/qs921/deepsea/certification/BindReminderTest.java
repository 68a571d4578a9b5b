/*
 * Tests the reminder to bind a phone, which checkUserInfo shows after login. remind clears the uid
 * and waits until the request fills it in again, then reports the latest dialog if it is a showing
 * BindTipDialog. The tests move the user table's restime column by hand to test the 48-hour wait.
 */
package qs921.deepsea.certification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.KeyEvent;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import qs921.SdkTestBase;
import qs921.deepsea.sdk.SDKEntry;
import qs921.deepsea.usercenter.UserCenterBandPhone;
import qs921.deepsea.util.DbUtil;
import qs921.deepsea.util.SdkConfig;

public class BindReminderTest extends SdkTestBase {
	/**
	 * Seconds in an hour, since restime and now() are both in seconds.
	 */
	private static final long HOUR = 3600;

	@Test
	public void reminderAfterFirstStartOpensTheBindPhonePage() {
		SDKEntry.getSdkInstance().init(activity, callback);
		idleUntil(() -> callback.has("init true"));
		SDKEntry.login(activity);
		Dialog login = ShadowDialog.getLatestDialog();
		// On first start, pressing register at once uses the SDK's prefilled account, then the
		// sign-in form appears.
		login.findViewById(id("reg_compete_btn")).performClick();
		idleUntil(() -> login.findViewById(id("enter_btn")) != null);
		login.findViewById(id("enter_btn")).performClick();
		idleUntil(() -> callback.has("login 0"));
		assertNull(remind());
		// Moving registration 49 hours back is past the 48-hour wait, so the reminder must show.
		DbUtil.excuteSql(activity, "UPDATE user SET restime = restime - " + 49 * HOUR);
		remind().findViewById(id("tv_band_tip")).performClick();
		assertEquals(UserCenterBandPhone.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// Tapping the bind link opens the bind-phone page and resets restime to within 5 seconds
		// of now.
		assertEquals(now(), restime(), 5);
		assertNull(remind());
	}

	@Test
	public void reminderWaitsFortyEightHoursAndOnlyForUnboundAccounts() throws Exception {
		signIn("brule1", "brpwd1");
		// With no local user row the reminder shows; otherwise dismiss would fail on null.
		remind().dismiss();
		// A row registered 47 hours ago is still inside the wait.
		addRow(now() - 47 * HOUR);
		assertNull(remind());
		DbUtil.excuteSql(activity, "UPDATE user SET restime = " + (now() - 49 * HOUR));
		remind().dismiss();
		// Once an email or a phone is bound on the server, no reminder shows even after 48 hours.
		post("user/mail_bind", "brule1", "brpwd1", "brule1@example.com");
		assertNull(remind());
		signIn("brule2", "brpwd2");
		post("userExt/bind_phone_pin", "", "", SdkConfig.token, "15913000914");
		post("userExt/act_bind_phone", "", "", SdkConfig.token, "15913000914", server.lastCode("15913000914"));
		assertNull(remind());
	}

	@Test
	public void laterNeverAndBackButtons() throws Exception {
		signIn("brbutton1", "brpwd1");
		// A restime of 0 is far enough in the past for the reminder to show.
		addRow(0);
		Dialog dialog = remind();
		dialog.findViewById(id("tv_next_tip")).performClick();
		assertFalse(dialog.isShowing());
		// "Later" and the back key both close the dialog and restart the wait from now.
		assertEquals(now(), restime(), 5);

		DbUtil.excuteSql(activity, "UPDATE user SET restime = 0");
		dialog = remind();
		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(dialog.isShowing());
		assertEquals(now(), restime(), 5);

		DbUtil.excuteSql(activity, "UPDATE user SET restime = 0");
		dialog = remind();
		dialog.findViewById(id("tv_untip")).performClick();
		assertFalse(dialog.isShowing());
		// "Never" keeps the reminder away even though restime is not moved forward.
		assertNull(remind());
	}

	/** Asks as a game does after login; the reminder shown, or null. */
	private Dialog remind() {
		SdkConfig.uid = "";
		ScreenAdapter.checkUserInfo(activity, "0");
		// checkUserInfo fills the uid when its answer arrives, so an empty uid means it has not
		// returned yet.
		idleUntil(() -> !SdkConfig.uid.isEmpty());
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Any other latest dialog, or a closed one, counts as no reminder.
		return dialog instanceof BindTipDialog && dialog.isShowing() ? dialog : null;
	}

	private void addRow(long restime) {
		DbUtil.excuteSql(activity, "insert into user(name,pwd,time,restime,logincount) values('"
				+ SdkConfig.userName + "','p',0," + restime + ",0)");
	}

	private long restime() {
		return new DbUtil(activity).getLongData("select restime from user");
	}

	private static long now() {
		return System.currentTimeMillis() / 1000;
	}
}
