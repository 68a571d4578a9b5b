/*
 * Shows a web page in the user-center frame. onCreate takes the url extra from the launching
 * intent and replaces the frame's content with an inflated layout holding a ProgressWebView. It
 * then configures that web view and loads the URL.
 */
package qs921.deepsea.usercenter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import qs921.deepsea.floatingView.view.ProgressWebView;
import qs921.deepsea.util.ResourceUtil;

public class UserCertification extends BaseUserActivity {
	private ProgressWebView wb;
	private WebSettings ws;
	private String url;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getRightButton().setVisibility(View.INVISIBLE);
		url = getIntent().getExtras().getString("url");
		LinearLayout ll_content = (LinearLayout) findViewById(ResourceUtil.getId(this, "ll_content"));
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View content = inflater.inflate(ResourceUtil.getLayoutId(this, "nto_sh_user_gift"), null);
		// Clearing first keeps only the inflated content; the web view is looked up after it is
		// added.
		ll_content.removeAllViews();
		ll_content.addView(content);
		wb= (ProgressWebView) findViewById(ResourceUtil.getId(this, "wb_user_info"));
		ws = wb.getSettings();
		ws.setJavaScriptEnabled(true);
        ws.setAllowFileAccess(true);
		// Each load goes to the network instead of the cache.
		ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
		ws.setBuiltInZoomControls(false);
		ws.setDomStorageEnabled(true);
		ws.setJavaScriptCanOpenWindowsAutomatically(true);
		ws.setSupportMultipleWindows(true);
		// A plain WebViewClient keeps link navigation inside this web view.
		wb.setWebViewClient(new WebViewClient());
		wb.setDownloadListener(new WebDownloadListener(this));

		wb.loadUrl(url);
	}
}
