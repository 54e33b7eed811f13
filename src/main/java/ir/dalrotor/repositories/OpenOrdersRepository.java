/*
 * Keeps one process-wide list of the user's open orders. Any caller can refresh it and observe it
 * through getOpenOrders. The refresh asks for orders with status "open", replaces the LiveData
 * value on success, and then tells the caller's ApiCallback how the request ended.
 */
package ir.dalrotor.repositories;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonObject;

import ir.dalrotor.App;
import ir.dalrotor.api.ApiCallback;
import ir.dalrotor.api.ApiResponse;
import ir.dalrotor.models.OpenOrder;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The user's open orders, from POST /market/orders/list with status "open". */
public class OpenOrdersRepository {
    private static OpenOrdersRepository instance;

    private final MutableLiveData<List<OpenOrder>> openOrders = new MutableLiveData<>();

    /**
     * synchronized so two threads calling it at the same moment cannot create two repositories
     * with separate lists.
     */
    public static synchronized OpenOrdersRepository getInstance() {
        if (instance == null) instance = new OpenOrdersRepository();
        return instance;
    }

    public LiveData<List<OpenOrder>> getOpenOrders() {
        return openOrders;
    }

    /**
     * Loads the open orders again (the list then changes through getOpenOrders); the callback hears
     * how the request ended.
     */
    public void cancelOrder(ApiCallback callback) {
        Map<String, String> body = new HashMap<>();
        body.put("status", "open");
        App.getInstance().getApi().getOrders(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                ApiResponse res = new ApiResponse(response);
                // An unsuccessful answer, or one without "orders", leaves the previous list in
                // place.
                if (res.isSuccess() && res.getBody().has("orders")) {
                    OpenOrder[] orders = App.getInstance().getGson().fromJson(res.getBody().get("orders"), OpenOrder[].class);
                    // Arrays.asList gives a fixed-size list backed by the parsed array, so
                    // observers must not add or remove items.
                    openOrders.postValue(Arrays.asList(orders));
                }
                // Called for every answer, successful or not, after the list has been posted.
                callback.onResponse(res);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Throwable.getMessage may be null, so the callback can receive a null message.
                callback.onFailure(t.getMessage());
            }
        });
    }
}
