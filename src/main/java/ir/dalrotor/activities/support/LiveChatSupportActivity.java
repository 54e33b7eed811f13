/*
 * Opens the support chat page in a full-screen WebView with a query string naming the signed-in
 * user. chatUrl builds the address from the stored profile, and onCreate loads it. onBackPressed
 * steps through the page history before closing the screen.
 */
package ir.dalrotor.activities.support;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.dalrotor.R;
import ir.dalrotor.App;
import ir.dalrotor.UserPreferences;
import ir.dalrotor.ViewIds;
import ir.dalrotor.activities.ThemedActivity;
import ir.dalrotor.models.User;

/**
 * Online chat with support in a web view, used when the chat platform is live chat. A signed-in
 * user's name and email are passed to the chat page so the agent knows who is asking.
 */
public final class LiveChatSupportActivity extends ThemedActivity {
    static final String CHAT_URL = "https://exchange.example/support/chat/";

    /** The chat page address, with the user's name and email when they are known. */
    public static String chatUrl(UserPreferences preferences) {
        Uri.Builder builder = Uri.parse(CHAT_URL).buildUpon();
        // A signed-out user, or one with no stored profile, gets the bare chat address with no
        // query parameters.
        User profile = preferences.isLoggedIn() ? preferences.getProfile() : null;
        if (profile != null) {
            // Each field is added on its own, so a profile with an email but no name adds only the
            // email parameter; Uri.Builder percent-encodes each value.
            if (profile.getFullName() != null) builder.appendQueryParameter("name", profile.getFullName());
            if (profile.getEmail() != null) builder.appendQueryParameter("email", profile.getEmail());
        }
        return builder.build().toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        WebView webView = findViewById(ViewIds.webView);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.loadUrl(chatUrl(App.getInstance().getUserPreferences()));
    }

    @Override
    public void onBackPressed() {
        WebView webView = findViewById(ViewIds.webView);
        // Back goes to the chat page's own previous page first; only from its first page does the
        // activity close.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
