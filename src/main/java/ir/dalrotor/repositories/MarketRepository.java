/*
 * A single shared repository fetches market statistics, candle series and favorite markets from
 * the network API, caches the statistics through a local DAO, and publishes results to observers
 * as LiveData. refreshMarketStats is the main cache fill: it posts two load flags, writes the
 * parsed stats off the main thread and then starts refreshFavoriteMarkets. Favorites are stored as
 * currency-pair rows, and each publication resolves them against the cached stats, so a favorite
 * only shows once a matching stat row is cached. When the user is logged in, every favorite change
 * goes to the server first and the server's returned list replaces the local table; when logged
 * out, only the local table changes. Background work goes through AsyncTask.execute, whose default
 * executor runs tasks one at a time in submission order, so a table write queued before a re-read
 * finishes first.
 */
package ir.dalrotor.repositories;

import android.os.AsyncTask;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.common.base.Joiner;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ir.dalrotor.App;
import ir.dalrotor.api.MarketStatsCallback;
import ir.dalrotor.database.FavoriteMarketDao;
import ir.dalrotor.database.MarketStatDao;
import ir.dalrotor.models.CandleDataModel;
import ir.dalrotor.models.FavoriteAction;
import ir.dalrotor.models.FavoriteMarket;
import ir.dalrotor.models.FavoriteMarketRequest;
import ir.dalrotor.models.FavoriteMarketResponse;
import ir.dalrotor.models.MarketStat;
import ir.dalrotor.UserPreferences;
import ir.dalrotor.utils.EventLiveData;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The caller's thread matters for a few methods: findMarketStat, getMarketsByPairs and
 * toMarketStats query the DAO on the calling thread, while the rest hand DAO work to
 * AsyncTask.execute.
 */
public class MarketRepository {
    /**
     * Prefix for both chart loaders, which append their argument to it with no separator added.
     */
    private static final String BASE_MARKET_CHART = "https://chart.exchange.example";
    private static final String BASE_MARKET_STAT = "https://api-f.exchange.example/market/stats";

    /**
     * Built on the first getInstance call and reused for the rest of the process.
     */
    private static MarketRepository instance;

    /**
     * Starts as an empty list, so observers of marketStatsData get an empty list rather than null
     * before any favorites load.
     */
    private final MutableLiveData<List<MarketStat>> favoriteMarketStats = new MutableLiveData<>(new ArrayList<>());
    /**
     * Read-only public view of the same object, so outside code can observe favorites but only
     * this class posts to them.
     */
    public LiveData<List<MarketStat>> marketStatsData = favoriteMarketStats;
    /**
     * Receives the FavoriteAction outcomes of the add, remove, clear and sync methods;
     * favoriteActions is the public alias of this same object.
     */
    private final EventLiveData<FavoriteAction> favoriteActionSource = new EventLiveData<>();
    public EventLiveData<FavoriteAction> favoriteActions = favoriteActionSource;
    /**
     * Posted true once the "stats" object of a refresh is parsed and queued for caching, and false
     * when the request fails, the status is not "ok", "stats" is missing or parsing throws.
     */
    private MutableLiveData<Boolean> rlsStatsLoaded = new MutableLiveData<>();
    /**
     * Driven only by the "global" part of the same refresh response, independently of
     * rlsStatsLoaded.
     */
    private MutableLiveData<Boolean> usdtStatsLoaded = new MutableLiveData<>();
    /**
     * Filled by getTopMarkets and allMarketStats by getAllMarkets; each call starts a fresh
     * background query into the same object.
     */
    private MutableLiveData<List<MarketStat>> topMarketStats = new MutableLiveData<>();
    private MutableLiveData<List<MarketStat>> allMarketStats = new MutableLiveData<>();
    private MutableLiveData<CandleDataModel> candleData = new MutableLiveData<>();
    private MutableLiveData<CandleDataModel> candleChartData = new MutableLiveData<>();
    /**
     * Only loadChartData posts to this, and only the value true; nothing here resets it.
     */
    private MutableLiveData<Boolean> chartError = new MutableLiveData<>();

    /**
     * Buffers for loadCandleData: the same six list objects are cleared and refilled on every
     * response and then passed to the new CandleDataModel.
     */
    private ArrayList<Long> candleTimes = new ArrayList<>();
    private ArrayList<Float> candleOpens = new ArrayList<>();
    private ArrayList<Float> candleHighs = new ArrayList<>();
    private ArrayList<Float> candleLows = new ArrayList<>();
    private ArrayList<Float> candleCloses = new ArrayList<>();
    private ArrayList<Float> candleVolumes = new ArrayList<>();

    /**
     * A separate set for loadChartData, so a chart response and a candle response never clear each
     * other's lists.
     */
    private ArrayList<Long> chartTimes = new ArrayList<>();
    private ArrayList<Float> chartOpens = new ArrayList<>();
    private ArrayList<Float> chartHighs = new ArrayList<>();
    private ArrayList<Float> chartLows = new ArrayList<>();
    private ArrayList<Float> chartCloses = new ArrayList<>();
    private ArrayList<Float> chartVolumes = new ArrayList<>();

