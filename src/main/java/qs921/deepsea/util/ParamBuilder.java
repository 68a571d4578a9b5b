package qs921.deepsea.util;

import android.text.TextUtils;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Builds the text of the requests' param field; callers send it Base64-encoded (Utils.getBase64).
 * The server reads the values by position.
 */
public final class ParamBuilder {

	// the key appended before signing, here and in InitRequester
	public static final String SIGN_KEY = "YOUR_SIGN_KEY";

	/** Each value URL-encoded (UTF-8), joined by commas. */
	public static String getURLEncoded(String[] values) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < values.length; i++) {
			if (i > 0) {
				sb.append(',');
			}
			// Commas inside a value are encoded as %2C, so the commas added here only separate
			// values.
			sb.append(Utils.toURLEncoded(values[i]));
		}
		return sb.toString();
	}

	/** The values as the text of a JSON array. */
	public static String getDecodeParams(String[] values) {
		// Order is kept, since the server reads the values by position.
		return new JSONArray(Arrays.asList(values)).toString();
	}

	/**
	 * a's values, then b's, then c's (a null array adds nothing); when signed, the MD5 of all the
	 * values joined by commas plus the sign key comes last.
	 */
	public static String getRegisterAndLoginParams(String[] a, String[] b, String[] c, boolean signed) {
		List<String> values = new ArrayList<String>();
		addAll(values, a);
		addAll(values, b);
		addAll(values, c);
		return toJson(values, signed);
	}

	/** The same over info, then types, then the token. */
	public static String getPhoneRegistParams(String[] info, String[] types, String token, boolean signed) {
		List<String> values = new ArrayList<String>();
		addAll(values, info);
		addAll(values, types);
		values.add(token);
		return toJson(values, signed);
	}

	/**
	 * A null array adds nothing. Every value after it then moves to an earlier position.
	 */
	private static void addAll(List<String> values, String[] array) {
		if (array != null) {
			values.addAll(Arrays.asList(array));
		}
	}

	private static String toJson(List<String> values, boolean signed) {
		JSONArray json = new JSONArray(values);
		if (signed) {
			// Example: values {"a","b"} are signed as the MD5 of "a,b" + SIGN_KEY. The signature
			// becomes the third element.
			json.put(Md5Util.getMD5(TextUtils.join(",", values) + SIGN_KEY));
		}
		return json.toString();
	}
}
