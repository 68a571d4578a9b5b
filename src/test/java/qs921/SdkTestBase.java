package qs921;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import accountserver.AccountServer;
import qs921.deepsea.floatingView.FloatingWindow;
import qs921.deepsea.login.LoginFlow;
import qs921.deepsea.login.LoginResult;
import qs921.deepsea.util.SdkConfig;
import qs921.third.base.SdkCallback;

/**
 * What every test shares: the account server's stand-in, started in-process for each test, the SDK's static
 * state put back before each test, a host Activity, a callback that records what the SDK answers,
 * and a bounded wait on the main looper for the answers of HttpUtil's thread.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {
	/**
	 * Static because idleUntil and post are static; a new server is assigned before each test.
	 */
	protected static AccountServer server;
	/**
	 * The first value seen for each mutable static field, kept across tests, so every test starts
	 * from it and not from what an earlier test left behind.
	 */
	private static final Map<Field, Object> initialStatics = new HashMap<>();

	protected Activity activity;
	protected final Recorder callback = new Recorder();

	@Before
	public final void setUpSdk() throws Exception {
		// The URL below is built from port() after start, so it follows whichever port the server
		// took.
		server = AccountServer.start(0);
		// Reset must come before serverUrl is set, or the reset would overwrite it with its
		// initial value.
		resetStatics(SdkConfig.class, LoginFlow.class, FloatingWindow.class);
		SdkConfig.serverUrl = "http://127.0.0.1:" + server.port() + "/";
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After
	public final void stopServer() {
		server.stop();
	}

	private static void resetStatics(Class<?>... classes) throws Exception {
		for (Class<?> c : classes) {
			for (Field f : c.getDeclaredFields()) {
				// Instance fields can't be set through set(null, …), and final ones are never
				// changed by the SDK, so both are skipped.
				if (!Modifier.isStatic(f.getModifiers()) || Modifier.isFinal(f.getModifiers())) {
					continue;
				}
				f.setAccessible(true);
				// Record only the first time; later tests would otherwise capture a value an
				// earlier test set.
				if (!initialStatics.containsKey(f)) {
					initialStatics.put(f, f.get(null));
				}
				f.set(null, initialStatics.get(f));
			}
		}
	}

	/** Runs what HttpUtil's thread posted to the main looper until the condition holds (5 s at most). */
	protected static void idleUntil(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 5000;
		while (!condition.getAsBoolean()) {
			// Checked before each idle so a condition that never holds fails the test after 5 s
			// instead of hanging.
			assertTrue("timed out waiting on the main looper", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			try {
				// Gives HttpUtil's thread time to finish its request and post the answer.
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		// One more idle runs whatever was posted together with the answer that met the condition.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** How many observers watch the SMS store. */
	protected int smsObservers() {
		return shadowOf(activity.getContentResolver()).getContentObservers(Uri.parse("content://sms")).size();
	}

	/** Waits until a toast with this text shows. */
	protected static void awaitToast(String text) {
		idleUntil(() -> ShadowToast.showedToast(text));
	}

	protected int id(String name) {
		return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
	}

	protected String string(String name) {
		return activity.getString(activity.getResources().getIdentifier(name, "string", activity.getPackageName()));
	}

	/** Posts to the stand-in as the SDK does (a JSON array in param) and gives back its answer. */
	protected static JSONObject post(String path, String... values) throws Exception {
		// The values go as a Base64 JSON array, e.g. ("a","b") becomes the Base64 of ["a","b"].
		// Base64 may hold '+', '/' and '=', so it is URL-encoded below.
		String param = Base64.getEncoder().encodeToString(
				new JSONArray(values).toString().getBytes(StandardCharsets.UTF_8));
		HttpURLConnection conn = (HttpURLConnection) new URL(
				"http://127.0.0.1:" + server.port() + "/" + path).openConnection();
		conn.setDoOutput(true);
		try (OutputStream out = conn.getOutputStream()) {
			out.write(("param=" + URLEncoder.encode(param, "UTF-8")).getBytes(StandardCharsets.UTF_8));
		}
		// "\\A" makes the whole body one token; an empty body makes next() throw.
		try (Scanner in = new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A")) {
			return new JSONObject(in.next());
		}
	}

	/** A new account on the stand-in, signed in as LoginRequestCallback leaves the SDK. */
	protected JSONObject signIn(String name, String pwd) throws Exception {
		// The register answer is not checked, so a name that already exists still signs in if the
		// password matches.
		post("user/register", name, pwd, "g", "c", "d", "android", "1");
		JSONObject data = post("user/login", name, pwd, "g", "c", "d", "android", "1").getJSONObject("data");
		SdkConfig.userName = name;
		SdkConfig.uid = data.getString("uid");
		SdkConfig.token = data.getString("tokenid");
		return data;
	}

	/** The game's SdkCallback: keeps each answer as a line, e.g. "login 0". */
	protected static final class Recorder implements SdkCallback {
		public final List<String> calls = new ArrayList<>();
		public LoginResult loginResult;

		/**
		 * Matches whole lines only, so "login 0" does not match "login 10".
		 */
		public boolean has(String call) {
			return calls.contains(call);
		}

		@Override
		public void onInitCallback(boolean ok, String msg) {
			calls.add("init " + ok);
		}

		@Override
		public void onLoginCallback(int code, LoginResult result, String pwd) {
			// Each login answer replaces the last result; the password is not kept.
			loginResult = result;
			calls.add("login " + code);
		}

		@Override
		public void onLogOutCallback(boolean ok, String msg) {
			calls.add("logout " + ok);
		}

		@Override
		public void onExitCallBack(boolean ok, String msg) {
			calls.add("exit " + ok);
		}

		@Override
		public void onUploadInfoCallback(boolean ok, String msg) {
			calls.add("upload " + ok);
		}

		@Override
		public void onPayCallback(boolean paid, String msg) {
			calls.add("pay " + paid);
		}
	}
}
