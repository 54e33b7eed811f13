/*
 * Requests a version JSON document from a fixed absolute URL and publishes the outcome as a
 * Resource in a single LiveData. fetchVersion posts Loading, then its Retrofit callback posts
 * Error or Success. Observers read the result through getVersionResult.
 */
package ir.dalrotor.repositories;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.dalrotor.R;

import com.google.gson.JsonObject;

import ir.dalrotor.App;
import ir.dalrotor.api.ApiResponse;
import ir.dalrotor.api.DalrotorApi;
import ir.dalrotor.data.Resource;
import ir.dalrotor.utils.ErrorHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class VersionRepository {
    /**
     * API client taken from the App singleton when the repository is constructed.
     */
    private DalrotorApi apiService;
    private final MutableLiveData<Resource<JsonObject>> versionResult = new MutableLiveData<>();

    public VersionRepository() {
        this.apiService = App.getInstance().getApi();
    }

    public LiveData<Resource<JsonObject>> getVersionResult() {
        return versionResult;
    }


    public void fetchVersion() {
        versionResult.postValue(Resource.Loading.INSTANCE);
        apiService.fetchAbsoluteUrl("https://exchange.example/api/version.json")
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {

                        // Code 0 marks a failure with no HTTP response, and the message comes from
                        // ErrorHelper rather than a resource string.
                        versionResult.postValue(new Resource.Error(0, ErrorHelper.getErrorMessage(t)));
                    }

                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                        // ApiResponse decides success and supplies the status code and body, so
                        // response.isSuccessful is not checked directly here.
                        ApiResponse apiResponse = new ApiResponse(response);

                        if (!apiResponse.isSuccess()) {

                            // The error carries the status code from ApiResponse, but its message
                            // is a fixed localized string rather than the server's reason phrase.
                            versionResult.postValue(new Resource.Error(
                                    apiResponse.getStatusCode(),
                                    App.getInstance().getString(R.string.request_faild)
                            ));
                            return;
                        }

                        // The JsonObject from ApiResponse is wrapped as it is, with no check of
                        // its fields here.
                        versionResult.postValue(new Resource.Success<>(
                                apiResponse.getBody()
                        ));
                    }
                });
    }

}
