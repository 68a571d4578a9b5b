/*
 * Touch listener that consumes nothing: returning false lets every event pass on to the view's
 * normal handling.
 */
package qs921.deepsea.usercenter;

import android.view.MotionEvent;
import android.view.View;

final class NoOpTouchListener implements View.OnTouchListener {

	NoOpTouchListener(UserCenterActivity userCenterActivity) {
	}

	public final boolean onTouch(View v, MotionEvent event) {
		return false;
	}
}
