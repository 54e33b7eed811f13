package ir.dalrotor;

import android.app.Application;
import android.widget.Toast;

import com.google.gson.Gson;

import ir.dalrotor.api.ApiClient;
import ir.dalrotor.api.DalrotorApi;
import ir.dalrotor.database.AppDatabase;
import ir.dalrotor.utils.LocaleContextWrapper;

/**
 * The Application: holds the one API client, Gson and UserPreferences that the code reads through
 * App.getInstance().
 */
public class App extends Application {
    private static App instance;
    /** Set while the exchange reports maintenance: wallet fetches are skipped. */
    public static boolean isMaintenance;
    private static final java.util.Map<Integer, ir.dalrotor.models.WalletRefreshTimer> walletRefreshTimers = new java.util.concurrent.ConcurrentHashMap<>();

    private DalrotorApi api;
    private Gson gson;
    private UserPreferences userPreferences;
    private final LocaleContextWrapper contextWrapper = new LocaleContextWrapper();
    private final ir.dalrotor.utils.AddressBookNotifier addressBookNotifier = new ir.dalrotor.utils.AddressBookNotifier();
    private final ir.dalrotor.utils.CurrencyStore currencyStore = new ir.dalrotor.utils.CurrencyStore();
    private int userId = -1;
    private boolean authenticated = true;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /** Prepares the session for a screen opened straight from a link, before MainActivity ran. */
    public void initialize(boolean verifySession, boolean refreshFirebaseToken) {
        if (verifySession) getUserPreferences().verifySession();
        if (refreshFirebaseToken) getUserPreferences().refreshFirebaseToken();
    }

    public synchronized DalrotorApi getApi() {
        if (api == null) api = ApiClient.createDalrotorApi();
        return api;
    }

    public synchronized Gson getGson() {
        if (gson == null) gson = new Gson();
        return gson;
    }

    public synchronized UserPreferences getUserPreferences() {
        if (userPreferences == null) userPreferences = new UserPreferences(this);
        return userPreferences;
    }

    public LocaleContextWrapper getContextWrapper() {
        return contextWrapper;
    }

    /** Tells the address book screens that the stored book changed. */
    public ir.dalrotor.utils.AddressBookNotifier getAddressBookNotifier() {
        return addressBookNotifier;
    }

    /**
     * Keeps a wallet screen's refresh cooldown while the app runs (by wallet id), so leaving and
     * reopening the screen does not restart it.
     */
    public static void saveWalletRefreshTimer(int walletId, Long millisUntilFinished, long lastActivityTimeInMillis) {
        walletRefreshTimers.put(walletId, new ir.dalrotor.models.WalletRefreshTimer(millisUntilFinished, lastActivityTimeInMillis));
    }

    /** The cooldown saved for the wallet, or null. */
    public static ir.dalrotor.models.WalletRefreshTimer getWalletRefreshTimer(int walletId) {
        return walletRefreshTimers.get(walletId);
    }

    /** The currency of the wallet whose history is on screen. */
    public ir.dalrotor.utils.CurrencyStore getCurrencyStore() {
        return currencyStore;
    }

    public AppDatabase getDatabase() {
        return AppDatabase.getInstance(this);
    }

    /** The app's event log. */
    public Analytics getAnalytics() {
        return Analytics.INSTANCE;
    }

    /** The server's "message" from an error answer, else the text of fallbackRes. */
    public String getError(ir.dalrotor.api.ApiResponse response, int fallbackRes) {
        com.google.gson.JsonObject body = response.getBody();
        if (body != null && body.has("message") && body.get("message").isJsonPrimitive()) {
            return body.get("message").getAsString();
        }
        return getString(fallbackRes);
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /** The app's event log. */
    public Analytics getEventLogger() {
        return Analytics.INSTANCE;
    }

    /** Opens a web address in the browser, from any context (the app's, so as a new task). */
    public void openUrl(String url) {
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url));
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /** Starts target from activity, and closes activity when finish is true. */
    public void openActivity(android.app.Activity activity, Class<?> target, boolean finish) {
        activity.startActivity(new android.content.Intent(activity, target));
        if (finish) activity.finish();
    }

    /** A short vibration (milliseconds), for a rejected input; nothing on devices without a vibrator. */
    public void vibrate(long milliseconds) {
        android.os.Vibrator vibrator = (android.os.Vibrator) getSystemService(VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) vibrator.vibrate(milliseconds);
    }

    /** False once the session turns out to be expired or unverified. */
    public void setAuthenticated(boolean authenticated) {
        this.authenticated = authenticated;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /** Cleared once a login completes: the session is valid again. */
    public void setLoggedOut(boolean loggedOut) {
        setAuthenticated(!loggedOut);
    }

    /** Sign-in and captcha configuration, from resources (placeholders until set for a deployment). */
    public String getGoogleClientId() {
        return getString(app.dalrotor.R.string.google_client_id);
    }

    public String getHCaptchaSiteKey() {
        return getString(app.dalrotor.R.string.hcaptcha_site_key);
    }

    public String getRecaptchaSiteKey() {
        return getString(app.dalrotor.R.string.recaptcha_site_key);
    }
}
