/*
 * Keeps the app's settings and login state in one SharedPreferences file, "NBXPref", and adds a
 * few flows on top of it. Getters read a key and fall back to a fixed default, a bundled asset
 * text or a factory list when the key is missing. Lists and objects are stored as Gson JSON
 * strings and parsed again on every read. login and saveLogin store the session token in
 * AddressBookStorage, set the logged-in flags, load the profile from the server and pass the push
 * token to sendFcmToken. sendFcmToken keeps a pending flag so a token the server has not confirmed
 * is sent again later. clearSession and resetCache undo a login.
 */
package ir.dalrotor;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import app.dalrotor.R;

import com.google.firebase.messaging.FirebaseMessaging;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import ir.dalrotor.api.ApiResponse;
import ir.dalrotor.authorize.ui.AuthorizeActivity;
import ir.dalrotor.database.WalletDao;
import ir.dalrotor.listeners.OnTokenListener;
import ir.dalrotor.models.MarketStat;
import ir.dalrotor.models.ShortCut;
import ir.dalrotor.models.User;
import ir.dalrotor.utils.AddressBookStorage;
import ir.dalrotor.utils.ShortcutFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

public class UserPreferences {
    /**
     * The one preferences file behind every getter in this class, opened in private mode (mode 0)
     * by the constructor.
     */
    SharedPreferences prefs;
    /**
     * A single editor, taken once and reused by every setter, so it collects changes across
     * methods. Any change that one method puts in it is written by the next commit or apply,
     * whichever method calls it.
     */
    SharedPreferences.Editor editor;
    Context context;

    /**
     * Local wallet store that resetCache empties on a background thread; it is skipped while it is
     * null.
     */
    WalletDao database;
    int retryCount = 0;

    /**
     * The context is kept for opening preferences, reading assets, building default shortcuts and
     * starting the login screen.
     */
    public UserPreferences(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("NBXPref", 0);
        editor = prefs.edit();

    }


    /**
     * The flag is set to true when a new token is saved and cleared once the server answers with a
     * body. sendFcmToken reads it to decide whether to send an unchanged token again.
     */
    private void setFirebaseTokenPendingSend(boolean b) {
        editor.putBoolean("firebase_token_pending_send", b);
        // commit writes to disk before it returns, and its success result is ignored here. The
        // setters that use apply return at once and write in the background. Either way, later
        // reads through prefs see the new value straight away.
        editor.commit();
    }

    private void saveFirebaseToken(String token) {
        editor.putString("firebase_token", token);
        editor.commit();
    }

    private boolean isTokenPendingSend() {
        return prefs.getBoolean("firebase_token_pending_send", false);
    }


    /**
     * Gives the fee as decimal text, "0.0001" until setJibitPipFee stores another value.
     */
    public String getJibitPipFee() {
        return prefs.getString("jibit_pip_fee", "0.0001");
    }

    public boolean isFirstTimeLaunch() {
        return prefs.getBoolean("first_time_launch", true);
    }

    public void setWalletSteps(long walletSteps) {
        editor.putLong("wallet_steps", walletSteps);
        editor.apply();
    }

    public boolean isJibitPip() {
        return prefs.getBoolean("jibit_pip", false);
    }

    public boolean isHideZeroBalancesEnabled() {
        return prefs.getBoolean("hide_zero_balances_enabled", false);
    }

    /**
     * The getter and the setter use the same literal key, "oriantation". Renaming it in only one
     * place would lose the stored value and bring back the "vertical" default.
     */
    public void setOrientation(String mode) {
        editor.putString("oriantation", mode);
        editor.commit();
    }

    public long getLastEmailSent() {
        return prefs.getLong("last_email_sent", 0);
    }

    public boolean isLightTheme() {
        return prefs.getBoolean("light_theme", false);
    }

    public void setLightTheme(boolean value) {
        editor.putBoolean("light_theme", value);
        editor.commit();
    }

    /**
     * Builds a new map from the three keys that setVersionInfo writes together. Both versions read
     * "0" and the description reads "" until the first setVersionInfo call.
     */
    public HashMap<String, String> getVersionInfo() {
        HashMap<String, String> version = new HashMap<>();
        version.put("last_version", prefs.getString("last_version", "0"));
        version.put("min_version", prefs.getString("min_version", "0"));
        version.put("description", prefs.getString("description", ""));
        return version;
    }

    public boolean isLoggedIn() {
        return prefs.getBoolean("IsLoggedIn", false);
    }

    public void setListType(int type) {
        editor.putInt("list_type", type);
        editor.commit();
    }

    /**
     * Returns 2 when no step count has been stored yet.
     */
    public long getWalletSteps() {
        return prefs.getLong("wallet_steps", 2);
    }

    public boolean isLongClickListenerEnabled() {
        return prefs.getBoolean("LongClickListenerEnable", true);
    }

    /**
     * lockTime must not be null, because unboxing it for putInt throws a NullPointerException.
     */
    public void setLockTime(Integer lockTime) {
        editor.putInt("lock_time", lockTime);
        editor.commit();
    }

    public String getOrientation() {
        return prefs.getString("oriantation", "vertical");
    }

    public void setNotificationStatus(boolean b) {
        editor.putBoolean("notification_status", b);
        editor.commit();
    }

    public void setLongClickListenerEnabled(boolean isEnabled) {
        editor.putBoolean("LongClickListenerEnable", isEnabled);
        editor.commit();
    }

