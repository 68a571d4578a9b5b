/*
 * Exercises the second UI's login screen, FragmentLoginActivity with LoginFragment, against the
 * in-process account server. openUi runs init with sdk_version 2, saves a name, makes the game's
 * login call and then builds the activity from the intent that call started.
 */
package qs921.deepsea.SecondUi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import qs921.SdkTestBase;
import qs921.deepsea.SecondUi.fragment.LoginFragment;
import qs921.deepsea.account.RegistLogic;
import qs921.deepsea.sdk.SDKEntry;

public class SecondLoginTest extends SdkTestBase {
	private Activity ui;

	/**
	 * Robolectric only records started activities, so the activity is built by hand from the
	 * intent that login left behind.
	 */
	private void openUi(String savedName) {
		server.set("sdk_version", "2");
		SDKEntry.getSdkInstance().init(activity, callback);
		idleUntil(() -> callback.has("init true"));
		activity.getSharedPreferences("deepsea_self", 0).edit().putString("username", savedName).commit();
		SDKEntry.login(activity);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(FragmentLoginActivity.class.getName(), intent.getComponent().getClassName());
		ui = Robolectric.buildActivity(FragmentLoginActivity.class, intent).setup().get();
		// The fragment is added after setup, so the test waits on the looper until LoginFragment
		// fills the container.
		idleUntil(() -> ui.getFragmentManager().findFragmentById(id("fl_usercenter")) instanceof LoginFragment);
	}

	private View view(String name) {
		return ui.findViewById(id(name));
	}

	private String text(String name) {
		return ((TextView) view(name)).getText().toString();
	}

	@Test
	public void loginFragmentSignsInAndFinishes() throws Exception {
		// Registers with only a name and password; the server accepts this shorter parameter list.
		post("user/register", "second1", "secret2");
		openUi("second1");
		((EditText) view("et_input_account")).setText("second1");
		((EditText) view("et_input_pwd")).setText("secret2");
		view("bt_enter_game").performClick();
		idleUntil(() -> callback.has("login 0"));
		// A successful sign-in must both answer "login 0" and finish the login activity.
		assertTrue(ui.isFinishing());
	}

	@Test
	public void dropDownFillsSavedAccount() {
		// Two accounts stored locally feed the drop-down list; the assertions expect position 1 to
		// hold "saved11".
		RegistLogic.addInfo2Sql(activity, "saved11", "pwd0011", "1");
		RegistLogic.addInfo2Sql(activity, "saved12", "pwd0012", "2");
		openUi("saved12");
		ListView list = (ListView) view("account_listview");
		view("down_btn").performClick();
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals(2, list.getAdapter().getCount());
		// Picking a row must fill both fields with that account and hide the list again.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		assertEquals("saved11", text("et_input_account"));
		assertEquals("pwd0011", text("et_input_pwd"));
		assertEquals(View.GONE, list.getVisibility());
	}
}