    private MarketStatDao marketDao;
    private FavoriteMarketDao favoriteDao;
    private UserPreferences userSession;

    /**
     * Queries built once in the constructor; the getters return these same LiveData objects on
     * every call instead of issuing new queries.
     */
    private LiveData<List<MarketStat>> rlsMarkets;
    private LiveData<List<MarketStat>> usdtMarkets;
    private LiveData<List<MarketStat>> binanceUsdtMarkets;

    /**
     * Pulls both DAOs and the preferences from the App singleton, so App must already have its
     * database and preferences ready before the first getInstance call.
     */
    private MarketRepository() {
        this.marketDao = App.getInstance().getDatabase().marketStatDao();
        this.favoriteDao = App.getInstance().getDatabase().favoriteMarketDao();
        this.userSession = App.getInstance().getUserPreferences();

        rlsMarkets = this.marketDao.getMarketsByTypeAndDst("Dalrotor", "rls");
        usdtMarkets = this.marketDao.getMarketsByTypeAndDst("Dalrotor", "usdt");
        binanceUsdtMarkets = this.marketDao.getMarketsByTypeAndDst("Binance", "usdt");

    }

    public static MarketRepository getInstance() {
        if (instance == null) {
            instance = new MarketRepository();
        }
        return instance;
    }

    /**
     * Returns at once; the DAO write happens later on the background executor, so callers that
     * post a loaded flag right after may signal before the rows are stored.
     */
    private void cacheMarketStats(List<MarketStat> data, String marketType) {
        AsyncTask.execute(() -> this.marketDao.updateMarkets(data, marketType));
    }

    /**
     * Splits each stored pair by its upper-case suffix and looks the parts up in the cached stats:
     * "BTCUSDT" gives "btc"/"usdt", and "ETHIRT" gives "eth"/"irt", which findMarketStat turns
     * into "rls". Pairs with no cached stat are dropped, so the result keeps input order but can
     * be shorter. Every caller in this class runs it inside an AsyncTask body because the lookups
     * are synchronous.
     */
    private List<MarketStat> toMarketStats(List<FavoriteMarket> favoriteItems) {
        ArrayList<MarketStat> results = new ArrayList<>();

        for (FavoriteMarket item : favoriteItems) {
            String srcCurrency;
            String dstCurrency;

            // "USDT" is tested before "IRT", and the test is case-sensitive, so a lower-case pair
            // falls through to the else branch.
            if (item.getCurrencyPair().endsWith("USDT")) {
                srcCurrency = item.getCurrencyPair().substring(0, item.getCurrencyPair().length() - 4);
                dstCurrency = item.getCurrencyPair().substring(item.getCurrencyPair().length() - 4);
            } else if (item.getCurrencyPair().endsWith("IRT")) {
                srcCurrency = item.getCurrencyPair().substring(0, item.getCurrencyPair().length() - 3);
                dstCurrency = item.getCurrencyPair().substring(item.getCurrencyPair().length() - 3);
            } else {
                // A pair with neither suffix is still looked up, with empty currencies, rather
                // than skipped; only a non-null result is kept.
                srcCurrency = "";
                dstCurrency = "";
            }

            // Every lookup is limited to the market type the stats refresh assigns, so rows
            // written from the "global" quotes never match a favorite.
            MarketStat marketStat = findMarketStat(srcCurrency.toLowerCase(), dstCurrency.toLowerCase(), "Dalrotor");

            if (marketStat != null) {
                results.add(marketStat);
            }
        }

        return results;
    }

    /**
     * Fetches OHLCV series for the chart view: a network failure or a parse failure posts
     * chartError true, while a forbidden or unsuccessful response returns with nothing posted at
     * all.
     */
    public void loadChartData(String chartParams) {
        App.getInstance().getApi()
                .getChartData(BASE_MARKET_CHART + chartParams)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        MarketRepository.this.chartError.postValue(true);
                    }

                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        ir.dalrotor.api.ApiResponse apiResponse = new ir.dalrotor.api.ApiResponse(response);

                        // Checked before isSuccess, so a forbidden response takes this silent
                        // return.
                        if (apiResponse.isForbidden()) {
                            return;
                        }

                        if (!apiResponse.isSuccess()) {
                            return;
                        }

                        JsonObject body = apiResponse.getBody();

