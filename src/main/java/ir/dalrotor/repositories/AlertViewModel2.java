/*
 * Manages price alerts through three LiveData streams. One holds the alert created by fetchAlert,
 * one the list from fetchAlerts, and one the Event-wrapped outcomes of markAlertAsRead. Each
 * method posts Loading, enqueues an API call, and checks the response in a fixed order. Forbidden
 * comes first, reported with the too-many-requests string. An unsuccessful response comes next,
 * with a message built by App.getError from the response and the request-failed string. Only then
 * is the body parsed. Network failures become an Error carrying the throwable's message.
 */
package ir.dalrotor.repositories;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.dalrotor.R;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import ir.dalrotor.App;
import ir.dalrotor.api.ApiResponse;
import ir.dalrotor.api.DalrotorApi;
import ir.dalrotor.data.Resource;
import ir.dalrotor.models.Alert;
import ir.dalrotor.utils.Event;
import ir.dalrotor.utils.ErrorHelper;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AlertViewModel2 {
    private DalrotorApi apiService;
    /**
     * Result of the most recent fetchAlert call.
     */
    private final MutableLiveData<Resource<Alert>> alertLiveData;
    private final MutableLiveData<Resource<ArrayList<Alert>>> alertsLiveData;
    /**
     * Outcome of markAlertAsRead. The value inside is the caller-supplied code rather than an HTTP
     * status.
     */
    private final MutableLiveData<Event<Resource<Integer>>> alertActionLiveData;

    public AlertViewModel2() {
        this.alertLiveData = new MutableLiveData<>();
        this.alertsLiveData = new MutableLiveData<>();
        this.alertActionLiveData = new MutableLiveData<>();
        DalrotorApi api = App.getInstance().getApi();
        this.apiService = api;
    }

    /**
     * Sends params to the add-price-alert endpoint. On success it parses body.alert into an Alert
     * with a fresh Gson instance and posts it.
     */
    public final void fetchAlert(Map<String, String> params) {
        this.alertLiveData.postValue(Resource.Loading.INSTANCE);
        this.apiService.addPriceAlert(params).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                AlertViewModel2.this.alertLiveData.postValue(new Resource.Error(0, ErrorHelper.getErrorMessage(t), null, null, null, null, 60, null));
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                ApiResponse apiResponse = new ApiResponse(response);
                // Checked before isSuccess, so any forbidden response reports the
                // too-many-requests text rather than the server's own error.
                Boolean isForbidden = apiResponse.isForbidden();
                if (isForbidden.booleanValue()) {
                    MutableLiveData liveData = AlertViewModel2.this.alertLiveData;
                    int statusCode = apiResponse.getStatusCode();
                    String string = App.getInstance().getString(R.string.too_many_requests);
                    liveData.postValue(new Resource.Error(statusCode, string, null, null, null, null, 60, null));
                    return;
                }
                if (!apiResponse.isSuccess()) {
                    MutableLiveData liveData2 = AlertViewModel2.this.alertLiveData;
                    int statusCode2 = apiResponse.getStatusCode();
                    String error = App.getInstance().getError(apiResponse, R.string.request_faild);
                    liveData2.postValue(new Resource.Error(statusCode2, error, null, null, null, null, 60, null));
                    return;
                }
                JsonObject alertObject = apiResponse.getBody().get("alert").getAsJsonObject();
                Alert alert = new Gson().fromJson(alertObject, Alert.class);
                AlertViewModel2.this.alertLiveData.postValue(new Resource.Success(alert));
            }
        });
    }

    /**
     * Calls deletePriceAlert for alert_id and echoes the caller's code in every result. Error
     * carries code as its status and Success carries code as its value, so an observer can tell
     * which request finished. For example, markAlertAsRead("a1", 3) ends in Success(3) or in
     * Error(3, message).
     */
    public final void markAlertAsRead(final String alert_id, final int code) {
        this.alertActionLiveData.postValue(new Event<>(Resource.Loading.INSTANCE));
        this.apiService.deletePriceAlert(alert_id).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                AlertViewModel2.this.alertActionLiveData.postValue(new Event<>(new Resource.Error(code, ErrorHelper.getErrorMessage(t), null, null, null, null, 60, null)));
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                ApiResponse apiResponse = new ApiResponse(response);
                Boolean isForbidden = apiResponse.isForbidden();
                if (isForbidden.booleanValue()) {
                    MutableLiveData liveData = AlertViewModel2.this.alertActionLiveData;
                    String string = App.getInstance().getString(R.string.too_many_requests);
                    liveData.postValue(new Event<>(new Resource.Error(code, string, null, null, null, null, 60, null)));
                    return;
                }
                if (!apiResponse.isSuccess()) {
                    MutableLiveData liveData2 = AlertViewModel2.this.alertActionLiveData;
                    String error = App.getInstance().getError(apiResponse, R.string.request_faild);
                    liveData2.postValue(new Event<>(new Resource.Error(code, error, null, null, null, null, 60, null)));
                    return;
                }
                AlertViewModel2.this.alertActionLiveData.postValue(new Event<>(new Resource.Success(Integer.valueOf(code))));
            }
        });
    }

    /**
     * Posts Loading, then loads all price alerts. Unlike the other two methods, it also treats a
     * FeatureUnavailable response code as an error.
     */
    public final void fetchAlerts() {
        this.alertsLiveData.postValue(Resource.Loading.INSTANCE);
        this.apiService.getPriceAlerts().enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                AlertViewModel2.this.alertsLiveData.postValue(new Resource.Error(0, ErrorHelper.getErrorMessage(t), null, null, null, null, 60, null));
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                ApiResponse apiResponse = new ApiResponse(response);
                Boolean isForbidden = apiResponse.isForbidden();
                if (isForbidden.booleanValue()) {
                    MutableLiveData liveData = AlertViewModel2.this.alertsLiveData;
                    int statusCode = apiResponse.getStatusCode();
                    String string = App.getInstance().getString(R.string.too_many_requests);
                    liveData.postValue(new Resource.Error(statusCode, string, null, null, null, null, 60, null));
                    return;
                }
                if (!apiResponse.isSuccess()) {
                    MutableLiveData liveData2 = AlertViewModel2.this.alertsLiveData;
                    int statusCode2 = apiResponse.getStatusCode();
                    String error = App.getInstance().getError(apiResponse, R.string.request_faild);
                    liveData2.postValue(new Resource.Error(statusCode2, error, null, null, null, null, 60, null));
                    return;
                }
                // A response that passed isSuccess can still carry this code. Observers then
                // receive the code string itself as the error message instead of a localized text.
                if (apiResponse.getCode().equals("FeatureUnavailable")) {
                    MutableLiveData liveData3 = AlertViewModel2.this.alertsLiveData;
                    int statusCode3 = apiResponse.getStatusCode();
                    String code = apiResponse.getCode();
                    liveData3.postValue(new Resource.Error(statusCode3, code, null, null, null, null, 60, null));
                    return;
                }
                JsonArray alertsArray = apiResponse.getBody().get("alerts").getAsJsonArray();
                // The type token keeps Alert as the element type, so the list holds Alert objects
                // and not generic maps.
                ArrayList arrayList = (ArrayList) new Gson().fromJson(alertsArray, new AlertListTypeToken().getType());
                AlertViewModel2.this.alertsLiveData.postValue(new Resource.Success(arrayList));
            }
        });
    }

    public final LiveData<Resource<ArrayList<Alert>>> getAlertsLiveData() {
        return this.alertsLiveData;
    }

    public final LiveData<Event<Resource<Integer>>> getAlertActionLiveData() {
        return this.alertActionLiveData;
    }

    public final LiveData<Resource<Alert>> getAlertLiveData() {
        return this.alertLiveData;
    }
}
