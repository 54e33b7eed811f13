/*
 * Backs a user security settings screen: the anti-phishing code and two-factor authentication
 * (TFA) status, enable, confirm and disable calls. Anti-phishing calls launch in viewModelScope,
 * collect a repository flow, and store each emitted Resource in a private LiveData that a getter
 * exposes read-only. TFA calls enqueue Retrofit callbacks and wrap each response in ApiResponse. A
 * missing body, or a failed result, goes to that call's error LiveData, using the server "message"
 * or else the generic undefined_error string. A successful disable reloads the status, which saves
 * the profile and updates tfaEnabled.
 */
package ir.dalrotor.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dalrotor.R
import com.google.gson.JsonObject
import ir.dalrotor.App
import ir.dalrotor.api.ApiResponse
import ir.dalrotor.data.Resource
import ir.dalrotor.models.AntiPhishingRequest
import ir.dalrotor.models.AntiPhishingResponse
import ir.dalrotor.models.OtpResponse
import ir.dalrotor.models.TFAEnabel
import ir.dalrotor.models.TFAEnabelConfirm
import ir.dalrotor.models.User
import ir.dalrotor.repositories.Repository
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserSettingViewModel(val repository: Repository) : ViewModel() {

    /**
     * Error text for disableTfa: the server message, the generic string, or the throwable's
     * message.
     */
    val disableError: MutableLiveData<String> = MutableLiveData()

    /**
     * Set to the literal "SUCCESS" only when disableTfa succeeds.
     */
    val disableStatus: MutableLiveData<String> = MutableLiveData()

    val tfaEnableError: MutableLiveData<String> = MutableLiveData()

    val tfaError: MutableLiveData<String> = MutableLiveData()

    /**
     * Device configUrl taken from a successful confirmTfa response that carries a "device" object.
     */
    val configUrl: MutableLiveData<String> = MutableLiveData()

    /**
     * Whole success body of enableTfa, serialized with toString.
     */
    val tfaEnableResult: MutableLiveData<String> = MutableLiveData()

    /**
     * Filled from the saved profile's TFA option each time loadTfaStatus succeeds.
     */
    val tfaEnabled: MutableLiveData<Boolean> = MutableLiveData()

    val profileError: MutableLiveData<String> = MutableLiveData()

    /**
     * Filled by requestAntiPhishingOtp and read through getAntiPhishingOtpResult, not through
     * getOtpRequests.
     */
    private val otpRequests : MutableLiveData<Resource<JsonObject>> = MutableLiveData()

    private val antiCode : MutableLiveData<Resource<AntiPhishingResponse>> = MutableLiveData()

    /**
     * Filled by createAntiPhishingCode and read through getOtpRequests.
     */
    private val antiOtpCode : MutableLiveData<Resource<OtpResponse>> = MutableLiveData()



    fun getAntiPhishingOtpResult() : LiveData<Resource<JsonObject>> {
        return otpRequests
    }

    fun getAntiPhishingCode() : LiveData<Resource<AntiPhishingResponse>> {
        return antiCode
    }

    fun createAntiPhishingCode(code : String,otpCode: String) {
        viewModelScope.launch {
            // The request gets otpCode first and code second, the reverse of this method's
            // parameter order.
            repository.createAntiPhishingCode(AntiPhishingRequest(otpCode,code)).collect {
                // Each emission replaces the previous one, so observers see every state in order
                // while the flow runs.
                antiOtpCode.value = it
            }
        }
    }

    fun getOtpRequests() : LiveData<Resource<OtpResponse>> {
        return antiOtpCode
    }

    fun requestAntiPhishingOtp() {
        viewModelScope.launch {
            repository.antiPhishingOTPRequests().collect {
                otpRequests.value = it
            }
        }
    }

    fun fetchAntiPhishingCode() {
        viewModelScope.launch {
            repository.getAntiPhishingCode().collect {
                antiCode.value = it
            }
        }
    }

    /**
     * Fetches the security status and reads the TFA flag from the "profile" object in the body.
     */
    fun loadTfaStatus() {
        repository.getSecurityStatus().enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                val resp = ApiResponse(response)
                if (resp.body == null) {
                    profileError.postValue(App.getInstance().getString(R.string.undefined_error))
                    return
                }
                if (resp.isSuccess) {
                    // The "profile" object is parsed as a User and stored in preferences before
                    // tfaEnabled changes, so observers of tfaEnabled can read the saved profile.
                    val res = App.getInstance().getGson().fromJson(resp.body!!.getAsJsonObject("profile"), User::class.java)
                    App.getInstance().getUserPreferences().saveProfile(res)
                    tfaEnabled.value = res.getOptions().getTfa()
                } else {
                    // A "message" that is absent or JSON null falls through to the generic
                    // undefined_error string below.
                    if (resp.body!!["message"] != null && !resp.body!!["message"].isJsonNull) {
                        profileError.postValue(resp.body!!["message"].asString!!)
                        return
                    }
                    profileError.postValue(App.getInstance().getString(R.string.undefined_error))
                }

            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                // Network or conversion failures report the throwable's message, which may be
                // null.
                profileError.value = t.message
            }

        })
    }

    /**
     * On success, publishes the raw response JSON so the caller can read the setup data.
     */
    fun enableTfa(tfaEnabel: TFAEnabel) {
        repository.enableTfa(tfaEnabel).enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                val resp = ApiResponse(response)
                if (resp.body == null) {
                    tfaEnableError.postValue(App.getInstance().getString(R.string.undefined_error))
                    return
                }
                val data = resp.body
                // Nothing is published on success until the checks for a missing body and for
                // failure have passed.
                if (!resp.isSuccess) {
                    if (data!!["message"] != null && !data["message"].isJsonNull) {
                        tfaEnableError.postValue(data["message"].asString!!)
                        return
                    }
                    tfaEnableError.postValue(App.getInstance().getString(R.string.undefined_error))
                    return
                }

                tfaEnableResult.value = data.toString()

            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                // Transport failures and server-side rejections both go to `tfaEnableError`.
                tfaEnableError.value = t.message
            }

        })
    }

    /**
     * Sends the given fields as the request body through sendTfaCode.
     */
    fun disableTfa(reqBody: HashMap<String, String>) {
        repository.sendTfaCode(reqBody).enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                val resp = ApiResponse(response)
                if (resp.body == null) {
                    disableError.postValue(App.getInstance().getString(R.string.undefined_error))
                    return
                }
                val data = resp.body
                if (!resp.isSuccess) {
                    if (data!!["message"] != null && !data["message"].isJsonNull) {
                        disableError.postValue(data["message"].asString!!)
                        return
                    }
                    disableError.postValue(App.getInstance().getString(R.string.undefined_error))
                    return
                }
                disableStatus.value = "SUCCESS"
                // Reloads the status after success so tfaEnabled and the saved profile match the
                // server.
                loadTfaStatus()
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                disableError.value = t.message
            }

        })
    }

    /**
     * A success without a "device" object, or with a JSON null one, publishes nothing.
     */
    fun confirmTfa(tfaEnabelConfirm: TFAEnabelConfirm) {
        repository.confirmTfa(tfaEnabelConfirm).enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                val resp = ApiResponse(response)
                if (resp.body == null) {
                    tfaError.postValue(App.getInstance().getString(R.string.undefined_error))
                    return
                }
                val data = resp.body
                if (!resp.isSuccess) {
                    if (data!!["message"] != null && !data["message"].isJsonNull) {
                        tfaError.postValue(data["message"].asString!!)
                        return
                    }
                    tfaError.postValue(App.getInstance().getString(R.string.undefined_error))
                    return
                }
                // Example: a success body containing device.id and device.configUrl stores id as
                // the TFA device id and then emits configUrl.
                if (data?.get("device") != null && !data["device"].isJsonNull) {

                    App.getInstance().getUserPreferences().setTfaDeviceId(data.getAsJsonObject("device")["id"].asString)
                    configUrl.value = data.getAsJsonObject("device")["configUrl"].asString

                }

            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {

                // Failures here reach only tfaError, never configUrl.
                tfaError.value = t.message
            }

        })
    }
}
