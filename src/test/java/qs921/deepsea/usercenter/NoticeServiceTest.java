/*
 * Tests the notice banner and customer-service contacts on both login UIs. login sets sdk_version,
 * bswitch and lb_content on the test server, initialises the SDK, saves a username and calls
 * SDKEntry.login. Version 1 shows the login dialog, while version 2 starts FragmentLoginActivity,
 * which the test builds from the started intent. Pages are passed around as a findViewById
 * function, so the same helpers work on a dialog or an activity.
 */
package qs921.deepsea.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.IntFunction;

import qs921.SdkTestBase;
import qs921.deepsea.SecondUi.FragmentLoginActivity;
import qs921.deepsea.sdk.SDKEntry;

public class NoticeServiceTest extends SdkTestBase {
	/**
	 * Expected notice title and content; the server is given only the content, while the title is
	 * expected as it stands.
	 */
	private static final String[] NOTICE = {"游戏公告", "欢迎来到游戏，祝您游戏愉快！"};
	private static final String[] NOTICE_VIEWS = {"tv_lb_title", "tv_lb_content"};
	private static final String[] SERVICE_VIEWS = {"tv_kf_phone", "tv_kf_QQ", "tv_kf_WX", "tv_kf_time"};
	/**
	 * Expected contact lines for the four service views, in the same order as SERVICE_VIEWS.
	 */
	private static final String[] SERVICE = {"客服电话：400-000-0921", "客服Q Q：10000921", "客服微信：kefu921", "服务时间：9:00-18:00"};

	@Test
	public void loginDialogShowsNoticeAndServiceContacts() {
		// bswitch 15 is expected to show both the banner and the service button.
		login("1", "15", NOTICE[1]);
		IntFunction<View> dialog = ShadowDialog.getLatestDialog()::findViewById;
		// In the dialog the banner shows the notice title, whereas the activity's banner below
		// shows the content.
		assertShows(dialog, new String[] {"mtv_lb"}, new String[] {NOTICE[0]});
		tap(dialog, "mtv_lb");
		assertShows(dialog, NOTICE_VIEWS, NOTICE);
		tap(dialog, "bt_back");
		assertNotNull(dialog.apply(id("user_edit")));
		tap(dialog, "bt_customer_service");
		assertShows(dialog, SERVICE_VIEWS, SERVICE);
		tap(dialog, "bt_back");
		assertNotNull(dialog.apply(id("user_edit")));
	}

	@Test
	public void activityUiShowsNoticeAndServiceContacts() {
		login("2", "15", NOTICE[1]);
		IntFunction<View> ui = Robolectric.buildActivity(FragmentLoginActivity.class,
				shadowOf(activity).getNextStartedActivity()).setup().get()::findViewById;
		// Lets posted work, such as filling the banner, finish before the views are read.
		shadowOf(Looper.getMainLooper()).idle();
		assertShows(ui, new String[] {"mtv_lb"}, new String[] {NOTICE[1]});
		tap(ui, "mtv_lb");
		assertShows(ui, NOTICE_VIEWS, NOTICE);
		tap(ui, "bt_back");
		assertNotNull(ui.apply(id("et_input_account")));
		tap(ui, "bt_customer_service");
		assertShows(ui, SERVICE_VIEWS, SERVICE);
		// In the activity the service page is left with bt_enter_center, not bt_back.
		tap(ui, "bt_enter_center");
		assertNotNull(ui.apply(id("et_input_account")));
	}

	@Test
	public void serverCanHideNoticeAndService() {
		// bswitch 11 with an empty notice is expected to hide both the banner and the service
		// button.
		login("1", "11", "");
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(View.GONE, dialog.findViewById(id("mtv_lb")).getVisibility());
		assertEquals(View.GONE, dialog.findViewById(id("bt_customer_service")).getVisibility());
	}

	/** Init with these settings and log in with a saved name. */
	private void login(String sdkVersion, String bswitch, String notice) {
		server.set("sdk_version", sdkVersion);
		server.set("bswitch", bswitch);
		server.set("lb_content", notice);
		SDKEntry.getSdkInstance().init(activity, callback);
		idleUntil(() -> callback.has("init true"));
		activity.getSharedPreferences("deepsea_self", 0).edit().putString("username", "nsuser").commit();
		SDKEntry.login(activity);
	}

	private void tap(IntFunction<View> page, String view) {
		page.apply(id(view)).performClick();
		// Idles after each tap so that page switches posted to the main looper are done before the
		// next lookup.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void assertShows(IntFunction<View> page, String[] views, String[] texts) {
		for (int i = 0; i < views.length; i++) {
			assertEquals(texts[i], ((TextView) page.apply(id(views[i]))).getText().toString());
		}
	}
}
