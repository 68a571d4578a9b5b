/*
 * Drives the real-name and phone-bind dialogs of certification directly, without the login flow.
 * Each test signs in first, so requests carry a uid and token. Local checks are read from toasts
 * right after a tap; server answers are awaited on the looper and then confirmed through a fresh
 * login on the server.
 */
package qs921.deepsea.certification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import qs921.SdkTestBase;
import qs921.deepsea.SecondUi.fragment.CertificationDialogHelper;
import qs921.deepsea.SecondUi.fragment.FragmentFactory;

public class CertificationTest extends SdkTestBase {

	@Test
	public void realNameDialogCertifies() throws Exception {
		signIn("rnuser1", "rnpwd1");
		// Create only builds the dialog; show is needed before its views can be used.
		Dialog dialog = new FragmentFactory(activity).Create();
		dialog.show();
		TextView name = dialog.findViewById(id("et_name_input"));
		// An empty name is refused locally with the real-name prompt.
		tap(dialog, "bt_cer");
		assertTrue(ShadowToast.showedToast(string("nto_sh_input_realname")));
		// The name goes through the field's input connection, the path that LimitEditText checks,
		// instead of setText.
		name.onCreateInputConnection(new EditorInfo()).commitText("张三", 1);
		assertEquals("张三", name.getText().toString());
		tap(dialog, "bt_cer");
		// A name without an ID number gives the failure tip without a request.
		assertTrue(ShadowToast.showedToast(string("nto_sh_id_certification_fail_tip")));
		type(dialog, "et_id_input", "110101199001011234");
		tap(dialog, "bt_cer");
		awaitToast(string("nto_sh_id_certification_suc"));
		assertFalse(dialog.isShowing());
		// A successful certification must store the real name on the server, seen through its
		// login data.
		assertEquals("张三", post("user/login", "rnuser1", "rnpwd1").getJSONObject("data").getString("realname"));
	}

	@Test
	public void phoneBindDialogBindsWithTheSmsCode() throws Exception {
		signIn("pbuser1", "pbpwd1");
		Dialog dialog = new CertificationDialogHelper(activity).Create();
		dialog.show();
		// With no number, then a seven-digit number, the code request is refused with different
		// toasts.
		tap(dialog, "tv_get_code");
		assertTrue(ShadowToast.showedToast(string("nto_shsdk_band_need_phone")));
		type(dialog, "et_phone_input", "1380000");
		tap(dialog, "tv_get_code");
		assertTrue(ShadowToast.showedToast(string("nto_shsdk_input_right_pwd_tip")));
		type(dialog, "et_phone_input", "15913000913");
		tap(dialog, "tv_get_code");
		TextView codeButton = dialog.findViewById(id("tv_get_code"));
		// The button is disabled once a code has been requested for the 11-digit number.
		idleUntil(() -> !codeButton.isEnabled());
		tap(dialog, "bt_cer");
		assertTrue(ShadowToast.showedToast(string("nto_shsdk_band_need_code")));
		// A wrong code ("x" plus the real one) must fail on the server and re-enable the code
		// button.
		type(dialog, "et_code_input", "x" + server.lastCode("15913000913"));
		tap(dialog, "bt_cer");
		awaitToast(string("nto_shsdk_band_phone_fail"));
		assertTrue(codeButton.isEnabled());
		type(dialog, "et_code_input", server.lastCode("15913000913"));
		tap(dialog, "bt_cer");
		awaitToast(string("nto_sh_id_certification_suc"));
		assertFalse(dialog.isShowing());
		// After binding, the server's login data must report pmbind as "1".
		assertEquals("1", post("user/login", "pbuser1", "pbpwd1").getJSONObject("data").getString("pmbind"));
		dialog = new CertificationDialogHelper(activity).Create();
		dialog.show();
		type(dialog, "et_phone_input", "15913000915");
		tap(dialog, "tv_get_code");
		// Binding another number to an already bound account must be refused when the code is
		// requested.
		awaitToast(string("nto_shsdk_band_account_hasband"));
	}

	@Test
	public void dialogsSwitchToEachOther() {
		Dialog realName = new FragmentFactory(activity).Create();
		realName.show();
		// Switching must show the other dialog type and close the current one, in both directions.
		tap(realName, "tv_switch_mode");
		Dialog phone = ShadowDialog.getLatestDialog();
		assertTrue(phone instanceof PhoneBindDialog && phone.isShowing());
		assertFalse(realName.isShowing());
		tap(phone, "tv_switch_mode");
		assertTrue(ShadowDialog.getLatestDialog() instanceof IdCertificationDialog);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(phone.isShowing());
	}

	private void tap(Dialog dialog, String view) {
		dialog.findViewById(id(view)).performClick();
	}

	private void type(Dialog dialog, String view, String text) {
		((TextView) dialog.findViewById(id(view))).setText(text);
	}
}