    /**
     * Returns 1 until a type is chosen; clearSession removes the key, so the list type goes back
     * to 1 after logout.
     */
    public Integer getListType() {
        return prefs.getInt("list_type", 1);
    }

    public boolean isNotificationStatus() {
        return prefs.getBoolean("notification_status", true);
    }

    public void setAmountPrecisions(String str) {
        editor.putString("amount_precisions", str);
        editor.apply();
    }

    /**
     * Returns -1 when no lock time has been stored, so callers can tell "never set" apart from any
     * stored value.
     */
    public int getLockTime() {
        return prefs.getInt("lock_time", -1);
    }

    public boolean isOrderConfirmationEnabled() {
        return prefs.getBoolean("order_confirmation_enabled", true);
    }

    public void setMinTomanOrder(String val) {
        editor.putString("min_tooman_order_", val);
        editor.apply();
    }

    /**
     * A stored value takes priority. Otherwise the bundled asset is read again on every call, and
     * the result is null if the asset cannot be opened.
     */
    public String getAmountPrecisions() {
        String z = prefs.getString("amount_precisions", null);
        return z != null ? z : readAssetText("text/amount_precisions.txt");
    }

    public boolean isPinEnabled() {
        return prefs.getBoolean("pin_enabled", false);
    }

    public void setMinUsdtOrder(String val) {
        editor.putString("min_usdt_order_", val);
        editor.apply();
    }

    public String getMinTomanOrder() {
        // The minimum order amounts are kept as decimal text, such as "3000000.0" and "11.0", not
        // as numbers.
        return prefs.getString("min_tooman_order_", "3000000.0");
    }

    public void setGiftCardRules(boolean b) {
        editor.putBoolean("giftCardRules", b);
        editor.commit();
    }

    public void setFetchNotifs(Long millis) {
        editor.putLong("fetch_notifs", millis);
        editor.apply();
    }

    public String getMinUsdtOrder() {
        return prefs.getString("min_usdt_order_", "11.0");
    }

    public void setOco(boolean isOco) {
        editor.putBoolean("OCO", isOco);
        editor.commit();

    }

    public long getFetchNotifs() {
        return prefs.getLong("fetch_notifs", 0);
    }

    public void setOcoAll(boolean isOco) {
        editor.putBoolean("OCO_ALL", isOco);
        editor.commit();
    }

    public boolean isOco() {
        return prefs.getBoolean("OCO", false);
    }


    /**
     * Every removal below is collected in the shared editor and written by a single commit. The
     * session token held by AddressBookStorage is cleared first. Keys not listed here keep their
     * values after logout, among them the theme, the language, the first-launch flag and the
     * stored push token.
     */
    public void clearSession() {
        editor.remove("profile");
        AddressBookStorage.setToken(null);
        editor.remove("IsLoggedIn");
        editor.remove("username");
        editor.remove("user_has_trade");
        editor.remove("worng_pin");
        editor.remove("worng_pin_time");
        editor.remove("VISIBILITY_BALANCE");
        editor.remove("FLOATING_BUTTON");
        editor.remove("PROFITS_LOSSES");
        editor.remove("PORTFOLIO");
        editor.remove("AUTHENTICATION_FIRST_TIME");
        editor.remove("PROFITS_LOSSES_VALUE_2");
        editor.remove("PROFITS_LOSSES_PERCENT_2");

        editor.remove("profile");
        editor.remove("profile_testnet");


        editor.remove("IGNORE_TFA");
        editor.remove("list_type");
        editor.remove("XCHANGE");
        editor.remove("OCO");
        editor.remove("beta_enabled");
        editor.remove("PORTFOLIO");
        editor.remove("ticketing");
        editor.remove("ticketing_all");
        editor.commit();
        // Runs after the commit and goes on to disable pin and fingerprint through their own
        // committing setters.
        resetCache();
    }


    public void setOpenOrdersCached() {
        editor.putBoolean("open_orders_is_cached", true);
        editor.commit();
    }

    public boolean isOcoAll() {
        return prefs.getBoolean("OCO_ALL", false);
    }

    /**
     * Asks Firebase Messaging for the current registration token and reports either onToken or
     * onError once the task completes. The token is not stored here; sendFcmToken stores it when
     * the caller passes the token on.
     */
    public void fetchFirebaseToken(OnTokenListener callback) {
        final AtomicReference<String> token = new AtomicReference<>("");
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(task -> {
                    if (!task.isSuccessful()) {
                        callback.onError();
                        return;
                    }
                    // The result is kept in the AtomicReference only long enough to pass it to the
                    // callback.
                    token.set((String) task.getResult());
                    callback.onToken(token.get());
                });
    }

    public void setOptionsV2(String jsonString) {
        editor.putString("options_v2_new", jsonString);
        editor.apply();
    }

    public boolean isPortfolio() {
        return prefs.getBoolean("PORTFOLIO", false);
    }


    /**
     * Commits right away, which also writes any other changes waiting in the shared editor.
     */
    public void clearWallets() {
        editor.remove("wallets").commit();
    }

    public void setOrderConfirmationEnabled(boolean b) {
        editor.putBoolean("order_confirmation_enabled", b);
        editor.commit();
    }

    public boolean isPortfolioAll() {
        return prefs.getBoolean("PORTFOLIO_ALL", false);
    }

