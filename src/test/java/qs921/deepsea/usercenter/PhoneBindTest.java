/*
 * Tests binding a phone from the login dialog, from tab four of the activity login UI and from the
 * user-centre page, which can also unbind. Each SMS code is read back from the test server with
 * lastCode. getCode taps a get-code button and waits until that button is disabled, which marks a
 * sent code. Each test ends by checking that the account info's phone flag and number match the
 * expected phone, where an empty string means unbound. The tests also expect no SMS observers to
 * remain once a page is left or destroyed.
 */
package qs921.deepsea.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import qs921.deepsea.util.SdkConfig;

public class PhoneBindTest extends UserCentreBase {

	/** Fills and taps the get-code button, then waits until the sent code has disabled it. */
	private void getCode(Object in, String... fieldsAndButton) {
		fill(in, fieldsAndButton);
		// The last argument is the button; the server answers asynchronously, so the wait is on
		// that button's enabled state.
		idleUntil(() -> !v(in, fieldsAndButton[fieldsAndButton.length - 1]).isEnabled());
	}

	private void assertPhone(String phone) throws Exception {
		JSONObject info = info();
		assertEquals(!phone.isEmpty(), info.getBoolean("bPhoneBind"));
		assertEquals(phone, info.getString("phone"));
	}

	@Test
	public void bindPhonePageBindsWithTheSmsCode() throws Exception {
		signIn("pb_dialog", "phonepw1");
		Dialog dialog = loginDialog("pb_dialog");
		fill(dialog, "usercenter_btn");
		fill(dialog, "band_phone");
		assertEquals("pb_dialog", text(dialog, "usercenter_account_edit"));
		// On this page, new_pwd_edit takes the phone number.
		getCode(dialog, "old_pwd_edit", "phonepw1", "new_pwd_edit", "15679210120", "get_code");
		fill(dialog, "code_edit", server.lastCode("15679210120"), "usercenter_commit");
		toast("nto_shsdk_band_phone_success");
		v(dialog, "enter_btn");
		// After binding, the dialog is back at the login form and smsObservers() must report zero.
		assertEquals(0, smsObservers());
		assertPhone("15679210120");
	}

	@Test
	public void closedPhonePageStopsWatchingSms() {
		// A page that is created and then destroyed, with no input at all, must also leave
		// smsObservers() at zero.
		Robolectric.buildActivity(UserCenterBandPhone.class).setup().destroy();
		assertEquals(0, smsObservers());
	}

	@Test
	public void tabFourBindsPhone() throws Exception {
		signIn("pb_tab", "phonepw2");
		Activity ui = loginActivity("pb_tab");
		fill(ui, "bt_enter_center");
		fill(ui, "rl_4");
		assertEquals("pb_tab", text(ui, "et_input_account"));
		getCode(ui, "et_input_pwd", "phonepw2", "et_input_phone", "15679210220", "bt_getCode");
		fill(ui, "et_input_code", server.lastCode("15679210220"), "bt_goto_bind");
		toast("nto_shsdk_band_phone_success");
		v(ui, "bt_enter_game");
		assertPhone("15679210220");
	}

	@Test
	public void bindPhoneChecksAndAnswers() throws Exception {
		signIn("pb_other", "phonepw9");
		bindPhoneOnServer("pb_other", "phonepw9", "15679210920");
		signIn("pb_codes", "phonepw3");
		Dialog dialog = loginDialog("pb_codes");
		fill(dialog, "usercenter_btn");
		fill(dialog, "band_phone");
		// Each row gives an account, a password, a phone and the toast expected after tapping
		// get_code. Empty fields are rejected in the order account, password, phone; the remaining
		// rows get server answers about a wrong password, a phone already in use, an account that
		// already has a phone, and an unknown account.
		String[][] cases = {
				{"", "phonepw3", "15679210320", "nto_shsdk_band_need_account"},
				{"pb_codes", "", "15679210320", "nto_shsdk_band_need_pwd"},
				{"pb_codes", "phonepw3", "", "nto_shsdk_band_need_phone"},
				{"pb_codes", "wrongpw", "15679210320", "nto_shsdk_band_pwd_error"},
				{"pb_codes", "phonepw3", "15679210920", "nto_shsdk_band_phone_hasband"},
				{"pb_other", "phonepw9", "15679210320", "nto_shsdk_band_account_hasband"},
				{"pb_nobody", "phonepw3", "15679210320", "nto_shsdk_get_phone_code_fail"}};
		for (String[] c : cases) {
			fill(dialog, "usercenter_account_edit", c[0], "old_pwd_edit", c[1], "new_pwd_edit", c[2], "get_code");
			toast(c[3]);
		}
		// Failed requests leave the get-code button enabled.
		assertTrue(v(dialog, "get_code").isEnabled());
		getCode(dialog, "usercenter_account_edit", "pb_codes", "old_pwd_edit", "phonepw3", "new_pwd_edit", "15679210320", "get_code");
		// After a real code has been sent, an empty code and a wrong seven-digit code are both
		// rejected.
		fill(dialog, "code_edit", "", "usercenter_commit");
		toast("nto_shsdk_band_need_code");
		fill(dialog, "code_edit", "1234567", "usercenter_commit");
		toast("nto_shsdk_band_phone_fail");
		// The test still finds the code field, so the dialog is still on the bind page after the
		// failures.
		v(dialog, "code_edit");
		assertPhone("");
	}

	@Test
	public void userCentreBindsAndUnbindsPhone() throws Exception {
		signIn("pb_centre", "phonepw5");
		Activity centre = userCentre(null);
		fill(centre, "iv_band_phone");
		Activity page = next(centre, UserCenterBandPhone.class, null);
		assertEquals("pb_centre", text(page, "tv_band_account_number"));
		// A ten-digit number is rejected with this toast before any code is sent.
		fill(page, "et_pwd_input", "phonepw5", "et_phone_input", "1567921002", "tv_get_code");
		toast("nto_shsdk_input_right_pwd_tip");
		// The password typed earlier is kept, so only the number is retyped.
		getCode(page, "et_phone_input", "15679210520", "tv_get_code");
		fill(page, "et_code_input", server.lastCode("15679210520"), "iv_phone_band_commit");
		toast("nto_shsdk_band_phone_success");
		assertPhone("15679210520");
		centre = userCentre(page);
		assertTrue(SdkConfig.phoneBound);
		fill(centre, "iv_band_phone");
		Activity unbind = next(centre, UserCenterUnbandPhone.class, null);
		assertEquals("15679210520", text(unbind, "tv_unband_phone_number"));
		// The unbind page needs no input before its get-code button, and its code goes to the
		// bound number shown.
		getCode(unbind, "tv_unband_get_code");
		// A wrong code shows an error and leaves the phone bound; the right code then unbinds it.
		fill(unbind, "et_unband_code_input", "1234567", "usercenter_unband_commit");
		toast("nto_sh_your_send_code_error");
		fill(unbind, "et_unband_code_input", server.lastCode("15679210520"), "usercenter_unband_commit");
		toast("nto_sh_unband_success_tip");
		next(unbind, UserCenterActivity.class, "usercenter");
		assertPhone("");
	}
}
