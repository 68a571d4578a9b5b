/*
 * Keeps one shared loading dialog, tied to a single activity, in static fields. It is reused while
 * calls come from the same activity and rebuilt when another activity calls show. show sets the
 * message and posts ShowDialogTask to the UI thread to display it. dismiss hides the dialog, and
 * Destroy drops it so the next show builds a new one.
 */
package qs921.deepsea.progress;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ImageView;
import android.widget.TextView;

import qs921.deepsea.login.AccountAdapter;
import qs921.deepsea.util.ResourceUtil;

public class ProgressDialog {
	
	static Dialog m_progressDialog;

	private static Activity m_activity;

	public ImageView m_iconImageView;

	public TextView m_messageTextView;

	public ProgressDialog() {
	}

	public static void show(final Activity activity, final String message) {
		// A dialog still showing for another activity is dismissed before a new one is built for
		// the caller.
		if (m_progressDialog != null && m_activity != activity
				&& m_progressDialog.isShowing()) {
			m_progressDialog.dismiss();
		}
		if (m_progressDialog == null || m_activity != activity) {
			m_activity = activity;
			m_progressDialog = new Dialog(m_activity, ResourceUtil.getStyleId(
					m_activity, "nto_sh_progress_dialog"));
			m_progressDialog.setContentView(ResourceUtil.getLayoutId(
					m_activity, "nto_sh_dialog_progress"));
			m_progressDialog.setCancelable(false);
			m_progressDialog.getWindow().setBackgroundDrawableResource(
					android.R.color.transparent);
			TextView textView = (TextView) m_progressDialog
					.findViewById(ResourceUtil.getId(m_activity,
							"id_tv_loadingmsg"));
			textView.setText(message);
		}
		// After a rebuild, m_activity already equals activity, so the message is set again; for a
		// reused dialog this is its only update.
		if (m_progressDialog != null && m_activity == activity) {
			TextView textView = (TextView) m_progressDialog
					.findViewById(ResourceUtil.getId(m_activity,
							"id_tv_loadingmsg"));
			textView.setText(message);
		}
		activity.runOnUiThread(new ShowDialogTask());
	}

	public static void dismiss() {
		if (m_progressDialog != null && m_activity != null) {
			m_progressDialog.dismiss();
		}
	}

	public static void Destroy() {
		m_progressDialog = null;
	}

	public ProgressDialog(AccountAdapter adapter) {
	}
}
