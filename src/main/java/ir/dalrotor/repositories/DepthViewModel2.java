/*
 * Fetches the order book for a currency pair and publishes it as a Depth on a single LiveData.
 * fetchDepth builds the pair symbol and enqueues the depth request. The callback turns each
 * [price, amount] entry into a BidAsk. Network failures post an Error with the throwable's
 * message. Forbidden, unsuccessful and bodiless responses all post an Error with the same generic
 * failed string. No Loading value is posted before the request.
 */
package ir.dalrotor.repositories;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.dalrotor.R;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ir.dalrotor.App;
import ir.dalrotor.UserPreferences;
import ir.dalrotor.api.ApiResponse;
import ir.dalrotor.data.Resource;
import ir.dalrotor.models.BidAsk;
import ir.dalrotor.models.Depth;
import ir.dalrotor.utils.ErrorHelper;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DepthViewModel2 {
    private final MutableLiveData<Resource<Depth>> depthLiveData;

    public DepthViewModel2(UserPreferences sessionManager) {
        this.depthLiveData = new MutableLiveData<>();
        App.getInstance().getApi();
    }

    /**
     * The symbol is the upper-cased source followed by the quote. For example, fetchDepth("btc",
     * "rls") requests the depth path ending in BTCIRT, and fetchDepth("eth", "usdt") requests the
     * path ending in ETHUSDT.
     */
    public final void fetchDepth(String src, String dst) {
        Locale locale = Locale.getDefault();
        String upperCase = src.toUpperCase(locale);
        Locale locale2 = Locale.getDefault();
        String upperCase2 = dst.toUpperCase(locale2);
        // The order book symbol uses IRT in place of RLS
        String quote = upperCase2.equals("RLS") ? "IRT" : dst.toUpperCase();
        String symbol = upperCase + quote;
        App.getInstance().getApi().getDepth("https://api.market.example/v2/depth/".concat(symbol)).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                DepthViewModel2.this.depthLiveData.postValue(new Resource.Error(0, ErrorHelper.getErrorMessage(t), null, null, null, null, 60, null));
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                ApiResponse apiResponse = new ApiResponse(response);
                Boolean isForbidden = apiResponse.isForbidden();
                if (isForbidden.booleanValue()) {
                    MutableLiveData liveData = DepthViewModel2.this.depthLiveData;
                    int statusCode = apiResponse.getStatusCode();
                    String string = App.getInstance().getString(R.string.failed);
                    liveData.postValue(new Resource.Error(statusCode, string, null, null, null, null, 60, null));
                    return;
                }
                if (!apiResponse.isSuccess()) {
                    MutableLiveData liveData2 = DepthViewModel2.this.depthLiveData;
                    int statusCode2 = apiResponse.getStatusCode();
                    String string2 = App.getInstance().getString(R.string.failed);
                    liveData2.postValue(new Resource.Error(statusCode2, string2, null, null, null, null, 60, null));
                    return;
                }
                JsonObject body = apiResponse.getBody();
                // A successful response with no body is turned into the same failed error here,
                // before the parsing below reads any field.
                if (body == null) {
                    MutableLiveData liveData3 = DepthViewModel2.this.depthLiveData;
                    int statusCode3 = apiResponse.getStatusCode();
                    String string3 = App.getInstance().getString(R.string.failed);
                    liveData3.postValue(new Resource.Error(statusCode3, string3, null, null, null, null, 60, null));
                    return;
                }
                JsonObject body2 = apiResponse.getBody();
                // lastTradePrice is read as a string and stored unchanged as the depth's current
                // price.
                JsonElement lastTradePrice = body2.get("lastTradePrice");
                Depth depth = new Depth();
                String currentPrice = lastTradePrice.getAsString();
                depth.setCurrentPrice(currentPrice);
                // Entries of "bids" go to the depth's asks, entries of "asks" to its bids
                JsonObject body3 = apiResponse.getBody();
                // Each entry is expected to be a JSON array whose index 0 is the price and index 1
                // the amount. Both stay strings, so ["100","2.5"] becomes BidAsk("100", "2.5"),
                // added in server order.
                for (JsonElement element : body3.getAsJsonArray("bids")) {
                    if (element == null) {
                        continue;
                    }
                    JsonArray entry = (JsonArray) element;
                    String price = entry.get(0).getAsString();
                    String amount = entry.get(1).getAsString();
                    depth.addToAsks(new BidAsk(price, amount));
                }
                JsonObject body4 = apiResponse.getBody();
                // Same [price, amount] reading as the loop above, applied to the asks array.
                for (JsonElement element2 : body4.getAsJsonArray("asks")) {
                    if (element2 == null) {
                        continue;
                    }
                    JsonArray entry2 = (JsonArray) element2;
                    String price2 = entry2.get(0).getAsString();
                    String amount2 = entry2.get(1).getAsString();
                    depth.addToBids(new BidAsk(price2, amount2));
                }
                // The Depth is posted only after both arrays have been read in full.
                DepthViewModel2.this.depthLiveData.postValue(new Resource.Success(depth));
            }
        });
    }

    public final LiveData<Resource<Depth>> getDepthLiveData() {
        return this.depthLiveData;
    }
}
