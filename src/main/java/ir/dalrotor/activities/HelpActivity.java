/*
 * Shows the help center's pages inside the app and lets the back key step back through pages
 * visited there before it leaves the screen. onCreate loads the fixed address into the layout's
 * web view, and onBackPressed looks that same view up again to ask it for its history.
 */
package ir.dalrotor.activities;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.dalrotor.R;
import ir.dalrotor.ViewIds;

/**
 * The help center inside the app, in a web view; back goes back in the page history first.
 */
public final class HelpActivity extends ThemedActivity {
    static final String HELP_URL = "https://help.exchange.example";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        WebView webView = findViewById(ViewIds.webView);
        // A plain WebViewClient keeps followed links loading inside this view rather than handing
        // them to an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.loadUrl(HELP_URL);
    }

    @Override
    public void onBackPressed() {
        WebView webView = findViewById(ViewIds.webView);
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
