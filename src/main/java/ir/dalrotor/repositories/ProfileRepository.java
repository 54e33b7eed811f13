/*
 * Holds the signed-in user's profile answer as a Resource in one LiveData. fetchProfile sets
 * Loading, then exactly one Success holding the whole JSON body, or one Error with a message. It
 * uses setValue throughout, which relies on Retrofit delivering its callbacks on the Android main
 * thread.
 */
package ir.dalrotor.repositories;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonObject;

import ir.dalrotor.App;
import ir.dalrotor.api.ApiResponse;
import ir.dalrotor.data.Resource;
import ir.dalrotor.utils.ErrorHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The signed-in user's profile (POST /users/profile): the whole answer, with "profile" and
 * "tradeStats", as the screens read it. Call fetchProfile from the main thread.
 */
public class ProfileRepository {

    /**
     * Holds the whole response object; screens read "profile" and "tradeStats" out of it
     * themselves.
     */
    private final MutableLiveData<Resource<JsonObject>> profile = new MutableLiveData<>();

    public void fetchProfile() {
        // setValue throws unless called on the main thread, which is why the caller must be on it.
        profile.setValue(Resource.Loading.INSTANCE);
        App.getInstance().getApi().getUserProfile().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                ApiResponse apiResponse = new ApiResponse(response);
                // Success needs both a body and a successful status.
                if (apiResponse.getBody() != null && apiResponse.isSuccess()) {
                    profile.setValue(new Resource.Success<>(apiResponse.getBody()));
                    return;
                }
                // Prefers the server's non-null "message". Otherwise it falls back to the app's
                // generic request-failed string.
                String message = apiResponse.getBody() != null && apiResponse.getBody().has("message")
                        && !apiResponse.getBody().get("message").isJsonNull()
                        ? apiResponse.getBody().get("message").getAsString()
                        : App.getInstance().getString(app.dalrotor.R.string.request_faild);
                // The status code comes from ApiResponse, so an error answer keeps its HTTP code.
                profile.setValue(new Resource.Error<>(apiResponse.getStatusCode(), message));
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Code 0 marks a failure with no HTTP answer; ErrorHelper supplies the text.
                profile.setValue(new Resource.Error<>(0, ErrorHelper.getErrorMessage(t)));
            }
        });
    }

    public LiveData<Resource<JsonObject>> getProfile() {
        return profile;
    }
}
