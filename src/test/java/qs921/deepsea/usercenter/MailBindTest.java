/*
 * Tests binding a mail address from three screens: a page of the login dialog, tab three of the
 * activity login UI, and the user-centre page, which can also unbind. Every successful bind ends
 * in a BindConfirmDialog that confirmBound taps away. Each test ends by checking the account info
 * JSON read through UserCentreBase, where the bound flag must agree with whether the expected mail
 * is non-empty. One test runs a table of inputs against the server's error answers.
 */
package qs921.deepsea.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import qs921.deepsea.util.SdkConfig;

public class MailBindTest extends UserCentreBase {

	/** Waits for the "bound" alert, taps its button and checks it is gone. */
	private void confirmBound() {
		// The alert appears only after the server answers, so the test waits until the latest
		// dialog is a BindConfirmDialog.
		idleUntil(() -> ShadowDialog.getLatestDialog() instanceof BindConfirmDialog);
		Dialog alert = ShadowDialog.getLatestDialog();
		assertTrue(alert.isShowing());
		fill(alert, "bind_confirm_btn");
	}

	private void assertMail(String mail) throws Exception {
		JSONObject info = info();
		// An empty expected mail means unbound: bMailBind must be false and the mail must be an
		// empty string.
		assertEquals(!mail.isEmpty(), info.getBoolean("bMailBind"));
		assertEquals(mail, info.getString("mail"));
	}

	@Test
	public void bindMailPageOpensOnlyWithTheSwitchAndShowsTheBoundAlert() throws Exception {
		signIn("mb_dialog", "mailpw1");
		Dialog dialog = loginDialog("mb_dialog");
		fill(dialog, "usercenter_btn");
		// With the email switch off, the same button only shows the not-opened tip; turning
		// SdkConfig.emailEnabled on lets the next tap open the page.
		fill(dialog, "band_email");
		toast("nto_sh_unopened_tip");
		SdkConfig.emailEnabled = true;
		fill(dialog, "band_email");
		assertEquals("mb_dialog", text(dialog, "usercenter_account_edit"));
		// On this page, old_pwd_edit takes the password and new_pwd_edit takes the mail address.
		fill(dialog, "old_pwd_edit", "mailpw1", "new_pwd_edit", "mb1@mail.test", "usercenter_commit");
		confirmBound();
		assertFalse(BindConfirmDialog.instance.isShowing());
		// A successful bind clears both input fields.
		assertEquals("", text(dialog, "old_pwd_edit"));
		assertEquals("", text(dialog, "new_pwd_edit"));
		assertMail("mb1@mail.test");
	}

	@Test
	public void tabThreeBindsMailOnlyWithTheSwitch() throws Exception {
		signIn("mb_tab", "mailpw2");
		// With the switch off, tab three is not clickable, so a fresh login activity is built
		// after the switch is turned on.
		assertFalse(v(loginActivity("mb_tab"), "rl_3").isClickable());
		SdkConfig.emailEnabled = true;
		Activity ui = loginActivity("mb_tab");
		fill(ui, "bt_enter_center");
		assertTrue(v(ui, "rl_3").isClickable());
		fill(ui, "rl_3");
		fill(ui, "et_input_pwd", "mailpw2", "et_input_email", "mb2@mail.test", "bt_goto_bind");
		confirmBound();
		assertFalse(BindConfirmDialog.instance.isShowing());
		assertEquals("mb_tab", text(ui, "et_input_account"));
		assertEquals("", text(ui, "et_input_email"));
		assertMail("mb2@mail.test");
	}

	@Test
	public void bindMailAnswers() throws Exception {
		signIn("mb_other", "mailpw9");
		post("user/mail_bind", "mb_other", "mailpw9", "mbo@mail.test");
		signIn("mb_codes", "mailpw3");
		SdkConfig.emailEnabled = true;
		Dialog dialog = loginDialog("mb_codes");
		fill(dialog, "usercenter_btn");
		fill(dialog, "band_email");
		// Each row gives an account, a password, a mail address and the toast string expected. The
		// rows cover an empty password, a wrong password, a mail owned by another account, an
		// unknown account, and an already-bound account tried with its own mail and with a new
		// one.
		String[][] cases = {
				{"mb_codes", "", "mb3@mail.test", "nto_shsdk_account_pwd_email_null"},
				{"mb_codes", "wrongpw", "mb3@mail.test", "nto_shsdk_band_email_fail_9"},
				{"mb_codes", "mailpw3", "mbo@mail.test", "nto_shsdk_band_email_fail_7"},
				{"mb_nobody", "mailpw3", "mb3@mail.test", "nto_shsdk_band_email_fail_fu1"},
				{"mb_other", "mailpw9", "mbo@mail.test", "nto_shsdk_band_email_fail_1"},
				{"mb_other", "mailpw9", "mb3@mail.test", "nto_shsdk_band_email_fail_8"}};
		for (String[] c : cases) {
			fill(dialog, "usercenter_account_edit", c[0], "old_pwd_edit", c[1], "new_pwd_edit", c[2], "usercenter_commit");
			toast(c[3]);
		}
		// None of these attempts may have bound a mail to mb_codes.
		assertMail("");
	}

	@Test
	public void userCentreBindsAndUnbindsMail() throws Exception {
		signIn("mb_centre", "mailpw5");
		Activity centre = userCentre(null);
		fill(centre, "iv_band_email");
		// An account with no mail is sent to the bind page.
		Activity page = next(centre, UserCenterBandEmail.class, null);
		assertEquals("mb_centre", text(page, "tv_band_account_email"));
		// The wrong password gives the same failure as in the dialog; the retry retypes only the
		// password and keeps the mail.
		fill(page, "et_email_input", "mb5@mail.test", "et_email_pwd_input", "wrongpw", "iv_email_band_commit");
		toast("nto_shsdk_band_email_fail_9");
		fill(page, "et_email_pwd_input", "mailpw5", "iv_email_band_commit");
		confirmBound();
		assertMail("mb5@mail.test");
		// Reopening the user centre from the page reloads the binding state, after which
		// SdkConfig.mailBound is true and the same icon leads to the unbind page.
		centre = userCentre(page);
		assertTrue(SdkConfig.mailBound);
		fill(centre, "iv_band_email");
		page = next(centre, UserCenterUnbandEmail.class, null);
		assertEquals("mb5@mail.test", text(page, "tv_unband_phone_number"));
		fill(page, "usercenter_unband_email_commit");
		toast("nto_sh_unband_email_tip");
		// After unbinding, the page returns to UserCenterActivity with status usercenter.
		next(page, UserCenterActivity.class, "usercenter");
		assertMail("");
	}
}
