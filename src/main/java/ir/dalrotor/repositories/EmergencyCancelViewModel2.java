/*
 * Runs two emergency-cancel requests and publishes their outcomes on LiveData typed with response
 * models rather than raw JSON. cancelWithdraws calls activateEmergencyCancel and posts to
 * withdrawsCancelLiveData. emergencyCancel calls getEmergencyCode and posts to
 * emergencyCancelLiveData. Each posts Loading first. Status is read straight from the Retrofit
 * Response, not from an ApiResponse wrapper. A network failure posts an Error with status 0 and
 * the throwable's message.
 */
package ir.dalrotor.repositories;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import ir.dalrotor.App;
import ir.dalrotor.api.DalrotorApi;
import ir.dalrotor.data.Resource;
import ir.dalrotor.models.emergencycancel.CancelWithdrawsResponse;
import ir.dalrotor.models.emergencycancel.EmergencyCancelResponse;
import ir.dalrotor.utils.ErrorHelper;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class EmergencyCancelViewModel2 {
    private DalrotorApi apiService;
    private final MutableLiveData<Resource<CancelWithdrawsResponse>> cancelWithdrawsLiveData;
    private final MutableLiveData<Resource<EmergencyCancelResponse>> emergencyCancelLiveData;
    private final MutableLiveData<Resource<EmergencyCancelResponse>> withdrawsCancelLiveData;

    /**
     * All three LiveData hold no value until a method posts to them.
     */
    public EmergencyCancelViewModel2() {
        this.emergencyCancelLiveData = new MutableLiveData<>();
        this.withdrawsCancelLiveData = new MutableLiveData<>();
        this.cancelWithdrawsLiveData = new MutableLiveData<>();
        DalrotorApi api = App.getInstance().getApi();
        this.apiService = api;
    }

    /**
     * Posts Loading, then the activateEmergencyCancel result, to withdrawsCancelLiveData.
     */
    public final void cancelWithdraws() {
        this.withdrawsCancelLiveData.postValue(Resource.Loading.INSTANCE);
        this.apiService.activateEmergencyCancel().enqueue(new Callback<EmergencyCancelResponse>() {
            @Override
            public void onFailure(Call<EmergencyCancelResponse> call, Throwable t) {
                EmergencyCancelViewModel2.this.withdrawsCancelLiveData.postValue(new Resource.Error(0, ErrorHelper.getErrorMessage(t), null, null, null, null, 60, null));
            }

            @Override
            public void onResponse(Call<EmergencyCancelResponse> call, Response<EmergencyCancelResponse> response) {
                // isSuccessful is true only for codes 200 to 299. For example, a 429 posts
                // Error(429, message), where message is the HTTP status message and may be empty
                // when the server sends none.
                if (!response.isSuccessful()) {
                    MutableLiveData liveData = EmergencyCancelViewModel2.this.withdrawsCancelLiveData;
                    int code = response.code();
                    String message = response.message();
                    liveData.postValue(new Resource.Error(code, message, null, null, null, null, 60, null));
                    return;
                }
                MutableLiveData liveData2 = EmergencyCancelViewModel2.this.withdrawsCancelLiveData;
                EmergencyCancelResponse body = response.body();
                // A successful response without a body, such as a 204, throws NullPointerException
                // here before Success is posted.
                Intrinsics.checkNotNull(body);
                liveData2.postValue(new Resource.Success(body));
            }
        });
    }

    public final LiveData<Resource<EmergencyCancelResponse>> getWithdrawsCancelLiveData() {
        return this.withdrawsCancelLiveData;
    }

    public final LiveData<Resource<EmergencyCancelResponse>> getEmergencyCancelLiveData() {
        return this.emergencyCancelLiveData;
    }

    public final LiveData<Resource<CancelWithdrawsResponse>> getCancelWithdrawsLiveData() {
        return this.cancelWithdrawsLiveData;
    }

    /**
     * Handled the same way as cancelWithdraws, but for the getEmergencyCode call and
     * emergencyCancelLiveData.
     */
    public final void emergencyCancel() {
        this.emergencyCancelLiveData.postValue(Resource.Loading.INSTANCE);
        this.apiService.getEmergencyCode().enqueue(new Callback<EmergencyCancelResponse>() {
            @Override
            public void onFailure(Call<EmergencyCancelResponse> call, Throwable t) {
                EmergencyCancelViewModel2.this.emergencyCancelLiveData.postValue(new Resource.Error(0, ErrorHelper.getErrorMessage(t), null, null, null, null, 60, null));
            }

            @Override
            public void onResponse(Call<EmergencyCancelResponse> call, Response<EmergencyCancelResponse> response) {
                // As in cancelWithdraws, the error carries the raw HTTP code and status message,
                // not a localized string.
                if (!response.isSuccessful()) {
                    MutableLiveData liveData = EmergencyCancelViewModel2.this.emergencyCancelLiveData;
                    int code = response.code();
                    String message = response.message();
                    liveData.postValue(new Resource.Error(code, message, null, null, null, null, 60, null));
                    return;
                }
                MutableLiveData liveData2 = EmergencyCancelViewModel2.this.emergencyCancelLiveData;
                EmergencyCancelResponse body = response.body();
                Intrinsics.checkNotNull(body);
                liveData2.postValue(new Resource.Success(body));
            }
        });
    }
}
