/*
 * Supplies a shared screen frame: onCreate installs a common title-bar layout with back and close
 * buttons and a title, and subclasses then call baseSetContentView to put their own layout into
 * its content container, optionally loading a web page with the session token appended. The back
 * button finishes the activity, and once a web view has been set up the hardware back key walks
 * its history first. Subclasses reach the bar widgets through the three getters.
 */
package qs921.deepsea.usercenter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import qs921.deepsea.floatingView.view.ProgressWebView;
import qs921.deepsea.util.ResourceUtil;
import qs921.deepsea.util.SdkConfig;

public class BaseUserActivity extends Activity implements View.OnClickListener {

    private ImageButton iv_back, iv_close;
    private TextView iv_title;
    private ProgressWebView wb;
    private WebSettings ws;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window features requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(ResourceUtil.getLayoutId(this, "nto_sh_common_title"));
        iv_back=(ImageButton)findViewById(ResourceUtil.getId(this,"ib_center_back"));
        iv_close=(ImageButton)findViewById(ResourceUtil.getId(this,"ib_center_close"));
        iv_title=(TextView)findViewById(ResourceUtil.getId(this,"iv_center_title"));
        // Both buttons report to this onClick, but it acts only on back; subclasses override it to
        // handle close.
        iv_back.setOnClickListener(this);
        iv_close.setOnClickListener(this);
    }

    /**
     * Call only after onCreate, since the container lives in the common layout. With a URL, the
     * inflated layout must hold the wb_user_info view; for url "A" the page loaded is "A?tokenid="
     * followed by SdkConfig.token.
     */
    public void baseSetContentView(int layoutResID,String url) {

        if (url==null){
            LinearLayout ll_content = (LinearLayout) findViewById(ResourceUtil.getId(this, "ll_content"));
            View child = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(layoutResID, null);
            // Clearing first makes repeated calls replace the page rather than stack views.
            ll_content.removeAllViews();
            ll_content.addView(child);
        }else {
            LinearLayout ll_content = (LinearLayout) findViewById(ResourceUtil.getId(this, "ll_content"));
            View child = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(layoutResID, null);
            ll_content.removeAllViews();
            ll_content.addView(child);

            // wb is assigned only here, so onKeyDown's history handling applies only to screens
            // that loaded a URL.
            wb=(ProgressWebView)findViewById(ResourceUtil.getId(this,"wb_user_info"));
            ws=wb.getSettings();
            ws.setAllowFileAccess(true);
            ws.setJavaScriptEnabled(true);
            ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
            ws.setBuiltInZoomControls(false);
            ws.setDomStorageEnabled(true);
            // A plain WebViewClient keeps followed links inside this view instead of handing them
            // to another app.
            wb.setWebViewClient(new WebViewClient());
            wb.setDownloadListener(new WebDownloadListener(this));
            url = url+"?tokenid="+ SdkConfig.token;
            wb.loadUrl(url);
        }
    }

    public ImageButton getLeftButton() {
        return iv_back;
    }

    public ImageButton getRightButton() {
        return iv_close;
    }

    public TextView getTitleView() {
        return iv_title;
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==ResourceUtil.getId(this,"ib_center_back")){
            this.finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        if (wb != null) {
            // Back with no web history closes the activity while still returning false; other
            // keys, and screens without a web view, get the default handling.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (wb.canGoBack()) {
                    wb.goBack();
                    ret = true;
                } else {
                    finish();
                }
            } else {
                ret = super.onKeyDown(keyCode, event);
            }
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }
}
