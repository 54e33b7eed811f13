/*
 * Fetches order books from the market data host and shares them two ways. getOrders records which
 * pair is being watched and publishes that book through one LiveData. placeOrder fetches a book
 * and hands it, with the last price, straight to a callback. Both paths go through fetch, so a
 * placeOrder for the watched pair also refreshes the LiveData. A reply for any other pair reaches
 * only its callback.
 */
package ir.dalrotor.repositories;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ir.dalrotor.App;
import ir.dalrotor.api.ApiResponse;
import ir.dalrotor.api.OrderBookCallback;
import ir.dalrotor.models.Order;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Order books of the markets: GET v2/orderbook/{SYMBOL} on the market data host gives the bids and
 * asks ([price, amount] rows, best first) and the last trade price. One book is observed at a time:
 * the pair last given to getOrders.
 */
public class OrdersRepository {
    private static final String ORDER_BOOK_URL = "https://api.market.example/v2/orderbook/";
    private static OrdersRepository instance;

    private final MutableLiveData<List<Order>> orderBook = new MutableLiveData<>();
    /**
     * The symbol of the book the LiveData shows. Replies whose pair differs are never posted, so a
     * late answer for a pair left behind cannot overwrite the current book.
     */
    private String observedPair;

    public static synchronized OrdersRepository getInstance() {
        if (instance == null) instance = new OrdersRepository();
        return instance;
    }

    /** The book of src/dst, fetched now and again on every placeOrder for the same pair. */
    public LiveData<List<Order>> getOrders(String src, String dst) {
        // Set before the request starts, so this pair's reply is the one that will be posted.
        observedPair = symbol(src, dst);
        fetch(src, dst, null);
        return orderBook;
    }

    /** Fetches the book of src/dst and hands it, with the last trade price, to the callback. */
    public void placeOrder(String src, String dst, OrderBookCallback callback) {
        fetch(src, dst, callback);
    }

    /** "BTCIRT" for btc/rls. */
    static String symbol(String src, String dst) {
        // The quote "rls" is renamed without regard to case. For example, eth/usdt gives "ETHUSDT"
        // and usdt/RLS gives "USDTIRT".
        String quote = dst.equalsIgnoreCase("rls") ? "irt" : dst;
        // Locale.ROOT keeps the upper-casing the same on every device, since some locales change
        // how letters such as i are upper-cased.
        return (src + quote).toUpperCase(Locale.ROOT);
    }

    private void fetch(String src, String dst, OrderBookCallback callback) {
        String pair = symbol(src, dst);
        App.getInstance().getApi().fetchAbsoluteUrl(ORDER_BOOK_URL + pair).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                ApiResponse res = new ApiResponse(response);
                // On an unsuccessful answer nothing is posted and the callback is not called.
                if (!res.isSuccess()) return;
                JsonObject body = res.getBody();
                List<Order> orders = new ArrayList<>();
                // Bids go first as buy orders and asks follow as sell orders, each in the order
                // the host sent them. A missing array adds nothing.
                addRows(orders, body.getAsJsonArray("bids"), Order.SIDES.buy, src, dst);
                addRows(orders, body.getAsJsonArray("asks"), Order.SIDES.sell, src, dst);
                // A missing or JSON-null lastTradePrice becomes 0, so callers must treat 0 as "no
                // last price".
                double last = body.has("lastTradePrice") && !body.get("lastTradePrice").isJsonNull()
                        ? body.get("lastTradePrice").getAsDouble() : 0d;
                if (pair.equals(observedPair)) orderBook.postValue(orders);
                // A fetch started by getOrders passes no callback, so only the LiveData hears of
                // it.
                if (callback != null) callback.onOrderBook(orders, last);
            }

            // A failed request is dropped: neither the LiveData nor any callback hears of it.
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
            }
        });
    }

    /**
     * Each row is read as [price, amount] by position. Any further elements are ignored, and both
     * currencies are stamped onto every order.
     */
    private static void addRows(List<Order> out, JsonArray rows, String side, String src, String dst) {
        if (rows == null) return;
        for (JsonElement row : rows) {
            JsonArray r = row.getAsJsonArray();
            Order order = new Order(side, r.get(0).getAsDouble(), r.get(1).getAsDouble());
            order.setSrcCurrency(src);
            order.setDstCurrency(dst);
            out.add(order);
        }
    }
}