    public void clearToken() {
        editor.remove("token");
    }

    public void setPinEnabled(boolean b) {
        editor.putBoolean("pin_enabled", b);
        editor.commit();
    }

    public String getPricePrecisions() {
        String a = prefs.getString("price_precisions", null);
        return a != null ? a : readAssetText("text/price_precisions.txt");
    }

    public void setActiveCurrencies(List<String> list) {
        // Stores the list as a JSON array text through the app's Gson. getActiveCurrencies parses
        // it back with a TypeToken of List<String>.
        editor.putString("activeCurrencies", App.getInstance().getGson().toJson(list));
        editor.commit();
    }

    public void setPricePrecisions(String js) {
        editor.putString("price_precisions", js);
        editor.apply();
    }

    /**
     * SharedPreferences cannot store a double, so the value is kept as Double.toString text, for
     * example 12.5 as "12.5", and parsed here. Text that is not a number makes parseDouble throw a
     * NumberFormatException.
     */
    public Double getProfitsLossesPercent() {
        return Double.parseDouble(prefs.getString("PROFITS_LOSSES_PERCENT_2", "0.0"));
    }

    public void setAllCurrencyPairs(Set<String> set) {
        // Uses a plain new Gson rather than the app's instance; getAllCurrencyPairs reads the
        // value back with a plain Gson as well.
        String json = new Gson().toJson(set);
        editor.putString("all_currency_pairs", json);
        editor.apply();
    }

    public void setRateDialog(boolean isRate) {
        editor.putBoolean("rate_dialog", isRate);
        editor.apply();
    }

    public boolean isProfitsLosses() {
        return prefs.getBoolean("PROFITS_LOSSES", true);
    }

    public void setVisibilityBalance(boolean visibilityBalance) {
        editor.putBoolean("VISIBILITY_BALANCE", visibilityBalance);
        editor.commit();

    }

    public void setRegisteredByMobile(boolean registeredByMobile) {
        editor.putBoolean("IS_REGISTERED_BY_MOBILE", registeredByMobile);
        editor.commit();
    }

    public Double getProfitsLossesValue() {
        return Double.parseDouble(prefs.getString("PROFITS_LOSSES_VALUE_2", "0.0"));
    }

    public void setVisibilityDashboard(boolean visibilityDashboard) {
        editor.putBoolean("VISIBILITY_DASHBOARD", visibilityDashboard);
        editor.commit();

    }

    public void setRiskAccepted(boolean riskAccepted) {
        editor.putBoolean("risk_acepted", riskAccepted);
        editor.commit();
    }

    public boolean isRateDialog() {
        return prefs.getBoolean("rate_dialog", false);
    }

    public void setDefaultTheme(boolean theme) {
        editor.putBoolean("default_theme", theme);
        editor.commit();
    }

    /**
     * Replaces the whole shortcut list with its JSON form. Until this method is first called,
     * getShortCuts returns the factory defaults.
     */
    public void setShortCuts(List<ShortCut> list) {
        editor.putString("short_cut", App.getInstance().getGson().toJson(list));
        editor.commit();
    }

    public Boolean isTreeMapSeen() {
        return prefs.getBoolean("tree_map_seen", false);
    }

    public void setFloatingButton(boolean floatingButton) {
        editor.putBoolean("FLOATING_BUTTON", floatingButton);
        editor.commit();

    }

    public void setShowLegacy(Boolean showLegacy) {
        editor.putBoolean("show_legacy", showLegacy);
        editor.apply();
    }

    /** Set once a toman deposit has been handed to the card gateway. */
    public void setDepositStarted(boolean started) {
        editor.putBoolean("deposit_started", started);
        editor.apply();
    }

    public boolean isRegisteredByMobile() {
        return prefs.getBoolean("IS_REGISTERED_BY_MOBILE", false);
    }

    /**
     * The three version fields are written together in one apply, so getVersionInfo reads them as
     * one set.
     */
    public void setVersionInfo(String last_version, String min_version, String description) {
        editor.putString("last_version", last_version);
        editor.putString("min_version", min_version);
        editor.putString("description", description);
        editor.apply();
    }

    public void setStopLossRisks() {
        editor.putBoolean("stop_loss_riks", true);
        editor.commit();
    }

    public boolean isRiskAccepted() {
        return prefs.getBoolean("risk_acepted", false);
    }

    public void setPortfolio(boolean portfolio) {
        editor.putBoolean("PORTFOLIO", portfolio);
        editor.commit();
    }

