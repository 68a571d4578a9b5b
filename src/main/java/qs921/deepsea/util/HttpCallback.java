package qs921.deepsea.util;

import android.app.Activity;

import qs921.deepsea.progress.ProgressDialog;

/**
 * Answer of one HttpUtil request, called on the main thread. Built with an Activity, it shows the
 * progress dialog with the message from sending until the answer is handled.
 */
public abstract class HttpCallback {

	private final Activity activity;

	/**
	 * The dialog shows as soon as the callback is built, so build it right before sending. A null
	 * activity shows no dialog and skips the dismiss.
	 */
	public HttpCallback(Activity activity, String message) {
		this.activity = activity;
		if (activity != null) {
			ProgressDialog.show(activity, message);
		}
	}

	/** The server answered; data is the answer's data as JSON text, the string itself, or "". */
	public abstract void onSuccess(int code, String data);

	/** No answer could be had (code -1) or it was not the expected JSON. */
	public abstract void onError(int code, String message);

	// the dialog is shared, so it is dismissed before the handler, which may start the next request
	final void deliver(boolean success, int code, String text) {
		if (activity != null) {
			ProgressDialog.dismiss();
		}
		if (success) {
			onSuccess(code, text);
		} else {
			onError(code, text);
		}
	}
}
