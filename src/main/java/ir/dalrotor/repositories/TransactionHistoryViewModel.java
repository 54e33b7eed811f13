package ir.dalrotor.repositories;

import androidx.lifecycle.LiveData;

import app.dalrotor.R;

import g.i.e.JsonObject;

import ir.dalrotor.App;
import ir.dalrotor.api.ApiResponse;
import ir.dalrotor.api.DalrotorApi;
import ir.dalrotor.resource.Resource;
import ir.dalrotor.utils.ErrorHelper;

import java.util.HashMap;
import java.util.Map;

import k.e0.d.Intrinsics;

import r.Call;
import r.Callback;
import r.Response;

/**
 * Holds the result for the most recently requested transaction-history page. Each load replaces
 * what observers see.
 */
public final class TransactionHistoryViewModel {
    private final androidx.lifecycle.i0<Resource<JsonObject>> pageResult = new androidx.lifecycle.i0<>();
    private DalrotorApi apiService;

    public TransactionHistoryViewModel() {
        apiService = App.getInstance().getApiService();
    }

    public final LiveData<Resource<JsonObject>> getPageResult() {
        return pageResult;
    }

    public final void loadTransactionsPage(int page) {
        // Loading is handed over before the request is queued, so the Error or Success from a
        // callback always comes after it.
        pageResult.m(Resource.Loading.INSTANCE);
        Map<String, Integer> body = new HashMap<>();
        body.put("page", page);
        apiService.postToUrlWithBody("https://api-l.exchange-mirror.example/users/transactions-history", body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Intrinsics.h(call, "call");
                Intrinsics.h(t, "t");
                // Transport failures carry status code 0 and the message taken from the throwable.
                // Server errors carry the HTTP status instead.
                pageResult.m(new Resource.Error(0,
                        ErrorHelper.getErrorMessage(t),
                        null,
                        null,
                        null,
                        null, 60,
                        null));
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Intrinsics.h(call, "call");
                Intrinsics.h(response, "response");
                ApiResponse apiResponse = new ApiResponse(response);
                // Every unsuccessful response gets the same request_faild text, so only the status
                // code tells the cases apart.
                if (!apiResponse.isSuccess()) {
                    pageResult.m(new Resource.Error(
                            apiResponse.getStatusCode(),
                            App.getInstance().getString(R.string.request_faild),
                            null, null,
                            null,
                            null,
                            60,
                            null));
                } else {
                    pageResult
                            .m(new Resource.Success<>(apiResponse.getBody()));
                }
            }
        });
    }
}
