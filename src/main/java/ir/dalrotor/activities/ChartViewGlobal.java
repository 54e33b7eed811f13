/*
 * Shows a full-screen price chart for one symbol by loading an HTML snippet that embeds an
 * external charting widget into a WebView. onCreate picks the light or dark theme from user
 * preferences and reads the required symbol extra from the launching intent. It passes both to
 * buildTradingViewHtml, which escapes them for HTML and JavaScript before placing them in the
 * markup. The WebView is created in onCreate and destroyed in onDestroy.
 */
package ir.dalrotor.activities;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import app.dalrotor.R;

import ir.dalrotor.App;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;

public final class ChartViewGlobal
        extends AppCompatActivity {
    /**
     * Set from the intent extra in onCreate; getSymbol throws if it is read before that.
     */
    public String symbol;

    private WebView webView;

    /**
     * Either light or dark. It is set in onCreate and written into the widget's theme option.
     */
    public String theme;

    public ChartViewGlobal() {
        new LinkedHashMap<>();
    }

    /**
     * The symbol appears twice in HTML text and link context, where it is HTML-encoded, and once
     * inside a JavaScript string, where escapeJsString is used instead. The theme appears only in
     * JavaScript. The widget gets a BINANCE: prefix on the symbol, a daily interval, and the fixed
     * timezone and locale below.
     */
    public final String buildTradingViewHtml(String symbol, String theme) {
        Intrinsics.checkNotNullParameter(symbol,"symbol");
        Intrinsics.checkNotNullParameter(theme,"theme");
        String htmlSymbol = TextUtils.htmlEncode(symbol);
        String jsSymbol = escapeJsString(symbol);
        String jsTheme = escapeJsString(theme);
        String str = "<div class=\"tradingview-widget-container\">\n"
                + "  <div id=\"tradingview_e056a\"></div>\n"
                + "  <div class=\"tradingview-widget-copyright\"><a href=\"https://www.tradingview.com/symbols/" +
                htmlSymbol + "/?exchange=BINANCE\" rel=\"noopener\" target=\"_blank\"><span class=\"blue-text\">" +
                htmlSymbol + " Chart</span></a> by TradingView</div>\n"
                + "  <script type=\"text/javascript\" src=\"https://s3.tradingview.com/tv.js\">" +
                "</script>\n"
                + "  <script type=\"text/javascript\">\n"
                + "  new TradingView.widget(\n"
                + "  {\n"
                + "  \"autosize\": true,\n"
                + "  \"symbol\": \"BINANCE:"
                + jsSymbol + "\",\n"
                + "  \"interval\": \"D\",\n"
                + "  \"timezone\": \"Asia/Tehran\",\n"
                + "  \"theme\": \"" + jsTheme + "\",\n"
                + "  \"style\": \"1\",\n"
                + "  \"locale\": \"fa_IR\",\n"
                + "  \"toolbar_bg\": \"#f1f3f6\",\n"
                + "  \"enable_publishing\": false,\n"
                + "  \"withdateranges\": true,\n"
                + "  \"hide_side_toolbar\": false,\n"
                + "  \"allow_symbol_change\": true,\n"
                + "  \"show_popup_button\": false,\n"
                + "  \"popup_width\": \"1000\",\n"
                + "  \"popup_height\": \"650\",\n"
                + "  \"container_id\": \"tradingview_e056a\"\n"
                + "}\n"
                + "  );\n"
                + "  </script>\n"
                + "</div>";

        return str;
    }

    /**
     * Keeps ASCII letters, digits, underscore, hyphen and dot, and writes every other char as a
     * backslash, the letter u and four hex digits, so quotes, backslashes and angle brackets
     * cannot end the string. Example: the slash in BTC/USDT is 0x2f, whose hex "2f" is left-padded
     * with "00" to give u002f after the backslash. A char is at most 0xffff, so the hex never
     * needs more than four digits.
     */
    private static String escapeJsString(String value) {
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == '_' || c == '-' || c == '.') {
                sb.append(c);
            } else {
                String hex = Integer.toHexString(c);
                sb.append("\\u").append("0000".substring(hex.length())).append(hex);
            }
        }
        return sb.toString();
    }

    /**
     * Clears the tag, history and child views before calling destroy, then drops the reference so
     * that a second call does nothing.
     */
    private final void destroyWebView() {
        WebView webView = this.webView;
        if (webView != null) {
            webView.setTag(null);
            webView.clearHistory();
            webView.removeAllViews();
            webView.destroy();
            this.webView = null;
        }
    }

    public final String getSymbol() {
        String s = this.symbol;
        if (s != null) {
            return s;
        }
        Intrinsics.throwUninitializedPropertyAccessException("symbol");
        throw null;
    }

    public final String getThemeName() {
        String str = this.theme;
        if (str != null) {
            return str;
        }
        Intrinsics.throwUninitializedPropertyAccessException("theme");
        throw null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This preference drives the activity style, the window background, the app-wide night
        // mode set through AppCompatDelegate, and the theme name passed to the widget.
        if (App.getInstance().getUserPreferences().isLightTheme()) {
            setTheme(R.style.LightTheme);
            getWindow().getDecorView().setBackgroundColor(
                    getResources().getColor(R.color.colorPrimaryLight));
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            setThemeName("light");
        } else {
            setTheme(R.style.DarkTheme);
            getWindow().getDecorView().setBackgroundColor(
                    getResources().getColor(R.color.colorPrimaryDark));
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            setThemeName("dark");
        }
        this.webView = new WebView(this);
        WebView webView = this.webView;
        Intrinsics.checkNotNull(webView);
        // Color 0 is fully transparent, so the window background set above shows behind the page.
        webView.setBackgroundColor(0);
        String stringExtra = this.getIntent().getStringExtra("symbol");
        // A missing symbol extra makes this throw, so every caller must put one in the intent.
        Intrinsics.checkNotNull(stringExtra);
        Intrinsics.checkNotNullExpressionValue(stringExtra, "intent.getStringExtra(\"symbol\")!!");
        this.setSymbol(stringExtra);
        WebView webView2 = this.webView;
        Intrinsics.checkNotNull(webView2);
        // JavaScript must be enabled for the widget script to run; DOM storage is turned on as
        // well.
        webView2.getSettings().setJavaScriptEnabled(true);
        WebView webView3 = this.webView;
        Intrinsics.checkNotNull(webView3);
        webView3.getSettings().setDomStorageEnabled(true);
        WebView webView4 = this.webView;
        Intrinsics.checkNotNull(webView4);
        webView4.getSettings().setAllowFileAccessFromFileURLs(true);
        WebView webView5 = this.webView;
        Intrinsics.checkNotNull(webView5);
        // The HTML is loaded as UTF-8 text with no base URL and no history URL.
        webView5.loadDataWithBaseURL(null, this.buildTradingViewHtml(this.getSymbol(), this.getThemeName()),
                "text/html", "utf-8" , null);
        this.setContentView(this.webView);
        App.getInstance().getAnalytics().logChartView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.destroyWebView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        Intrinsics.checkNotNullParameter(outState,"outState");
        Intrinsics.checkNotNullParameter(outPersistentState,"outPersistentState");
        super.onSaveInstanceState(outState, outPersistentState);
        // Saves the current symbol under the same key the intent uses.
        outState.putString("symbol", getSymbol());
    }

    public final void setSymbol(String string) {
        Intrinsics.checkNotNullParameter(string,"<set-?>");
        this.symbol = string;
    }

    public final void setThemeName(String string) {
        Intrinsics.checkNotNullParameter(string,"<set-?>");
        this.theme = string;
    }

    public final void setWebView(WebView webView) {
        this.webView = webView;
    }
}
