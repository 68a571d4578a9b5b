package qs921.deepsea.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import qs921.SdkTestBase;
import qs921.deepsea.SecondUi.FragmentLoginActivity;
import qs921.deepsea.sdk.SDKEntry;
import qs921.deepsea.util.DbUtil;
import qs921.deepsea.util.SdkConfig;

/** Ways into the account pages for a signed-in player, and what the tests read back. */
abstract class UserCentreBase extends SdkTestBase {

	View v(Object in, String name) {
		View view = in instanceof Dialog ? ((Dialog) in).findViewById(id(name)) : ((Activity) in).findViewById(id(name));
		assertNotNull(name, view);
		return view;
	}

	String text(Object in, String name) {
		return ((TextView) v(in, name)).getText().toString();
	}

	/** Types into fields given as id, text pairs, then taps the last id. */
	void fill(Object in, String... idsTextsAndButton) {
		for (int i = 0; i + 1 < idsTextsAndButton.length; i += 2) {
			((TextView) v(in, idsTextsAndButton[i])).setText(idsTextsAndButton[i + 1]);
		}
		v(in, idsTextsAndButton[idsTextsAndButton.length - 1]).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits for the toast of that string resource, then forgets the toasts shown. */
	void toast(String name) {
		String text = string(name);
		idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
		ShadowToast.reset();
	}

	/** The login dialog (sdk_version 1) of a player whose name is saved. */
	Dialog loginDialog(String name) {
		activity.getSharedPreferences("deepsea_self", 0).edit().putString("username", name).commit();
		SDKEntry.login(activity);
		return ShadowDialog.getLatestDialog();
	}

	/** The activity login UI (sdk_version 2) of a player whose name is saved. */
	Activity loginActivity(String name) {
		SdkConfig.sdkVersion = 2;
		activity.getSharedPreferences("deepsea_self", 0).edit().putString("username", name).commit();
		SDKEntry.login(activity);
		Activity ui = next(activity, FragmentLoginActivity.class, null);
		shadowOf(Looper.getMainLooper()).idle();
		return ui;
	}

	/** The user centre (the one from started, or a new one), once its userExt/info answer has been applied. */
	Activity userCentre(Activity from) {
		SdkConfig.userMail = null;
		Activity centre = from != null ? next(from, UserCenterActivity.class, "usercenter")
				: Robolectric.buildActivity(UserCenterActivity.class,
						new Intent(activity, UserCenterActivity.class).putExtra("status", "usercenter")).setup().get();
		idleUntil(() -> SdkConfig.userMail != null);
		return centre;
	}

	/** Opens the activity that from started last, which must be cls (with that status, if given). */
	<T extends Activity> T next(Activity from, Class<T> cls, String status) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull(intent);
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		if (status != null) {
			assertEquals(status, intent.getStringExtra("status"));
		}
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	JSONObject info() throws Exception {
		return post("userExt/info", SdkConfig.token).getJSONObject("data");
	}

	static int login(String name, String pwd) throws Exception {
		return post("user/login", name, pwd, "g", "c", "d", "android", "1").getInt("code");
	}

	static void bindPhoneOnServer(String name, String pwd, String phone) throws Exception {
		post("user/phone_bind2", "g", "c", name, pwd, phone);
		post("user/phone_bind_verify", name, phone, server.lastCode(phone));
	}

	String savedPwd(String name) {
		try (SQLiteDatabase db = new DbUtil(activity).getReadableDatabase();
				Cursor c = db.rawQuery("select pwd from user where name = ?", new String[] {name})) {
			return c.moveToFirst() ? c.getString(0) : null;
		}
	}
}
