/*
 * Shows one market symbol in two WebViews: a small price overview and a technical-analysis gauge,
 * each built as an HTML string around an embedded widget script. onCreate reads the symbol from
 * the launching intent and derives the base coin from it. It then picks a light or dark widget
 * theme and background from user preferences and loads both pages. The symbol, base coin, theme
 * and background fields must be set before the HTML builders read them. Whichever page finishes
 * loading first hides the progress bar and reveals both views, and onDestroy tears the WebViews
 * down.
 */
package ir.dalrotor.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import app.dalrotor.R;

import ir.dalrotor.App;
import ir.dalrotor.binding.AnalysisActivityBinding;
import ir.dalrotor.utils.ViewUtilsKt;

import java.util.LinkedHashMap;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class AnalyisActivity extends ThemedActivity {
    /**
     * Set once in onCreate. getBinding throws if it is read before then, so every view access
     * depends on onCreate having run first.
     */
    public AnalysisActivityBinding binding;
    /**
     * The symbol, baseCoin, theme and background fields start null and are filled in onCreate.
     * Their getters throw instead of returning null.
     */
    public String symbol;
    public String baseCoin;
    /**
     * Widget colour theme, set in onCreate to either "light" or "dark".
     */
    public String theme;
    /**
     * CSS background value placed into the style attribute of each widget container.
     */
    public String background;

    public AnalyisActivity() {
        new LinkedHashMap<>();
    }

    /**
     * Releases both WebViews in the same order: clear the tag and history, remove child views,
     * then destroy. After destroy, nothing more may be called on either view.
     */
    private final void destroyWebViews() {
        WebView webView = getBinding().chartWebView;
        webView.setTag(null);
        webView.clearHistory();
        webView.removeAllViews();
        webView.destroy();
        WebView webView2 = getBinding().analysisWebView;
        webView2.setTag(null);
        webView2.clearHistory();
        webView2.removeAllViews();
        webView2.destroy();
    }

    /**
     * Installs the binding's toolbar as the action bar and shows the up arrow. The default title
     * is hidden because onCreate writes the symbol into toolbarTitle instead. Each checkNotNull
     * throws if no action bar is present after setSupportActionBar.
     */
    private final void setupToolbar() {
        setSupportActionBar(getBinding().toolbar);
        Object actionBar = Objects.requireNonNull(getSupportActionBar());
        Intrinsics.checkNotNull(actionBar);
        ((androidx.appcompat.app.ActionBar) actionBar).setDisplayHomeAsUpEnabled(true);
        androidx.appcompat.app.ActionBar supportActionBar = getSupportActionBar();
        Intrinsics.checkNotNull(supportActionBar);
        supportActionBar.setDisplayShowHomeEnabled(true);
        androidx.appcompat.app.ActionBar supportActionBar2 = getSupportActionBar();
        Intrinsics.checkNotNull(supportActionBar2);
        supportActionBar2.setDisplayShowTitleEnabled(false);
    }

    /**
     * Click handler for chartIcon. Opens ChartViewGlobal with the same "symbol" extra key this
     * activity reads, so the symbol is passed on unchanged.
     */
    private static final void openGlobalChart(AnalyisActivity analyisActivity, View view) {
        Intrinsics.checkNotNullParameter(analyisActivity, "this$0");
        Intent intent = new Intent(analyisActivity, ChartViewGlobal.class);
        intent.putExtra("symbol", analyisActivity.getSymbol());
        analyisActivity.startActivity(intent);
    }

    /**
     * The toolbar up arrow behaves like the back button; returning true marks the event as
     * handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Builds the technical-analysis page with a one-minute interval and a Persian locale. The
     * symbol gets an exchange prefix, and theme and background are inserted as-is, so they must
     * already be valid config and CSS values. Example: symbol BTCUSDT with theme dark gives
     * "symbol": "BINANCE:BTCUSDT" and "colorTheme": "dark".
     */
    public final String getTechnicalWidgetHtml(String symbol, String theme, String background) {
        Intrinsics.checkNotNullParameter(symbol, "symbol");
        Intrinsics.checkNotNullParameter(theme, "theme");
        Intrinsics.checkNotNullParameter(background, "background");
        return " <!-- TradingView Widget BEGIN -->\n<div style=\"background: " + background + "\" class=\"tradingview-widget-container\">\n  <div class=\"tradingview-widget-container__widget\"></div>\n  <script type=\"text/javascript\" src=\"https://s3.tradingview.com/external-embedding/embed-widget-technical-analysis.js\" async>\n  {\n  \"interval\": \"1m\",\n  \"width\": \"100%\",\n  \"isTransparent\": true,\n  \"height\": \"100%\",\n  \"symbol\": \"BINANCE:" + symbol + "\",\n  \"showIntervalTabs\": true,\n  \"locale\": \"fa_IR\",\n  \"colorTheme\": \"" + theme + "\"\n}\n  </script>\n</div>\n" + "<!-- TradingView Widget END -->";
    }

    /**
     * Returns the background chosen in onCreate. Throws UninitializedPropertyAccessException if
     * called before it is set.
     */
    public final String getBackground() {
        String str = this.background;
        if (str != null) {
            return str;
        }
        Intrinsics.throwUninitializedPropertyAccessException("background");
        throw null;
    }

    /**
     * Returns the inflated layout binding, or throws if onCreate has not stored it yet.
     */
    public final AnalysisActivityBinding getBinding() {
        AnalysisActivityBinding analysisActivityBinding = this.binding;
        if (analysisActivityBinding != null) {
            return analysisActivityBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Builds the mini overview page over a one-day range with autosize. Unlike the technical page,
     * it also reads getBaseCoin for the large-chart link, so setBaseCoin must run before this is
     * called or it throws. Example: symbol BTCUSDT puts BTC into that link.
     */
    public final String getMiniOverviewHtml(String symbol, String theme, String background) {
        Intrinsics.checkNotNullParameter(symbol, "symbol");
        Intrinsics.checkNotNullParameter(theme, "theme");
        Intrinsics.checkNotNullParameter(background, "background");
        return "<div style=\"background: " + background + "\" class=\"tradingview-widget-container\">\n  <div class=\"tradingview-widget-container__widget\"></div>\n  <script type=\"text/javascript\" src=\"https://s3.tradingview.com/external-embedding/embed-widget-mini-symbol-overview.js\" async>\n  {\n  \"symbol\": \"BINANCE:" + symbol + "\",\n  \"width\": \"100%\",\n  \"height\": \"100%\",\n  \"locale\": \"en\",\n  \"dateRange\": \"1D\",\n  \"colorTheme\": \"" + theme + "\",\n  \"trendLineColor\": \"#37a6ef\",\n  \"underLineColor\": \"rgba(55, 166, 239, 0.15)\",\n  \"isTransparent\": true,\n  \"autosize\": true,\n  \"largeChartUrl\": \"https://exchange.example/app/exchange/" + getBaseCoin() + "-rls/\"\n}\n  </script>\n</div>";
    }

    /**
     * Returns the symbol with its last four characters removed, as stored in onCreate. Throws if
     * it has not been set yet.
     */
    public final String getBaseCoin() {
        String str = this.baseCoin;
        if (str != null) {
            return str;
        }
        Intrinsics.throwUninitializedPropertyAccessException("baseCoin");
        throw null;
    }

    /**
     * Returns the symbol taken from the intent, or throws if onCreate has not set it.
     */
    public final String getSymbol() {
        String str = this.symbol;
        if (str != null) {
            return str;
        }
        Intrinsics.throwUninitializedPropertyAccessException("symbol");
        throw null;
    }

    /**
     * Returns the widget theme ("light" or "dark"), or throws if it has not been set yet.
     */
    public final String getWidgetTheme() {
        String str = this.theme;
        if (str != null) {
            return str;
        }
        Intrinsics.throwUninitializedPropertyAccessException("theme");
        throw null;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The binding is inflated and stored before setupToolbar and every later step, because all
        // of them go through getBinding.
        AnalysisActivityBinding inflatedBinding = AnalysisActivityBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflatedBinding, "inflate(layoutInflater)");
        setBinding(inflatedBinding);
        setContentView(getBinding().getRoot());
        setupToolbar();
        // The "symbol" extra is required. If it is missing, checkNotNull throws and the activity
        // fails to start.
        String stringExtra = getIntent().getStringExtra("symbol");
        Intrinsics.checkNotNull(stringExtra);
        Intrinsics.checkNotNullExpressionValue(stringExtra, "intent.getStringExtra(\"symbol\")!!");
        setSymbol(stringExtra);
        // the base coin is the symbol without its last four characters
        String substring = getSymbol().substring(0, getSymbol().length() - 4);
        Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
        // Example: BTCUSDT gives BTC. A symbol shorter than four characters makes substring throw,
        // so callers must pass a pair that ends in a four-character quote.
        setBaseCoin(substring);
        getBinding().toolbarTitle.setText(getSymbol());
        WebView webView = getBinding().chartWebView;
        // JavaScript and DOM storage let the embedded widget scripts run and keep their state.
        // Both WebViews get identical settings.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(true);
        WebView webView2 = getBinding().analysisWebView;
        webView2.getSettings().setJavaScriptEnabled(true);
        webView2.getSettings().setDomStorageEnabled(true);
        webView2.getSettings().setAllowFileAccessFromFileURLs(true);
        // The light-theme preference drives three things together: the WebView background colour,
        // the widget colorTheme and the container CSS background. This keeps the page and the view
        // behind it matching.
        if (App.getInstance().getUserPreferences().isLightTheme()) {
            getBinding().analysisWebView.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorWhite));
            getBinding().chartWebView.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorWhite));
            setWidgetTheme("light");
            setBackground("#ffffff");
        } else {
            getBinding().analysisWebView.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorBlack));
            getBinding().chartWebView.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorBlack));
            setWidgetTheme("dark");
            setBackground("#13161B");
        }
        // A null base URL loads the HTML with no origin of its own. Both builders need the theme
        // and background set just above.
        getBinding().chartWebView.loadDataWithBaseURL(null, getMiniOverviewHtml(getSymbol(), getWidgetTheme(), getBackground()), "text/html", "utf-8", null);
        getBinding().analysisWebView.loadDataWithBaseURL(null, getTechnicalWidgetHtml(getSymbol(), getWidgetTheme(), getBackground()), "text/html", "utf-8", null);
        getBinding().chartWebView.setOnTouchListener(new ChartTouchListener());
        // Both clients call onChartLoaded when their page finishes, so the first page to finish
        // reveals both views. Later calls repeat the same hide and show and leave the same state.
        getBinding().chartWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String str) {
                Intrinsics.checkNotNullParameter(webView, "view");
                Intrinsics.checkNotNullParameter(str, "url");
                AnalyisActivity.this.onChartLoaded();
            }

            // Returning false lets the WebView itself load any URL the widget navigates to,
            // instead of handing it elsewhere.
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String str) {
                Intrinsics.checkNotNullParameter(webView, "view");
                Intrinsics.checkNotNullParameter(str, "url");
                return false;
            }
        });
        getBinding().analysisWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String str) {
                Intrinsics.checkNotNullParameter(webView, "view");
                Intrinsics.checkNotNullParameter(str, "url");
                AnalyisActivity.this.onChartLoaded();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String str) {
                Intrinsics.checkNotNullParameter(webView, "view");
                Intrinsics.checkNotNullParameter(str, "url");
                return false;
            }
        });
        // Tapping the chart icon opens the global chart for the same symbol.
        getBinding().chartIcon.setOnClickListener(view -> openGlobalChart(this, view));
    }

    @Override
    protected void onDestroy() {
        // super runs before the WebViews are destroyed. destroyWebViews reads the binding, which
        // onCreate must already have set.
        super.onDestroy();
        destroyWebViews();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle, PersistableBundle persistableBundle) {
        Intrinsics.checkNotNullParameter(bundle, "outState");
        Intrinsics.checkNotNullParameter(persistableBundle, "outPersistentState");
        super.onSaveInstanceState(bundle, persistableBundle);
        // Stores the symbol under the same "symbol" key the launching intent uses. This is the
        // overload that also receives a persistable state bundle.
        bundle.putString("symbol", getSymbol());
    }

    /**
     * Hides the progress bar and shows both WebViews. It can run more than once, and each call
     * leaves the same visible state.
     */
    public final void onChartLoaded() {
        ProgressBar progressBar = getBinding().analysisProgressBar;
        Intrinsics.checkNotNullExpressionValue(progressBar, "binding.pbAnalyis");
        ViewUtilsKt.hide(progressBar);
        WebView webView = getBinding().chartWebView;
        Intrinsics.checkNotNullExpressionValue(webView, "binding.wvChart");
        ViewUtilsKt.show(webView);
        WebView webView2 = getBinding().analysisWebView;
        Intrinsics.checkNotNullExpressionValue(webView2, "binding.wvAnalyic");
        ViewUtilsKt.show(webView2);
    }

    /**
     * Each setter rejects null through checkNotNullParameter, so once set a field cannot go back
     * to null.
     */
    public final void setBackground(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.background = str;
    }

    public final void setBinding(AnalysisActivityBinding analysisActivityBinding) {
        Intrinsics.checkNotNullParameter(analysisActivityBinding, "<set-?>");
        this.binding = analysisActivityBinding;
    }

    public final void setBaseCoin(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.baseCoin = str;
    }

    public final void setSymbol(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.symbol = str;
    }

    public final void setWidgetTheme(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.theme = str;
    }
}
