/*
 * Click listener that delegates to UserCenterActivity.showPopupWindow, passing along the clicked
 * view.
 */
package qs921.deepsea.usercenter;

import android.view.View;

final class PopupClickListener implements View.OnClickListener {
	private UserCenterActivity activity;

	PopupClickListener(UserCenterActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		this.activity.showPopupWindow(v);
	}
}