    /**
     * A generic string setter over the same file as every named key, so passing a key such as
     * "username" overwrites that setting.
     */
    public void setPreference(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    /** Remembers the last withdrawal: whether it was in toman, its currency and network (or null). */
    public void saveWithdrawDefaults(boolean isRial, String currency, String network) {
        editor.putBoolean("withdraw_default_rial", isRial);
        editor.putString("withdraw_default_currency", currency);
        editor.putString("withdraw_default_network", network);
        editor.commit();
    }

    /**
     * Returns a two-element array of source and destination, "btc" and "irt" by default.
     */
    public String[] getMarketPair() {
        return new String[]{prefs.getString("marketPairSrc", "btc"), prefs.getString("marketPairDst", "irt")};
    }

    public void setPortfolioAll(boolean portfolioAll) {
        editor.putBoolean("PORTFOLIO_ALL", portfolioAll);
        editor.commit();

    }

    public void setSupportChatPlatform(String platform) {
        editor.putString("support_chat_platform", platform);
        editor.commit();

    }

    /**
     * Returns the defaults from ShortcutFactory while nothing is stored; otherwise it parses the
     * stored JSON into ShortCut objects.
     */
    public List<ShortCut> getShortCuts() {
        String js = prefs.getString("short_cut", null);
        if (js == null) return ShortcutFactory.INSTANCE.getDefaultShortCuts(context);
        return App.getInstance().getGson().fromJson(js, new TypeToken<List<ShortCut>>() {
        }.getType());
    }


    /**
     * Saved as text so that getProfitsLossesPercent can parse it back exactly.
     */
    public void setProfitsLossesPercent(Double percent) {
        editor.putString("PROFITS_LOSSES_PERCENT_2", percent.toString());
        editor.commit();

    }

    public void setTfaDeviceId(String deviceId) {
        editor.putString("tfa_device_id", deviceId);
        editor.commit();

    }

    public boolean isShowLegacy() {
        return prefs.getBoolean("show_legacy", false);
    }

    public void setProfitsLosses(boolean profitsLosses) {
        editor.putBoolean("PROFITS_LOSSES", profitsLosses);
        editor.commit();
    }

    public void setTestingCurrencies(List<String> list) {
        editor.putString("testingCurrencies", App.getInstance().getGson().toJson(list));
        editor.commit();
    }

    /**
     * Does nothing for a logged-in user. Otherwise it opens the login screen with flags that allow
     * the start from a context that is not an activity.
     */
    public void requireLogin() {
        if (!isLoggedIn()) {
            Intent intent = new Intent(context, AuthorizeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public boolean isStopLossRisks() {
        return prefs.getBoolean("stop_loss_riks", false);
    }

    /** Recorded when a trade button of the trades tab is pressed. */
    public void setTradeButtonClicked(boolean clicked) {
        editor.putBoolean("trade_button_clicked", clicked);
        editor.apply();
    }

    public void setProfitsLossesValue(Double profitsLossesValue) {
        editor.putString("PROFITS_LOSSES_VALUE_2", profitsLossesValue.toString());
        editor.commit();
    }

    public void setTicketing(boolean ticketing) {
        editor.putBoolean("ticketing", ticketing);
        editor.apply();
    }

    /**
     * Loads the profile from the server only to check the session. The user is logged out only
     * when the body has a "status" of "invalid" and the user is still marked as logged in, which
     * avoids a second message and a second clear.
     */
    public void verifySession() {
        App.getInstance().getApi().getUserProfile().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                ApiResponse res = new ApiResponse(response);
                if (res.getBody() != null) {
                    if (res.getBody().has("status")) {
                        if (res.getBody().get("status").getAsString().equals("invalid")) {
                            if (App.getInstance().getUserPreferences().isLoggedIn()) {
                                App.getInstance().showMessage(App.getInstance().getString(R.string.session_expired));
                                // Clearing goes through the App instance's preferences object; it
                                // works on the same "NBXPref" file as this one.
                                App.getInstance().getUserPreferences().clearSession();
                                App.getInstance().setAuthenticated(false);
                            }
                        }
                    }
                }
            }

            // A network failure changes nothing, so the stored session stays as it is.
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

            }
        });
    }

    public String getPreference(String key, String defaultVal) {
        return prefs.getString(key, defaultVal);
    }

    /**
     * marketPair needs at least two elements: index 0 is the source and index 1 the destination.
     */
    public void setMarketPair(String[] marketPair) {
        editor.putString("marketPairSrc", marketPair[0]);
        editor.putString("marketPairDst", marketPair[1]);
        editor.commit();
    }

    public void setTicketingAll(boolean ticketing) {
        editor.putBoolean("ticketing_all", ticketing);
        editor.apply();
    }

    /**
     * open_orders_is_cached is removed together with the pair, so the open-orders flag from
     * setOpenOrdersCached resets whenever the market pair does.
     */
    public void clearMarketPair() {
        editor.remove("marketPairSrc");
        editor.remove("marketPairDst");
        editor.remove("open_orders_is_cached");
        editor.commit();
    }

    public String getTfaDeviceId() {
        return prefs.getString("tfa_device_id", "");
    }

    /**
     * user_has_trade is only ever set to true here. A profile with no trades leaves an earlier
     * true in place, and only clearSession removes it.
     */
    public void saveProfile(User profile) {
        if (profile.hasTrade()) {
            editor.putBoolean("user_has_trade", true);
        }
        editor.putString("profile", App.getInstance().getGson().toJson(profile));
        editor.commit();
    }

    /**
     * Stores a caller-supplied time in milliseconds; getTimeInMillis returns 0 until it is set.
     */
    public void setTimeInMillis(long time) {
        editor.putLong("time_in_millis", time);
        editor.commit();
    }

    /**
     * With putString, a null value removes the key, so getMarketSearchHistory then returns an
     * empty list.
     */
    public void clearMarketSearchHistory() {
        editor.putString("market_search_history", null);
        editor.commit();
    }

    @SuppressWarnings("unchecked")
    public List<String> getTestingCurrencies() {
        // Returns an empty list when nothing is stored; otherwise it returns the parsed JSON list.
        String a = prefs.getString("testingCurrencies", null);
        if (a == null) return new ArrayList<>();
        List<String> list = App.getInstance().getGson().fromJson(a, new TypeToken<List<String>>() {
        }.getType());
        return list;
    }

