/*
 * Wraps the app's shared API object, reached through App.getInstance().api, for anti-phishing
 * codes, captcha keys, two-factor requests and the user profile. Each of the three Flow methods is
 * cold and runs its request once per collection. Each emits Loading and then one Success or Error,
 * built by the same steps: check the body's status, read the server's error fields, and map
 * exceptions to negative codes. The captcha request instead uses a Retrofit callback and writes to
 * the shared captchaResult LiveData, which callers observe through getCaptchaResult. The remaining
 * methods return Retrofit Calls that have not been run, so the caller must execute or enqueue each
 * one.
 */
package ir.dalrotor.repositories

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.dalrotor.R
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import ir.dalrotor.App
import ir.dalrotor.JsonUtils
import ir.dalrotor.api.ApiResponse
import ir.dalrotor.api.BaseRepository
import ir.dalrotor.data.Resource
import ir.dalrotor.models.AntiPhishingRequest
import ir.dalrotor.models.AntiPhishingResponse
import ir.dalrotor.models.Captcha
import ir.dalrotor.models.OtpResponse
import ir.dalrotor.models.TFAEnabel
import ir.dalrotor.models.TFAEnabelConfirm
import ir.dalrotor.utils.ErrorHelper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException
import java.net.SocketTimeoutException

/**
 * Keeps no request state except captchaResult, and every request goes through
 * App.getInstance().api rather than through a field of this class.
 */
class Repository : BaseRepository() {

    /**
     * Written only by requestCaptcha and read through getCaptchaResult. LiveData keeps the latest
     * value, so an observer that subscribes late still receives the last captcha state.
     */
    private val captchaResult = MutableLiveData<Resource<Captcha>>()



    init {
        val data = MutableLiveData<Any>()
    }

        /**
         * Each collection sends a new OTP request, so collecting this flow twice sends two
         * requests. The success body is returned as a raw JsonObject.
         */
        fun antiPhishingOTPRequests(): Flow<Resource<JsonObject>> = flow {

        // The OTP endpoint receives these two fixed entries: the email channel and the
        // anti-phishing usage tag.
        var params = HashMap<String, String>()
        params["type"] = "email"
        params["usage"] = "anti_phishing_code"

        // Emitted before the network call so the collector can show progress while the suspend
        // request runs.
        emit(Resource.Loading)

        val methodName = "antiPhishingOTPRequests"
        // The result is computed inside try and emitted only afterwards, so an exception thrown by
        // the collector during emit is not caught below and turned into an Error.
        val result: Resource<JsonObject> = try {

            val response = App.getInstance().api.requestOtp(params)
            if (response.isSuccessful) {
                val body = response.body()
                // An HTTP success with no parsed body gives code -9 rather than a crash.
                if (body == null) {
                    Log.e(tag(), "$methodName : -9")
                    Resource.Error(-9, defaultErrorMessage())
                    //in case body is null
                } else {
                    // A 2xx response counts as success only when "status" is "ok" or "success". A
                    // missing status or any other value falls to the error branch, which uses the
                    // HTTP code.
                    if (body.has("status") && (body["status"].asString == "ok" || body["status"].asString == "success")) {
                        val gson = Gson()
                        val json = body.toString()
                        // Serialising the body and parsing it back as a JsonObject yields an
                        // object with the same content as body.
                        val data = gson.fromJson<JsonObject>(
                            json,
                            object : TypeToken<JsonObject>() {}.getType()
                        )
                        Resource.Success(data)
                        // data is here
                    } else {
                        // something went wrong
                        Log.e(tag(), "$methodName : -10")
                        if (methodName == "register" && body.has("key")) {
                            val gson = Gson()
                            val json = body.toString()
                            val data = gson.fromJson<JsonObject>(
                                json,
                                object : TypeToken<JsonObject>() {}.getType()
                            )
                            Resource.Success(data)
                        } else {
                            // "message" falls back to defaultErrorMessage, and the other three
                            // fields become null when absent. Example: HTTP 200 with
                            // {"status":"fail","message":"Expired"} becomes Error(200, "Expired",
                            // null, null, null).
                            val message = if (body.has("message")) body["message"]!!.asString else defaultErrorMessage()
                            val code = if (body.has("code")) body["code"]!!.asString else null
                            val all = if (body.has("all")) body["all"]!!.asString else null
                            val nonfield = if (body.has("non_field_errors")) body["non_field_errors"]!!.asString else null
                            Resource.Error(response.code(), message, code, all, nonfield)
                        }
                    }
                }
            } else {

                // For a non-2xx response the same four keys are read from the error body, and the
                // HTTP status, such as 400, becomes the Error code.
                val errorBody = response.errorBody()
                try {
                    // A null error body or text that is not JSON throws here and is turned into
                    // code -6 by the catch below. string() consumes the body, so it is read only
                    // once.
                    val body1 = JsonUtils.fromJson(errorBody!!.string(), JsonObject::class.java)
                    Log.e(tag(), "$methodName : -7")
                    val message = if (body1.has("message")) body1["message"]!!.asString else defaultErrorMessage()
                    val code = if (body1.has("code")) body1["code"]!!.asString else null
                    val all = if (body1.has("all")) body1["all"]!!.asString else null
                    val nonfield = if (body1.has("non_field_errors")) body1["non_field_errors"]!!.asString else null
                    Resource.Error(response.code(), message, code, all, nonfield)
                } catch (e: java.lang.Exception) {
                    // Code -6 separates an error body that could not be read from one that was
                    // parsed, which is logged as -7.
                    Log.e(tag(), "$methodName : -6 : " + e.localizedMessage)
                    Resource.Error(-6, defaultErrorMessage())
                }

            }
        } catch (e: Throwable) {
            // SocketTimeoutException is a subclass of IOException, so it must be tested first, or
            // timeouts would be reported as -4 connection errors. Everything else, including JSON
            // whose shape does not match the asString calls, becomes -3.
            when (e) {
                is SocketTimeoutException -> {
                    Log.e(tag(), "$methodName : -5 : " + e.localizedMessage + "}")
                    Resource.Error(-5, timeoutErrorMessage())
                }
                is IOException -> {
                    Log.e(tag(), "$methodName : -4 : " + e.localizedMessage)
                    Resource.Error(-4, connectionErrorMessage())
                }
                else -> {
                    Log.e(tag(), "$methodName : -3 : " + e.localizedMessage)
                    Resource.Error(-3, defaultErrorMessage())
                }
            }
        }
        emit(result)
    }

