/*
 * Walks through account registration in both UIs: the first-UI dialog (sdk_version "1") and the
 * FragmentLoginActivity screens (any other version). start runs init, saves a name and makes the
 * login call, then keeps either the dialog or the built activity. view resolves ids against
 * whichever one is set. registered checks both the local SQLite user table and a real login on the
 * server, and an SmsInbox provider lets a test deliver an SMS that the SDK reads back.
 */
package qs921.deepsea.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import qs921.SdkTestBase;
import qs921.deepsea.SecondUi.FragmentLoginActivity;
import qs921.deepsea.SecondUi.fragment.LoginFragment;
import qs921.deepsea.SecondUi.fragment.RegisterFragment;
import qs921.deepsea.SecondUi.fragment.RegisterItemFragment;
import qs921.deepsea.SecondUi.fragment.SetPwdFragment;
import qs921.deepsea.sdk.SDKEntry;
import qs921.deepsea.util.DbUtil;

public class RegisterTest extends SdkTestBase {
	/**
	 * Only one of dialog and ui is set per test, depending on the version passed to start.
	 */
	private Dialog dialog;
	private Activity ui;

	/** Init with that UI and the saved name, then the game's login call; the dialog or activity is kept. */
	private void start(String version, String savedName) {
		server.set("sdk_version", version);
		SDKEntry.getSdkInstance().init(activity, callback);
		idleUntil(() -> callback.has("init true"));
		activity.getSharedPreferences("deepsea_self", 0).edit().putString("username", savedName).commit();
		SDKEntry.login(activity);
		if (version.equals("1")) {
			dialog = ShadowDialog.getLatestDialog();
		} else {
			ui = Robolectric.buildActivity(FragmentLoginActivity.class,
					shadowOf(activity).getNextStartedActivity()).setup().get();
			// The activity's first fragment is added after setup, so the test waits until the
			// container holds one.
			idleUntil(() -> fragment() != null);
		}
	}

	private Object fragment() {
		return ui.getFragmentManager().findFragmentById(id("fl_usercenter"));
	}

	private void showsFragment(Class<?> type) {
		idleUntil(() -> type.isInstance(fragment()));
	}

	private View view(String name) {
		// A non-null dialog means the first UI is in use; otherwise views come from the activity.
		return dialog != null ? dialog.findViewById(id(name)) : ui.findViewById(id(name));
	}

	private void tap(String name) {
		view(name).performClick();
	}

	private String text(String name) {
		return ((TextView) view(name)).getText().toString();
	}

	private void type(String name, String text) {
		((EditText) view(name)).setText(text);
	}

	private String saved() {
		return activity.getSharedPreferences("deepsea_self", 0).getString("username", "");
	}

	/** The account is in the SQLite user table and the stand-in takes its password. */
	private void registered(String name, String pwd) throws Exception {
		// Exactly one local row must hold this name and password pair.
		assertEquals(1, new DbUtil(activity).getLongData(
				"select count(*) from user where name = '" + name + "' and pwd = '" + pwd + "'"));
		// A code of 0 means the server signed the account in with this password.
		assertEquals(0, post("user/login", name, pwd).getInt("code"));
	}

	private void awaitRegisteredToast() {
		// The SDK may show either of two success messages, so either one ends the wait.
		idleUntil(() -> ShadowToast.showedToast(string("nto_shsdk_regist_suc"))
				|| ShadowToast.showedToast(string("nto_shsdk_regist_suc_screen")));
	}

	/**
	 * Builds a name of exactly the given length that differs between runs: the millisecond and
	 * nanosecond clocks are joined, and the last length minus prefix-length digits are kept. For
	 * example, ("139", 11) gives "139" plus the last 8 digits.
	 */
	private static String unique(String prefix, int length) {
		String t = System.currentTimeMillis() + "" + System.nanoTime();
		return prefix + t.substring(t.length() - length + prefix.length());
	}

	@Test
	public void firstStartRegistersInDialog() throws Exception {
		// With no saved name, login opens straight on registration; tv_agree opens the terms and
		// reg_item_back_btn returns to the form.
		start("1", "");
		tap("tv_agree");
		tap("reg_item_back_btn");
		// The SDK fills in the form's name and password; the test registers with those values.
		String name = text("et_input_account");
		String pwd = text("reg_pwd_edit");
		tap("reg_compete_btn");
		awaitRegisteredToast();
		assertEquals(name, saved());
		registered(name, pwd);
		// After registering, the dialog must show its sign-in form prefilled with the new account.
		assertEquals(name, text("user_edit"));
		assertEquals(pwd, text("pwd_edit"));
		tap("enter_btn");
		idleUntil(() -> callback.has("login 0"));
	}

	@Test
	public void firstStartRegistersInActivity() throws Exception {
		start("2", "");
		// In the activity the same flow moves through fragments: terms via tv_agree, then back to
		// the form via bt_enter_center.
		showsFragment(RegisterFragment.class);
		tap("tv_agree");
		showsFragment(RegisterItemFragment.class);
		tap("bt_enter_center");
		showsFragment(RegisterFragment.class);
		String name = text("et_input_account");
		String pwd = text("et_input_pwd");
		tap("reg_compete_btn");
		awaitRegisteredToast();
		showsFragment(LoginFragment.class);
		assertEquals(name, saved());
		registered(name, pwd);
		assertEquals(name, text("et_input_account"));
	}

