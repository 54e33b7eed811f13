/*
 * Adds cancelling to an order: cancel posts the order id and the status "canceled" to the
 * update-status call, then relays the result to the caller's ApiCallback.
 */
package ir.dalrotor.models;

import com.google.gson.JsonObject;

import ir.dalrotor.App;
import ir.dalrotor.api.ApiCallback;
import ir.dalrotor.api.ApiResponse;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** One of the user's open orders, as /market/orders/list returns it with status "open". */
public class OpenOrder extends Order {

    /** Asks /market/orders/update-status to cancel this order; the server releases its block. */
    public void cancel(ApiCallback callback) {
        Map<String, String> body = new HashMap<>();
        // The id is sent as text because the request body is a map of strings.
        body.put("order", String.valueOf(getId()));
        body.put("status", "canceled");
        App.getInstance().getApi().updateOrderStatus(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Every HTTP reply, error statuses included, arrives here wrapped in ApiResponse;
                // onFailure covers only calls that got no reply, and its message can be null.
                callback.onResponse(new ApiResponse(response));
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }
        });
    }
}
