/*
 * Hands a WebView download to whatever app can view its URL. onDownloadStart ignores the agent,
 * disposition, type and length.
 */
package qs921.deepsea.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Opens a web page's download with ACTION_VIEW.
 */
final class WebDownloadListener implements DownloadListener {
	private Activity activity;

	WebDownloadListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDownloadStart(String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength) {
		// When no app can handle the URL, startActivity throws ActivityNotFoundException.
		this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
