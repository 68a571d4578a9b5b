/*
 * Tests changing the password from the login dialog, from tab one of the activity login UI and
 * from the user-centre page, with a table of the validation and server toasts for each field. Each
 * success test also saves the account locally, then expects a login with the new password to
 * return 0 and the locally saved password to be updated. The forgotten-password flow is tested on
 * the dialog, by mail or phone, and on tab two, by phone.
 */
package qs921.deepsea.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.RadioButton;

import org.junit.Test;
import org.robolectric.Robolectric;

import qs921.deepsea.account.RegistLogic;
import qs921.deepsea.util.SdkConfig;

public class PasswordTest extends UserCentreBase {

	@Test
	public void loginDialogUserCentreChangesPassword() throws Exception {
		signIn("pw_dialog", "oldpwd1");
		// A local row is needed so that savedPwd can report the updated password afterwards.
		RegistLogic.addInfo2Sql(activity, "pw_dialog", "oldpwd1", "1");
		Dialog dialog = loginDialog("pw_dialog");
		fill(dialog, "usercenter_btn");
		assertEquals("pw_dialog", text(dialog, "usercenter_account_edit"));
		fill(dialog, "old_pwd_edit", "oldpwd1", "new_pwd_edit", "newpwd1", "confirm_pwd_edit", "newpwd1", "usercenter_commit");
		toast("nto_shsdk_modify_pwd_success");
		// Expects 0 from a login with the new password.
		assertEquals(0, login("pw_dialog", "newpwd1"));
		assertEquals("newpwd1", savedPwd("pw_dialog"));
		// The dialog's own password field also receives the new password.
		assertEquals("newpwd1", text(dialog, "pwd_edit"));
	}

	@Test
	public void tabOneChangesPassword() throws Exception {
		signIn("pw_tab", "oldpwd2");
		RegistLogic.addInfo2Sql(activity, "pw_tab", "oldpwd2", "1");
		Activity ui = loginActivity("pw_tab");
		fill(ui, "bt_enter_center");
		// Entering the centre opens with tab one checked and the account filled in.
		assertTrue(((RadioButton) v(ui, "rl_1")).isChecked());
		assertEquals("pw_tab", text(ui, "et_input_account"));
		fill(ui, "et_input_pwd", "oldpwd2", "et_input_new_pwd", "newpwd2", "et_confirm_pwd", "newpwd2", "bt_goto_modify");
		toast("nto_shsdk_modify_pwd_success");
		assertEquals(0, login("pw_tab", "newpwd2"));
		assertEquals("newpwd2", savedPwd("pw_tab"));
		v(ui, "bt_enter_game");
	}

	@Test
	public void userCentreChangesPassword() throws Exception {
		signIn("pw_centre", "oldpwd3");
		RegistLogic.addInfo2Sql(activity, "pw_centre", "oldpwd3", "1");
		Activity centre = userCentre(null);
		fill(centre, "iv_modify_pwd");
		Activity page = next(centre, UserCenterModifyPwd.class, null);
		assertEquals("pw_centre", text(page, "tv_account_number"));
		fill(page, "et_pwd_input", "oldpwd3", "et_new_pwd_input", "newpwd3", "et_confirm_new_pwd_input", "newpwd3", "iv_usercenter_commit");
		toast("nto_shsdk_modify_pwd_success");
		assertEquals(0, login("pw_centre", "newpwd3"));
		assertEquals("newpwd3", savedPwd("pw_centre"));
		next(page, UserCenterActivity.class, "usercenter");
	}