	@Test
	public void registerChecksFieldsAndAnswers() throws Exception {
		// Registers "taken6" up front so that the duplicate case below is refused by the server.
		post("user/register", "taken6", "pwd666");
		start("1", "");
		String[][] refused = {
				{"abcdefg", "1234567", "nto_shsdk_should_agree_regist_terms"},
				{"abcdefg", "12345", "nto_shsdk_regist_pwd_error"},
				{"abcdefg", "1234567890123456", "nto_shsdk_regist_pwd_error"},
				{"", "1234567", "nto_sh_regist_account_error"},
				{"abcde", "1234567", "nto_sh_regist_account_error"},
				{"abcdefghijklmnop", "1234567", "nto_sh_regist_account_error"}};
		for (String[] c : refused) {
			((CheckBox) view("checkbox")).setChecked(!c[2].contains("agree"));
			type("et_input_account", c[0]);
			type("reg_pwd_edit", c[1]);
			tap("reg_compete_btn");
			// The toast is read without waiting, so these cases must be refused before any
			// request: passwords of 5 and 16 characters, and accounts that are empty or have 5 or
			// 16 characters.
			assertEquals(c[0] + "/" + c[1], string(c[2]), ShadowToast.getTextOfLatestToast());
		}
		type("et_input_account", "taken6");
		type("reg_pwd_edit", "123456");
		tap("reg_compete_btn");
		awaitToast(string("nto_shsdk_user_exited"));
		// After the server refuses the taken name, the form must still be showing.
		assertNotNull(view("reg_compete_btn"));
		// Fifteen-character names and passwords are accepted, so 15 is within both length limits.
		String name = unique("r", 15);
		type("et_input_account", name);
		type("reg_pwd_edit", "123456789012345");
		tap("reg_compete_btn");
		awaitRegisteredToast();
		registered(name, "123456789012345");
	}

	/** The phone's SMS inbox: an inserted message becomes the newest and observers hear of it. */
	public static class SmsInbox extends ContentProvider {
		/**
		 * Static and shared across instances; each query returns one row holding the body inserted
		 * last, whatever the URI or arguments.
		 */
		static String body;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(new String[]{"body"});
			cursor.addRow(new Object[]{body});
			return cursor;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			body = values.getAsString("body");
			// Notifies observers of the inserted URI so the SDK's watcher re-reads the inbox.
			getContext().getContentResolver().notifyChange(uri, null);
			return uri;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public int delete(Uri uri, String where, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String where, String[] args) {
			return 0;
		}
	}

	@Test
	public void phoneRegistersInDialogWithSmsFillIn() throws Exception {
		Robolectric.setupContentProvider(SmsInbox.class, "sms");
		// A saved name opens the sign-in form, which has the phone-registration button.
		start("1", "someone");
		tap("reg_btn");
		// A seven-digit number is refused locally with a toast, before any code request.
		type("reg_phone_edit", "1380000");
		tap("get_regist_code");
		assertEquals(string("nto_sh_input_your_number"), ShadowToast.getTextOfLatestToast());
		String phone = unique("139", 11);
		type("reg_phone_edit", phone);
		tap("get_regist_code");
		// The code button turns disabled once the request has gone out, which marks that a code
		// now exists.
		idleUntil(() -> !view("get_regist_code").isEnabled());
		ContentValues sms = new ContentValues();
		// The message carries the code the server issued for this number, so the SDK should copy
		// it into the code field.
		sms.put("body", "验证码" + server.lastCode(phone) + "，5分钟内有效");
		activity.getContentResolver().insert(Uri.parse("content://sms/inbox"), sms);
		idleUntil(() -> text("reg_code_edit").equals(server.lastCode(phone)));
		tap("phone_phone_next_btn");
		idleUntil(() -> view("phone_reg_pwd_edit") != null);
		// Moving past the code step must unregister the SDK's SMS observer.
		assertEquals(0, smsObservers());
		assertEquals(phone, text("reg_phone_no"));
		type("phone_reg_pwd_edit", "phone123");
		tap("compete_btn");
		idleUntil(() -> view("enter_btn") != null);
		assertEquals(phone, saved());
		assertEquals(phone, text("user_edit"));
		registered(phone, "phone123");
	}

	@Test
	public void phoneRegistersInActivity() throws Exception {
		// The activity flow has no SMS fill-in here, so the code is typed straight from the
		// server.
		start("2", "");
		tap("bt_phone_register");
		idleUntil(() -> view("bt_getcode") != null);
		String phone = unique("137", 11);
		type("et_input_account", phone);
		tap("bt_getcode");
		idleUntil(() -> !view("bt_getcode").isEnabled());
		type("et_input_code", server.lastCode(phone));
		tap("bt_goto_setpwd");
		showsFragment(SetPwdFragment.class);
		assertEquals(phone, text("tv_phone_no"));
		type("et_input_pwd", "phone456");
		tap("bt_enter_center");
		showsFragment(LoginFragment.class);
		assertEquals(phone, saved());
		registered(phone, "phone456");
	}
}
