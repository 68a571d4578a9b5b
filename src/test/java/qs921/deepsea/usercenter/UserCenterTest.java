/*
 * Tests that UserCenterActivity, opened with status usercenter for an account with a bound mail,
 * shows each binding in its icon images and that each icon starts the expected page. Images are
 * compared by the drawable resource they were created from. tap clicks an icon, takes the next
 * started intent and builds the activity that intent names.
 */
package qs921.deepsea.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;

import qs921.SdkTestBase;

public class UserCenterTest extends SdkTestBase {

	@Test
	public void userCentreShowsBindingsAndOpensPages() throws Exception {
		signIn("ucuser1", "ucpwd1");
		post("user/mail_bind", "ucuser1", "ucpwd1", "uc1@example.com");
		Intent intent = new Intent(activity, UserCenterActivity.class).putExtra("status", "usercenter");
		Activity uc = Robolectric.buildActivity(UserCenterActivity.class, intent).setup().get();
		// The binding state arrives asynchronously, so the test waits until the mail icon switches
		// to the unbind image; the unbound phone keeps the bind image.
		idleUntil(() -> background(uc, "iv_band_email") == res("nto_sh_unband_email", "drawable"));
		assertEquals(res("nto_sh_user_band_phone", "drawable"), background(uc, "iv_band_phone"));

		assertEquals(UserCenterModifyPwd.class, tap(uc, "iv_modify_pwd").getClass());
		// A bound mail leads to the unbind page, and an unbound phone leads to the bind page.
		assertEquals(UserCenterUnbandEmail.class, tap(uc, "iv_band_email").getClass());
		assertEquals(UserCenterBandPhone.class, tap(uc, "iv_band_phone").getClass());
		// Certification and custody open web pages, checked only by a fragment of the URL each
		// WebView loaded.
		assertTrue(url(tap(uc, "iv_certification")).contains("/userExt/realname?param="));
		assertTrue(url(tap(uc, "iv_custody")).contains("/parent/"));
	}

	private int res(String name, String type) {
		return activity.getResources().getIdentifier(name, type, activity.getPackageName());
	}

	private int background(Activity a, String view) {
		return shadowOf(a.findViewById(res(view, "id")).getBackground()).getCreatedFromResId();
	}

	/** Taps the button and opens the page it starts. */
	private Activity tap(Activity a, String view) {
		a.findViewById(res(view, "id")).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		// The started intent is passed to the built activity, so its extras reach the page.
		return Robolectric.buildActivity(pageClass(next), next).setup().get();
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> pageClass(Intent intent) {
		try {
			// The class is loaded from the intent's component name, and an unknown name fails the
			// test as an AssertionError.
			return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	private String url(Activity page) {
		return shadowOf((WebView) page.findViewById(res("wb_user_info", "id"))).getLastLoadedUrl();
	}
}