    /**
     * An empty list returns without writing anything, so the pairs stored earlier stay.
     */
    public void setWidgetCurrencyPairs(ArrayList<String> symbols) {
        if (symbols.size() == 0) {
            return;
        }
        // Joins the symbols with commas, for example ["BTCIRT","ETHUSDT"] becomes
        // "BTCIRT,ETHUSDT". getWidgetCurrencyPairs splits the text on the same comma.
        String str = symbols.get(0);
        for (int i = 1; i < symbols.size(); i++) {
            str += "," + symbols.get(i);
        }

        editor.putString("widget_currency_pairs", str);
        editor.apply();
    }

    public void setTopCurrencies(List<String> currencies) {
        editor.putString("topCurrencies", App.getInstance().getGson().toJson(currencies));
        editor.commit();
    }

    /**
     * The database is cleared on an AsyncTask thread and may finish after this method returns. The
     * pin and fingerprint flags, the stored pin and the app's user id (set to -1) are reset
     * straight away on the calling thread.
     */
    public void resetCache() {
        AsyncTask.execute(() -> {
            if (database != null) {
                database.clearAll();
            }
        });
        setFingerprintEnabled(false);
        setPinEnabled(false);
        AddressBookStorage.setPin(null);
        App.getInstance().setUserId(-1);

    }

    public boolean isTicketing() {
        return prefs.getBoolean("ticketing", false);
    }

    /**
     * Sends the stored token again. sendFcmToken only sends it while the pending flag is still
     * set, and does nothing when the stored token is "".
     */
    public void refreshFirebaseToken() {
        sendFcmToken(getFirebaseToken());
    }

    public void setTreeMapSeen() {
        editor.putBoolean("tree_map_seen", true);
        editor.commit();
    }

