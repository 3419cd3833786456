/*
 * Builds its WebView in code rather than from a layout. It loads the page named by the
 * browser_start_page string resource each time the activity is created.
 */
package de.solmemex.browser.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.ralritor.additionvpn.R;

/**
 * The in-app browser: a WebView that opens on its start page.
 */
public class BrowserActivity extends Activity {
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getString(R.string.browser_start_page));
    }
}
