/*
 * Keeps the local wallet, deposit-address and profit tables in step with the exchange server and
 * exposes them as LiveData. One instance is shared through getInstance, and its DAOs, session
 * preferences and currency lists are set at construction; the lists can later be replaced through
 * setCurrencyLists. Fetch methods enqueue Retrofit calls whose callbacks parse the JSON and hand
 * database writes to AsyncTask or the RxJava io scheduler, off the callback thread. Full wallet
 * lists pass through saveDepositsAsync and createMissingWallets before saveWallets, so each
 * expected currency gets a row. Balance-only fetches update existing rows and fall back to
 * refreshWallets when rows are missing.
 */
package ir.dalrotor.repositories;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ir.dalrotor.App;
import ir.dalrotor.JsonUtils;
import ir.dalrotor.UserPreferences;
import ir.dalrotor.api.ApiResponse;
import ir.dalrotor.database.AppDatabase;
import ir.dalrotor.database.UserDao;
import ir.dalrotor.database.WalletDao;
import ir.dalrotor.models.BaseModel;
import ir.dalrotor.models.NetworkDetail;
import ir.dalrotor.models.ProfitsData;
import ir.dalrotor.models.Wallet;
import ir.dalrotor.models.WalletBalance;
import ir.dalrotor.models.WalletTransactions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WalletRepository {

    /**
     * Written only here, through postValue; outside code reads it through the read-only
     * walletTransactions alias below.
     */
    private androidx.lifecycle.MutableLiveData<BaseModel<WalletTransactions>> walletTransactionsSource = new androidx.lifecycle.MutableLiveData<>();
    public LiveData<BaseModel<WalletTransactions>> walletTransactions = walletTransactionsSource;
    /**
     * Bound once in the constructor to the top-currency list of that moment, so later changes to
     * that preference do not re-filter it.
     */
    private LiveData<List<Wallet>> wallets;
    private LiveData<List<Wallet>> allWallets;
    private LiveData<List<ProfitsData>> profits;
    private WalletDao walletDao;
    private UserDao profitsDao;
    private final AppDatabase database;
    private static WalletRepository instance;
    /**
     * Field initializers run before the constructor body, so the session is already set when the
     * constructor reads currencies from it.
     */
    UserPreferences session = App.getInstance().getUserPreferences();
    private androidx.lifecycle.MutableLiveData<List<ProfitsData>> profitsSource = new androidx.lifecycle.MutableLiveData<>();
    /**
     * These three lists decide which currencies createMissingWallets fills with zero-balance
     * placeholder wallets.
     */
    List<String> defaultCurrencies;
    List<String> tradableCurrencies;
    List<String> watchedCurrencies;
    /**
     * Set false when a wallet request finishes; only showLoading sets it true.
     */
    private androidx.lifecycle.MutableLiveData<Boolean> loadingFlag = new androidx.lifecycle.MutableLiveData<>();
    public LiveData<Boolean> loading = loadingFlag;

    /**
     * Carries the result of refreshWallets: true once a wallet list was received and queued for
     * saving, and false on logout, a failed request or an empty body.
     */
    private androidx.lifecycle.MutableLiveData<Boolean> walletsUpdated = new androidx.lifecycle.MutableLiveData<>();


    /**
     * Runs the insert on the io scheduler because fetchProfits calls this from a Retrofit
     * callback; errors are not observed.
     */
    private void saveProfits(List<ProfitsData> walletsList) {

        Completable.fromAction(() -> profitsDao.insertProfits(walletsList))
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    /**
     * The first call builds the repository under a class lock, and the second null check stops two
     * racing threads from building two instances. Later calls return that instance and ignore
     * their argument.
     */
    public static WalletRepository getInstance(App application) {
        if (instance == null) {

            synchronized (WalletRepository.class) {
                if (instance == null) {
                    instance = new WalletRepository(application);
                }
            }

        }


        return instance;

    }

    /**
     * Builds the instance behind getInstance; the wallet and profit LiveData are database queries,
     * so they emit again whenever the fetch methods below write rows.
     */
    public WalletRepository(App application) {

        database = application.getDatabase();
        walletDao = database.walletDao();

        profitsDao = database.getUserDao();

        session.getActiveCurrencies();
        wallets = walletDao.getWalletsLiveByCurrencies(session.getTopCurrencies());
        allWallets = walletDao.getAllWalletsLive();
        profits = profitsDao.getAllProfits();

        this.defaultCurrencies = session.getAllCurrencies();
        this.tradableCurrencies = session.getTestingCurrencies();
        this.watchedCurrencies = session.getExchangeCurrencies();

    }

    /**
     * Turns the depositInfo map of each wallet JSON into one NetworkDetail per network key.
     * Example: {"currency":"x","depositInfo":{"n1":{"address":"a","tag":null}}} yields
     * NetworkDetail("x","n1","a",null). Writes synchronously, so callers go through
     * saveDepositsAsync.
     */
    public void saveDepositAddresses(JsonArray transactions) {


        List<NetworkDetail> addressList = new ArrayList<>();
        for (JsonElement el :
                transactions) {
            // Wallets without depositInfo contribute nothing.
            if (el.getAsJsonObject().getAsJsonObject("depositInfo") != null) {
                JsonObject addresses = el.getAsJsonObject().getAsJsonObject("depositInfo");
                for (String key :
                        addresses.keySet()) {
                    String address = null;
                    String tag = null;
                    // A missing key or a JSON null both leave address or tag as null, instead of
                    // getAsString throwing.
                    if (addresses.get(key).getAsJsonObject().get("address") != null && !addresses.get(key).getAsJsonObject().get("address").isJsonNull())
                        address = addresses.get(key).getAsJsonObject().get("address").getAsString();
                    if (addresses.get(key).getAsJsonObject().get("tag") != null && !addresses.get(key).getAsJsonObject().get("tag").isJsonNull())
                        tag = addresses.get(key).getAsJsonObject().get("tag").getAsString();
                    NetworkDetail networkDetail = new NetworkDetail(el.getAsJsonObject().get("currency").getAsString(), key, address, tag);
                    addressList.add(networkDetail);

                }

            }
        }
        // Called once with the whole batch, including an empty list when no wallet has deposit
        // info.
        walletDao.insertNetworkDetails(addressList);
    }

    /**
     * Replaces the lists createMissingWallets reads; wallet lists saved earlier are not
     * recomputed.
     */
    public void setCurrencyLists(List<String> all, List<String> defaultList, List<String> tradable, List<String> watched) {
        this.defaultCurrencies = defaultList;
        this.tradableCurrencies = tradable;
        this.watchedCurrencies = watched;
    }

    public void showLoading() {
        loadingFlag.postValue(true);
    }

    public void clearWalletTransactions() {
        walletTransactionsSource.postValue(null);
    }

    /**
     * Deletes on the AsyncTask executor, so rows may still exist right after this returns.
     */
    public void clearWallets() {
        AsyncTask.execute(() -> walletDao.deleteAll());
    }

    /**
     * Updates balances of wallets already stored locally, without adding or removing rows. When
     * nothing is stored yet, it falls back to a full refreshWallets so the table gets filled.
     */
    public void fetchWalletBalances() {
        if (!App.getInstance().getUserPreferences().isLoggedIn())
            return;


        // Unlike fetchBalancesForCurrencies, no currencies key is sent; the loop below updates
        // whichever local wallets appear in the reply.
        Map<String, String> body = new HashMap<>();
        App.getInstance().getApi().getWalletsV2(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                ApiResponse apiResponse = new ApiResponse(response);
                if (!apiResponse.isSuccess())
                    return;
                JsonObject responseBody = response.body();
                if (responseBody != null) {
                    try {
                        JsonObject newWallets = responseBody.getAsJsonObject("wallets");
                        // The database read and the updates run on the AsyncTask executor, so the
                        // try/catch around this block does not catch exceptions thrown inside it.
                        AsyncTask.execute(() -> {


                            List<Wallet> existingWallets = walletDao.getWalletList();
                            if (existingWallets != null && existingWallets.size() > 0) {
                                for (Wallet wallet :
                                        existingWallets) {
                                    // Server keys are upper case, so a local currency "abc" is
                                    // looked up as "ABC"; local wallets absent from the reply keep
                                    // their old balance.
                                    if (newWallets.has(wallet.getCurrency().toUpperCase())) {
                                        WalletBalance updatedBalance = JsonUtils.fromJson(newWallets.getAsJsonObject(wallet.getCurrency().toUpperCase()), WalletBalance.class);
                                        // The third value is the available amount, balance minus
                                        // blocked: a balance of 10 with 3 blocked stores 7.
                                        wallet.setNewBalance(updatedBalance.getBalance(),
                                                updatedBalance.getBlocked(), updatedBalance.getBalance() - updatedBalance.getBlocked());
                                        walletDao.updateWallet(wallet);

                                    }
                                }
                            } else {
                                refreshWallets();
                            }

                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                loadingFlag.postValue(false);

            }
        });

    }

    /**
     * Loads last week's daily profit entries, converts their string amounts to doubles, and both
     * stores them in the database and posts them to profitsSource.
     */
    public void fetchProfits() {
        if (!App.getInstance().getUserPreferences().isLoggedIn())
            return;
        App.getInstance().getApi().getLastWeekDailyProfit(true).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                ApiResponse apiResponse = new ApiResponse(response);
                if (!apiResponse.isSuccess())
                    return;

                JsonObject dataList = response.body();
                if (dataList != null) {
                    try {
                        ProfitsData[] profitsItems = JsonUtils.fromJson(dataList.get("data"), ProfitsData[].class);
                        List<ProfitsData> profitList = Arrays.asList(profitsItems);
                        for (ProfitsData item :
                                profitList) {
                            // One try covers all three numbers, so a single bad field zeroes all
                            // three. Example: profit "1.5" and percentage "n/a" leave
                            // total_profit_d at 0.0, even though 1.5 was already set.
                            try {
                                item.setTotal_profit_d(Double.parseDouble(item.getTotal_profit()));
                                item.setTotal_profit_percentage_d(Double.parseDouble(item.getTotal_profit_percentage()));
                                item.setTotal_balance_d(Double.parseDouble(item.getTotal_balance()));
                            } catch (NumberFormatException e) {
                                item.setTotal_profit_d(0.0);
                                item.setTotal_profit_percentage_d(0.0);
                                item.setTotal_balance_d(0.0);
                            }
                        }
                        // Database subscribers (getProfits) update after the io insert, while
                        // profitsSource observers get the parsed list right away.
                        saveProfits(profitList);
                        profitsSource.postValue(profitList);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

            }
        });
    }

    /**
     * Loads transactions of one wallet and reports the outcome through walletTransactionsSource,
     * always as a BaseModel.
     */
    public void fetchWalletTransactions(Integer walletId) {
        Map<String, Integer> postBody = new HashMap<>();
        postBody.put("wallet", walletId);

        App.getInstance().getApi().getWalletTransactions(postBody).enqueue(new Callback<WalletTransactions>() {
            @Override
            public void onResponse(Call<WalletTransactions> call, Response<WalletTransactions> response) {

                if (response.isSuccessful()) {
                    // On success the message slot holds the status from the response body; a null
                    // body would throw here.
                    walletTransactionsSource.postValue(new BaseModel<WalletTransactions>(false, response.code(), response.body().getStatus(), response.body()));
                } else {
                    try {
                        // On an HTTP error the raw error body text becomes the message and the
                        // payload is null. If reading it fails, nothing is posted and observers
                        // keep the previous value.
                        walletTransactionsSource.postValue(new BaseModel<WalletTransactions>(false, response.code(), response.errorBody().string(), null));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(Call<WalletTransactions> call, Throwable t) {
                // Only here, on a transport failure, is the first flag true, with code 0 and an
                // empty message.
                walletTransactionsSource.postValue(new BaseModel<WalletTransactions>(true, 0, "", null));

            }

        });
    }

    /**
     * Fetches the full wallet list and replaces the local table. Unsuccessful responses retry with
     * a growing delay; refreshWallets below is the variant that reports to walletsUpdated instead
     * of retrying.
     */
    public void fetchWallets() {
        // The same checks also stop retries queued below, since each retry re-enters this method.
        if (!App.getInstance().getUserPreferences().isLoggedIn() || App.getInstance().getUserPreferences().isWalletBackground() || App.isMaintenance) {
            return;
        }
        // This flag selects only the endpoint; both callbacks handle the response in the same way.
        if (App.getInstance().getUserPreferences().isWalletNet())
            App.getInstance().getApi().postToUrl("https://api.exchange.example/users/wallets/list").enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                    ApiResponse apiResponse = new ApiResponse(response);
                    if (!apiResponse.isSuccess()) {
                        if (App.getInstance().getUserPreferences().isWalletBackground())
                            return;
                        long now = System.currentTimeMillis(); // timestamp in milliseconds

                        // retry later; the delay in seconds grows after each failure
                        long delay = App.getInstance().getUserPreferences().getWalletSteps();
                        long lastFetch = App.getInstance().getUserPreferences().getFetchWallets();
                        // now and lastFetch are both currentTimeMillis values, so a retry is
                        // queued only when no success is recorded (0) or the last one is more than
                        // 60 milliseconds old. The step counter grows in either case.
                        if (lastFetch == 0 || now - lastFetch > 60) {
                            Handler handler = new Handler(Looper.getMainLooper());
                            handler.postDelayed(() -> {
                                fetchWallets();
                            }, delay * 1000);
                        }
                        // After a success the step is 2, so the first failure waits 2 s and sets
                        // 7, the next waits 7 s and sets 12, and so on by 5 s.
                        App.getInstance().getUserPreferences().setWalletSteps(App.getInstance().getUserPreferences().getWalletSteps() + 5);
                        return;
                    }
                    // A success resets the backoff and records its time for the retry gate above.
                    App.getInstance().getUserPreferences().setWalletSteps(2);
                    App.getInstance().getUserPreferences().setFetchWallets(System.currentTimeMillis());
                    JsonObject myResponse = response.body();
                    if (myResponse != null) {
                        JsonArray walletsJson = myResponse.getAsJsonArray("wallets");
                        // Deposit addresses are saved from the same JSON on the io scheduler,
                        // independently of the wallet insert.
                        saveDepositsAsync(walletsJson);
                        Wallet[] walletItems = JsonUtils.fromJson(walletsJson, Wallet[].class);
                        ArrayList<Wallet> walletList = new ArrayList<>(Arrays.asList(walletItems));
                        // Placeholders are appended so every enabled currency has a row even if
                        // the server omitted it.
                        ArrayList<Wallet> missingWallet = createMissingWallets(walletList);
                        walletList.addAll(missingWallet);
                        saveWallets(walletList);
                    }

                }

                // Transport failures queue no retry; only unsuccessful responses back off.
                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                }
            });
        else
            App.getInstance().getApi().getWallets().enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                    ApiResponse apiResponse = new ApiResponse(response);
                    // Same backoff as the first branch; both share the step counter and last-fetch
                    // time kept in preferences.
                    if (!apiResponse.isSuccess()) {
                        if (App.getInstance().getUserPreferences().isWalletBackground())
                            return;
                        long now = System.currentTimeMillis(); // timestamp in milliseconds

                        // retry later; the delay in seconds grows after each failure
                        long delay = App.getInstance().getUserPreferences().getWalletSteps();
                        long lastFetch = App.getInstance().getUserPreferences().getFetchWallets();
                        if (lastFetch == 0 || now - lastFetch > 60) {
                            Handler handler = new Handler(Looper.getMainLooper());
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    fetchWallets();
                                }
                            }, delay * 1000);
                        }
                        App.getInstance().getUserPreferences().setWalletSteps(App.getInstance().getUserPreferences().getWalletSteps() + 5);
                        return;
                    }
                    App.getInstance().getUserPreferences().setWalletSteps(2);
                    App.getInstance().getUserPreferences().setFetchWallets(System.currentTimeMillis());
                    JsonObject myResponse = response.body();
                    if (myResponse != null) {
                        JsonArray walletsJson = myResponse.getAsJsonArray("wallets");
                        saveDepositsAsync(walletsJson);
                        Wallet[] walletItems = JsonUtils.fromJson(walletsJson, Wallet[].class);
                        ArrayList<Wallet> walletList = new ArrayList<>(Arrays.asList(walletItems));
                        ArrayList<Wallet> missingWallet = createMissingWallets(walletList);
                        walletList.addAll(missingWallet);
                        saveWallets(walletList);
                    }

                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                }
            });


    }

    /**
     * Updates the stored balances of exactly two currencies, for example both sides of a pair. The
     * request is limited to them through the currencies key, and the loading flag is cleared as
     * soon as any reply arrives.
     */
    public void fetchBalancesForCurrencies(String currency1, String currency2) {
        if (!App.getInstance().getUserPreferences().isLoggedIn())
            return;

        // Joined as "a,b" in the given case; the reply keys are looked up in upper case below.
        String currencies = currency1 + "," + currency2;

        Map<String, String> body = new HashMap<>();

        body.put("currencies", currencies);


        App.getInstance().getApi().getWalletsV2(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                loadingFlag.postValue(false);

                ApiResponse apiResponse = new ApiResponse(response);
                if (!apiResponse.isSuccess())
                    return;
                JsonObject responseBody = response.body();
                if (responseBody != null) {
                    try {
                        JsonObject newWallets = responseBody.getAsJsonObject("wallets");
                        // Both currencies must be present in the reply, otherwise neither wallet
                        // is updated.
                        if (!newWallets.has(currency1.toUpperCase()) || !newWallets.has(currency2.toUpperCase()))
                            return;
                        WalletBalance updatedBalance1 = JsonUtils.fromJson(newWallets.getAsJsonObject(currency1.toUpperCase()), WalletBalance.class);
                        WalletBalance updatedBalance2 = JsonUtils.fromJson(newWallets.getAsJsonObject(currency2.toUpperCase()), WalletBalance.class);


                        AsyncTask.execute(() -> {
                            Wallet wallet1 = walletDao.findWallet(currency1);
                            // If the first currency has no local row, a full refreshWallets is
                            // started. A missing second row is simply skipped.
                            if (wallet1 != null) {
                                wallet1.setNewBalance(updatedBalance1.getBalance(), updatedBalance1.getBlocked(), updatedBalance1.getBalance() - updatedBalance1.getBlocked());
                                walletDao.updateWallet(wallet1);
                            } else
                                refreshWallets();


                            Wallet wallet2 = walletDao.findWallet(currency2);
                            if (wallet2 != null) {
                                wallet2.setNewBalance(updatedBalance2.getBalance(), updatedBalance2.getBlocked(), updatedBalance2.getBalance() - updatedBalance2.getBlocked());
                                walletDao.updateWallet(wallet2);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                loadingFlag.postValue(false);

            }
        });
    }

    /**
     * Like fetchWallets but without backoff: it clears the loading flag, posts its outcome to
     * walletsUpdated, and still resets the backoff state on success so a later fetchWallets starts
     * from 2 s.
     */
    public void refreshWallets() {
        if (!App.getInstance().getUserPreferences().isLoggedIn())
            walletsUpdated.postValue(false);

        else if (App.getInstance().getUserPreferences().isWalletNet()) {
            App.getInstance().getApi().postToUrl("https://api.exchange.example/users/wallets/list").enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    loadingFlag.postValue(false);

                    ApiResponse apiResponse = new ApiResponse(response);
                    if (!apiResponse.isSuccess()) {
                        walletsUpdated.postValue(false);
                        return;
                    }
                    App.getInstance().getUserPreferences().setWalletSteps(2);
                    App.getInstance().getUserPreferences().setFetchWallets(System.currentTimeMillis());
                    JsonObject myResponse = response.body();
                    if (myResponse != null) {
                        JsonArray walletsJson = myResponse.getAsJsonArray("wallets");
                        saveDepositsAsync(walletsJson);
                        Wallet[] walletItems = JsonUtils.fromJson(walletsJson, Wallet[].class);
                        ArrayList<Wallet> walletList = new ArrayList<>(Arrays.asList(walletItems));
                        ArrayList<Wallet> missingWallet = createMissingWallets(walletList);
                        walletList.addAll(missingWallet);
                        // True is posted before saveWallets queues the insert, so observers can
                        // see it before the rows are written.
                        walletsUpdated.postValue(true);
                        saveWallets(walletList);
                    } else
                        walletsUpdated.postValue(false);
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    loadingFlag.postValue(false);
                    walletsUpdated.postValue(false);
                }
            });
        } else {
            // Same handling as the branch above, against the other endpoint.
            App.getInstance().getApi().getWallets().enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    loadingFlag.postValue(false);

                    ApiResponse apiResponse = new ApiResponse(response);
                    if (!apiResponse.isSuccess()) {
                        walletsUpdated.postValue(false);
                        return;
                    }
                    App.getInstance().getUserPreferences().setWalletSteps(2);
                    App.getInstance().getUserPreferences().setFetchWallets(System.currentTimeMillis());
                    JsonObject myResponse = response.body();
                    if (myResponse != null) {
                        JsonArray walletsJson = myResponse.getAsJsonArray("wallets");
                        saveDepositsAsync(walletsJson);
                        Wallet[] walletItems = JsonUtils.fromJson(walletsJson, Wallet[].class);
                        ArrayList<Wallet> walletList = new ArrayList<>(Arrays.asList(walletItems));
                        ArrayList<Wallet> missingWallet = createMissingWallets(walletList);
                        walletList.addAll(missingWallet);
                        walletsUpdated.postValue(true);

                        saveWallets(walletList);
                    } else
                        walletsUpdated.postValue(false);
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    loadingFlag.postValue(false);
                    walletsUpdated.postValue(false);
                }
            });
        }

    }


    public LiveData<List<Wallet>> getAllWallets() {
        return allWallets;
    }

    /**
     * The list posted by fetchProfits straight from the network, unlike getProfits, which reads
     * the stored table.
     */
    public androidx.lifecycle.MutableLiveData<List<ProfitsData>> getProfitsSource() {
        return profitsSource;
    }

    public LiveData<List<ProfitsData>> getProfits() {
        return profits;
    }


    /**
     * Returns zero-balance wallets, all with id 0, for currencies that should exist but are absent
     * from walletList. The expected set is the default list, plus the tradable list when beta is
     * on, plus the watched list when either exchange flag is set.
     */
    public ArrayList<Wallet> createMissingWallets(ArrayList<Wallet> walletList) {
        ArrayList<Wallet> missingWallet = new ArrayList<>();
        List<String> existingCurrency = new ArrayList<>();
        // A set, so a currency found in several lists yields only one placeholder.
        Set<String> allCurrency = new HashSet<>(defaultCurrencies);
        if (session.isBetaEnabled())
            allCurrency.addAll(tradableCurrencies);
        if (session.isXchange() || session.isXchangeAll())
            allCurrency.addAll(watchedCurrencies);

        for (Wallet wallet :
                walletList
        ) {
            existingCurrency.add(wallet.getCurrency());
        }
        List<String> missingCurrency = new ArrayList<>(allCurrency);
        // Matching is exact and case-sensitive. Example: expected {A, B} and walletList holding A
        // leaves [B], giving one placeholder for B.
        missingCurrency.removeAll(existingCurrency);
        for (String missingItem :
                missingCurrency
        ) {
            missingWallet.add(new Wallet(0, missingItem, 0.0, 0.0, 0.0, 0.0));
        }
        return missingWallet;
    }

    /**
     * Queries the database directly on each call, so each caller gets its own LiveData.
     */
    public LiveData<Wallet> getWalletByCurrency(String currency) {
        return walletDao.getWalletLiveByCurrency(currency);
    }

    public LiveData<List<Wallet>> getWallets() {
        return wallets;
    }

    public LiveData<Boolean> getWalletsUpdated() {
        return walletsUpdated;
    }

    /**
     * Insert runs on the AsyncTask executor; the caller is not told when it completes.
     */
    public void saveWallets(List<Wallet> walletsList) {
        AsyncTask.execute(() -> walletDao.insertWallets(walletsList));

    }

    /**
     * Moves saveDepositAddresses to the io scheduler; the empty handlers drop both completion and
     * errors, so a malformed deposit entry fails without notice.
     */
    public void saveDepositsAsync(JsonArray jsonArray) {
        Completable.fromAction(() -> saveDepositAddresses(jsonArray))
                .subscribeOn(Schedulers.io())
                .subscribe(() -> {

                }, throwable -> {
                });

    }
}