    /**
     * Follows the same pipeline as antiPhishingOTPRequests but sends the caller's
     * AntiPhishingRequest through setAntiPhishing. The success body becomes an OtpResponse.
     */
    fun createAntiPhishingCode(antiPhishingRequest: AntiPhishingRequest): Flow<Resource<OtpResponse>> = flow {

        emit(Resource.Loading)

        val methodName = "createAntiPhishingCode"
        val result: Resource<OtpResponse> = try {

            val response = App.getInstance().api.setAntiPhishing(antiPhishingRequest)
            if (response.isSuccessful) {
                val body = response.body()
                if (body == null) {
                    Log.e(tag(), "$methodName : -9")
                    Resource.Error(-9, defaultErrorMessage())
                    //in case body is null
                } else {
                    if (body.has("status") && (body["status"].asString == "ok" || body["status"].asString == "success")) {
                        val gson = Gson()
                        val json = body.toString()
                        // The whole body, including its status key, is handed to Gson for the
                        // OtpResponse mapping.
                        val data = gson.fromJson<OtpResponse>(
                            json,
                            object : TypeToken<OtpResponse>() {}.getType()
                        )
                        Resource.Success(data)
                        // data is here
                    } else {
                        // something went wrong
                        Log.e(tag(), "$methodName : -10")
                        if (methodName == "register" && body.has("key")) {
                            val gson = Gson()
                            val json = body.toString()
                            val data = gson.fromJson<OtpResponse>(
                                json,
                                object : TypeToken<OtpResponse>() {}.getType()
                            )
                            Resource.Success(data)
                        } else {
                            val message = if (body.has("message")) body["message"]!!.asString else defaultErrorMessage()
                            val code = if (body.has("code")) body["code"]!!.asString else null
                            val all = if (body.has("all")) body["all"]!!.asString else null
                            val nonfield = if (body.has("non_field_errors")) body["non_field_errors"]!!.asString else null
                            Resource.Error(response.code(), message, code, all, nonfield)
                        }
                    }
                }
            } else {

                val errorBody = response.errorBody()
                try {
                    // Same error-body handling as the OTP request: -7 when parsed, -6 when it
                    // cannot be read.
                    val body1 = JsonUtils.fromJson(errorBody!!.string(), JsonObject::class.java)
                    Log.e(tag(), "$methodName : -7")
                    val message = if (body1.has("message")) body1["message"]!!.asString else defaultErrorMessage()
                    val code = if (body1.has("code")) body1["code"]!!.asString else null
                    val all = if (body1.has("all")) body1["all"]!!.asString else null
                    val nonfield = if (body1.has("non_field_errors")) body1["non_field_errors"]!!.asString else null
                    Resource.Error(response.code(), message, code, all, nonfield)
                } catch (e: java.lang.Exception) {
                    Log.e(tag(), "$methodName : -6 : " + e.localizedMessage)
                    Resource.Error(-6, defaultErrorMessage())
                }

            }
        } catch (e: Throwable) {
            when (e) {
                is SocketTimeoutException -> {
                    // Same mapping as the OTP request: -5 for timeout, -4 for other I/O, -3 for
                    // anything else.
                    Log.e(tag(), "$methodName : -5 : " + e.localizedMessage + "}")
                    Resource.Error(-5, timeoutErrorMessage())
                }
                is IOException -> {
                    Log.e(tag(), "$methodName : -4 : " + e.localizedMessage)
                    Resource.Error(-4, connectionErrorMessage())
                }
                else -> {
                    Log.e(tag(), "$methodName : -3 : " + e.localizedMessage)
                    Resource.Error(-3, defaultErrorMessage())
                }
            }
        }
        emit(result)
    }

