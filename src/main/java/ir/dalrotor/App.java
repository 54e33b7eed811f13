/*
 * Process-wide state and helpers for every screen. onCreate publishes the instance, injects it
 * from the application component, and registers a lifecycle watcher. The API client, Gson and
 * UserPreferences are created lazily under the App's own lock. Static fields such as isMaintenance
 * and the wallet timers live as long as the process, so they outlast any activity and survive
 * restartApp.
 */
package ir.dalrotor;

import android.app.Application;
import android.widget.Toast;

import com.google.gson.Gson;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

import ir.dalrotor.api.ApiClient;
import ir.dalrotor.api.DalrotorApi;
import ir.dalrotor.database.AppDatabase;
import ir.dalrotor.utils.LocaleContextWrapper;

/**
 * The Application: builds the project's DI graph and serves it to Hilt, and holds the one API
 * client, Gson and UserPreferences that the code reads through App.getInstance().
 */
public class App extends Application implements GeneratedComponentManager<Object> {
    /**
     * Null until onCreate runs; getInstance returns whatever is stored here.
     */
    private static App instance;
    /** Set while the exchange reports maintenance: wallet fetches are skipped. */
    public static boolean isMaintenance;
    /** Cleared once the VPN notice has been shown, so it shows at most once a run. */
    public static boolean ONCE_PER_RUN = true;
    /**
     * Keyed by wallet id; a concurrent map because timers may be saved and read from different
     * threads.
     */
    private static final java.util.Map<Integer, ir.dalrotor.models.WalletRefreshTimer> walletRefreshTimers = new java.util.concurrent.ConcurrentHashMap<>();

    private DalrotorApi api;
    private Gson gson;
    private UserPreferences userPreferences;
    private final LocaleContextWrapper contextWrapper = new LocaleContextWrapper();
    private final ir.dalrotor.utils.AddressBookNotifier addressBookNotifier = new ir.dalrotor.utils.AddressBookNotifier();
    private final ir.dalrotor.utils.ProfileNotifier profileNotifier = new ir.dalrotor.utils.ProfileNotifier();
    private boolean registering;
    private final ir.dalrotor.utils.CurrencyStore currencyStore = new ir.dalrotor.utils.CurrencyStore();
    /**
     * -1 until setUserId stores an id.
     */
    private int userId = -1;
    private boolean authenticated = true;
    private boolean versionChecked;

    /**
     * The lambda runs only when generatedComponent is first called; Hilt's manager then keeps the
     * one built component, which holds this Application as its context.
     */
    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(
            () -> DaggerAppComponent.builder().contextModule(new ApplicationContextModule(this)).build());

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before inject so that code running during injection already sees getInstance return
        // this object.
        instance = this;
        ((SingletonC) generatedComponent()).inject(this);
        // Registered in onCreate, so it sees every activity created after start-up.
        registerActivityLifecycleCallbacks(new ir.dalrotor.activities.AppLock());
    }

    /** Prepares the session for a screen opened straight from a link, before MainActivity ran. */
    public void initialize(boolean verifySession, boolean refreshFirebaseToken) {
        if (verifySession) getUserPreferences().verifySession();
        if (refreshFirebaseToken) getUserPreferences().refreshFirebaseToken();
    }

    /**
     * The three lazy getters lock the same monitor, the App, so two threads can never build two
     * clients; they also block one another briefly.
     */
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

    /** Tells the screens showing the profile that a verification step changed it. */
    public ir.dalrotor.utils.ProfileNotifier getProfileNotifier() {
        return profileNotifier;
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

    /**
     * Nothing is cached here; each call asks AppDatabase.getInstance.
     */
    public AppDatabase getDatabase() {
        return AppDatabase.getInstance(this);
    }

    /** The app's event log. */
    public Analytics getAnalytics() {
        // Same object as getEventLogger returns.
        return Analytics.INSTANCE;
    }

    /** The server's "message" from an error answer, else the text of fallbackRes. */
    public String getError(ir.dalrotor.api.ApiResponse response, int fallbackRes) {
        com.google.gson.JsonObject body = response.getBody();
        // Only a JSON primitive counts, so a number is returned as its text. A JSON null, object
        // or array falls back: {"message":"Invalid code"} gives "Invalid code", and
        // {"message":null} gives the fallback string.
        if (body != null && body.has("message") && body.get("message").isJsonPrimitive()) {
            return body.get("message").getAsString();
        }
        return getString(fallbackRes);
    }

    public void showToast(String message) {
        // Toast needs a thread with a Looper, normally the main thread.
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
        // Required because an Application context, not an Activity, starts the activity. With no
        // app to open the address, startActivity throws ActivityNotFoundException.
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /** Starts target from activity, and closes activity when finish is true. */
    public void openActivity(android.app.Activity activity, Class<?> target, boolean finish) {
        // The activity is the context, so no NEW_TASK flag is needed; finishing after the start
        // keeps the transition.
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

    /**
     * Starts the app over from its launcher screen with the task cleared; afterVerification tells
     * the launcher screen whether a verification step has just been done.
     */
    public void restartApp(boolean afterVerification) {
        android.content.Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        // A package without a launcher activity gives null, and then nothing happens.
        if (intent == null) return;
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK | android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("after_verification", afterVerification);
        // CLEAR_TASK with NEW_TASK drops the current task's activities, but the process and its
        // static fields stay.
        startActivity(intent);
    }

    /** True while a new account waits for its verification after registering. */
    public void setRegistering(boolean registering) {
        this.registering = registering;
    }

    /** Set once the app's version has been asked for in this run. */
    public boolean isVersionChecked() {
        return versionChecked;
    }

    public void setVersionChecked(boolean versionChecked) {
        this.versionChecked = versionChecked;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /** Cleared once a login completes: the session is valid again. */
    public void setLoggedOut(boolean loggedOut) {
        // setLoggedOut(true) makes authenticated false.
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