                        // Cleared before parsing; if parsing throws partway, the lists stay partly
                        // filled and candleChartData keeps its previous value.
                        chartTimes.clear();
                        chartOpens.clear();
                        chartHighs.clear();
                        chartLows.clear();
                        chartCloses.clear();
                        chartVolumes.clear();
                        // parse
                        try {
                            // A missing key yields a null array and the loop over it throws,
                            // landing in the catch below, which posts chartError; a key holding a
                            // non-array value throws here as well.
                            JsonArray timesArray = body.getAsJsonArray("t");
                            JsonArray opensArray = body.getAsJsonArray("o");
                            JsonArray highsArray = body.getAsJsonArray("h");
                            JsonArray lowsArray = body.getAsJsonArray("l");
                            JsonArray closesArray = body.getAsJsonArray("c");
                            JsonArray volumesArray = body.getAsJsonArray("v");

                            // Each list gets exactly its own array's length; the six lengths are
                            // handed to the model as they are.
                            for (JsonElement element : timesArray) {
                                chartTimes.add(element.getAsLong());
                            }

                            for (JsonElement element : opensArray) {
                                chartOpens.add(element.getAsFloat());
                            }

                            for (JsonElement element : highsArray) {
                                chartHighs.add(element.getAsFloat());
                            }

                            for (JsonElement element : lowsArray) {
                                chartLows.add(element.getAsFloat());
                            }

                            for (JsonElement element : closesArray) {
                                chartCloses.add(element.getAsFloat());
                            }

                            for (JsonElement element : volumesArray) {
                                chartVolumes.add(element.getAsFloat());
                            }


                            // parse response and notify
                            CandleDataModel candleDataModel = new CandleDataModel(
                                    chartTimes, chartOpens, chartHighs, chartLows, chartCloses, chartVolumes);

                            // postValue rather than setValue, so the result is delivered on the
                            // main thread whichever thread runs this callback.
                            candleChartData.postValue(candleDataModel);
                        } catch (Exception ex) {
                            MarketRepository.this.chartError.postValue(true);
                            ex.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Rebuilds the request list from the user's currencies, fetches stats for both "rls" and
     * "usdt" destinations, caches open markets and global quotes, posts a flag for each part, and
     * then queues refreshFavoriteMarkets on every response that passes the status check, even when
     * one or both parts fail.
     */
    public void refreshMarketStats() {
        List<String> cacheConfig = App.getInstance().getUserPreferences().getCurrencies();

        // With no configured currencies nothing is requested and both flags are posted false.
        if (App.getInstance().getUserPreferences().getCurrencies() == null) {
            this.rlsStatsLoaded.postValue(false);
            this.usdtStatsLoaded.postValue(false);
            return;
        }

        // Drops every "rls" entry, ignoring case; the i-- keeps the index on the element that slid
        // into the removed slot. For ["btc","RLS","rls","eth"], i=1 removes "RLS", back to i=0,
        // then i=1 removes "rls", giving ["btc","eth"].
        for (int i = 0; i < cacheConfig.size(); i++) {
            if (cacheConfig.get(i).equalsIgnoreCase("rls")) {
                cacheConfig.remove(i--);
            }
        }

        // removeAll then addAll makes each top-market name appear once at the end: ["btc","eth"]
        // with tops ["eth","xrp"] becomes ["btc","eth","xrp"], joined below as "btc,eth,xrp".
        if (App.getInstance().getUserPreferences().hasTopMarkets()){
            List<String> tpoMarketsNames = App.getInstance().getUserPreferences().getTopMarketNames();
            cacheConfig.removeAll(tpoMarketsNames);
            cacheConfig.addAll(tpoMarketsNames);
        }

        String marketListParam = Joiner.on(",").join(cacheConfig);
        App.getInstance().getApi()
                .getMarketStats(BASE_MARKET_STAT, marketListParam, "rls,usdt")
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        MarketRepository.this.rlsStatsLoaded.postValue(false);
                        MarketRepository.this.usdtStatsLoaded.postValue(false);
                    }

                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        JsonObject responseJson = new ir.dalrotor.api.ApiResponse(response).getBody();

                        // Any body without a "status" of "ok" counts as a failure of both parts,
                        // and the favorites refresh is not started.
                        if (responseJson == null || responseJson.get("status") == null || !responseJson.get("status").getAsString().equals("ok")) {
                            MarketRepository.this.rlsStatsLoaded.postValue(false);
                            MarketRepository.this.usdtStatsLoaded.postValue(false);
                            return;
                        }

                        JsonObject stats = responseJson.getAsJsonObject("stats");
                        ArrayList<MarketStat> marketItems = new ArrayList<>();
                        ArrayList<MarketStat> binanceMarketItems = new ArrayList<>();
                        ArrayList<MarketStat> usdtMarketItems = new ArrayList<>();

                        // A missing "stats" fails only the rls flag; processing still continues to
                        // the "global" part and the favorites refresh.
                        if (stats == null) {
                            MarketRepository.this.rlsStatsLoaded.postValue(false);
                        } else {

                            try {

                                Set<String> keys = stats.keySet();
                                HashSet<String> rlsMarketTitles = new HashSet<>();

                                // Each key of "stats" is a pair name; entries that fail to parse,
                                // or whose closed flag is null or true, are skipped, and the key
                                // becomes the item's marketPair.
                                for (String marketPair : keys) {
                                    MarketStat item = App.getInstance().getGson().fromJson(stats.getAsJsonObject(marketPair), MarketStat.class);

                                    if (item != null && item.isClosed() != null && !item.isClosed()) {

                                        item.setMarketPair(marketPair);
                                        item.setMarketType("Dalrotor");

                                        // Open items with destination "usdt" are also kept as
                                        // candidates for the quote list built from "global" below.
                                        if (item.getDst().equals("usdt")) {
                                            binanceMarketItems.add(item);
                                        }

                                        // The saved title set covers every open market of both
                                        // destinations, not only rls ones.
                                        rlsMarketTitles.add(item.getPairDisplay(false));
                                        marketItems.add(item);
                                    }
                                }

                                App.getInstance().getUserPreferences().setMarketTitles(rlsMarketTitles);
                                MarketRepository.this.cacheMarketStats(marketItems, "Dalrotor");

                                // Posted as soon as the cache write is queued, not when it
                                // completes; any exception above posts false instead, but items
                                // already added to binanceMarketItems are still used below.
                                MarketRepository.this.rlsStatsLoaded.postValue(true);
                            } catch (Exception ex) {
                                MarketRepository.this.rlsStatsLoaded.postValue(false);
                            }
                        }


                        // The "global" object is expected to hold a nested quote object keyed by
                        // source currency; either level missing posts the usdt flag false.
                        JsonObject globalStats = responseJson.getAsJsonObject("global");

                        if (globalStats != null) {

                            JsonObject binanceLatest = globalStats.getAsJsonObject("binance");

                            if (binanceLatest != null) {
                                // For each open usdt market a new stat is built with bestSell
                                // taken from the quote for its source: with a usdt candidate whose
                                // source is "btc" and a quote object {"btc": 60000}, a btc/usdt
                                // row with bestSell 60000.0 is cached.
                                for (MarketStat binanceItem : binanceMarketItems) {

                                    // Entries with source "dai" never get a quote row.
                                    if (binanceItem.srcCurrency.equals("dai")) {
                                        continue;
                                    }

                                    String usdtMarketInfo = binanceItem.getSrc();
                                    MarketStat usdtItem = new MarketStat(usdtMarketInfo, "usdt");
                                    usdtItem.setMarketType("Binance");
                                    // A source with no quote makes get return null and getAsDouble
                                    // throw, so that market is skipped without failing the others.
                                    try {
                                        usdtItem.setBestSell(binanceLatest.get(usdtMarketInfo).getAsDouble());
                                    } catch (Exception ex) {
                                        continue;
                                    }
                                    usdtMarketItems.add(usdtItem);
                                }

                                // Cached and flagged true even when no quote matched and the list
                                // is empty.
                                MarketRepository.this.cacheMarketStats(usdtMarketItems, "Binance");
                                MarketRepository.this.usdtStatsLoaded.postValue(true);
                            } else {
                                MarketRepository.this.usdtStatsLoaded.postValue(false);
                            }
                        } else {
                            MarketRepository.this.usdtStatsLoaded.postValue(false);
                        }


                        // refresh favorite markets
                        AsyncTask.execute(() -> MarketRepository.this.refreshFavoriteMarkets());

                    }
                });
    }

    /**
     * One-off fetch for a single source/destination that is neither cached nor published as
     * LiveData; open markets go to the callback. The callback hears nothing when currencies are
     * unset, the status is not "ok" or "stats" is missing; onError fires only for network
     * failures.
     */
    public void fetchMarketStats(String srcCurrency, String dstCurrency, MarketStatsCallback callback) {
        if (App.getInstance().getUserPreferences().getCurrencies() == null) {
            return;
        }

        App.getInstance().getApi()
                .getMarketStats(BASE_MARKET_STAT, srcCurrency, dstCurrency)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        if (callback != null) {
                            callback.onError(t.toString());
                        }
                    }

                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        JsonObject responseJson = new ir.dalrotor.api.ApiResponse(response).getBody();

                        if (responseJson == null || responseJson.get("status") == null || !responseJson.get("status").getAsString().equals("ok")) {
                            return;
                        }

                        JsonObject stats = responseJson.getAsJsonObject("stats");
                        if (stats == null) {
                            return;
                        }

                        ArrayList<MarketStat> marketItems = new ArrayList<>();
                        // A parse exception is only printed, and onSuccess still receives whatever
                        // items were added before it.
                        try {
                            Set<String> keys = stats.keySet();

                            for (String marketPair : keys) {
                                MarketStat item = App.getInstance().getGson().fromJson(stats.getAsJsonObject(marketPair), MarketStat.class);

                                if (item != null && item.isClosed() != null && !item.isClosed()) {

                                    item.setMarketPair(marketPair);
                                    item.setMarketType("Dalrotor");

                                    marketItems.add(item);
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        // The callback may be null; the result is then parsed and discarded.
                        if (callback != null) {
                            callback.onSuccess(marketItems);
                        }

                    }
                });
    }

    public LiveData<List<MarketStat>> loadCachedRlsMarkets() {
        return this.marketDao.loadRlsMarkets();
    }

    public LiveData<List<MarketStat>> loadCachedUsdtMarkets() {
        return this.marketDao.loadUsdtMarkets();
    }

    public LiveData<List<MarketStat>> getAllMarkets() {
        // Each call queues a new query but returns the same LiveData, so observers keep seeing the
        // previous list until the new one is posted.
        AsyncTask.execute(() -> this.allMarketStats.postValue(this.marketDao.getAllMarkets()));
        return this.allMarketStats;
    }

    public LiveData<List<MarketStat>> getBinanceUsdtMarkets() {
        return this.binanceUsdtMarkets;
    }

    public MutableLiveData<CandleDataModel> getCandleData() {
        return this.candleData;
    }

    public MutableLiveData<CandleDataModel> getCandleChartData() {
        return this.candleChartData;
    }

    public MutableLiveData<Boolean> getChartError() {
        return chartError;
    }

    /**
     * Runs the DAO query on the calling thread and returns a plain list.
     */
    public List<MarketStat> getMarketsByPairs(List<String> marketPairs) {
        return this.marketDao.getMarketsByPairs(marketPairs);
    }

    public MutableLiveData<Boolean> getUsdtStatsLoaded() {
        return this.usdtStatsLoaded;
    }

    public LiveData<List<MarketStat>> getRlsMarkets() {
        return this.rlsMarkets;
    }

    public LiveData<List<MarketStat>> getMarkets(String marketType, String dstCurrency) {
        return this.marketDao.getMarketsByTypeAndDst(marketType, dstCurrency);
    }

    public LiveData<List<MarketStat>> getMarketsList() {
        return this.marketDao.getAllLive();
    }

    public LiveData<List<MarketStat>> getMarketsByCurrency(String srcCurrency, String upcomingMarketType) {
        return this.marketDao.getMarketsByCurrency(srcCurrency, upcomingMarketType);
    }

    /**
     * Synchronous lookup used by toMarketStats; a destination of "irt" is looked up as "rls", so
     * "eth"/"irt" finds the eth/rls row.
     */
    public MarketStat findMarketStat(String srcCurrency, String dstCurrency, String marketType) {
        // The comparison is exact, so "IRT" is not mapped; toMarketStats lower-cases before
        // calling.
        if (dstCurrency.equals("irt")) {
            dstCurrency = "rls";
        }

        return this.marketDao.findMarket(srcCurrency, dstCurrency, marketType);
    }

    public LiveData<List<MarketStat>> getFilteredMarkets(String upcomingMarketType, String title) {
        return this.marketDao.getFilteredMarkets(upcomingMarketType, title);
    }

    public MutableLiveData<Boolean> getRlsStatsLoaded() {
        return this.rlsStatsLoaded;
    }

    public LiveData<List<MarketStat>> getUsdtMarkets() {
        return this.usdtMarkets;
    }

    public LiveData<MarketStat> getFeaturedMarket() {
        return this.marketDao.getFeaturedMarket();
    }

    public LiveData<List<MarketStat>> getTopMarkets() {
        AsyncTask.execute(() -> {
            this.topMarketStats.postValue(this.marketDao.getTopMarkets());
        });
        return topMarketStats;
    }

    /**
     * Republishes favoriteMarketStats: logged-out users get the local table resolved to stats,
     * logged-in users get the server list, which replaces the table first.
     */
    public void refreshFavoriteMarkets() {

        // The logged-out path never contacts the server.
        if (!userSession.isLoggedIn()) {
            AsyncTask.execute(() -> {
                List<MarketStat> favorites = toMarketStats(this.favoriteDao.getAll());
                this.favoriteMarketStats.postValue(favorites);
            });
            return;
        }

        App.getInstance().getApi().getFavoriteMarkets().enqueue(new Callback<FavoriteMarketResponse>() {
            @Override
            public void onResponse(Call<FavoriteMarketResponse> call, Response<FavoriteMarketResponse> response) {
                // Unsuccessful responses, a missing favorites list and network failures all leave
                // the table and the published list unchanged and post no FavoriteAction.
                if (!response.isSuccessful())
                    return;

                FavoriteMarketResponse body = response.body();

                if (body == null || body.getDalrotorFavoriteMarket() == null)
                    return;

                // The server response arrives on the callback thread, so the table write and the
                // synchronous re-read are moved to the background executor, in that order.
                AsyncTask.execute(() -> {

                    MarketRepository.this.favoriteDao.replaceAll(body.getDalrotorFavoriteMarket());

                    MarketRepository.this.favoriteMarketStats.postValue(
                            MarketRepository.this.toMarketStats(MarketRepository.this.favoriteDao.getAll()));

                });
            }

            @Override
            public void onFailure(Call<FavoriteMarketResponse> call, Throwable t) {}
        });
    }

    /**
     * Removes every favorite, on the server via the "All" pair value when logged in and then
     * locally; success posts an empty list but no FavoriteAction, and only a failed server call
     * posts REMOVED_FAILED.
     */
    public void clearFavoriteMarkets() {
        if (userSession.isLoggedIn()) {

            App.getInstance().getApi().removeFavoriteMarket("All").enqueue(new Callback<FavoriteMarketResponse>() {
                @Override
                public void onFailure(Call<FavoriteMarketResponse> call, Throwable t) {
                    MarketRepository.this.favoriteActionSource.postValue(FavoriteAction.REMOVED_FAILED);
                }

                @Override
                public void onResponse(Call<FavoriteMarketResponse> call, Response<FavoriteMarketResponse> response) {
                    if (!response.isSuccessful()) {
                        MarketRepository.this.favoriteActionSource.postValue(FavoriteAction.REMOVED_FAILED);
                        return;
                    }

                    // The local table is emptied only after the server confirms, so a failed call
                    // leaves local favorites as they were.
                    AsyncTask.execute(() -> {
                        MarketRepository.this.favoriteDao.deleteAll();
                        MarketRepository.this.favoriteMarketStats.postValue(new ArrayList<>());
                    });
                }
            });

        } else {
            AsyncTask.execute(() -> {
                MarketRepository.this.favoriteDao.deleteAll();
                MarketRepository.this.favoriteMarketStats.postValue(new ArrayList<>());
            });
        }
    }

    /**
     * Logged in, the server's remaining list replaces the local table; logged out, only the given
     * row is deleted locally, then the table is re-read and published.
     */
    public void removeFavoriteMarket(FavoriteMarket favoriteMarket) {
        if (userSession.isLoggedIn()) {

            App.getInstance().getApi().removeFavoriteMarket(favoriteMarket.getCurrencyPair()).enqueue(new Callback<FavoriteMarketResponse>() {
                @Override
                public void onFailure(Call<FavoriteMarketResponse> call, Throwable t) {
                    MarketRepository.this.favoriteActionSource.postValue(FavoriteAction.REMOVED_FAILED);
                }

                @Override
                public void onResponse(Call<FavoriteMarketResponse> call, Response<FavoriteMarketResponse> response) {
                    if (!response.isSuccessful()) {
                        MarketRepository.this.favoriteActionSource.postValue(FavoriteAction.REMOVED_FAILED);
                        return;
                    }

                    FavoriteMarketResponse body = response.body();
                    // A successful response without a favorites list changes nothing and posts no
                    // FavoriteAction.
                    if (body != null && body.getDalrotorFavoriteMarket() != null) {
                        AsyncTask.execute(() -> {
                            MarketRepository.this.favoriteDao.replaceAll(body.getDalrotorFavoriteMarket());

                            MarketRepository.this.favoriteMarketStats.postValue(
                                    MarketRepository.this.toMarketStats(MarketRepository.this.favoriteDao.getAll()));
                            MarketRepository.this.favoriteActionSource.postValue(FavoriteAction.REMOVED);
                        });
                    }
                }
            });

        } else {
            // Deletion and re-read share one task, so the published list always reflects the row
            // already gone.
            AsyncTask.execute(() -> {

                MarketRepository.this.favoriteDao.delete(favoriteMarket);

                List<MarketStat> marketsResult = toMarketStats(
                        MarketRepository.this.favoriteDao.getAll());

                this.favoriteMarketStats.postValue(marketsResult);
                this.favoriteActionSource.postValue(FavoriteAction.REMOVED);
            });
        }
    }

    /**
     * When logged in, this clears the server favorites and then uploads the given list. The upload
     * call uses execute(), which blocks, so it is made inside the background task. A failed upload
     * after the clear posts ADD_FAILED and reloads the favorites from the server.
     */
    public void syncFavoriteMarkets(List<FavoriteMarket> markets) {
        if (userSession.isLoggedIn()) {
            // Runs the clear on the server first; a failed clear, by network error or unsuccessful
            // status, changes nothing and posts no FavoriteAction.
            App.getInstance().getApi().removeFavoriteMarket("All").enqueue(new Callback<FavoriteMarketResponse>() {
                @Override
                public void onResponse(Call<FavoriteMarketResponse> call, Response<FavoriteMarketResponse> response) {
                    if (!response.isSuccessful())
                        return;

                    AsyncTask.execute(() -> {

                        // Builds "A,B," with a trailing comma, and the substring below strips it.
                        // For example, [BTCIRT, ETHUSDT] becomes "BTCIRT,ETHUSDT". An empty list
                        // is not uploaded; the clear above is the whole sync, so the local table is
                        // emptied too.
                        StringBuilder currencyPairs = new StringBuilder();

                        for (FavoriteMarket item : markets) {
                            currencyPairs.append(item.getCurrencyPair()).append(",");
                        }

                        if (markets.isEmpty()) {
                            MarketRepository.this.favoriteDao.replaceAll(markets);
                            MarketRepository.this.favoriteMarketStats.postValue(new ArrayList<>());
                            return;
                        }

                        try {
                            // A blocking call, made on the background executor after the clear has
                            // succeeded on the server.
                            retrofit2.Response<FavoriteMarketResponse> uploadBuffer = App.getInstance().getApi()
                                    .addFavoriteMarket(new FavoriteMarketRequest(
                                            currencyPairs.substring(0, currencyPairs.length() - 1))).execute();

                            // An unsuccessful upload or a body without a list leaves the server
                            // cleared, so onSyncUploadFailed posts ADD_FAILED and reloads
                            // favorites from the server.
                            if (!uploadBuffer.isSuccessful()) {
                                MarketRepository.this.onSyncUploadFailed();
                                return;
                            }

                            FavoriteMarketResponse buffer = uploadBuffer.body();

                            if (buffer == null || buffer.getDalrotorFavoriteMarket() == null) {
                                MarketRepository.this.onSyncUploadFailed();
                                return;
                            }

                            // The server's returned list, not the argument, becomes the local
                            // table and the published favorites.
                            MarketRepository.this.favoriteDao.replaceAll(buffer.getDalrotorFavoriteMarket());

                            List<MarketStat> favorites = toMarketStats(MarketRepository.this.favoriteDao.getAll());
                            MarketRepository.this.favoriteMarketStats.postValue(favorites);

                        } catch (Exception ex) {
                            MarketRepository.this.onSyncUploadFailed();
                        }

                    });
                }

                @Override
                public void onFailure(Call<FavoriteMarketResponse> call, Throwable t) {
                }
            });
        } else {

            // Logged out, the given list replaces the table and is resolved directly rather than
            // re-read; an empty list clears it and publishes an empty result.
            AsyncTask.execute(() -> {
                this.favoriteDao.replaceAll(markets);

                List<MarketStat> favorites1 = toMarketStats(markets);
                this.favoriteMarketStats.postValue(favorites1);
            });
        }
    }

    /**
     * Called from the background executor; refreshFavoriteMarkets then fetches the server's list
     * after the failed upload, so the published favorites follow the server.
     */
    private void onSyncUploadFailed() {
        this.favoriteActionSource.postValue(FavoriteAction.ADD_FAILED);
        refreshFavoriteMarkets();
    }

    /**
     * Adds several pairs at once: logged out they are inserted locally, logged in they are sent as
     * one comma-joined string and the server's returned list replaces the table.
     */
    public void addFavoriteMarkets(List<FavoriteMarket> markets) {
        if (!userSession.isLoggedIn()) {
            AsyncTask.execute(() -> {

                MarketRepository.this.favoriteDao.insertAll(markets);
                List<MarketStat> favorites1 = toMarketStats(MarketRepository.this.favoriteDao.getAll());
                MarketRepository.this.favoriteMarketStats.postValue(favorites1);
                MarketRepository.this.favoriteActionSource.postValue(FavoriteAction.ADDED);

            });
        } else {
            // For [BTCIRT, ETHUSDT] the builder holds "BTCIRT,ETHUSDT," and the substring below
            // drops the final comma, giving "BTCIRT,ETHUSDT".
            StringBuilder currencyPairs = new StringBuilder();
            for (FavoriteMarket item : markets) {
                currencyPairs.append(item.getCurrencyPair()).append(",");
            }

            App.getInstance().getApi().addFavoriteMarket(new FavoriteMarketRequest(currencyPairs.substring(0, currencyPairs.length() - 1))).enqueue(new Callback<FavoriteMarketResponse>() {
                @Override
                public void onFailure(Call<FavoriteMarketResponse> call, Throwable t) {
                    MarketRepository.this.favoriteActionSource.postValue(FavoriteAction.ADD_FAILED);
                }

                @Override
                public void onResponse(Call<FavoriteMarketResponse> call, Response<FavoriteMarketResponse> response) {
                    // Flow continues past this post, but Retrofit's body() is null for
                    // unsuccessful responses, so the block below is skipped.
                    if (!response.isSuccessful()) {
                        MarketRepository.this.favoriteActionSource.postValue(FavoriteAction.ADD_FAILED);
                    }

                    FavoriteMarketResponse body = response.body();

                    if (body != null) {
                        // The replacement and the re-read are queued as two separate tasks; the
                        // serial default executor runs the replacement first, so the re-read sees
                        // the new table.
                        if (body.getDalrotorFavoriteMarket() != null) {
                            AsyncTask.execute(() -> MarketRepository.this.favoriteDao.replaceAll(body.getDalrotorFavoriteMarket()));
                        } else {
                            // A body without a list clears the local table, and ADDED is still
                            // posted below.
                            AsyncTask.execute(() -> MarketRepository.this.favoriteDao.replaceAll(new ArrayList<>()));
                        }

                        AsyncTask.execute(() -> {

                            List<MarketStat> favorites = MarketRepository.this.toMarketStats(
                                    MarketRepository.this.favoriteDao.getAll());
                            MarketRepository.this.favoriteMarketStats.postValue(favorites);
                            MarketRepository.this.favoriteActionSource.postValue(FavoriteAction.ADDED);
                        });
                    }
                }
            });
        }
    }

    /**
     * Adds one pair: logged in, the server's full returned list replaces the local table; logged
     * out, one row is inserted locally.
     */
    public void addFavoriteMarket(FavoriteMarket favoriteMarket) {
        if (userSession.isLoggedIn()) {

            App.getInstance().getApi().addFavoriteMarket(new FavoriteMarketRequest(favoriteMarket.getCurrencyPair())).enqueue(new Callback<FavoriteMarketResponse>() {
                @Override
                public void onFailure(Call<FavoriteMarketResponse> call, Throwable t) {
                    MarketRepository.this.favoriteActionSource.postValue(FavoriteAction.ADD_FAILED);
                }

                @Override
                public void onResponse(Call<FavoriteMarketResponse> call, Response<FavoriteMarketResponse> response) {
                    // An unsuccessful status returns here, so ADD_FAILED is posted at most once
                    // per call.
                    if (!response.isSuccessful()) {
                        MarketRepository.this.favoriteActionSource.postValue(FavoriteAction.ADD_FAILED);
                        return;
                    }

                    FavoriteMarketResponse body = response.body();

                    if (body != null) {
                        List<FavoriteMarket> favoriteMarkets = body.getDalrotorFavoriteMarket();

                        AsyncTask.execute(() -> {
                            // A body without a list leaves the table unchanged and posts neither
                            // ADDED nor ADD_FAILED.
                            if (favoriteMarkets != null) {
                                MarketRepository.this.favoriteDao.replaceAll(favoriteMarkets);

                                List<MarketStat> favorites = MarketRepository.this.toMarketStats(
                                        MarketRepository.this.favoriteDao.getAll());
                                MarketRepository.this.favoriteMarketStats.postValue(favorites);
                                MarketRepository.this.favoriteActionSource.postValue(FavoriteAction.ADDED);
                            }
                        });

                    }
                }
            });

        } else {
            // Insert and re-read share one task, so the published list already contains the new
            // row.
            AsyncTask.execute(() -> {
                MarketRepository.this.favoriteDao.insert(favoriteMarket);
                List<MarketStat> favorites = MarketRepository.this.toMarketStats(
                        MarketRepository.this.favoriteDao.getAll());
                MarketRepository.this.favoriteMarketStats.postValue(favorites);
                MarketRepository.this.favoriteActionSource.postValue(FavoriteAction.ADDED);
            });
        }
    }

    /**
     * Uses setValue, so it must be called on the main thread; chartError and the buffer lists are
     * left as they are.
     */
    public void clearChartData() {
        this.candleData.setValue(null);
        this.candleChartData.setValue(null);
    }

    /**
     * Same request and parsing as loadChartData, publishing to candleData through its own buffers,
     * but every failure is silent: nothing is posted on a network error, an unsuccessful response
     * or a parse exception.
     */
    public void loadCandleData(String chartURL) {

        App.getInstance().getApi()
                .getChartData(BASE_MARKET_CHART + chartURL)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {}

                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        ir.dalrotor.api.ApiResponse apiResponse = new ir.dalrotor.api.ApiResponse(response);

                        if (apiResponse.isForbidden()) {
                            return;
                        }

                        if (!apiResponse.isSuccess()) {
                            return;
                        }

                        JsonObject body = apiResponse.getBody();

                        // Cleared first; if parsing then throws, candleData keeps its last value
                        // while these lists hold partial data.
                        candleTimes.clear();
                        candleOpens.clear();
                        candleHighs.clear();
                        candleLows.clear();
                        candleCloses.clear();
                        candleVolumes.clear();
                        // parse
                        try {
                            JsonArray timesArray = body.getAsJsonArray("t");
                            JsonArray opensArray = body.getAsJsonArray("o");
                            JsonArray highsArray = body.getAsJsonArray("h");
                            JsonArray lowsArray = body.getAsJsonArray("l");
                            JsonArray closesArray = body.getAsJsonArray("c");
                            JsonArray volumesArray = body.getAsJsonArray("v");

                            for (JsonElement element : timesArray) {
                                candleTimes.add(element.getAsLong());
                            }

                            for (JsonElement element : opensArray) {
                                candleOpens.add(element.getAsFloat());
                            }

                            for (JsonElement element : highsArray) {
                                candleHighs.add(element.getAsFloat());
                            }

                            for (JsonElement element : lowsArray) {
                                candleLows.add(element.getAsFloat());
                            }

                            for (JsonElement element : closesArray) {
                                candleCloses.add(element.getAsFloat());
                            }

                            for (JsonElement element : volumesArray) {
                                candleVolumes.add(element.getAsFloat());
                            }


                            // parse response and notify
                            CandleDataModel candleDataModel = new CandleDataModel(
                                    candleTimes, candleOpens, candleHighs, candleLows, candleCloses, candleVolumes);

                            // The model is built from the six shared lists that the next response
                            // will clear and refill.
                            candleData.postValue(candleDataModel);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    }
                });
    }
}