    /**
     * The token and the logged-in flags are committed before any request is made, so isLoggedIn is
     * already true when sendFcmToken checks it below.
     */
    public void login(String username, String token) {
        AddressBookStorage.setToken(token);
        editor.putBoolean("IsLoggedIn", true);
        editor.putString("username", username);
        editor.commit();
        String firebaseToken = getFirebaseToken();
        // The profile request carries its own "token ..." header built from the token passed in,
        // and does not rely on stored state. A failed response or a network error leaves the
        // stored profile unchanged.
        App.getInstance().getApi().getProfileWithToken("token " + token).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                ApiResponse profileRes = new ApiResponse(response);
                if (!profileRes.isSuccess()) {
                    return;
                }
                User user = App.getInstance().getGson().fromJson(profileRes.getBody().getAsJsonObject("profile"), User.class);
                App.getInstance().getUserPreferences().saveProfile(user);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

            }
        });
        // An empty stored token means none has been received yet, so a fresh one is fetched from
        // Firebase and sent once it arrives.
        if (firebaseToken.isEmpty()) {
            fetchFirebaseToken(new OnTokenListener() {
                @Override
                public void onToken(String token) {
                    sendFcmToken(token);
                }

                @Override
                public void onError() {
                }
            });
        } else {
            sendFcmToken(firebaseToken);
        }
    }

    public boolean isTicketingAll() {
        return prefs.getBoolean("ticketing_all", false);
    }

    /**
     * Three cases. A token different from the stored one is saved and marked pending. The same
     * token that is not pending means there is nothing to do. The same token that is still pending
     * is sent again. For example, with "abc" stored and not pending, a call with "abc" returns,
     * and a call with "xyz" saves "xyz" and sends it.
     */
    void sendFcmToken(String token) {
        if (token.isEmpty()) return;
        if (!getFirebaseToken().equals(token)) {
            saveFirebaseToken(token);
            setFirebaseTokenPendingSend(true);
        } else if (!isTokenPendingSend()) {
            return;
        }

        // For a logged-out user the new token is saved and left pending, so it goes out after a
        // later login.
        if (!isLoggedIn()) return;
        HashMap<String, String> body = new HashMap<>();
        body.put("preference", "fcm-deviceid");
        body.put("value", token);
        App.getInstance().getApi().setPreference(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                String message = t.getMessage();
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Any parsed body clears the pending flag, whatever the body contains. A failure
                // leaves the flag set, so the next call with the same token tries again.
                ApiResponse resp = new ApiResponse(response);
                if (resp.getBody() != null) {
                    setFirebaseTokenPendingSend(false);
                }
            }
        });
    }

    public void setUsername(String username) {
        editor.putString("username", username);
        editor.apply();
    }

    /**
     * The push token is handled before the logged-in flag is committed below. If the user was
     * logged out and a token is already stored, sendFcmToken returns without sending and leaves
     * the pending flag as it was. A token fetched from Firebase usually arrives after the commit
     * and is then sent.
     */
    public void saveLogin(String username, String token) {
        String firebaseToken = getFirebaseToken();
        if (firebaseToken.isEmpty()) {
            fetchFirebaseToken(new OnTokenListener() {
                @Override
                public void onToken(String token) {
                    sendFcmToken(token);
                }

                @Override
                public void onError() {
                }
            });
        } else {
            sendFcmToken(firebaseToken);
        }
        AddressBookStorage.setToken(token);
        editor.putBoolean("IsLoggedIn", true);
        editor.putString("username", username);
        editor.commit();
        App.getInstance().getApi().getProfileWithToken("token " + token).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                ApiResponse profileRes = new ApiResponse(response);
                if (!profileRes.isSuccess()) {
                    return;
                }
                User user = App.getInstance().getGson().fromJson(profileRes.getBody().getAsJsonObject("profile"), User.class);
                // Records the time as "last email sent" before the profile is saved.
                App.getInstance().getUserPreferences().setLastEmailSent(System.currentTimeMillis());
                App.getInstance().getUserPreferences().saveProfile(user);
                // Marks the app as not authenticated when the newly saved profile shows neither
                // email nor mobile verified. Each getProfile call here parses the stored JSON
                // again.
                if (App.getInstance().getUserPreferences().getProfile() != null && App.getInstance().getUserPreferences().getProfile().getVerifications() != null && !App.getInstance().getUserPreferences().getProfile().getVerifications().getEmail() && !App.getInstance().getUserPreferences().getProfile().getVerifications().getMobile()) {
                    App.getInstance().setAuthenticated(false);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

            }
        });

    }

    public long getTimeInMillis() {
        return prefs.getLong("time_in_millis", 0);
    }

    public void setAllCurrencies(List<String> list) {
        editor.putString("allCurrencies", App.getInstance().getGson().toJson(list));
        editor.commit();
    }

    public void setWalletBackground(boolean b) {
        editor.putBoolean("wallet_background", b);
        editor.apply();
    }

    @SuppressWarnings("unchecked")
    public List<String> getActiveCurrencies() {
        String a = prefs.getString("activeCurrencies", null);
        // Returns the default list from JsonUtils.CurrencySign until a list is stored, and the
        // parsed stored list after that.
        return (a == null) ? JsonUtils.CurrencySign.getDefaultActiveCurrencies() : App.getInstance().getGson().fromJson(a, new TypeToken<List<String>>() {
        }.getType());
    }

    public String getToken() {
        return prefs.getString("token", null);
    }

    /** A new account was made (email or mobile); its login is saved next. */
    public void onRegistered() {
        Analytics.logEvent("sign_up");
    }

    /** The password was reset by the forgot-password flow; the user logs in again with it. */
    public void onPasswordReset() {
        Analytics.logEvent("password_reset");
    }

    /** The app's language code, the device's until one is chosen in the settings. */
    public String getLanguage() {
        // The default comes from the device locale each time it is read, so it changes with the
        // device until a language is stored.
        return prefs.getString("language", java.util.Locale.getDefault().getLanguage());
    }

    public String getPendingToken() {
        return prefs.getString("pending_token", null);
    }

    public void clearPendingToken() {
        // Removes the pending token and commits at once.
        editor.remove("pending_token").commit();
    }

    public void setKyc(boolean b) {
        editor.putBoolean("KYC", b);
        editor.apply();
    }

    public void setWalletNet(boolean b) {
        editor.putBoolean("wallet_net", b);
        editor.apply();
    }

    public HashSet<String> getAllCurrencyPairs() {
        HashSet<String> strings = new HashSet<>();
        // For a missing key Gson returns null, and the check below turns that into an empty set.
        // The empty set created above is replaced before it is used.
        strings = new Gson().fromJson(prefs.getString("all_currency_pairs", null), new TypeToken<HashSet<String>>() {
        }.getType());
        if (strings == null) {
            strings = new HashSet<>();
        }
        return strings;
    }

    @SuppressWarnings("unchecked")
    public List<String> getTopCurrencies() {
        String a = prefs.getString("topCurrencies", null);
        // Like getActiveCurrencies, this falls back to a default list from JsonUtils.CurrencySign
        // when nothing is stored.
        return (a == null) ? JsonUtils.CurrencySign.getDefaultTopCurrencies() : App.getInstance().getGson().fromJson(a, new TypeToken<List<String>>() {
        }.getType());
    }

    public void setDefaultCaptcha(String x) {
        editor.putString("default_captcha_new", x);
        editor.apply();
    }

    public void setFetchWallets(Long lm) {
        editor.putLong("fetch_wallets", lm);
        editor.apply();
    }

    /** The stored profile has its email or mobile number verified. */
    public boolean isUserVerified() {
        User user = getProfile();
        // Returns false when no profile is stored or the profile has no verifications object.
        return user != null && user.getVerifications() != null
                && (user.getVerifications().getEmail() || user.getVerifications().getMobile());
    }

    public boolean isKyc() {
        return prefs.getBoolean("KYC", true);
    }

    public String getUsername() {
        return prefs.getString("username", null);
    }

    public void setFallBackCaptcha(String x) {
        editor.putString("fall_back_captcha", x);
        editor.apply();
    }

    public void setWidgetLastUpdate(long millis) {
        editor.putLong("widget_last_update", millis);
        editor.commit();
    }

    public boolean isVisibilityBalance() {
        return prefs.getBoolean("VISIBILITY_BALANCE", true);
    }

    /**
     * Returns null before the first saveProfile and after clearSession; each call parses a new
     * User object.
     */
    public User getProfile() {
        String js = prefs.getString("profile", null);
        if (js == null) return null;

        return App.getInstance().getGson().fromJson(js, User.class);
    }

    /** True while the saved profile's selfie or video verification waits for review. */
    public boolean isVerificationPending() {
        User profile = getProfile();
        // Returns false when no profile is stored or the pending-verifications object is missing.
        return profile != null && profile.getPendingVerifications() != null
                && (profile.getPendingVerifications().getSelfie() || profile.getPendingVerifications().getAuto_kyc());
    }

    public void setDeviceId(String deviceId) {
        editor.putString("device_id", deviceId);
        editor.commit();
    }

    /**
     * The wrong-pin count and its time are kept in separate keys, both removed by clearSession.
     * They read 0 when unset.
     */
    public void setWrongPin(int wrongPin) {
        editor.putInt("worng_pin", wrongPin);
        editor.apply();
    }

    public boolean isVisibilityDashboard() {
        return prefs.getBoolean("VISIBILITY_DASHBOARD", false);
    }

    public boolean isWalletBackground() {
        return prefs.getBoolean("wallet_background", false);
    }

    public void setExchangeCurrencies(List<String> list) {
        editor.putString("exchangeCurrencies", App.getInstance().getGson().toJson(list));
        editor.commit();
    }

    public void setWrongPinTime(long wrongPinTime) {
        editor.putLong("worng_pin_time", wrongPinTime);
        editor.apply();
    }

    /**
     * The two captcha keys have separate defaults: "system_default" for the default captcha and
     * "django-captcha" for the fallback.
     */
    public String getDefaultCaptcha() {
        return prefs.getString("default_captcha_new", "system_default");
    }

    public boolean isWalletNet() {
        return prefs.getBoolean("wallet_net", true);
    }

    public void setFcmEnabled(boolean b) {
        editor.putBoolean("fcm_enabled", b);
        editor.commit();
    }

    public void setXchange(boolean xchange) {
        editor.putBoolean("XCHANGE", xchange);
        editor.commit();
    }

    public String getFallBackCaptcha() {
        return prefs.getString("fall_back_captcha", "django-captcha");
    }

    public long getFetchWallets() {
        return prefs.getLong("fetch_wallets", 0);
    }

    public void setXchangeAll(boolean xchangeAll) {
        editor.putBoolean("XCHANGE_ALL", xchangeAll);
        editor.commit();
    }

    public List<MarketStat> getDefaultFavMarkets() {
        String js = prefs.getString("default_fav_market", null);
        // Returns the ShortcutFactory list until a value is stored under "default_fav_market".
        if (js == null) return ShortcutFactory.INSTANCE.getDefaultFavMarkets();

        return App.getInstance().getGson().fromJson(js, new TypeToken<List<MarketStat>>() {
        }.getType());
    }

    /**
     * Returns a new, changeable list. Wrapping it in ArrayList is needed because Arrays.asList has
     * a fixed size.
     */
    public ArrayList<String> getWidgetCurrencyPairs() {
        String str = prefs.getString("widget_currency_pairs", null);

        if (str != null) {
            return new ArrayList<>(Arrays.asList(str.split(",")));
        }
        return new ArrayList<>();
    }

    public void setFingerprintEnabled(boolean b) {
        editor.putBoolean("fingerprint_enabled", b);
        editor.commit();
    }

    public String getSupportChatPlatform() {
        return prefs.getString("support_chat_platform", "");
    }

    /**
     * Reads the whole asset into a buffer sized by available() and decodes it with the platform's
     * default charset. An IOException is printed and turns into null, and that null is what the
     * precision and options getters return when nothing is stored.
     */
    public String readAssetText(String path) {

        String json = null;
        try {
            InputStream is = context.getAssets().open(path);
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();
            json = new String(buffer);
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;

    }

    public long getWidgetLastUpdate() {
        return prefs.getLong("widget_last_update", 0);
    }

    public void setFirstTimeLaunch(boolean isFirstTimeLaunch) {
        editor.putBoolean("first_time_launch", isFirstTimeLaunch);
        editor.commit();
    }

    public boolean isDefaultTheme() {
        return prefs.getBoolean("default_theme", false);
    }

    public int getWrongPin() {
        return prefs.getInt("worng_pin", 0);
    }

    public String getDeviceId() {
        return prefs.getString("device_id", "");
    }

    public long getWrongPinTime() {
        return prefs.getLong("worng_pin_time", 0);
    }

    public void setHideZeroBalancesEnabled(boolean b) {
        editor.putBoolean("hide_zero_balances_enabled", b);
        editor.commit();
    }

    @SuppressWarnings("unchecked")
    public List<String> getExchangeCurrencies() {
        String a = prefs.getString("exchangeCurrencies", null);
        if (a == null) return new ArrayList<>();
        // Returns an empty list when nothing is stored; otherwise it returns the parsed JSON list.
        List<String> list = App.getInstance().getGson().fromJson(a, new TypeToken<List<String>>() {
        }.getType());
        return list;
    }

    public boolean isXchange() {
        return prefs.getBoolean("XCHANGE", false);
    }

    public void setMarketSearchHistory(ArrayList<String> history) {
        editor.putString("market_search_history", App.getInstance().getGson().toJson(history));
        editor.commit();
    }

    public boolean isXchangeAll() {
        return prefs.getBoolean("XCHANGE_ALL", false);
    }

    public void setIgnoreTfa(boolean ignoreTfa) {
        editor.putBoolean("IGNORE_TFA", ignoreTfa);
        editor.commit();
    }

    public boolean isFloatingButton() {
        return prefs.getBoolean("FLOATING_BUTTON", true);
    }

    @SuppressWarnings("unchecked")
    public List<String> getAllCurrencies() {
        String a = prefs.getString("allCurrencies", null);
        return (a == null) ? JsonUtils.CurrencySign.getDefaultAllCurrencies() : App.getInstance().getGson().fromJson(a, new TypeToken<List<String>>() {
        }.getType());
    }

    public void setBetaEnabled(Boolean isBeta) {
        editor.putBoolean("beta_enabled", isBeta);
        editor.apply();
    }

    /**
     * Returns "" when no token is stored; login and saveLogin treat "" as the signal to fetch a
     * token from Firebase.
     */
    public String getFirebaseToken() {
        return prefs.getString("firebase_token", "");
    }

    public boolean isStopLossRisksFt() {
        return prefs.getBoolean("stop_loss_riks_ft", false);
    }

    public void setStopLossRisksFt() {
        editor.putBoolean("stop_loss_riks_ft", true);
        editor.commit();
    }

    public ArrayList<String> getMarketSearchHistory() {
        String historyString = prefs.getString("market_search_history", null);

        if (historyString != null) {
            // The JSON is parsed as a List<String> and returned as the declared ArrayList. This
            // works because Gson builds an ArrayList for a List type.
            return App.getInstance().getGson().fromJson(historyString, new TypeToken<List<String>>() {
            }.getType());
        } else {
            return new ArrayList<>();
        }
    }

    /** The currencies whose markets the market stats are asked for; a fresh list callers may change. */
    public List<String> getCurrencies() {
        // Copies the list so that a caller's changes never reach the list returned by
        // getActiveCurrencies.
        return new ArrayList<>(getActiveCurrencies());
    }

    public boolean hasTopMarkets() {
        // False only when the stored top-currency list, or the default list used when none is
        // stored, is empty.
        return !getTopMarketNames().isEmpty();
    }

    /** The currencies of the top markets, asked for with the market stats as well. */
    public List<String> getTopMarketNames() {
        return getTopCurrencies();
    }

    /** The titles ("BTCIRT", ...) of the exchange's open markets, from the latest stats. */
    public void setMarketTitles(Set<String> titles) {
        // The set is stored as JSON text through the app's Gson.
        editor.putString("market_titles", App.getInstance().getGson().toJson(titles));
        editor.apply();
    }

    /** The quote currency ("IRT" or "USDT") of the markets tab last opened in the tree chart. */
    public void setSelectedCurrency(String currency) {
        editor.putString("selected_currency", currency);
        editor.apply();
    }

    /** Adds "BTCIRT|Dalrotor" to the markets starred from the market search. */
    public void addFavoriteMarket(String pairSymbol, String marketType) {
        // The set returned by getStringSet must not be changed in place, so it is copied before
        // the new entry is added. Adding an entry that is already there leaves the set unchanged.
        Set<String> starred = new HashSet<>(prefs.getStringSet("starred_markets", new HashSet<>()));
        starred.add(pairSymbol + "|" + marketType);
        editor.putStringSet("starred_markets", starred);
        editor.apply();
    }

    public String getOptionsV2() {
        String z = prefs.getString("options_v2_new", null);
        // Like the precision getters: the stored JSON is used if present, otherwise the bundled
        // asset, which can be null.
        return z != null ? z : readAssetText("text/optionsv2.txt");
    }

    public void setJibitPipFee(String fee) {
        editor.putString("jibit_pip_fee", fee);
        editor.commit();
    }

    public boolean isBetaEnabled() {
        return prefs.getBoolean("beta_enabled", false);
    }

    public boolean isFcmEnabled() {
        return prefs.getBoolean("fcm_enabled", false);
    }

    public void setJibitPip(boolean jibitPip) {
        editor.putBoolean("jibit_pip", jibitPip);
        editor.commit();
    }

    public Boolean isIgnoreTfa() {
        return prefs.getBoolean("IGNORE_TFA", false);
    }

    public boolean isFingerprintEnabled() {
        return prefs.getBoolean("fingerprint_enabled", false);
    }

    public void setLastEmailSent(long time) {
        editor.putLong("last_email_sent", time);
        editor.commit();
    }

    /** Outside services (the push token) are started once a user is logged in. */
    public boolean shouldInitialize() {
        return isLoggedIn();
    }

    /** The stored profile has two-factor authentication on. */
    public boolean isTfaEnabled() {
        User user = getProfile();
        // Returns false when no profile is stored or the profile has no options object.
        return user != null && user.getOptions() != null && user.getOptions().getTfa();
    }

    /** Wallets are fetched in the foreground unless the background refresh holds them. */
    public boolean isFetchWallets() {
        // Reads the wallet_background flag and returns its inverse, so the default (false) means
        // wallets are fetched.
        return !isWalletBackground();
    }

    public void setEmail(String email) {
        editor.putString("email", email);
        editor.apply();
    }

    public void setWalletsRefreshDisabled(boolean disabled) {
        editor.putBoolean("wallets_refresh_disabled", disabled);
        editor.apply();
    }

    public void setAutoKyc(boolean autoKyc) {
        editor.putBoolean("auto_kyc", autoKyc);
        editor.apply();
    }

    /** The options' "coins" array as JSON text. */
    public void setCoins(String coinsJson) {
        editor.putString("coins", coinsJson);
        editor.apply();
    }
}
