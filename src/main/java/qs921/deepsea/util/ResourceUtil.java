/*
 * Every typed getter goes through get, which asks the context's Resources for the identifier with
 * that name and type in the context's own package.
 */
package qs921.deepsea.util;

import android.content.Context;

/**
 * Looks resources up by name in the context's package, so the SDK's code needs no R class.
 */
public final class ResourceUtil {

	private static int get(Context context, String name, String type) {
		// getIdentifier returns 0, which is not a valid resource id, when nothing matches. The
		// lookup uses the app's package, so the SDK's resources must be merged into the app.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static int getId(Context context, String name) {
		return get(context, name, "id");
	}

	public static int getStringId(Context context, String name) {
		return get(context, name, "string");
	}

	public static int getLayoutId(Context context, String name) {
		return get(context, name, "layout");
	}

	public static int getDrawableId(Context context, String name) {
		return get(context, name, "drawable");
	}

	public static int getStyleId(Context context, String name) {
		return get(context, name, "style");
	}

	public static int getAttrId(Context context, String name) {
		return get(context, name, "attr");
	}

	public static int getColorId(Context context, String name) {
		return get(context, name, "color");
	}
}
