/*
 * Holds four strings (an API URL, a symbol, a theme and a preset) and exposes each through a
 * getter marked @JavascriptInterface. Once the object is registered with a WebView through
 * addJavascriptInterface, page script can call these getters. All values are fixed at construction
 * and must be non-null. The Context argument is null-checked but not kept.
 */
package ir.dalrotor.chart;

import android.content.Context;
import android.webkit.JavascriptInterface;

import kotlin.jvm.internal.Intrinsics;

public final class ChartBridge {
   private final String apiUrl;
   private final String symbol;
   private final String theme;
   private final String preset;

   /**
    * Throws if any argument is null, so every getter returns a non-null string.
    */
   public ChartBridge(Context context, String apiURL, String symbol, String theme, String preset) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(apiURL, "apiURL");
      Intrinsics.checkNotNullParameter(symbol, "symbol");
      Intrinsics.checkNotNullParameter(theme, "theme");
      Intrinsics.checkNotNullParameter(preset, "preset");
      this.apiUrl = apiURL;
      this.symbol = symbol;
      this.theme = theme;
      this.preset = preset;
   }

   @JavascriptInterface
   public final String getApiUrl() {
      return this.apiUrl;
   }

   @JavascriptInterface
   public final String getPreset() {
      return this.preset;
   }

   @JavascriptInterface
   public final String getSymbol() {
      return this.symbol;
   }

   @JavascriptInterface
   public final String getTheme() {
      return this.theme;
   }
}
