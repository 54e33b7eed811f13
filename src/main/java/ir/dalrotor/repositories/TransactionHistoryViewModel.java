/*
 * Loads one page of the user's transaction history from the server and reports its progress
 * through one LiveData. Each loadTransactionsPage call posts Loading and sends a POST whose body
 * holds the page number. The asynchronous callback then posts either Success with the raw JSON
 * body or Error, and callers watch getPageResult for the outcome.
 */
package ir.dalrotor.repositories;

import androidx.lifecycle.LiveData;

import app.dalrotor.R;

import com.google.gson.JsonObject;

import ir.dalrotor.App;
import ir.dalrotor.api.ApiResponse;
import ir.dalrotor.api.DalrotorApi;
import ir.dalrotor.data.Resource;
import ir.dalrotor.utils.ErrorHelper;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class TransactionHistoryViewModel {
    /**
     * Shared by every page request, so a later load replaces the state of an earlier one;
     * postValue lets callbacks set it from any thread.
     */
    private final androidx.lifecycle.MutableLiveData<Resource<JsonObject>> pageResult = new androidx.lifecycle.MutableLiveData<>();
    private DalrotorApi apiService;

    public TransactionHistoryViewModel() {
        apiService = App.getInstance().getApi();
    }

    public final LiveData<Resource<JsonObject>> getPageResult() {
        return pageResult;
    }

    public final void loadTransactionsPage(int page) {
        // postValue dispatches to observers later on the main thread, so if the response is posted
        // first, observers may only ever see the final result and never Loading.
        pageResult.postValue(Resource.Loading.INSTANCE);
        Map<String, Integer> body = new HashMap<>();
        body.put("page", page);
        apiService.postToUrlWithBody("https://api-l.exchange-mirror.example/users/transactions-history", body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                // Transport failures, such as no connection, carry status 0 and a message derived
                // from the Throwable.
                pageResult.postValue(new Resource.Error(0,
                        ErrorHelper.getErrorMessage(t),
                        null,
                        null,
                        null,
                        null, 60,
                        null));
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                ApiResponse apiResponse = new ApiResponse(response);
                if (!apiResponse.isSuccess()) {
                    // A response that arrived but was not a success keeps its HTTP status and
                    // shows a fixed localized message instead of the server's body.
                    pageResult.postValue(new Resource.Error(
                            apiResponse.getStatusCode(),
                            App.getInstance().getString(R.string.request_faild),
                            null, null,
                            null,
                            null,
                            60,
                            null));
                } else {
                    pageResult
                            .postValue(new Resource.Success<>(apiResponse.getBody()));
                }
            }
        });
    }
}
