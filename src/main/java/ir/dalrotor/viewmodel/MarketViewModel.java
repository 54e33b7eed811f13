/*
 * Sits between market screens and the MarketRepository singleton: nearly every method forwards one
 * repository call and returns its result unchanged. It holds its own state in three places: a
 * Boolean source exposed read-only as loadingStatus, a search query, and a mediator that switches
 * between the USDT and IRT market lists. The constructor takes marketStats and favoriteActions
 * from the repository once, so they are the repository's own objects.
 */
package ir.dalrotor.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import ir.dalrotor.api.MarketStatsCallback;
import ir.dalrotor.models.CandleDataModel;
import ir.dalrotor.models.FavoriteAction;
import ir.dalrotor.models.FavoriteMarket;
import ir.dalrotor.models.MarketStat;
import ir.dalrotor.repositories.MarketRepository;
import ir.dalrotor.utils.EventLiveData;

import java.util.List;

public class MarketViewModel extends ViewModel {

    private final MarketRepository repository;
    /**
     * Only checkFavorite writes to this. Observers see it through loadingStatus, which is the same
     * object typed as read-only LiveData.
     */
    private final MutableLiveData<Boolean> loadingStatusSource;
    private final MutableLiveData<String> searchQuery;
    public final LiveData<Boolean> loadingStatus;
    private final LiveData<List<MarketStat>> marketStats;
    public EventLiveData<FavoriteAction> favoriteActions;
    /**
     * There is one mediator per instance. filterMarketsByCurrency rewires its source and always
     * returns this same object, so an observer attached once keeps getting values after the
     * currency changes.
     */
    MediatorLiveData<List<MarketStat>> marketsMediator = new MediatorLiveData<>();

    {
        // The instance initializer runs before the constructor body, so loadingStatus and
        // searchQuery exist even though the constructor never sets them.
        loadingStatusSource = new MutableLiveData<>();
        loadingStatus = loadingStatusSource;
        searchQuery = new MutableLiveData<>();
    }

    public MarketViewModel() {
        repository = MarketRepository.getInstance();
        marketStats = repository.marketStatsData;
        favoriteActions = repository.favoriteActions;
    }

    public LiveData<MarketStat> getSelectedMarketStat() {
        return repository.getFeaturedMarket();
    }

    public LiveData<List<MarketStat>> getGainers() {
        return repository.getAllMarkets();
    }

    public LiveData<List<MarketStat>> getLosers() {
        return repository.getBinanceUsdtMarkets();
    }

    public LiveData<List<MarketStat>> fetchMarketStats(String market, String currency) {
        return repository.getFilteredMarkets(market, currency);
    }

    public MarketStat findMarketStat(String tIds, String tId, String market) {
        return repository.findMarketStat(tIds, tId, market);
    }

    public LiveData<List<MarketStat>> getUsdtMarkets() {
        return repository.getUsdtMarkets();
    }

    public LiveData<List<MarketStat>> loadMarketStatsRange(String path, String currency) {
        return repository.getMarketsByCurrency(path, currency);
    }

    public LiveData<List<MarketStat>> getTopMarkets() {
        return repository.getTopMarkets();
    }

    // Switches the mediator's source; the newly added source's current value is pushed on change
    public LiveData<List<MarketStat>> filterMarketsByCurrency(String currency) {
        // The currency match is case-sensitive. Any value other than "usdt" or "irt" leaves the
        // sources as they are and returns the mediator unchanged.
        if (currency.equals("usdt")) {
            // Detaches both lists before adding one. MediatorLiveData rejects adding a source
            // again with a different observer, and each call makes a new lambda.
            marketsMediator.removeSource(getIrtMarkets());
            marketsMediator.removeSource(getUsdtMarkets());
            marketsMediator.addSource(getUsdtMarkets(), list -> {
                // The listener ignores its argument and reads the source's current value instead.
                // postValue then delivers it to observers later, on the main thread.
                List<MarketStat> usdt = getUsdtMarkets().getValue();
                marketsMediator.postValue(usdt);
            });
        } else if (currency.equals("irt")) {
            marketsMediator.removeSource(getUsdtMarkets());
            marketsMediator.removeSource(getIrtMarkets());
            marketsMediator.addSource(getIrtMarkets(), list -> {
                List<MarketStat> irt = getIrtMarkets().getValue();
                marketsMediator.postValue(irt);
            });
        }
        return marketsMediator;
    }

