/*
 * Overrides one callback of WebViewClient; the rest keep their defaults.
 */
package ir.dalrotor.chart;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Keeps the chart page's own navigation inside its WebView. */
public class ChartWebViewClient extends WebViewClient {
    /**
     * Returning false lets the WebView load the URL itself instead of handing it to another app.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return false;
    }
}
