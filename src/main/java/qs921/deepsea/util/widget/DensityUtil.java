package qs921.deepsea.util.widget;

import android.content.Context;

public final class DensityUtil {

	/** dp to pixels on the context's screen, rounded. */
	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 rounds to the nearest pixel. 10 dp at density 1.5 gives 15, and 1 dp at 1.5
		// gives 2.
		return (int) (dpValue * scale + 0.5f);
	}
}
