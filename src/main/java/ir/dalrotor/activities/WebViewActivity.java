/*
 * Shows the page whose address arrives in the "url" intent extra in a WebView. The WebView has
 * JavaScript, zoom and DOM storage enabled, and a plain WebViewClient keeps links loading inside
 * the view. Back presses move through the page history before they close the screen. Every WebView
 * access goes through findViewCached, which stores each view found by id.
 */
package ir.dalrotor.activities;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.dalrotor.R;

import ir.dalrotor.ViewIds;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class WebViewActivity extends ThemedActivity {

    /**
     * Maps view ids to views that findViewCached has already found.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public void onBackPressed() {
        // While the WebView has history, Back returns to the previous page; only on the first page
        // does it close the activity.
        if (((WebView) this.findViewCached(ViewIds.webView)).canGoBack()) {
            ((WebView) this.findViewCached(ViewIds.webView)).goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before any findViewCached call, because an earlier lookup
        // would find nothing.
        this.setContentView(R.layout.activity_web_view);
        ((WebView) this.findViewCached(ViewIds.webView)).setWebViewClient(
                new WebViewClient()
        );
        ((WebView) this.findViewCached(ViewIds.webView))
                .getSettings()
                .setJavaScriptEnabled(true);
        ((WebView) this.findViewCached(ViewIds.webView))
                .getSettings()
                .setSupportZoom(true);
        ((WebView) this.findViewCached(ViewIds.webView))
                .getSettings()
                .setDomStorageEnabled(true);
        String stringExtra = this.getIntent().getStringExtra("url");
        WebView webView = (WebView) this.findViewCached(ViewIds.webView);
        // If the "url" extra is missing, the check throws here and no page loads.
        Intrinsics.checkNotNull(stringExtra);
        webView.loadUrl(stringExtra);
    }

    // Looks a view up once and keeps it for later calls
    public View findViewCached(int id) {
        // Only views that were found are stored, so an id that is not in the layout is looked up
        // again on every call.
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) viewCache.put(id, view);
        }
        return view;
    }

}
