/*
 * Fetches the user's referral links and publishes the raw JSON answer as a Resource in one
 * LiveData. Each fetch posts Loading, then one Success holding the whole body or one Error.
 * Screens read the "links" array out of the body themselves.
 */
package ir.dalrotor.repositories;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonObject;

import ir.dalrotor.App;
import ir.dalrotor.api.DalrotorApi;
import ir.dalrotor.data.Resource;
import ir.dalrotor.utils.ErrorHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's referral links (/users/referral/links-list, its "links" array of ReferralCode).
 */
public final class ReferralRepository {
    private final DalrotorApi apiService;
    private final MutableLiveData<Resource<JsonObject>> referrals = new MutableLiveData<>();

    public ReferralRepository() {
        this.apiService = App.getInstance().getApi();
    }

    public LiveData<Resource<JsonObject>> getReferrals() {
        return referrals;
    }

    /**
     * The list endpoint takes no page, so every page reads the whole list.
     */
    public void fetchReferrals(int page) {
        // The raw cast lets the single shared Loading.INSTANCE fill this Resource type. Posting it
        // first lets observers show progress.
        referrals.postValue((Resource) Resource.Loading.INSTANCE);
        apiService.getReferralLinks().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Success needs a 2xx status and a non-null body. The body is not checked for
                // "links".
                if (response.isSuccessful() && response.body() != null) {
                    referrals.postValue(new Resource.Success<>(response.body()));
                } else {
                    // The Error carries the HTTP code and reason phrase, not any message from the
                    // body.
                    referrals.postValue(new Resource.Error<>(response.code(), response.message()));
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Code 0 marks a request that got no HTTP answer.
                referrals.postValue(new Resource.Error<>(0, ErrorHelper.getErrorMessage(t)));
            }
        });
    }
}
