/*
 * doPostAsync starts a new thread for each call to run post. post form-encodes the params, tries
 * up to `tries` connections, and parses the answer. deliver then posts the outcome to the main
 * looper, where HttpCallback.deliver dismisses the progress dialog and calls onSuccess or onError.
 * SdkConfig.serverUrl is read again on every attempt.
 */
package qs921.deepsea.util;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Posts a form to SdkConfig.serverUrl + path on a background thread and hands the answer
 * {"code": int, "data": ...} to the callback on the main thread.
 */
public final class HttpUtil {

	public static void doPostAsync(final int tries, final String path, final HashMap<String, String> params,
			final HttpCallback callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				post(tries, path, params, callback);
			}
		}).start();
	}

	private static void post(int tries, String path, HashMap<String, String> params, HttpCallback callback) {
		StringBuilder form = new StringBuilder();
		// HashMap order decides the field order, which form decoding ignores; e.g. {"param":"a b"}
		// becomes "param=a+b".
		for (Map.Entry<String, String> entry : params.entrySet()) {
			if (form.length() > 0) {
				form.append('&');
			}
			form.append(Utils.toURLEncoded(entry.getKey())).append('=').append(Utils.toURLEncoded(entry.getValue()));
		}
		byte[] body = form.toString().getBytes(StandardCharsets.UTF_8);

		String answer = null;
		String reason = "no connection";
		// Stops at the first answer read; tries of 0 or less makes no attempt and reports "no
		// connection".
		for (int i = 0; i < tries && answer == null; i++) {
			HttpURLConnection conn = null;
			try {
				conn = (HttpURLConnection) new URL(SdkConfig.serverUrl + path).openConnection();
				conn.setRequestMethod("POST");
				conn.setConnectTimeout(15000);
				conn.setReadTimeout(15000);
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream out = conn.getOutputStream();
				out.write(body);
				out.close();
				int status = conn.getResponseCode();
				// A non-200 status ends the request at once, without retrying; only IOExceptions
				// lead to another try.
				if (status != HttpURLConnection.HTTP_OK) {
					deliver(callback, false, -1, "HTTP " + status);
					return;
				}
				answer = read(conn.getInputStream());
			} catch (IOException e) {
				// Only the latest failure's message is kept for the error report.
				reason = "no connection: " + e.getMessage();
			} finally {
				if (conn != null) {
					conn.disconnect();
				}
			}
		}
		if (answer == null) {
			deliver(callback, false, -1, reason);
			return;
		}
		try {
			JSONObject json = new JSONObject(answer);
			int code = json.getInt("code");
			Object data = json.opt("data");
			// Any code is passed through to onSuccess, zero or not; e.g. {"code":0,"data":{"a":1}}
			// gives onSuccess(0, "{\"a\":1}"), and a missing or null data gives "".
			deliver(callback, true, code, data == null || data == JSONObject.NULL ? "" : data.toString());
		} catch (JSONException e) {
			// Text that is not JSON and JSON without an int "code" both end here with -1.
			deliver(callback, false, -1, "bad answer");
		}
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] chunk = new byte[4096];
		int n;
		while ((n = in.read(chunk)) != -1) {
			buf.write(chunk, 0, n);
		}
		// Closes only the stream; post's finally disconnects the connection.
		in.close();
		return new String(buf.toByteArray(), StandardCharsets.UTF_8);
	}

	private static void deliver(final HttpCallback callback, final boolean success, final int code, final String text) {
		// The handler runs the callback on the main thread, so it may touch views.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.deliver(success, code, text);
			}
		});
	}
}
