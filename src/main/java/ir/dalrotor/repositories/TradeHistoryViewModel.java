/*
 * Fetches the user's order and trade histories from the app API. Each fetch passes its parameter
 * map unchanged to the call, posts Loading, then Success with a list or Error to its own holder,
 * read through the matching getter. A successful JsonObject reply is wrapped in ApiResponse, and
 * its "orders" or "trades" array is mapped with App's shared Gson.
 */
package ir.dalrotor.repositories;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.dalrotor.R;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import ir.dalrotor.App;
import ir.dalrotor.api.ApiResponse;
import ir.dalrotor.api.DalrotorApi;
import ir.dalrotor.data.Resource;
import ir.dalrotor.models.Order;
import ir.dalrotor.models.UserTrade;
import ir.dalrotor.utils.ErrorHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class TradeHistoryViewModel {
    private DalrotorApi apiService;
    private final MutableLiveData<Resource<ArrayList<Order>>> ordersResult = new MutableLiveData<>();
    private final MutableLiveData<Resource<ArrayList<UserTrade>>> tradesResult = new MutableLiveData<>();

    /**
     * The API reference comes from the App singleton, which must be set up before this object is
     * built.
     */
    public TradeHistoryViewModel() {
        this.apiService = App.getInstance().getApi();
    }

    public final void fetchOrders(Map<String, String> params) {
        this.ordersResult.postValue(Resource.Loading.INSTANCE);
        this.apiService.getOrders(params).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                ApiResponse res = new ApiResponse(response);
                if (res.isSuccess()) {
                    // A successful body must contain an "orders" array; the get call is not
                    // checked before getAsJsonArray.
                    JsonArray jsonArray = res.getBody().get("orders").getAsJsonArray();
                    ArrayList<Order> orders = new ArrayList<>();
                    Order[] orderArray = App.getInstance().getGson().fromJson(jsonArray, Order[].class);
                    // Arrays.asList gives a fixed-size view, so it is copied into an ArrayList to
                    // match the holder's list type.
                    orders.addAll(Arrays.asList(orderArray));
                    TradeHistoryViewModel.this.ordersResult.postValue(new Resource.Success<ArrayList<Order>>(orders));
                } else {
                    // Every non-success reply gets the same localized request_faild text, whatever
                    // the server sent; only the status code varies.
                    TradeHistoryViewModel.this.ordersResult.postValue(new Resource.Error(res.getStatusCode(), App.getInstance().getString(R.string.request_faild), null, null, null, null, 60, null));
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Status 0 marks a failure with no HTTP response.
                TradeHistoryViewModel.this.ordersResult.postValue(new Resource.Error(0, ErrorHelper.getThrowableMessage(t), null, null, null, null, 60, null));
            }
        });
    }

    /**
     * Mirrors fetchOrders, but calls getMarketTrades and maps the "trades" array to UserTrade
     * objects.
     */
    public final void fetchTrades(Map<String, String> params) {
        this.tradesResult.postValue(Resource.Loading.INSTANCE);
        this.apiService.getMarketTrades(params).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                ApiResponse res = new ApiResponse(response);
                if (res.isSuccess()) {
                    JsonArray jsonArray = res.getBody().get("trades").getAsJsonArray();
                    ArrayList<UserTrade> trades = new ArrayList<>();
                    UserTrade[] tradeArray = App.getInstance().getGson().fromJson(jsonArray, UserTrade[].class);
                    trades.addAll(Arrays.asList(tradeArray));
                    TradeHistoryViewModel.this.tradesResult.postValue(new Resource.Success<ArrayList<UserTrade>>(trades));
                } else {
                    TradeHistoryViewModel.this.tradesResult.postValue(new Resource.Error(res.getStatusCode(), App.getInstance().getString(R.string.request_faild), null, null, null, null, 60, null));
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                TradeHistoryViewModel.this.tradesResult.postValue(new Resource.Error(0, ErrorHelper.getThrowableMessage(t), null, null, null, null, 60, null));
            }
        });
    }

    /**
     * Exposed as LiveData so only the fetch methods post values.
     */
    public final LiveData<Resource<ArrayList<Order>>> getOrdersResult() {
        return this.ordersResult;
    }

    public final LiveData<Resource<ArrayList<UserTrade>>> getTradesResult() {
        return this.tradesResult;
    }
}
