package qs921.deepsea.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.Window;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves a picture of a window (after registering: the new account's name and password) as a PNG
 * in the app's external files directory, or its files directory when there is none.
 */
public final class ScreenUtil {

	public static boolean shot(Activity activity) {
		return save(activity, activity.getWindow());
	}

	public static boolean shotByDialog(Context context, Dialog dialog) {
		return save(context, dialog.getWindow());
	}

	private static boolean save(Context context, Window window) {
		if (window == null) {
			return false;
		}
		View view = window.getDecorView();
		// A window that is not laid out yet has size 0, and createBitmap throws on 0. Return false
		// instead.
		if (view.getWidth() <= 0 || view.getHeight() <= 0) {
			return false;
		}
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		File dir = context.getExternalFilesDir(null);
		if (dir == null) {
			dir = context.getFilesDir();
		}
		// The name carries a timestamp, so every shot goes to a new file.
		File file = new File(dir, "account_" + System.currentTimeMillis() + ".png");
		try {
			FileOutputStream out = new FileOutputStream(file);
			try {
				return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			// The bitmap is freed on every path once it is written or the write fails. It is never
			// returned to the caller.
			bitmap.recycle();
		}
	}
}
