/*
 * Tests the login dialog that SDKEntry.login opens after the SDK is initialised, with a username
 * already saved in the deepsea_self preferences. Views are found by resource name in the latest
 * dialog. loginWith types a name and password, taps enter, waits for a new toast and expects the
 * login-error text. The tests cover the error page that follows repeated wrong passwords and the
 * drop-down list of saved accounts.
 */
package qs921.deepsea.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import qs921.SdkTestBase;
import qs921.deepsea.account.RegistLogic;
import qs921.deepsea.sdk.SDKEntry;
import qs921.deepsea.util.DbUtil;

public class LoginDialogTest extends SdkTestBase {
	private Dialog dialog;

	private void openDialog(String savedName) {
		SDKEntry.getSdkInstance().init(activity, callback);
		idleUntil(() -> callback.has("init true"));
		// commit writes synchronously, so the saved name is in place before the dialog reads it.
		activity.getSharedPreferences("deepsea_self", 0).edit().putString("username", savedName).commit();
		SDKEntry.login(activity);
		dialog = ShadowDialog.getLatestDialog();
	}

	private View view(String name) {
		return dialog.findViewById(id(name));
	}

	private String text(String name) {
		return ((TextView) view(name)).getText().toString();
	}

	private void loginWith(String name, String pwd) {
		// The toast count is taken before the click so that the wait ends on a new toast rather
		// than on one already shown.
		int toasts = ShadowToast.shownToastCount();
		((EditText) view("user_edit")).setText(name);
		((EditText) view("pwd_edit")).setText(pwd);
		view("enter_btn").performClick();
		// Every attempt made through this helper must fail with the login-error toast.
		idleUntil(() -> ShadowToast.shownToastCount() > toasts);
		assertEquals(string("nto_shsdk_account_login_error"), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void thirdWrongPasswordOpensLoginErrorPage() throws Exception {
		signIn("wrongpw1", "right11");
		openDialog("wrongpw1");
		loginWith("wrongpw1", "bad1");
		loginWith("wrongpw1", "bad2");
		// Two failures in a row do not yet open the error page.
		assertNull(view("find_pwd_confirm_btn"));
		loginWith("wrongpw1", "bad3");
		// The third failure opens the page, and the callback must not have recorded any login; the
		// full call list is shown if it did.
		assertFalse(callback.calls.toString(), callback.calls.toString().contains("login"));
		// Cancel returns to the login form, where the enter button can be found again.
		view("find_pwd_cancel_btn").performClick();
		assertNotNull(view("enter_btn"));
		// Counting goes on after the first page: the fourth and fifth failures open nothing, and
		// the sixth opens the page again.
		loginWith("wrongpw1", "bad4");
		loginWith("wrongpw1", "bad5");
		assertNull(view("find_pwd_confirm_btn"));
		loginWith("wrongpw1", "bad6");
		// Confirm leads to a page with the account field already holding the failed name.
		view("find_pwd_confirm_btn").performClick();
		assertEquals("wrongpw1", text("usercenter_account_edit"));
	}

	@Test
	public void dropDownFillsAndDeletesSavedAccounts() {
		// Saves two accounts in the local user table before the dialog opens.
		RegistLogic.addInfo2Sql(activity, "saved01", "pwd0001", "1");
		RegistLogic.addInfo2Sql(activity, "saved02", "pwd0002", "2");
		openDialog("saved02");
		ListView list = (ListView) view("account_listview");
		view("down_btn").performClick();
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals(2, list.getAdapter().getCount());
		// Position 1 of the list holds saved01; choosing it fills both fields and hides the list.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		assertEquals("saved01", text("user_edit"));
		assertEquals("pwd0001", text("pwd_edit"));
		assertEquals(View.GONE, list.getVisibility());

		view("down_btn").performClick();
		// A row is built for position 1 and then reused as the convertView for position 0, so the
		// close button tapped belongs to the recycled view rebound to position 0, which holds
		// saved02.
		View recycled = list.getAdapter().getView(1, null, list);
		list.getAdapter().getView(0, recycled, list).findViewById(id("item_close")).performClick();
		assertEquals(1, list.getAdapter().getCount());
		// Deleting saved02, which was the saved name, clears the stored username and leaves only
		// saved01 in both the adapter and the database.
		assertEquals("", activity.getSharedPreferences("deepsea_self", 0).getString("username", ""));
		assertEquals(1, new DbUtil(activity).getLongData("select count(*) from user"));
		assertEquals(1, new DbUtil(activity).getLongData("select count(*) from user where name = 'saved01'"));
	}
}
