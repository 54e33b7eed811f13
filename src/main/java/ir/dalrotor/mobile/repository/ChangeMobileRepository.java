/*
 * Each public request hands its Retrofit call and its own LiveData to send(), which posts Loading,
 * enqueues the call and posts Success or Error from the callback. The three LiveData live in the
 * instance, so every observer of one instance sees the same latest result until resetState()
 * clears it.
 */
package ir.dalrotor.mobile.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import ir.dalrotor.App;
import ir.dalrotor.JsonUtils;
import ir.dalrotor.changemobile.model.BaseModelChangeMobile;
import ir.dalrotor.data.Resource;
import ir.dalrotor.utils.ErrorHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The three requests of a change of mobile number, each reported on its own LiveData as Loading
 * then Success (the answer, whatever its status) or Error (HTTP failure; the message is the
 * server's message, else its code). Call from the main thread.
 */
public class ChangeMobileRepository {

    /**
     * Written only here; the getters expose each as read-only LiveData.
     */
    private final MutableLiveData<Resource<BaseModelChangeMobile>> changeMobileStatus = new MutableLiveData<>();
    private final MutableLiveData<Resource<BaseModelChangeMobile>> resendOtpStatus = new MutableLiveData<>();
    private final MutableLiveData<Resource<BaseModelChangeMobile>> verifyOtpStatus = new MutableLiveData<>();

    /** Step 1: GET /users/profile-edit?mobile= makes the number the one to change to. */
    public void submitMobile(String mobile) {
        send(App.getInstance().getApi().getMobileChange(mobile), changeMobileStatus);
    }

    /** Sends a code to the new number: GET /otp/request?type=mobile. */
    public void requestOtp() {
        send(App.getInstance().getApi().requestMobileOtp("mobile"), resendOtpStatus);
    }

    /** The code from the SMS: GET /users/verify-mobile?otp=. */
    public void submitOtp(String otp) {
        send(App.getInstance().getApi().verifyMobileOtp(otp), verifyOtpStatus);
    }

    /** Clears the three results, so a new observer sees no earlier answer. */
    public void resetState() {
        // setValue must run on the main thread, and observers then receive null, which they need
        // to allow for.
        changeMobileStatus.setValue(null);
        resendOtpStatus.setValue(null);
        verifyOtpStatus.setValue(null);
    }

    public LiveData<Resource<BaseModelChangeMobile>> getChangeMobileStatus() {
        return changeMobileStatus;
    }

    public LiveData<Resource<BaseModelChangeMobile>> getResendOtpStatus() {
        return resendOtpStatus;
    }

    public LiveData<Resource<BaseModelChangeMobile>> getVerifyOtpStatus() {
        return verifyOtpStatus;
    }

    private static void send(Call<BaseModelChangeMobile> call, MutableLiveData<Resource<BaseModelChangeMobile>> result) {
        // Retrofit on Android calls back on the main thread, so the later setValue calls are
        // allowed there too.
        result.setValue(Resource.Loading.INSTANCE);
        call.enqueue(new Callback<BaseModelChangeMobile>() {
            @Override
            public void onResponse(Call<BaseModelChangeMobile> call, Response<BaseModelChangeMobile> response) {
                // A successful status with an empty body also takes the error path: errorBody() is
                // then null, so the read throws and is swallowed. A 204 therefore gives Error(204,
                // the request_faild text, null).
                if (response.isSuccessful() && response.body() != null) {
                    result.setValue(new Resource.Success<>(response.body()));
                    return;
                }
                BaseModelChangeMobile error = null;
                try {
                    // Any failure reading or parsing the body leaves error null, and the body can
                    // be read only once.
                    error = JsonUtils.fromJson(response.errorBody().string(), BaseModelChangeMobile.class);
                } catch (Exception ignored) {
                }
                // The server's message wins, then its code; an error body with only a code shows
                // the code.
                String message = error == null ? null : error.getMessage() != null ? error.getMessage() : error.getCode();
                if (message == null) message = App.getInstance().getString(app.dalrotor.R.string.request_faild);
                result.setValue(new Resource.Error<>(response.code(), message, error == null ? null : error.getCode()));
            }

            @Override
            public void onFailure(Call<BaseModelChangeMobile> call, Throwable t) {
                // Status 0 marks that no answer arrived; the text comes from the throwable.
                result.setValue(new Resource.Error<>(0, ErrorHelper.getErrorMessage(t)));
            }
        });
    }
}
