/*
 * Holds the state for the sign-in, registration and profile screens. Each network action launches
 * a coroutine in viewModelScope that collects a Flow from AuthorizeRepository and writes what it
 * receives into LiveData that the screens observe. Most flows are passed on unchanged as Resource
 * values, while login, register, captcha and profile checks reduce them to a Login, error strings,
 * a key event, a type list or a Boolean event. A successful login also stores the returned device
 * id in UserPreferences. Calls are independent, and repeating one starts another collection that
 * writes to the same LiveData.
 */
package ir.dalrotor.authorize.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.dalrotor.UserPreferences
import ir.dalrotor.authorize.model.BaseProfile
import ir.dalrotor.authorize.model.Login
import ir.dalrotor.changemobile.model.BaseModelChangeMobile
import ir.dalrotor.authorize.repository.AuthorizeRepository
import ir.dalrotor.models.BaseModelFeature
import ir.dalrotor.data.Resource
import ir.dalrotor.repositories.MarketRepository
import ir.dalrotor.utils.Event
import ir.dalrotor.utils.EventLiveData
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class AuthorizeViewModel(
    val sessionManager: UserPreferences,
    val repository: AuthorizeRepository
) : ViewModel() {
    var pageIndex = 0

    private val title = MutableLiveData<String>()

    val titleData: LiveData<String>
        get() = title

    private val message = MutableLiveData<String>()

    val messageData: LiveData<String>
        get() = message

    private val loading = MutableLiveData<Boolean>()

    val errorEvents = EventLiveData<String>()

    val errorEventsData: LiveData<String>
        get() = errorEvents

    val registerKeyEvent = MutableLiveData<Event<String>>()

    val loginResult = MutableLiveData<Login>()

    val loginError = MutableLiveData<String>()

    private val captchaTypesLive = MutableLiveData<Resource<List<String>>>()

    val captchaTypes: LiveData<Resource<List<String>>>
        get() = captchaTypesLive

    val successEvent = MutableLiveData<Event<Boolean>>()

    val profileEvent = MutableLiveData<Resource<BaseProfile>>()

    val profileData: LiveData<Resource<BaseProfile>>
        get() = profileEvent

    private val featureEvents = EventLiveData<Resource<BaseModelFeature<Any>>>()

    val forgetPasswordResult: LiveData<Resource<BaseModelFeature<Any>>>
        get() = featureEvents

    private val mobileChangeLive = MutableLiveData<Resource<BaseModelChangeMobile>>()

    val requestOtpResult: LiveData<Resource<BaseModelChangeMobile>>
        get() = mobileChangeLive

    private val mobileChangeState = EventLiveData<Resource<BaseModelChangeMobile>>()

    val requestOtpPublicResult: LiveData<Resource<BaseModelChangeMobile>>
        get() = mobileChangeState

    private val mobileChangeEvent = EventLiveData<Resource<BaseModelChangeMobile>>()

    val editProfileResult: LiveData<Resource<BaseModelChangeMobile>>
        get() = mobileChangeEvent

    private val profileLive = MutableLiveData<Resource<BaseProfile>>()

    val verifyEmailResult: LiveData<Resource<BaseProfile>>
        get() = profileLive

    private val featureLive = MutableLiveData<Resource<BaseModelFeature<Any>>>()

    val setNewPasswordResult: LiveData<Resource<BaseModelFeature<Any>>>
        get() = featureLive

    val progressVisible = MutableLiveData<Boolean>()

    /**
     * Obtained from the MarketRepository singleton rather than the constructor; logout is its only
     * user here.
     */
    private val settings: MarketRepository = MarketRepository.getInstance()

    fun googleLogin(tfa: String, requestBody: Map<String, String>) {
        viewModelScope.launch {
            repository.googleLogin(tfa, requestBody).collect {
                if (it is Resource.Error) {
                    // An empty message falls back to the numeric code, so message "" with code 401
                    // yields "401". Here only the empty string triggers the fallback, while login
                    // also treats null that way.
                    loginError.value =
                        if (it.message() == "") {
                            it.code().toString()
                        } else {
                            it.message()
                        }
                } else if (it is Resource.Success) {
                    // setValue dispatches to active observers at once, so loginResult observers
                    // run before the device id below is stored.
                    loginResult.value = it.data()
                    sessionManager.setDeviceId(it.data().device)
                }
            }
        }
    }

    fun login(tfa: String, requestBody: Map<String, String>) {
        viewModelScope.launch {
            repository.login(tfa, requestBody).collect {
                if (it is Resource.Error) {
                    // A null or empty message gives the code as text; any other message is shown
                    // as is.
                    loginError.value =
                        if (it.message() == "" || it.message() == null) {
                            it.code().toString()
                        } else {
                            it.message()
                        }
                } else if (it is Resource.Success) {
                    loginResult.value = it.data()
                    sessionManager.setDeviceId(it.data().device)
                }
            }

        }
    }


    fun logout() {
        // Only refreshes favourite markets through the shared MarketRepository; nothing in
        // sessionManager is cleared here.
        settings.refreshFavoriteMarkets()
    }

    fun register(requestBody: Map<String, String>) {
        viewModelScope.launch {
            repository.register(requestBody).collect {
                if (it is Resource.Error) {
                    // One error can emit up to three values in sequence: the code, then details
                    // unless null or the literal text "null", then the message. With code 400,
                    // details null and message "Bad", active observers receive "400" and then
                    // "Bad".
                    errorEvents.setValue(it.code().toString())
                    if (it.details() != null && it.details() != "null") {
                        errorEvents.setValue(it.details()!!)
                    }
                    if (it.message() != null) {
                        errorEvents.setValue(it.message()!!)
                    }

                } else if (it is Resource.Success) {
                    // Only the key from a successful response leaves this method, wrapped in an
                    // Event.
                    registerKeyEvent.setValue(Event(it.data().key))
                }
            }

        }
    }

    fun requestOTP(reqBody: Map<String, String>) {
        viewModelScope.launch {
            repository.requestOTP(reqBody).collect {
                // postValue hands the value to the main thread, and when several posts arrive
                // before it runs, only the last one is delivered. A Loading followed quickly by a
                // Success can reach observers as just the Success.
                mobileChangeLive.postValue(it)

            }
        }
    }

    fun requestOTPPublic(reqBody: Map<String, String>) {
        viewModelScope.launch {
            repository.requestOTPPublic(reqBody).collect {
                mobileChangeState.postValue(it)

            }
        }
    }

    fun setLoading(isLoading: Boolean) {
        loading.value = isLoading
    }

    fun setMessage(s: String?) {
        // A null message is stored as an empty string, so observers never receive null from this
        // setter.
        message.value = if (s == null) "" else s
    }

    fun setNewPassword(requestBody: Map<String, String>) {
        viewModelScope.launch {
            repository.setNewPassword(requestBody).collect {
                featureLive.postValue(it)

            }
        }
    }

    fun setTitle(title: String) {
        this.title.value = title
    }

    fun userProfile() {
        viewModelScope.launch {
            repository.userProfile().collect {
                // Unlike the other forwarders, this uses setValue, so every emitted Resource
                // reaches active observers in order instead of being merged.
                profileEvent.setValue(it)

            }
        }

    }

    fun verifyEmail(reqBody: Map<String, String>) {
        viewModelScope.launch {
            repository.verifyEmail(reqBody).collect {
                profileLive.postValue(it)

            }
        }

    }

    fun editProfile(reqBody: Map<String, String>) {
        viewModelScope.launch {
            repository.editProfile(reqBody).collect {
                mobileChangeEvent.postValue(it)

            }
        }

    }

    fun forgetPassword(requestBody: Map<String, String>) {
        viewModelScope.launch {
            repository.forgetPassword(requestBody).collect {
                featureEvents.postValue(it)

            }
        }

    }

    fun getCaptchaTypes(deviceId: String) {
        viewModelScope.launch {
            repository.getCaptchaTypes(deviceId).collect {
                // Only Success is forwarded and re-wrapped with just the acceptable types list.
                // Loading and Error states are dropped, so captchaTypes never reports a failure.
                if (it is Resource.Success) {
                    val types = it.data().acceptableTypes
                    captchaTypesLive.postValue(Resource.Success(types))
                }
            }

        }

    }

    fun getProfile(token: String) {
        viewModelScope.launch {
            repository.profile(token).collect {
                // The returned profile is discarded and only the outcome is published: true on
                // Success and false on Error. Any other Resource state emits nothing.
                if (it is Resource.Success) {
                    successEvent.postValue(Event(true))
                } else if (it is Resource.Error) {
                    successEvent.postValue(Event(false))
                }
            }
        }
    }

}