    /**
     * Must be called on the main thread, because the Loading value is set synchronously with
     * setValue before the request is queued.
     */
    fun requestCaptcha() {
        captchaResult.value = Resource.Loading
        // enqueue returns at once, and Retrofit on Android delivers these callbacks on the main
        // thread, which is why setValue can be used inside them.
        App.getInstance().api.getCaptchaKey().enqueue(object : Callback<JsonObject?> {
            override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                // Transport failures use code 0 and take their message from ErrorHelper, not from
                // the server.
                captchaResult.value = Resource.Error(0, ErrorHelper.getErrorMessage(t))
            }

            override fun onResponse(
                call: Call<JsonObject?>,
                response: Response<JsonObject?>
            ) {
                val apiResponse = ApiResponse(response)
                // Unsuccessful responses report ApiResponse's status code with a fixed string
                // resource, so no server message reaches the observer.
                if (!apiResponse.isSuccess) {
                    captchaResult.setValue(Resource.Error(apiResponse.statusCode, App.getInstance().getString(R.string.request_faild)))
                    return
                }
                // Only the nested "captcha" object is mapped into Captcha, and the rest of the
                // response body is ignored.
                val captchaJson = apiResponse.body["captcha"].asJsonObject
                val captcha = Gson().fromJson(captchaJson, Captcha::class.java)
                captchaResult.setValue(Resource.Success(captcha))
            }
        })
    }

    /**
     * Same pipeline as the other flows, calling getAntiPhishing with no arguments and mapping the
     * success body to AntiPhishingResponse.
     */
    fun getAntiPhishingCode(): Flow<Resource<AntiPhishingResponse>> = flow {

        emit(Resource.Loading)

        val methodName = "getAntiPhishingCode"
        val result: Resource<AntiPhishingResponse> = try {

            val response = App.getInstance().api.getAntiPhishing()
            if (response.isSuccessful) {
                val body = response.body()
                if (body == null) {
                    Log.e(tag(), "$methodName : -9")
                    Resource.Error(-9, defaultErrorMessage())
                    //in case body is null
                } else {
                    if (body.has("status") && (body["status"].asString == "ok" || body["status"].asString == "success")) {
                        val gson = Gson()
                        val json = body.toString()
                        // Any JSON error from the AntiPhishingResponse mapping is caught by the
                        // outer handler as code -3.
                        val data = gson.fromJson<AntiPhishingResponse>(
                                json,
                                object : TypeToken<AntiPhishingResponse>() {}.getType()
                        )
                        Resource.Success(data)
                        // data is here
                    } else {
                        // something went wrong
                        Log.e(tag(), "$methodName : -10")
                        if (methodName == "register" && body.has("key")) {
                            val gson = Gson()
                            val json = body.toString()
                            val data = gson.fromJson<AntiPhishingResponse>(
                                    json,
                                    object : TypeToken<AntiPhishingResponse>() {}.getType()
                            )
                            Resource.Success(data)
                        } else {
                            val message = if (body.has("message")) body["message"]!!.asString else defaultErrorMessage()
                            val code = if (body.has("code")) body["code"]!!.asString else null
                            val all = if (body.has("all")) body["all"]!!.asString else null
                            val nonfield = if (body.has("non_field_errors")) body["non_field_errors"]!!.asString else null
                            Resource.Error(response.code(), message, code, all, nonfield)
                        }
                    }
                }
            } else {

                val errorBody = response.errorBody()
                try {
                    // A null or non-JSON error body gives -6, and a parsed one gives an Error
                    // carrying the HTTP status code.
                    val body1 = JsonUtils.fromJson(errorBody!!.string(), JsonObject::class.java)
                    Log.e(tag(), "$methodName : -7")
                    val message = if (body1.has("message")) body1["message"]!!.asString else defaultErrorMessage()
                    val code = if (body1.has("code")) body1["code"]!!.asString else null
                    val all = if (body1.has("all")) body1["all"]!!.asString else null
                    val nonfield = if (body1.has("non_field_errors")) body1["non_field_errors"]!!.asString else null
                    Resource.Error(response.code(), message, code, all, nonfield)
                } catch (e: java.lang.Exception) {
                    Log.e(tag(), "$methodName : -6 : " + e.localizedMessage)
                    Resource.Error(-6, defaultErrorMessage())
                }

            }
        } catch (e: Throwable) {
            // Timeout is checked before IOException for the same subclass reason as in the other
            // two flows.
            when (e) {
                is SocketTimeoutException -> {
                    Log.e(tag(), "$methodName : -5 : " + e.localizedMessage + "}")
                    Resource.Error(-5, timeoutErrorMessage())
                }
                is IOException -> {
                    Log.e(tag(), "$methodName : -4 : " + e.localizedMessage)
                    Resource.Error(-4, connectionErrorMessage())
                }
                else -> {
                    Log.e(tag(), "$methodName : -3 : " + e.localizedMessage)
                    Resource.Error(-3, defaultErrorMessage())
                }
            }
        }
        // Runs outside the try, so exactly one result follows Loading for each collection.
        emit(result)
    }

    /**
     * Returned as LiveData so callers can observe the captcha state but cannot set it.
     */
    fun getCaptchaResult(): LiveData<Resource<Captcha>> {
        return captchaResult
    }

    /**
     * Passes the caller's map unchanged to the api's disableTfa. A Retrofit Call can be executed
     * or enqueued only once; clone it to retry.
     */
    fun sendTfaCode(requestBody: HashMap<String, String>): Call<JsonObject> {

        return App.getInstance().api.disableTfa(requestBody)

    }
    /**
     * Sends the TFAEnabel body through the api's confirmTfa and leaves running the Call to the
     * caller.
     */
    fun enableTfa(tfaEnabel:TFAEnabel):Call<JsonObject>{
        return App.getInstance().api.confirmTfa(tfaEnabel)
    }
    /**
     * Sends the TFAEnabelConfirm body through the api's requestTfa. The caller reads the raw
     * JsonObject response.
     */
    fun confirmTfa(tfaEnabelConfirm:TFAEnabelConfirm):Call<JsonObject>{
        return App.getInstance().api.requestTfa(tfaEnabelConfirm)
    }
    /**
     * The security status comes from the user profile endpoint, and picking the relevant fields
     * out of the JsonObject is left to the caller.
     */
    fun getSecurityStatus(): Call<JsonObject> {
        return App.getInstance().api.getUserProfile()
    }

}
