/*
 * Shows a chart page bundled in the app's assets. loadChart first applies the WebView settings. It
 * then registers a ChartBridge named AppBridge that carries the symbol, the preset, a theme chosen
 * from user preferences and an API URL. Finally it sets the client and loads the page.
 */
package ir.dalrotor.chart;

import android.content.Context;
import android.webkit.WebView;

import ir.dalrotor.App;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;

public final class ChartWebView extends WebView {
    private final String chartUrl;

    public ChartWebView(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        // View cache is created but never stored.
        new LinkedHashMap<>();
        this.chartUrl = "file:///android_asset/tv/chart.html";
    }

    
    public final void loadChart(String symbol, String preset) {
        Intrinsics.checkNotNullParameter(symbol, "symbol");
                Intrinsics.checkNotNullParameter(preset, "preset");
        // Colour 0 is fully transparent, so whatever sits behind the view shows through its
        // background.
        setBackgroundColor(0);
        getSettings().setDomStorageEnabled(true);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setAllowFileAccessFromFileURLs(true);
        // Cache mode 2 is WebSettings.LOAD_NO_CACHE, so resources are loaded from the network
        // instead of the cache.
        getSettings().setCacheMode(2);
        getSettings().setTextZoom(100);

        // The light-theme preference selects "Light"; otherwise the page receives "Dark".
        String theme = App.getInstance().getUserPreferences().isLightTheme() ? "Light" : "Dark";
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        String apiURL = "https://chart.example";

        // The interface takes effect on the next page load, so it must be added before loadUrl for
        // the page script to find AppBridge.
        addJavascriptInterface(new ChartBridge(context, apiURL, symbol, theme, preset), "AppBridge");
        setWebViewClient(new ChartWebViewClient());
        loadUrl(this.chartUrl);
    }
}
