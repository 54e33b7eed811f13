/*
 * Issues two feature-request calls through the app-wide API service and publishes each outcome as
 * a Resource in its own LiveData. One stream is fed by addFeatureRequest and the other by
 * getFeatureRequestStatus. Each fetch first posts Loading, then its Retrofit callback posts one
 * Error or Success to the same stream. Transport failures carry code 0 with a message from
 * ErrorHelper, while HTTP errors carry the response code and message. Callers observe the getters
 * and trigger the fetch methods, and the two streams share nothing but the API service.
 */
package ir.dalrotor.repositories;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import ir.dalrotor.App;
import ir.dalrotor.api.DalrotorApi;
import ir.dalrotor.data.Resource;
import ir.dalrotor.models.BaseModelFeature;
import ir.dalrotor.models.FeatureRequest;
import ir.dalrotor.utils.ErrorHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class FeatureRepository {
    /**
     * API client taken from the App singleton at construction, and used by both fetch methods to
     * enqueue their calls.
     */
    private DalrotorApi apiService;
    /**
     * Receives the results of getFeatureRequestStatus, posted by fetchFeatureData.
     */
    private final MutableLiveData<Resource<BaseModelFeature<FeatureRequest>>> featureData = new MutableLiveData<>();
    /**
     * Receives the results of addFeatureRequest, posted by fetchFeatureDetail.
     */
    private final MutableLiveData<Resource<BaseModelFeature<FeatureRequest>>> featureDetail = new MutableLiveData<>();

    public FeatureRepository() {
        this.apiService = App.getInstance().getApi();
    }

    public final void fetchFeatureDetail(String featureId) {
        // Loading is posted before the call is enqueued, so observers see a pending state at once.
        // postValue may be called from any thread, and if several posts land before the main
        // thread runs, observers get only the latest.
        this.featureDetail.postValue(Resource.Loading.INSTANCE);
        this.apiService.addFeatureRequest(featureId).enqueue(new Callback<BaseModelFeature<FeatureRequest>>() {
            public void onFailure(Call<BaseModelFeature<FeatureRequest>> call, Throwable t) {
                // Code 0 marks a failure with no HTTP response at all, which keeps it apart from
                // real status codes.
                FeatureRepository.this.featureDetail.postValue(new Resource.Error(0, ErrorHelper.getErrorMessage(t)));
            }

            public void onResponse(Call<BaseModelFeature<FeatureRequest>> call, Response<BaseModelFeature<FeatureRequest>> response) {
                if (!response.isSuccessful()) {
                    // A non-2xx status such as 404 is posted with that code and its reason phrase,
                    // and the body is never read.
                    FeatureRepository.this.featureDetail.postValue(new Resource.Error(response.code(), response.message()));
                    return;
                }
                // A successful response with no body is posted as an Error with its HTTP status.
                BaseModelFeature<FeatureRequest> body = response.body();
                if (body == null) {
                    FeatureRepository.this.featureDetail.postValue(new Resource.Error(response.code(), response.message()));
                    return;
                }
                FeatureRepository.this.featureDetail.postValue(new Resource.Success(body));
                
            }
        });
    }

    

    /**
     * The mutable stream is exposed only as LiveData, so callers can observe it but cannot post to
     * it.
     */
    public final LiveData<Resource<BaseModelFeature<FeatureRequest>>> getFeatureDetail() {
        return this.featureDetail;
    }

    public final LiveData<Resource<BaseModelFeature<FeatureRequest>>> getFeatureData() {
        return this.featureData;
    }

    /**
     * Follows the same Loading, Error and Success flow as fetchFeatureDetail, but calls
     * getFeatureRequestStatus. If it is called again before the first reply, both callbacks post,
     * and the reply that arrives later decides the final value.
     */
    public final void fetchFeatureData(String featureId) {
        this.featureData.postValue(Resource.Loading.INSTANCE);
        this.apiService.getFeatureRequestStatus(featureId).enqueue(new Callback<BaseModelFeature<FeatureRequest>>() {
            public void onFailure(Call<BaseModelFeature<FeatureRequest>> call, Throwable t) {
                FeatureRepository.this.featureData.postValue(new Resource.Error(0, ErrorHelper.getErrorMessage(t)));
            }

            public void onResponse(Call<BaseModelFeature<FeatureRequest>> call, Response<BaseModelFeature<FeatureRequest>> response) {
                if (!response.isSuccessful()) {
                    FeatureRepository.this.featureData.postValue(new Resource.Error(response.code(), response.message()));
                    return;
                }
                // An empty successful body is posted as an Error with its HTTP status.
                BaseModelFeature<FeatureRequest> body = response.body();
                if (body == null) {
                    FeatureRepository.this.featureData.postValue(new Resource.Error(response.code(), response.message()));
                    return;
                }
                FeatureRepository.this.featureData.postValue(new Resource.Success(body));

            }
        });
    }
}