    public LiveData<List<MarketStat>> getIrtMarkets() {
        return repository.getRlsMarkets();
    }

    public MutableLiveData<CandleDataModel> getCandleData() {
        return repository.getCandleData();
    }

    public void selectMarket(String tIds) {
        repository.loadCandleData(tIds);
    }

    /**
     * Posts the result of containThisMarketStat into loadingStatusSource, so observers of
     * loadingStatus receive the favorite check. postValue lets this run off the main thread.
     */
    public void checkFavorite(FavoriteMarket favoriteMarket) {
        Boolean isFavorite = favoriteMarket.containThisMarketStat(marketStats.getValue());
        loadingStatusSource.postValue(isFavorite);
    }

    public List<MarketStat> getMarketStatsFor(List<String> list) {
        return repository.getMarketsByPairs(list);
    }

    public LiveData<List<MarketStat>> getMarketStats() {
        return marketStats;
    }

    public void addFavorite(FavoriteMarket favoriteMarket) {
        repository.addFavoriteMarket(favoriteMarket);
    }

    /**
     * Returns the same marketStats LiveData as getMarketStats.
     */
    public LiveData<List<MarketStat>> getFavoriteMarkets() {
        return marketStats;
    }

    /** Markets of the given type quoted in the given currency ("rls" or "usdt"), busiest first. */
    public LiveData<List<MarketStat>> getMarkets(String dstCurrency, String marketType) {
        return repository.getMarkets(marketType, dstCurrency);
    }

    public LiveData<List<MarketStat>> getBinanceMarkets() {
        return repository.getBinanceUsdtMarkets();
    }

    /**
     * Forwards to addFavoriteMarket, exactly as addFavorite does.
     */
    public void toggleFavorite(FavoriteMarket favoriteMarket) {
        repository.addFavoriteMarket(favoriteMarket);
    }

    public void removeFavorite(FavoriteMarket favoriteMarket) {
        repository.removeFavoriteMarket(favoriteMarket);
    }

    public void reorderFavorites(List<FavoriteMarket> favoriteMarketList) {
        repository.addFavoriteMarkets(favoriteMarketList);
    }

    public void deselectMarket(String tIds) {
        repository.loadChartData(tIds);
    }

    public void resetFavorites() {
        repository.clearChartData();
    }

    public MutableLiveData<Boolean> observeFavoriteState() {
        return repository.getChartError();
    }

    public MutableLiveData<CandleDataModel> getCandleDetails() {
        return repository.getCandleChartData();
    }

    public void refreshMarkets() {
        repository.clearFavoriteMarkets();
    }

    public void subscribeMarkets() {
        repository.refreshMarketStats();
    }

    public MutableLiveData<Boolean> observeStatus() {
        return repository.getRlsStatsLoaded();
    }

    public void saveFavorites(List<FavoriteMarket> list) {
        repository.syncFavoriteMarkets(list);
    }

    public void setSearchQuery(String query) {
        // setValue must be called on the main thread, and it delivers the query to active
        // observers right away.
        searchQuery.setValue(query);
    }

    public MutableLiveData<String> getSearchQuery() {
        return searchQuery;
    }

    public MutableLiveData<Boolean> getSyncStatus() {
        return repository.getUsdtStatsLoaded();
    }

    public void loadCandles(String tPath, String resolution, MarketStatsCallback marketStatsCallback) {
        // The result comes back through marketStatsCallback, not through LiveData.
        repository.fetchMarketStats(tPath, resolution, marketStatsCallback);
    }

    public LiveData<List<MarketStat>> getLatestMarkets() {
        return repository.loadCachedRlsMarkets();
    }

    public LiveData<List<MarketStat>> getMarketsList() {
        return repository.getMarketsList();
    }
}
