/*
 * A WebView that lays a thin horizontal ProgressBar over its own content and drives it from
 * page-load progress. The constructor adds the bar as a child and installs the inner chrome
 * client. That client shows and updates the bar while a page loads and hides it at 100.
 * onScrollChanged keeps the bar at the current scroll offset so it stays at the top of the visible
 * area. The same client logs page console messages and suppresses JavaScript alerts.
 */
package qs921.deepsea.floatingView.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import qs921.deepsea.util.ResourceUtil;

public class ProgressWebView extends WebView {
	private final static String TAG = ProgressWebView.class.getSimpleName();
	private ProgressBar progressBar;

	public ProgressWebView(Context context, AttributeSet attrs) {
		super(context, attrs);

		progressBar = new ProgressBar(context, null,
				android.R.attr.progressBarStyleHorizontal);
		// The bar spans the full width, is 20 pixels tall and starts at 0,0; these AbsoluteLayout
		// params are what onScrollChanged later casts and moves.
		progressBar
				.setLayoutParams(new AbsoluteLayout.LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT, 20, 0, 0));
		progressBar.setProgressDrawable(getResources().getDrawable(ResourceUtil.getDrawableId(context,"nto_sh_wevbview_progressbar")));

		addView(progressBar);
		setWebChromeClient(new ProgressChromeClient());
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// Moving the bar to the scroll offset keeps it pinned to the top of the viewport; for
		// example, t = 300 puts it at y = 300 in content coordinates.
		LayoutParams lp = (LayoutParams) progressBar.getLayoutParams();
		lp.x = l;
		lp.y = t;
		progressBar.setLayoutParams(lp);
		super.onScrollChanged(l, t, oldl, oldt);
	}

	public final class ProgressChromeClient extends WebChromeClient {
		@Override
		public final void onProgressChanged(WebView view, int newProgress) {
			if (newProgress == 100) {
				progressBar.setVisibility(View.GONE);
			} else {
				// Re-shows the bar when a new load starts after an earlier one hid it at 100.
				if (progressBar.getVisibility() == View.GONE)
					progressBar.setVisibility(View.VISIBLE);
				progressBar.setProgress(newProgress);
				super.onProgressChanged(view, newProgress);
			}
		}

		@Override
		public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
			Log.d(TAG, "webview console " + consoleMessage.lineNumber()
					+ " of " + consoleMessage.sourceId() + " : "
					+ consoleMessage.message());
			return true;
		}

		@Override
		public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
			// Cancelling the result and returning true means no alert dialog is shown, and the
			// page's alert() call returns.
			result.cancel();
			return true;
		}
	}
}
