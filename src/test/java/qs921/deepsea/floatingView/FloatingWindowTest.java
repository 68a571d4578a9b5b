/*
 * Tests the floating icon that FloatingWindow adds to the activity's window. Each test takes the
 * newest view from Robolectric's window-manager shadow and identifies the icon's image by the
 * drawable resource it was created from. Delayed behaviour is checked by advancing the main
 * looper's clock. The tests cover the menu and the pages it opens, docking after a drag, and a
 * second activity getting its own icon.
 */
package qs921.deepsea.floatingView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.List;

import qs921.SdkTestBase;
import qs921.deepsea.sdk.SDKEntry;
import qs921.deepsea.usercenter.UserCenterActivity;
import qs921.deepsea.util.SdkConfig;

public class FloatingWindowTest extends SdkTestBase {

	@Test
	public void floatingMenuOpensPagesAndHidesAtTheEdge() throws Exception {
		// The menu pages only get their URLs and token once the SDK has been initialised and an
		// account is signed in, so both happen before the icon is created.
		SDKEntry.getSdkInstance().init(activity, callback);
		idleUntil(() -> callback.has("init true"));
		signIn("fwuser1", "fwpwd1");
		FloatingWindow.getSdkInstance(activity).init();
		ImageView icon = (ImageView) last(windowViews());
		assertEquals(drawable("nto_sh_user_float_view"), shadowOf(icon.getDrawable()).getCreatedFromResId());
		// After three seconds without being touched, the full icon is replaced by the half image
		// on the left.
		idle(3);
		assertEquals(drawable("nto_sh_user_float_half_left_view"), shadowOf(icon.getDrawable()).getCreatedFromResId());

		// A click brings back the full icon and adds a new window whose first child is the menu
		// row.
		icon.performClick();
		assertEquals(drawable("nto_sh_user_float_view"), shadowOf(icon.getDrawable()).getCreatedFromResId());
		ViewGroup menu = (ViewGroup) ((ViewGroup) last(windowViews())).getChildAt(0);
		assertEquals(5, menu.getChildCount());
		assertTrue(icon.getHeight() > 0);
		// The menu row is expected to match the icon's laid-out height to within one pixel.
		assertEquals(icon.getHeight(), menu.getLayoutParams().height, 1);
		String[] status = {"usercenter", "msg", "gift", "zone", "bbs"};
		for (int i = 0; i < 5; i++) {
			menu.getChildAt(i).performClick();
			Intent page = shadowOf(activity).getNextStartedActivity();
			assertEquals(UserCenterActivity.class.getName(), page.getComponent().getClassName());
			assertEquals(status[i], page.getStringExtra("status"));
			// Only the first entry, usercenter, is checked without a URL; each other entry carries
			// a page URL on the local test server, and the opened WebView loads that URL with the
			// current token appended.
			if (i > 0) {
				String url = "http://127.0.0.1:" + server.port() + "/page/" + status[i];
				assertEquals(url, page.getStringExtra("url"));
				Activity shown = Robolectric.buildActivity(UserCenterActivity.class, page).setup().get();
				WebView web = shown.findViewById(shown.getResources().getIdentifier("wb_user_info", "id", shown.getPackageName()));
				assertEquals(url + "?tokenid=" + SdkConfig.token, shadowOf(web).getLastLoadedUrl());
			}
		}
		// Three more idle seconds remove the menu window and half-hide the icon again.
		idle(3);
		assertFalse(windowViews().contains(menu.getParent()));
		assertEquals(drawable("nto_sh_user_float_half_left_view"), shadowOf(icon.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void iconDraggedToTheLeftDocksThere() {
		FloatingWindow.getSdkInstance(activity).init();
		ImageView icon = (ImageView) last(windowViews());
		// Arguments are down time, event time, action, x, y and meta state; the icon is dragged
		// from x 300 to x 40 and released there.
		icon.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 200, 0));
		icon.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 40, 200, 0));
		icon.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 40, 200, 0));
		// Releasing near the left edge stores an x of 0 in the activity's preferences.
		assertEquals(0f, activity.getPreferences(0).getFloat("x", -1), 0);
		idle(3);
		// After a drag, the expected docked image is the half_right drawable, whereas the first
		// test sees the half_left one without any drag.
		assertEquals(drawable("nto_sh_user_float_half_right_view"), shadowOf(icon.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void laterActivityGetsItsOwnIcon() {
		FloatingWindow.getSdkInstance(activity).init();
		// Once the first activity is finished, init on a new activity must put the icon into that
		// activity's window, using that activity as its context.
		activity.finish();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		FloatingWindow.getSdkInstance(activity).init();
		assertEquals(activity, last(windowViews()).getContext());
	}

	private List<View> windowViews() {
		return ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
	}

	private static View last(List<View> views) {
		// Fails unless at least two views are present, so a call finds nothing when no view was
		// added beyond the first one.
		assertTrue(views.size() > 1);
		return views.get(views.size() - 1);
	}

	private static void idle(int seconds) {
		// idleFor moves the paused main looper clock forward and runs every task posted with a
		// delay that falls within that time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	private int drawable(String name) {
		// getIdentifier returns 0 for an unknown name, so a misspelled drawable makes the
		// assertion fail instead of throwing.
		return activity.getResources().getIdentifier(name, "drawable", activity.getPackageName());
	}
}
