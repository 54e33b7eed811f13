/*
 * Exposes order and trade history as LiveData from a TradeHistoryViewModel repository. Each stream
 * is created lazily: the first read of getOrdersData or getTradesData sends one fetch with the
 * current parameter map, then returns the repository's result LiveData. Later reads reuse that
 * cached LiveData. fetchOrders and fetchTrades send the request again with whichever map is set at
 * that moment, so callers set the parameters first and then fetch.
 */
package ir.dalrotor.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import ir.dalrotor.data.Resource;
import ir.dalrotor.models.Order;
import ir.dalrotor.models.UserTrade;
import ir.dalrotor.repositories.TradeHistoryViewModel;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class HistoryViewModel extends ViewModel {

    private final TradeHistoryViewModel repository;
    /**
     * The orders query parameters are replaced as a whole by setOrderParams. Both the lazy
     * initializer and fetchOrders read this field when they run, so a request sends the map that
     * is in place at that time.
     */
    private HashMap<String, String> orderParams;
    private HashMap<String, String> tradeParams;
    private final Lazy ordersData$delegate;
    private final Lazy tradesData$delegate;

    public HistoryViewModel(TradeHistoryViewModel tradeHistoryViewModel) {
        super();
        this.repository = tradeHistoryViewModel;
        this.orderParams = new HashMap();
        this.tradeParams = new HashMap();

        // The first request is sent when the data is first read
        this.ordersData$delegate = LazyKt.lazy(() -> {
            getRepository().fetchOrders(getOrderParams());
            return getRepository().getOrdersResult();
        });
        this.tradesData$delegate = LazyKt.lazy(() -> {
            getRepository().fetchTrades(getTradeParams());
            return getRepository().getTradesResult();
        });
    }

    public final TradeHistoryViewModel getRepository() {
        return this.repository;
    }

    /**
     * Only sends the request and returns nothing; callers read the outcome through getOrdersData,
     * not from this method.
     */
    public final void fetchOrders() {
        this.repository.fetchOrders(this.orderParams);
    }

    public final void fetchTrades() {
        this.repository.fetchTrades(this.tradeParams);
    }

    public final LiveData<Resource<ArrayList<Order>>> getOrdersData() {
        return (LiveData) this.ordersData$delegate.getValue();
    }

    public final LiveData<Resource<ArrayList<UserTrade>>> getTradesData() {
        return (LiveData) this.tradesData$delegate.getValue();
    }

    public final HashMap<String, String> getOrderParams() {
        return this.orderParams;
    }

    public final HashMap<String, String> getTradeParams() {
        return this.tradeParams;
    }

    public final void setOrderParams(HashMap<String, String> hashMap) {
        this.orderParams = hashMap;
    }

    public final void setTradeParams(HashMap<String, String> hashMap) {
        this.tradeParams = hashMap;
    }
}
