package qs921.deepsea.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Base64;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Random;

public final class Utils {

	/** Base64 of the string's UTF-8 bytes, without line breaks. */
	public static String getBase64(String text) {
		// NO_WRAP keeps line breaks out of the form value that is sent.
		return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
	}

	public static void startActivity(Context context, Class<?> cls, Bundle bundle) {
		startActivity(context, cls, bundle, 0);
	}

	public static void startActivity(Context context, Class<?> cls, Bundle bundle, int flags) {
		Intent intent = new Intent(context, cls);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		// flags 0 adds nothing. A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK
		// here.
		intent.addFlags(flags);
		context.startActivity(intent);
	}

	/** The string stored under key in the given preferences file, or "". */
	public static String getSharedPreferences(Context context, String file, String key) {
		return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, "");
	}

	/** True when the string is null or empty. */
	public static boolean judgeStrNull(String text) {
		return text == null || text.length() == 0;
	}

	/** n random digits. */
	public static String getRandomInt(int n) {
		// Leading zeros are kept, so n 4 can give "0421". An n of 0 or less gives "".
		Random random = new Random();
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < n; i++) {
			sb.append(random.nextInt(10));
		}
		return sb.toString();
	}

	public static String toURLEncoded(String text) {
		try {
			// Form encoding, so a space becomes + rather than %20.
			return URLEncoder.encode(text, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The SIM's number, or "" when there is none or reading it is not allowed. */
	public static String getPhoneNumber(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String number = tm.getLine1Number();
			return number == null ? "" : number;
		} catch (SecurityException e) {
			return "";
		}
	}

	/** The value of the KEY=VALUE line of an assets file, or "" when there is none. */
	public static String getParamCnfValuebyKey(Context context, String file, String key) {
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(file), StandardCharsets.UTF_8));
			try {
				String line;
				while ((line = reader.readLine()) != null) {
					int eq = line.indexOf('=');
					// eq > 0 skips lines with no = and lines that start with it. Key and value are
					// trimmed, and the first match wins. Example: " NTO_GAME_ID = 12 " gives "12".
					if (eq > 0 && line.substring(0, eq).trim().equals(key)) {
						return line.substring(eq + 1).trim();
					}
				}
			} finally {
				reader.close();
			}
		} catch (IOException e) {
			// A missing file is logged and gives "", the same as a missing key.
			e.printStackTrace();
		}
		return "";
	}

	/** The application's meta-data value as text, or "" when it has none under that key. */
	public static String GetApplicationMetaData(Context context, String key) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			// Numbers in meta-data come back as text, so the integer 1001 gives "1001".
			if (info.metaData != null && info.metaData.get(key) != null) {
				return String.valueOf(info.metaData.get(key));
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return "";
	}
}
