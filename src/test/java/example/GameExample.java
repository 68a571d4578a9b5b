package example;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import qs921.deepsea.SecondUi.FragmentLoginActivity;

/**
 * Runs GameActivity against the stand-in the README starts (the URL in 921sdk.cnf) and prints
 * which SDK screen waits for the player. On registration the player takes the account it offers,
 * and the login screen that follows is printed too: mvn -q test -Dtest=GameExample
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
	private Activity game;
	private Activity sdkPage;

	@Test
	public void run() throws Exception {
		game = Robolectric.buildActivity(GameActivity.class).setup().get();
		String screen = waitForScreen("registration|login");
		System.out.println("waiting for the player: " + screen);
		if ("registration".equals(screen)) {
			// Takes the account the registration screen offers. The login screen should follow.
			find("reg_compete_btn").performClick();
			screen = waitForScreen("login");
			System.out.println("waiting for the player: " + screen);
		}
		assertEquals("no login screen came up; is the stand-in running?", "login", screen);
	}

	/** Runs the main looper (10 s at most) until one of the screens shows, printing toasts. */
	private String waitForScreen(String screens) throws Exception {
		// Waits 10 s at most. If no screen shows, this returns null and the assert fails with its
		// message.
		long end = System.currentTimeMillis() + 10000;
		String screen = null;
		while ((screen == null || !screen.matches(screens)) && System.currentTimeMillis() < end) {
			// HttpUtil answers on its own thread. The sleep gives it time to finish before idle
			// runs the posted callback.
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
			if (ShadowToast.getTextOfLatestToast() != null) {
				System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
				// Reset so each toast is printed only once.
				ShadowToast.reset();
			}
			// Robolectric does not start the requested Activity, so it is built here. From then
			// on, find searches only that page and no longer the dialogs.
			Intent started = shadowOf(game).getNextStartedActivity();
			if (started != null) {
				sdkPage = Robolectric.buildActivity(FragmentLoginActivity.class, started).setup().get();
			}
			// Registration is checked first, so a page with both buttons counts as registration.
			screen = find("reg_compete_btn") != null ? "registration"
					: find("enter_btn") != null || find("bt_enter_game") != null ? "login" : null;
		}
		return screen;
	}

	private View find(String name) {
		int id = game.getResources().getIdentifier(name, "id", game.getPackageName());
		if (sdkPage != null) {
			return sdkPage.findViewById(id);
		}
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.isShowing() && dialog.findViewById(id) != null) {
				return dialog.findViewById(id);
			}
		}
		return null;
	}
}