	@Test
	public void changePasswordChecksAndAnswers() throws Exception {
		signIn("pw_checks", "oldpwd4");
		Dialog dialog = loginDialog("pw_checks");
		fill(dialog, "usercenter_btn");
		// Rows give account, old password, new password, confirmation and the toast expected.
		// Five- and sixteen-character new passwords are both rejected, while the seven-character
		// ones used elsewhere pass.
		String[][] dialogCases = {
				{"", "oldpwd4", "newpwd4", "newpwd4", "nto_shsdk_band_need_account"},
				{"pw_checks", "oldpwd4", "12345", "12345", "nto_shsdk_regist_pwd_error"},
				{"pw_checks", "oldpwd4", "1234567890123456", "1234567890123456", "nto_shsdk_regist_pwd_error"},
				{"pw_checks", "", "newpwd4", "newpwd4", "nto_shsdk_modify_pwd_old_null"},
				{"pw_checks", "oldpwd4", "newpwd4", "", "nto_shsdk_modify_pwd_confirm_null"},
				{"pw_checks", "oldpwd4", "newpwd4", "newpwd5", "nto_shsdk_modify_pwd_confirm_err"}};
		for (String[] c : dialogCases) {
			fill(dialog, "usercenter_account_edit", c[0], "old_pwd_edit", c[1], "new_pwd_edit", c[2], "confirm_pwd_edit", c[3], "usercenter_commit");
			toast(c[4]);
		}
		// new_pwd_edit still holds newpwd4 from the last row, so this attempt passes the local
		// checks and gets the server's wrong-password answer.
		fill(dialog, "usercenter_account_edit", "pw_checks", "old_pwd_edit", "wrong4", "confirm_pwd_edit", "newpwd4", "usercenter_commit");
		toast("nto_shsdk_input_wrong_pwd");
		// Other fields keep their earlier values; an unknown account gets the general failure
		// toast.
		fill(dialog, "usercenter_account_edit", "pw_nobody", "old_pwd_edit", "oldpwd4", "usercenter_commit");
		toast("nto_shsdk_modify_pwd_fail");

		// The page is built without an intent extra and takes its account from SdkConfig.userName.
		Activity page = Robolectric.buildActivity(UserCenterModifyPwd.class).setup().get();
		// Unlike the dialog table, this one checks an empty new password before the length check.
		String[][] pageCases = {
				{"", "newpwd4", "newpwd4", "nto_shsdk_modify_pwd_old_null"},
				{"oldpwd4", "", "", "nto_shsdk_modify_pwd_new_null"},
				{"oldpwd4", "12345", "12345", "nto_shsdk_regist_pwd_error"},
				{"oldpwd4", "1234567890123456", "1234567890123456", "nto_shsdk_regist_pwd_error"},
				{"oldpwd4", "newpwd4", "", "nto_shsdk_modify_pwd_confirm_null"},
				{"oldpwd4", "newpwd4", "newpwd5", "nto_shsdk_modify_pwd_confirm_err"}};
		for (String[] c : pageCases) {
			fill(page, "et_pwd_input", c[0], "et_new_pwd_input", c[1], "et_confirm_new_pwd_input", c[2], "iv_usercenter_commit");
			toast(c[3]);
		}
		// The new-password field again keeps newpwd4 from the last row, so only the wrong old
		// password decides the answer.
		fill(page, "et_pwd_input", "wrong4", "et_confirm_new_pwd_input", "newpwd4", "iv_usercenter_commit");
		toast("nto_shsdk_input_wrong_pwd");
		// With SdkConfig.userName cleared, the page's request gets the parameter-error toast.
		SdkConfig.userName = "";
		fill(page, "et_pwd_input", "oldpwd4", "iv_usercenter_commit");
		toast("nto_shsdk_http_param_error");
		// None of the attempts above may have changed the password.
		assertEquals(0, login("pw_checks", "oldpwd4"));
	}

	@Test
	public void forgetLinkSendsPasswordToMailOrPhone() throws Exception {
		signIn("fp_dialog", "findpw1");
		// Binds both a mail address and a phone on the server so that either can be used to find
		// the password.
		post("user/mail_bind", "fp_dialog", "findpw1", "fp@mail.test");
		bindPhoneOnServer("fp_dialog", "findpw1", "15679210110");
		SdkConfig.emailEnabled = true;
		Dialog dialog = loginDialog("fp_dialog");
		fill(dialog, "forget_text");
		assertEquals("fp_dialog", text(dialog, "usercenter_account_edit"));
		// On this page confirm_pwd_edit takes the mail address or phone number; empty input is
		// rejected locally.
		fill(dialog, "confirm_pwd_edit", "", "usercenter_commit");
		toast("nto_shsdk_input_mailorphone");
		// A mail or a number different from the bound one gets its own error toast.
		fill(dialog, "confirm_pwd_edit", "other@mail.test", "usercenter_commit");
		toast("nto_shsdk_find_pwd_email_error");
		fill(dialog, "confirm_pwd_edit", "15679210910", "usercenter_commit");
		toast("nto_shsdk_find_pwd_phone_error");
		fill(dialog, "confirm_pwd_edit", "fp@mail.test", "usercenter_commit");
		toast("nto_shsdk_find_pwd_mail");
		// After the mail success, forget_text is tapped again before the phone is tried.
		fill(dialog, "forget_text");
		fill(dialog, "confirm_pwd_edit", "15679210110", "usercenter_commit");
		toast("nto_shsdk_find_pwd_phone");
		v(dialog, "enter_btn");
	}

	@Test
	public void tabTwoFindsPasswordByPhone() throws Exception {
		signIn("fp_tab", "findpw2");
		bindPhoneOnServer("fp_tab", "findpw2", "15679210210");
		Activity ui = loginActivity("fp_tab");
		fill(ui, "bt_forget_pwd");
		assertTrue(((RadioButton) v(ui, "rl_2")).isChecked());
		// Tab two opens checked and shows the phone label.
		assertEquals(string("nto_shsdk_phone"), text(ui, "tv_phone_text"));
		fill(ui, "et_input_phone", "15679210210", "bt_goto_find");
		toast("nto_shsdk_find_pwd_phone");
		v(ui, "bt_enter_game");
	}
}
