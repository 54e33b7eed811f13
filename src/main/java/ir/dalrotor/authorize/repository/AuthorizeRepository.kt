/*
 * Turns a set of DalrotorApi endpoint calls into flows of Resource that callers collect. Every
 * method follows the same path. It calls the endpoint and branches on the HTTP status. A 2xx body
 * is read as a Gson JsonObject and accepted only when its "status" field is "ok" or "success"; it
 * is then rebuilt into the target model with Gson. Any other outcome becomes a Resource.Error
 * built from the body's message, code, all and non_field_errors fields. Only profile writes shared
 * state: it saves the fetched profile into UserPreferences before it reports success.
 */
package ir.dalrotor.authorize.repository

import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import ir.dalrotor.JsonUtils
import ir.dalrotor.UserPreferences
import ir.dalrotor.api.DalrotorApi
import ir.dalrotor.api.BaseRepository
import ir.dalrotor.authorize.model.BaseProfile
import ir.dalrotor.authorize.model.CaptchaType
import ir.dalrotor.authorize.model.Login
import ir.dalrotor.authorize.model.Register
import ir.dalrotor.changemobile.model.BaseModelChangeMobile
import ir.dalrotor.data.Resource
import ir.dalrotor.models.BaseModelFeature
import java.io.IOException
import java.net.SocketTimeoutException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Wraps each DalrotorApi auth call in a cold Flow of Resource. Every flow emits Resource.Loading
 * first and then exactly one Success or Error. Failures inside each try never reach the collector
 * as exceptions. Negative codes mark failures on this side: -9 means an empty success body, -6 an
 * unreadable error body, -5 a timeout, -4 another I/O failure and -3 anything else. Failures
 * reported by the server carry the HTTP code instead.
 */
class AuthorizeRepository(
    val apiService: DalrotorApi,
    val sessionManager: UserPreferences
) : BaseRepository() {

    // region methods

    /**
     * Register a user
     *
     * @param reqBody request body used to register a user
     */
    suspend fun register(reqBody: Map<String, String>): Flow<Resource<Register>> {
        // The flow builder puts off all the work below until collection. Calling register only
        // builds the flow, so nothing is sent until it is collected, and collecting it twice posts
        // the registration twice.
        return flow {
            // Loading is emitted before the network call starts, so a collector can show progress
            // for the whole time the request is pending.
            emit(Resource.Loading)
            // A single emit takes the value of the whole try/catch expression. Every branch below
            // must therefore end in a Resource value instead of emitting on its own.
            emit(
                try {
                    // reqBody goes to the endpoint untouched. This method neither checks nor adds
                    // fields, so a missing field shows up only as a server error handled below.
                    val response = apiService.register(reqBody)
                    // isSuccessful holds only for HTTP codes 200 to 299. A 3xx, 4xx or 5xx reply
                    // skips body parsing and goes to the error-body branch.
                    if (response.isSuccessful) {
                        // A null body, as Retrofit gives for a 204 reply, passes the nullable cast
                        // and becomes -9. A body of any other type fails the cast, and the
                        // Throwable catch turns it into -3.
                        val rootJson = response.body() as JsonObject?
                        if (rootJson == null) {
                            // The -9 in this log text matches the code of the Error returned just
                            // below, so a logcat entry can be matched to what the collector
                            // received.
                            Log.e(tag(), "register : -9")
                            Resource.Error(
                                -9,
                                defaultErrorMessage()
                            )
                        } else {
                            // The two accepted values are compared exactly and case-sensitively. A
                            // body with no status field falls to the else branch even with HTTP
                            // 200. A status that is a JSON object or JSON null makes asString
                            // throw, which ends in the -3 catch.
                            if (rootJson.has("status") && (rootJson.get("status").asString == "ok" || rootJson.get(
                                    "status"
                                ).asString == "success")
                            ) Resource.Success(
                                Gson().fromJson<Register>(
                                    rootJson.toString(),
                                    object : TypeToken<Register>() {}.type
                                )
                            ) else {
                                // -10 appears only in this log line and is logged even when the
                                // key fallback below turns the reply into a success. Because the
                                // two literals are equal, that condition reduces to
                                // rootJson.has("key"). For example, HTTP 201 with
                                // {"status":"pending","key":"k"} yields Success, while
                                // {"status":"fail"} yields Error(201, ...).
                                Log.e(tag(), "register : -10")
                                // a response carrying a "key" is still a success for registration
                                if ("register" == "register" && rootJson.has("key")) Resource.Success(
                                    Gson().fromJson<Register>(
                                        rootJson.toString(),
                                        object : TypeToken<Register>() {}.type
                                    )
                                ) else Resource.Error(
                                    response.code(),
                                    rootJson.get("message")?.asString ?: defaultErrorMessage(),
                                    rootJson.get("code")?.asString,
                                    rootJson.get("all")?.asString,
                                    rootJson.get("non_field_errors")?.asString
                                )
                            }
                        }
                    } else {
                        // The error body is parsed inside its own try so that a missing or
                        // malformed body gets the specific code -6. A null errorBody throws at the
                        // !! and is caught here as well.
                        try {
                            // string() reads the whole error stream, which OkHttp allows only once
                            // per response. An I/O failure during this read is caught as -6, not
                            // -4.
                            val errorResponse =
                                JsonUtils.fromJson(response.errorBody()!!.string(), JsonObject::class.java)
                            // -7 marks only the log line; the Error carries the HTTP status. For
                            // example, 400 with {"message":"bad"} becomes Error(400, "bad", null,
                            // null, null).
                            Log.e(tag(), "register : -7")
                            // Each JSON field is optional. A missing key makes get return null, so
                            // message falls back to defaultErrorMessage() and the other three stay
                            // null. A field present as JSON null makes asString throw, and the
                            // result becomes -6.
                            Resource.Error(
                                response.code(),
                                errorResponse.get("message")?.asString ?: defaultErrorMessage(),
                                errorResponse.get("code")?.asString,
                                errorResponse.get("all")?.asString,
                                errorResponse.get("non_field_errors")?.asString
                            )
                        } catch (e: Exception) {
                            // Any failure from reading or parsing the error body ends here,
                            // whatever its type, because Exception is caught rather than a
                            // narrower class.
                            Log.e(tag(), "register : -6 : " + e.localizedMessage)
                            Resource.Error(
                                -6,
                                defaultErrorMessage()
                            )
                        }
                    }
                } catch (e: SocketTimeoutException) {
                    // SocketTimeoutException is a subclass of IOException, so it must be caught
                    // first. Swapping the two catch blocks would report every timeout as -4.
                    Log.e(tag(), "register : -5 : " + e.localizedMessage + "}")
                    Resource.Error(-5, timeoutErrorMessage())
                } catch (e: IOException) {
                    // Covers the other network failures thrown by the call itself, such as an
                    // unknown host or a dropped connection. It does not cover reading the error
                    // body, which is handled above.
                    Log.e(tag(), "register : -4 : " + e.localizedMessage)
                    Resource.Error(-4, connectionErrorMessage())
                } catch (e: Throwable) {
                    // Catching Throwable also absorbs Gson parse errors, failed casts and asString
                    // calls on JSON that is not a string. None of these reach the collector, and
                    // all of them share the code -3.
                    Log.e(tag(), "register : -3 : " + e.localizedMessage)
                    Resource.Error(
                        -3,
                        defaultErrorMessage()
                    )
                }
            )
        }
    }

    /**
     * fetches user profile and stores it in the session
     *
     * @param token user's auth token
     */
    suspend fun profile(token: String?): Flow<Resource<Boolean?>> {
        // This flow does not emit the request result directly. It first computes a
        // Resource<BaseProfile> and then converts it below, so the collector never receives the
        // profile data itself.
        return flow {
            emit(Resource.Loading)
            // The declared type lets the try/catch branches build Resource<BaseProfile> values.
            // They are narrowed to Boolean? only after the save step below.
            val resource: Resource<BaseProfile> =
                try {
                    // The header value is the literal prefix followed by the token, so "abc123"
                    // gives "token abc123". A null token is rendered by the string template as
                    // "token null" and is still sent.
                    val response = apiService.getProfileWithAuth("token $token")
                    if (response.isSuccessful) {
                        val rootJson = response.body() as JsonObject?
                        if (rootJson == null) {
                            // Log lines in this method use the text getUserProfileUnLogged rather
                            // than the method name, so logcat searches for this flow must use that
                            // text.
                            Log.e(tag(), "getUserProfileUnLogged : -9")
                            Resource.Error(
                                -9,
                                defaultErrorMessage()
                            )
                        } else {
                            // A reply with an accepted status is parsed whole into BaseProfile.
                            // Its profile property is what gets saved once the try/catch has
                            // finished.
                            if (rootJson.has("status") && (rootJson.get("status").asString == "ok" || rootJson.get(
                                    "status"
                                ).asString == "success")
                            ) Resource.Success(
                                Gson().fromJson<BaseProfile>(
                                    rootJson.toString(),
                                    object : TypeToken<BaseProfile>() {}.type
                                )
                            ) else {
                                // The two literals differ, so this comparison is false and the key
                                // fallback never applies here. Any other status becomes an Error
                                // with the HTTP status code.
                                Log.e(tag(), "getUserProfileUnLogged : -10")
                                if ("getUserProfileUnLogged" == "register" && rootJson.has("key")) Resource.Success(
                                    Gson().fromJson<BaseProfile>(
                                        rootJson.toString(),
                                        object : TypeToken<BaseProfile>() {}.type
                                    )
                                ) else Resource.Error(
                                    response.code(),
                                    rootJson.get("message")?.asString ?: defaultErrorMessage(),
                                    rootJson.get("code")?.asString,
                                    rootJson.get("all")?.asString,
                                    rootJson.get("non_field_errors")?.asString
                                )
                            }
                        }
                    } else {
                        // The error-body handling matches register. A 401 reply is reported with
                        // code 401 and the body's message if the body parses, and as -6 otherwise.
                        try {
                            val errorResponse =
                                JsonUtils.fromJson(response.errorBody()!!.string(), JsonObject::class.java)
                            Log.e(tag(), "getUserProfileUnLogged : -7")
                            Resource.Error(
                                response.code(),
                                errorResponse.get("message")?.asString ?: defaultErrorMessage(),
                                errorResponse.get("code")?.asString,
                                errorResponse.get("all")?.asString,
                                errorResponse.get("non_field_errors")?.asString
                            )
                        } catch (e: Exception) {
                            Log.e(tag(), "getUserProfileUnLogged : -6 : " + e.localizedMessage)
                            Resource.Error(
                                -6,
                                defaultErrorMessage()
                            )
                        }
                    }
                } catch (e: SocketTimeoutException) {
                    // Each catch result is assigned to resource rather than emitted, so failures
                    // also pass through the conversion step below before reaching the collector.
                    Log.e(tag(), "getUserProfileUnLogged : -5 : " + e.localizedMessage + "}")
                    Resource.Error(-5, timeoutErrorMessage())
                } catch (e: IOException) {
                    Log.e(tag(), "getUserProfileUnLogged : -4 : " + e.localizedMessage)
                    Resource.Error(-4, connectionErrorMessage())
                } catch (e: Throwable) {
                    Log.e(tag(), "getUserProfileUnLogged : -3 : " + e.localizedMessage)
                    Resource.Error(
                        -3,
                        defaultErrorMessage()
                    )
                }
            // The save is called before Success(true) is emitted, so it has already run by the
            // time a collector sees true. Because this code sits outside the try, an exception
            // from saveProfile reaches the collector.
            if (resource is Resource.Success) {
                // Only the profile property of the parsed reply is stored. The rest of BaseProfile
                // is dropped once this flow completes.
                sessionManager.saveProfile(resource.data.profile)
                // The Boolean payload is always true; a failure never produces false. An Error is
                // re-emitted through an unchecked cast and keeps its code and messages.
                emit(Resource.Success(true))
            } else if (resource is Resource.Error) emit(resource as Resource<Boolean?>)
        }
    }

    /**
     * Logs a user in
     *
     * @param tfa  tfa
     * @param reqBody request body used to login
     */
    suspend fun login(tfa: String?, reqBody: Map<String, String>): Flow<Resource<Login>> {
        // The pipeline is the same as register's, but the result is a Login model. No field other
        // than status can turn a failed reply into a success.
        return flow {
            emit(Resource.Loading)
            emit(
                try {
                    // tfa is passed as a separate argument next to the body and may be null. The
                    // API interface decides how it is sent; this method does not inspect it.
                    val response = apiService.loginWithTotp(tfa, reqBody)
                    // A 4xx or 5xx reply goes straight to error-body parsing without looking at
                    // any status field. For example, a 403 reply never reaches the Gson step.
                    if (response.isSuccessful) {
                        val rootJson = response.body() as JsonObject?
                        if (rootJson == null) {
                            // A successful HTTP reply with no content is treated as a failure
                            // here, because a Login cannot be built from a null body.
                            Log.e(tag(), "login : -9")
                            Resource.Error(
                                -9,
                                defaultErrorMessage()
                            )
                        } else {
                            // Only "ok" and "success" yield a Login. Because the comparison is
                            // case-sensitive, "OK" or "Success" are reported as errors.
                            if (rootJson.has("status") && (rootJson.get("status").asString == "ok" || rootJson.get(
                                    "status"
                                ).asString == "success")
                            ) Resource.Success(
                                Gson().fromJson<Login>(
                                    rootJson.toString(),
                                    object : TypeToken<Login>() {}.type
                                )
                            ) else {
                                // Even a 200 reply lands here if its status is something else. For
                                // example, {"status":"error","message":"wrong password"} becomes
                                // Error(200, "wrong password", null, null, null).
                                Log.e(tag(), "login : -10")
                                // The literal comparison is false, so a "key" field in the body
                                // has no effect for login.
                                if ("login" == "register" && rootJson.has("key")) Resource.Success(
                                    Gson().fromJson<Login>(
                                        rootJson.toString(),
                                        object : TypeToken<Login>() {}.type
                                    )
                                ) else Resource.Error(
                                    response.code(),
                                    rootJson.get("message")?.asString ?: defaultErrorMessage(),
                                    rootJson.get("code")?.asString,
                                    rootJson.get("all")?.asString,
                                    rootJson.get("non_field_errors")?.asString
                                )
                            }
                        }
                    } else {
                        // Error-body example: 400 with {"non_field_errors":"x"} gives Error(400,
                        // defaultErrorMessage(), null, null, "x"). If the field is a JSON list,
                        // Gson's asString works only when it has exactly one element. A longer
                        // list throws, and the result becomes -6.
                        try {
                            val errorResponse =
                                JsonUtils.fromJson(response.errorBody()!!.string(), JsonObject::class.java)
                            Log.e(tag(), "login : -7")
                            Resource.Error(
                                response.code(),
                                errorResponse.get("message")?.asString ?: defaultErrorMessage(),
                                errorResponse.get("code")?.asString,
                                errorResponse.get("all")?.asString,
                                errorResponse.get("non_field_errors")?.asString
                            )
                        } catch (e: Exception) {
                            Log.e(tag(), "login : -6 : " + e.localizedMessage)
                            Resource.Error(
                                -6,
                                defaultErrorMessage()
                            )
                        }
                    }
                } catch (e: SocketTimeoutException) {
                    // The timeout message comes from the base class's timeoutErrorMessage(),
                    // separate from the connection and default messages used by the catches below.
                    Log.e(tag(), "login : -5 : " + e.localizedMessage + "}")
                    Resource.Error(-5, timeoutErrorMessage())
                } catch (e: IOException) {
                    // Here connectionErrorMessage() is used instead of the default message, so the
                    // user sees a network-specific text for -4.
                    Log.e(tag(), "login : -4 : " + e.localizedMessage)
                    Resource.Error(-4, connectionErrorMessage())
                } catch (e: Throwable) {
                    // The catch-all for anything not mapped above, including a Login model that
                    // Gson cannot build from the reply.
                    Log.e(tag(), "login : -3 : " + e.localizedMessage)
                    Resource.Error(
                        -3,
                        defaultErrorMessage()
                    )
                }
            )
        }
    }

    /**
     * Logs a user in using google
     *
     * @param tfa  tfa
     * @param requestBody request body used to login
     */
    fun googleLogin(tfa: String, requestBody: Map<String, String>): Flow<Resource<Login>> {
        // This method is not suspend, yet the request still runs only inside the flow block, which
        // executes in the collector's coroutine.
        return flow {
            emit(Resource.Loading)
            emit(
                try {
                    // tfa is a non-null String here, unlike login, so a caller cannot pass null.
                    val response = apiService.loginWithGoogle(tfa, requestBody)
                    if (response.isSuccessful) {
                        val rootJson = response.body() as JsonObject?
                        if (rootJson == null) {
                            // Logs in this method use the text loginGoogle rather than the method
                            // name.
                            Log.e(tag(), "loginGoogle : -9")
                            Resource.Error(
                                -9,
                                defaultErrorMessage()
                            )
                        } else {
                            // Google sign-in replies are judged by the same status rule. A reply
                            // without a status field is an error even with a 200 code.
                            if (rootJson.has("status") && (rootJson.get("status").asString == "ok" || rootJson.get(
                                    "status"
                                ).asString == "success")
                            ) Resource.Success(
                                Gson().fromJson<Login>(
                                    rootJson.toString(),
                                    object : TypeToken<Login>() {}.type
                                )
                            ) else {
                                Log.e(tag(), "loginGoogle : -10")
                                // Because these literals differ, a "key" in the reply is ignored
                                // and any status outside the accepted pair becomes an Error.
                                if ("loginGoogle" == "register" && rootJson.has("key")) Resource.Success(
                                    Gson().fromJson<Login>(
                                        rootJson.toString(),
                                        object : TypeToken<Login>() {}.type
                                    )
                                ) else Resource.Error(
                                    response.code(),
                                    rootJson.get("message")?.asString ?: defaultErrorMessage(),
                                    rootJson.get("code")?.asString,
                                    rootJson.get("all")?.asString,
                                    rootJson.get("non_field_errors")?.asString
                                )
                            }
                        }
                    } else {
                        // Non-2xx Google sign-in replies are mapped field by field from the error
                        // body. An unreadable body gives -6 instead of the HTTP code.
                        try {
                            val errorResponse =
                                JsonUtils.fromJson(response.errorBody()!!.string(), JsonObject::class.java)
                            Log.e(tag(), "loginGoogle : -7")
                            Resource.Error(
                                response.code(),
                                errorResponse.get("message")?.asString ?: defaultErrorMessage(),
                                errorResponse.get("code")?.asString,
                                errorResponse.get("all")?.asString,
                                errorResponse.get("non_field_errors")?.asString
                            )
                        } catch (e: Exception) {
                            Log.e(tag(), "loginGoogle : -6 : " + e.localizedMessage)
                            Resource.Error(
                                -6,
                                defaultErrorMessage()
                            )
                        }
                    }
                } catch (e: SocketTimeoutException) {
                    // A timed-out Google sign-in reports -5 with the timeout message, the same as
                    // the other flows.
                    Log.e(tag(), "loginGoogle : -5 : " + e.localizedMessage + "}")
                    Resource.Error(-5, timeoutErrorMessage())
                } catch (e: IOException) {
                    // Other I/O failures of the call report -4.
                    Log.e(tag(), "loginGoogle : -4 : " + e.localizedMessage)
                    Resource.Error(-4, connectionErrorMessage())
                } catch (e: Throwable) {
                    // Everything else, including Gson failing to build Login, reports -3.
                    Log.e(tag(), "loginGoogle : -3 : " + e.localizedMessage)
                    Resource.Error(
                        -3,
                        defaultErrorMessage()
                    )
                }
            )
        }
    }

    /**
     * requests captcha types
     *
     * @param captchaType captcha type
     */
    suspend fun getCaptchaTypes(captchaType: String?): Flow<Resource<CaptchaType>> {
        // A cold flow like the others. Each collection calls selectCaptcha again, so collecting it
        // twice fetches the captcha data twice.
        return flow {
            emit(Resource.Loading)
            emit(
                try {
                    // captchaType may be null and is passed straight to selectCaptcha; no default
                    // is filled in here.
                    val response = apiService.selectCaptcha(captchaType)
                    if (response.isSuccessful) {
                        val rootJson = response.body() as JsonObject?
                        if (rootJson == null) {
                            Log.e(tag(), "getCaptchaTypes : -9")
                            Resource.Error(
                                -9,
                                defaultErrorMessage()
                            )
                        } else {
                            // CaptchaType is built from the whole top-level object, status field
                            // included, not from a nested part of the reply.
                            if (rootJson.has("status") && (rootJson.get("status").asString == "ok" || rootJson.get(
                                    "status"
                                ).asString == "success")
                            ) Resource.Success(
                                Gson().fromJson<CaptchaType>(
                                    rootJson.toString(),
                                    object : TypeToken<CaptchaType>() {}.type
                                )
                            ) else {
                                // The -10 log is written for any 2xx reply whose status is not
                                // accepted, including one that has no status field.
                                Log.e(tag(), "getCaptchaTypes : -10")
                                // The comparison is false, so this branch always yields the Error
                                // built from the body's message and the HTTP code.
                                if ("getCaptchaTypes" == "register" && rootJson.has("key")) Resource.Success(
                                    Gson().fromJson<CaptchaType>(
                                        rootJson.toString(),
                                        object : TypeToken<CaptchaType>() {}.type
                                    )
                                ) else Resource.Error(
                                    response.code(),
                                    rootJson.get("message")?.asString ?: defaultErrorMessage(),
                                    rootJson.get("code")?.asString,
                                    rootJson.get("all")?.asString,
                                    rootJson.get("non_field_errors")?.asString
                                )
                            }
                        }
                    } else {
                        // A failed captcha request keeps the HTTP status as its code whenever the
                        // error body parses, so callers can tell 4xx from 5xx.
                        try {
                            val errorResponse =
                                JsonUtils.fromJson(response.errorBody()!!.string(), JsonObject::class.java)
                            Log.e(tag(), "getCaptchaTypes : -7")
                            Resource.Error(
                                response.code(),
                                errorResponse.get("message")?.asString ?: defaultErrorMessage(),
                                errorResponse.get("code")?.asString,
                                errorResponse.get("all")?.asString,
                                errorResponse.get("non_field_errors")?.asString
                            )
                        } catch (e: Exception) {
                            Log.e(tag(), "getCaptchaTypes : -6 : " + e.localizedMessage)
                            Resource.Error(
                                -6,
                                defaultErrorMessage()
                            )
                        }
                    }
                } catch (e: SocketTimeoutException) {
                    // Timeouts report -5.
                    Log.e(tag(), "getCaptchaTypes : -5 : " + e.localizedMessage + "}")
                    Resource.Error(-5, timeoutErrorMessage())
                } catch (e: IOException) {
                    // Other I/O failures report -4.
                    Log.e(tag(), "getCaptchaTypes : -4 : " + e.localizedMessage)
                    Resource.Error(-4, connectionErrorMessage())
                } catch (e: Throwable) {
                    // Any other throwable reports -3.
                    Log.e(tag(), "getCaptchaTypes : -3 : " + e.localizedMessage)
                    Resource.Error(
                        -3,
                        defaultErrorMessage()
                    )
                }
            )
        }
    }

    /***
     * sends a forget-password request
     *
     * @param reqBody request body used to forget password
     */
    suspend fun forgetPassword(reqBody: Map<String, String>): Flow<Resource<BaseModelFeature<Any>>> {
        // The result type is BaseModelFeature<Any>. The TypeToken below keeps the Any argument, so
        // any field typed with that parameter is filled with Gson's defaults for Object, such as
        // maps, lists, strings and doubles.
        return flow {
            emit(Resource.Loading)
            emit(
                try {
                    // The caller's map is the whole request; nothing is added here, and the result
                    // is not stored anywhere.
                    val response = apiService.forgetPassword(reqBody)
                    if (response.isSuccessful) {
                        val rootJson = response.body() as JsonObject?
                        if (rootJson == null) {
                            Log.e(tag(), "forgetPassword : -9")
                            Resource.Error(
                                -9,
                                defaultErrorMessage()
                            )
                        } else {
                            // A reply accepted by status is parsed into BaseModelFeature<Any>. A
                            // number in the payload therefore arrives as a Double, for example 5
                            // as 5.0.
                            if (rootJson.has("status") && (rootJson.get("status").asString == "ok" || rootJson.get(
                                    "status"
                                ).asString == "success")
                            ) Resource.Success(
                                Gson().fromJson<BaseModelFeature<Any>>(
                                    rootJson.toString(),
                                    object : TypeToken<BaseModelFeature<Any>>() {}.type
                                )
                            ) else {
                                // A non-accepted status is logged as -10 but emitted as an Error
                                // with the HTTP code. For example, 200 with {"status":"fail"}
                                // gives Error(200, defaultErrorMessage(), null, null, null).
                                Log.e(tag(), "forgetPassword : -10")
                                // These literals differ, so the "key" fallback is inactive for
                                // this request.
                                if ("forgetPassword" == "register" && rootJson.has("key")) Resource.Success(
                                    Gson().fromJson<BaseModelFeature<Any>>(
                                        rootJson.toString(),
                                        object : TypeToken<BaseModelFeature<Any>>() {}.type
                                    )
                                ) else Resource.Error(
                                    response.code(),
                                    rootJson.get("message")?.asString ?: defaultErrorMessage(),
                                    rootJson.get("code")?.asString,
                                    rootJson.get("all")?.asString,
                                    rootJson.get("non_field_errors")?.asString
                                )
                            }
                        }
                    } else {
                        // The error-body parse mirrors the other methods. A server message about
                        // an unknown account, for instance, reaches the collector through the
                        // message argument.
                        try {
                            val errorResponse =
                                JsonUtils.fromJson(response.errorBody()!!.string(), JsonObject::class.java)
                            Log.e(tag(), "forgetPassword : -7")
                            Resource.Error(
                                response.code(),
                                errorResponse.get("message")?.asString ?: defaultErrorMessage(),
                                errorResponse.get("code")?.asString,
                                errorResponse.get("all")?.asString,
                                errorResponse.get("non_field_errors")?.asString
                            )
                        } catch (e: Exception) {
                            Log.e(tag(), "forgetPassword : -6 : " + e.localizedMessage)
                            Resource.Error(
                                -6,
                                defaultErrorMessage()
                            )
                        }
                    }
                } catch (e: SocketTimeoutException) {
                    // Timeouts report -5.
                    Log.e(tag(), "forgetPassword : -5 : " + e.localizedMessage + "}")
                    Resource.Error(-5, timeoutErrorMessage())
                } catch (e: IOException) {
                    // Other I/O failures report -4.
                    Log.e(tag(), "forgetPassword : -4 : " + e.localizedMessage)
                    Resource.Error(-4, connectionErrorMessage())
                } catch (e: Throwable) {
                    // Any other throwable reports -3.
                    Log.e(tag(), "forgetPassword : -3 : " + e.localizedMessage)
                    Resource.Error(
                        -3,
                        defaultErrorMessage()
                    )
                }
            )
        }
    }

    /**
     * sets a user's new password
     *
     * @param reqBody request body
     */
    suspend fun setNewPassword(reqBody: Map<String, String>): Flow<Resource<BaseModelFeature<Any>>> {
        // Builds a cold flow around commitForgetPassword. The new password data travels only
        // inside reqBody, and this method adds no token or header of its own.
        return flow {
            emit(Resource.Loading)
            emit(
                try {
                    // The response is parsed the same way as forgetPassword's, into
                    // BaseModelFeature<Any>.
                    val response = apiService.commitForgetPassword(reqBody)
                    if (response.isSuccessful) {
                        val rootJson = response.body() as JsonObject?
                        if (rootJson == null) {
                            Log.e(tag(), "setNewPassword : -9")
                            Resource.Error(
                                -9,
                                defaultErrorMessage()
                            )
                        } else {
                            // Only an accepted status counts as a completed change. A 200 reply
                            // carrying any other status is reported as an Error.
                            if (rootJson.has("status") && (rootJson.get("status").asString == "ok" || rootJson.get(
                                    "status"
                                ).asString == "success")
                            ) Resource.Success(
                                Gson().fromJson<BaseModelFeature<Any>>(
                                    rootJson.toString(),
                                    object : TypeToken<BaseModelFeature<Any>>() {}.type
                                )
                            ) else {
                                // -10 is only logged; the emitted Error carries the HTTP code or a
                                // success comes from the key check below.
                                Log.e(tag(), "setNewPassword : -10")
                                // Since the literals differ, the key check always fails and the
                                // else branch supplies the Error.
                                if ("setNewPassword" == "register" && rootJson.has("key")) Resource.Success(
                                    Gson().fromJson<BaseModelFeature<Any>>(
                                        rootJson.toString(),
                                        object : TypeToken<BaseModelFeature<Any>>() {}.type
                                    )
                                ) else Resource.Error(
                                    response.code(),
                                    rootJson.get("message")?.asString ?: defaultErrorMessage(),
                                    rootJson.get("code")?.asString,
                                    rootJson.get("all")?.asString,
                                    rootJson.get("non_field_errors")?.asString
                                )
                            }
                        }
                    } else {
                        // On a 4xx or 5xx reply, the error fields are copied into the Error. A
                        // reply like {"all":"weak"} sets the fourth argument to "weak" and uses
                        // defaultErrorMessage() as the message.
                        try {
                            val errorResponse =
                                JsonUtils.fromJson(response.errorBody()!!.string(), JsonObject::class.java)
                            Log.e(tag(), "setNewPassword : -7")
                            Resource.Error(
                                response.code(),
                                errorResponse.get("message")?.asString ?: defaultErrorMessage(),
                                errorResponse.get("code")?.asString,
                                errorResponse.get("all")?.asString,
                                errorResponse.get("non_field_errors")?.asString
                            )
                        } catch (e: Exception) {
                            Log.e(tag(), "setNewPassword : -6 : " + e.localizedMessage)
                            Resource.Error(
                                -6,
                                defaultErrorMessage()
                            )
                        }
                    }
                } catch (e: SocketTimeoutException) {
                    // Timeouts report -5.
                    Log.e(tag(), "setNewPassword : -5 : " + e.localizedMessage + "}")
                    Resource.Error(-5, timeoutErrorMessage())
                } catch (e: IOException) {
                    // Other I/O failures report -4.
                    Log.e(tag(), "setNewPassword : -4 : " + e.localizedMessage)
                    Resource.Error(-4, connectionErrorMessage())
                } catch (e: Throwable) {
                    // Any other throwable reports -3.
                    Log.e(tag(), "setNewPassword : -3 : " + e.localizedMessage)
                    Resource.Error(
                        -3,
                        defaultErrorMessage()
                    )
                }
            )
        }
    }

    /***
     * requests an OTP code
     *
     * @param reqBody request body
     */
    fun requestOTP(reqBody: Map<String, String>): Flow<Resource<BaseModelChangeMobile>> {
        // Not suspend, but lazy like the others. The OTP request is sent once per collection, so
        // re-collecting it requests a second code.
        return flow {
            emit(Resource.Loading)
            emit(
                try {
                    // reqBody goes to requestOtpCode as given. Which fields are needed is decided
                    // by the caller and the server, not checked here.
                    val response = apiService.requestOtpCode(reqBody)
                    if (response.isSuccessful) {
                        val rootJson = response.body() as JsonObject?
                        if (rootJson == null) {
                            Log.e(tag(), "requestOTP : -9")
                            Resource.Error(
                                -9,
                                defaultErrorMessage()
                            )
                        } else {
                            // An accepted status yields a BaseModelChangeMobile built from the
                            // whole reply.
                            if (rootJson.has("status") && (rootJson.get("status").asString == "ok" || rootJson.get(
                                    "status"
                                ).asString == "success")
                            ) Resource.Success(
                                Gson().fromJson<BaseModelChangeMobile>(
                                    rootJson.toString(),
                                    object : TypeToken<BaseModelChangeMobile>() {}.type
                                )
                            ) else {
                                Log.e(tag(), "requestOTP : -10")
                                // With these literals the key check is false, so the result is an
                                // Error with the HTTP code and the body's fields.
                                if ("requestOTP" == "register" && rootJson.has("key")) Resource.Success(
                                    Gson().fromJson<BaseModelChangeMobile>(
                                        rootJson.toString(),
                                        object : TypeToken<BaseModelChangeMobile>() {}.type
                                    )
                                ) else Resource.Error(
                                    response.code(),
                                    rootJson.get("message")?.asString ?: defaultErrorMessage(),
                                    rootJson.get("code")?.asString,
                                    rootJson.get("all")?.asString,
                                    rootJson.get("non_field_errors")?.asString
                                )
                            }
                        }
                    } else {
                        // An unreadable or missing error body turns the failure into -6; otherwise
                        // the HTTP code is kept.
                        try {
                            val errorResponse =
                                JsonUtils.fromJson(response.errorBody()!!.string(), JsonObject::class.java)
                            Log.e(tag(), "requestOTP : -7")
                            Resource.Error(
                                response.code(),
                                errorResponse.get("message")?.asString ?: defaultErrorMessage(),
                                errorResponse.get("code")?.asString,
                                errorResponse.get("all")?.asString,
                                errorResponse.get("non_field_errors")?.asString
                            )
                        } catch (e: Exception) {
                            Log.e(tag(), "requestOTP : -6 : " + e.localizedMessage)
                            Resource.Error(
                                -6,
                                defaultErrorMessage()
                            )
                        }
                    }
                } catch (e: SocketTimeoutException) {
                    // Timeouts report -5.
                    Log.e(tag(), "requestOTP : -5 : " + e.localizedMessage + "}")
                    Resource.Error(-5, timeoutErrorMessage())
                } catch (e: IOException) {
                    // Other I/O failures report -4.
                    Log.e(tag(), "requestOTP : -4 : " + e.localizedMessage)
                    Resource.Error(-4, connectionErrorMessage())
                } catch (e: Throwable) {
                    // Any other throwable reports -3.
                    Log.e(tag(), "requestOTP : -3 : " + e.localizedMessage)
                    Resource.Error(
                        -3,
                        defaultErrorMessage()
                    )
                }
            )
        }
    }

    /**
     * requests a public OTP code
     *
     * @param reqBody request body used to request the code
     */
    fun requestOTPPublic(reqBody: Map<String, String>): Flow<Resource<BaseModelChangeMobile>> {
        // Same lazy pipeline as requestOTP, but it calls requestPublicOtp. Both return
        // BaseModelChangeMobile.
        return flow {
            emit(Resource.Loading)
            emit(
                try {
                    // No token or extra header is added here; only the caller's map is sent.
                    val response = apiService.requestPublicOtp(reqBody)
                    if (response.isSuccessful) {
                        val rootJson = response.body() as JsonObject?
                        if (rootJson == null) {
                            Log.e(tag(), "requestOTPPublic : -9")
                            Resource.Error(
                                -9,
                                defaultErrorMessage()
                            )
                        } else {
                            // The reply counts as a success only with status "ok" or "success";
                            // other 2xx replies become errors.
                            if (rootJson.has("status") && (rootJson.get("status").asString == "ok" || rootJson.get(
                                    "status"
                                ).asString == "success")
                            ) Resource.Success(
                                Gson().fromJson<BaseModelChangeMobile>(
                                    rootJson.toString(),
                                    object : TypeToken<BaseModelChangeMobile>() {}.type
                                )
                            ) else {
                                Log.e(tag(), "requestOTPPublic : -10")
                                // The literals differ, so the "key" branch never runs for the
                                // public OTP request.
                                if ("requestOTPPublic" == "register" && rootJson.has("key")) Resource.Success(
                                    Gson().fromJson<BaseModelChangeMobile>(
                                        rootJson.toString(),
                                        object : TypeToken<BaseModelChangeMobile>() {}.type
                                    )
                                ) else Resource.Error(
                                    response.code(),
                                    rootJson.get("message")?.asString ?: defaultErrorMessage(),
                                    rootJson.get("code")?.asString,
                                    rootJson.get("all")?.asString,
                                    rootJson.get("non_field_errors")?.asString
                                )
                            }
                        }
                    } else {
                        // The error-body mapping keeps the HTTP code when the body parses. For
                        // example, 429 with {"message":"wait"} gives Error(429, "wait", null,
                        // null, null).
                        try {
                            val errorResponse =
                                JsonUtils.fromJson(response.errorBody()!!.string(), JsonObject::class.java)
                            Log.e(tag(), "requestOTPPublic : -7")
                            Resource.Error(
                                response.code(),
                                errorResponse.get("message")?.asString ?: defaultErrorMessage(),
                                errorResponse.get("code")?.asString,
                                errorResponse.get("all")?.asString,
                                errorResponse.get("non_field_errors")?.asString
                            )
                        } catch (e: Exception) {
                            Log.e(tag(), "requestOTPPublic : -6 : " + e.localizedMessage)
                            Resource.Error(
                                -6,
                                defaultErrorMessage()
                            )
                        }
                    }
                } catch (e: SocketTimeoutException) {
                    // Timeouts report -5.
                    Log.e(tag(), "requestOTPPublic : -5 : " + e.localizedMessage + "}")
                    Resource.Error(-5, timeoutErrorMessage())
                } catch (e: IOException) {
                    // Other I/O failures report -4.
                    Log.e(tag(), "requestOTPPublic : -4 : " + e.localizedMessage)
                    Resource.Error(-4, connectionErrorMessage())
                } catch (e: Throwable) {
                    // Any other throwable reports -3.
                    Log.e(tag(), "requestOTPPublic : -3 : " + e.localizedMessage)
                    Resource.Error(
                        -3,
                        defaultErrorMessage()
                    )
                }
            )
        }
    }

    /**
     * updates user's profile
     *
     * @param reqBody request body with the profile fields to update
     */
    fun editProfile(reqBody: Map<String, String>): Flow<Resource<BaseModelChangeMobile>> {
        // A successful edit is reported as BaseModelChangeMobile rather than BaseProfile. Nothing
        // is written to UserPreferences, so the stored profile stays as it was until profile runs
        // again.
        return flow {
            emit(Resource.Loading)
            emit(
                try {
                    // The fields to change come entirely from reqBody; this method sends them
                    // unchanged to updateProfile.
                    val response = apiService.updateProfile(reqBody)
                    if (response.isSuccessful) {
                        val rootJson = response.body() as JsonObject?
                        if (rootJson == null) {
                            Log.e(tag(), "editProfile : -9")
                            Resource.Error(
                                -9,
                                defaultErrorMessage()
                            )
                        } else {
                            // Acceptance depends on the status field alone, not on the HTTP code,
                            // once the reply is 2xx.
                            if (rootJson.has("status") && (rootJson.get("status").asString == "ok" || rootJson.get(
                                    "status"
                                ).asString == "success")
                            ) Resource.Success(
                                Gson().fromJson<BaseModelChangeMobile>(
                                    rootJson.toString(),
                                    object : TypeToken<BaseModelChangeMobile>() {}.type
                                )
                            ) else {
                                Log.e(tag(), "editProfile : -10")
                                // The key check is false for this method, so a reply without an
                                // accepted status always becomes an Error.
                                if ("editProfile" == "register" && rootJson.has("key")) Resource.Success(
                                    Gson().fromJson<BaseModelChangeMobile>(
                                        rootJson.toString(),
                                        object : TypeToken<BaseModelChangeMobile>() {}.type
                                    )
                                ) else Resource.Error(
                                    response.code(),
                                    rootJson.get("message")?.asString ?: defaultErrorMessage(),
                                    rootJson.get("code")?.asString,
                                    rootJson.get("all")?.asString,
                                    rootJson.get("non_field_errors")?.asString
                                )
                            }
                        }
                    } else {
                        // Rejected edits keep the HTTP code and the server's field messages, for
                        // example a 400 whose non_field_errors explains the rejection.
                        try {
                            val errorResponse =
                                JsonUtils.fromJson(response.errorBody()!!.string(), JsonObject::class.java)
                            Log.e(tag(), "editProfile : -7")
                            Resource.Error(
                                response.code(),
                                errorResponse.get("message")?.asString ?: defaultErrorMessage(),
                                errorResponse.get("code")?.asString,
                                errorResponse.get("all")?.asString,
                                errorResponse.get("non_field_errors")?.asString
                            )
                        } catch (e: Exception) {
                            Log.e(tag(), "editProfile : -6 : " + e.localizedMessage)
                            Resource.Error(
                                -6,
                                defaultErrorMessage()
                            )
                        }
                    }
                } catch (e: SocketTimeoutException) {
                    // Timeouts report -5.
                    Log.e(tag(), "editProfile : -5 : " + e.localizedMessage + "}")
                    Resource.Error(-5, timeoutErrorMessage())
                } catch (e: IOException) {
                    // Other I/O failures report -4.
                    Log.e(tag(), "editProfile : -4 : " + e.localizedMessage)
                    Resource.Error(-4, connectionErrorMessage())
                } catch (e: Throwable) {
                    // Any other throwable reports -3.
                    Log.e(tag(), "editProfile : -3 : " + e.localizedMessage)
                    Resource.Error(
                        -3,
                        defaultErrorMessage()
                    )
                }
            )
        }
    }

    /***
     * requests user's profile
     *
     * @return flow emitting the loading state and then the user's profile or an error
     */
    fun userProfile(): Flow<Resource<BaseProfile>> {
        // Emits the parsed BaseProfile to the collector and stores nothing. By contrast, profile
        // saves the profile and emits only true.
        return flow {
            emit(Resource.Loading)
            emit(
                try {
                    // No token is passed from this class, unlike profile, which builds its own
                    // authorization value for getProfileWithAuth.
                    val response = apiService.getProfile()
                    if (response.isSuccessful) {
                        val rootJson = response.body() as JsonObject?
                        if (rootJson == null) {
                            Log.e(tag(), "userProfile : -9")
                            Resource.Error(
                                -9,
                                defaultErrorMessage()
                            )
                        } else {
                            // A 2xx reply with an accepted status is parsed whole into
                            // BaseProfile, the same model that profile uses.
                            if (rootJson.has("status") && (rootJson.get("status").asString == "ok" || rootJson.get(
                                    "status"
                                ).asString == "success")
                            ) Resource.Success(
                                Gson().fromJson<BaseProfile>(
                                    rootJson.toString(),
                                    object : TypeToken<BaseProfile>() {}.type
                                )
                            ) else {
                                Log.e(tag(), "userProfile : -10")
                                // The literals differ, so the "key" fallback does not apply and
                                // other statuses become Errors.
                                if ("userProfile" == "register" && rootJson.has("key")) Resource.Success(
                                    Gson().fromJson<BaseProfile>(
                                        rootJson.toString(),
                                        object : TypeToken<BaseProfile>() {}.type
                                    )
                                ) else Resource.Error(
                                    response.code(),
                                    rootJson.get("message")?.asString ?: defaultErrorMessage(),
                                    rootJson.get("code")?.asString,
                                    rootJson.get("all")?.asString,
                                    rootJson.get("non_field_errors")?.asString
                                )
                            }
                        }
                    } else {
                        // On a non-2xx reply, the error body is parsed. A 401 reply, for example,
                        // becomes Error(401, ...) when the body is valid JSON, and -6 otherwise.
                        try {
                            val errorResponse =
                                JsonUtils.fromJson(response.errorBody()!!.string(), JsonObject::class.java)
                            Log.e(tag(), "userProfile : -7")
                            Resource.Error(
                                response.code(),
                                errorResponse.get("message")?.asString ?: defaultErrorMessage(),
                                errorResponse.get("code")?.asString,
                                errorResponse.get("all")?.asString,
                                errorResponse.get("non_field_errors")?.asString
                            )
                        } catch (e: Exception) {
                            Log.e(tag(), "userProfile : -6 : " + e.localizedMessage)
                            Resource.Error(
                                -6,
                                defaultErrorMessage()
                            )
                        }
                    }
                } catch (e: SocketTimeoutException) {
                    // Timeouts report -5.
                    Log.e(tag(), "userProfile : -5 : " + e.localizedMessage + "}")
                    Resource.Error(-5, timeoutErrorMessage())
                } catch (e: IOException) {
                    // Other I/O failures report -4.
                    Log.e(tag(), "userProfile : -4 : " + e.localizedMessage)
                    Resource.Error(-4, connectionErrorMessage())
                } catch (e: Throwable) {
                    // Any other throwable reports -3.
                    Log.e(tag(), "userProfile : -3 : " + e.localizedMessage)
                    Resource.Error(
                        -3,
                        defaultErrorMessage()
                    )
                }
            )
        }
    }

    /**
     * verifies user's email
     *
     * @param reqBody request body used to verify the email
     */
    fun verifyEmail(reqBody: Map<String, String>): Flow<Resource<BaseProfile>> {
        // The reply is parsed into BaseProfile, and the profile is not stored. A caller that wants
        // the session updated must call profile separately.
        return flow {
            emit(Resource.Loading)
            emit(
                try {
                    // The verification data comes only from reqBody, which is passed to
                    // verifyEmail unchanged.
                    val response = apiService.verifyEmail(reqBody)
                    if (response.isSuccessful) {
                        val rootJson = response.body() as JsonObject?
                        if (rootJson == null) {
                            Log.e(tag(), "verifyEmail : -9")
                            Resource.Error(
                                -9,
                                defaultErrorMessage()
                            )
                        } else {
                            // Verification counts as done only when status is "ok" or "success".
                            // For example, {"status":"invalid"} with HTTP 200 becomes an Error
                            // with code 200.
                            if (rootJson.has("status") && (rootJson.get("status").asString == "ok" || rootJson.get(
                                    "status"
                                ).asString == "success")
                            ) Resource.Success(
                                Gson().fromJson<BaseProfile>(
                                    rootJson.toString(),
                                    object : TypeToken<BaseProfile>() {}.type
                                )
                            ) else {
                                Log.e(tag(), "verifyEmail : -10")
                                // With these literals the comparison is false, so a "key" in the
                                // reply is ignored.
                                if ("verifyEmail" == "register" && rootJson.has("key")) Resource.Success(
                                    Gson().fromJson<BaseProfile>(
                                        rootJson.toString(),
                                        object : TypeToken<BaseProfile>() {}.type
                                    )
                                ) else Resource.Error(
                                    response.code(),
                                    rootJson.get("message")?.asString ?: defaultErrorMessage(),
                                    rootJson.get("code")?.asString,
                                    rootJson.get("all")?.asString,
                                    rootJson.get("non_field_errors")?.asString
                                )
                            }
                        }
                    } else {
                        // The error-body mapping matches the other methods. The HTTP code is kept
                        // when the body parses, and -6 is used when it cannot be read or parsed.
                        try {
                            val errorResponse =
                                JsonUtils.fromJson(response.errorBody()!!.string(), JsonObject::class.java)
                            Log.e(tag(), "verifyEmail : -7")
                            Resource.Error(
                                response.code(),
                                errorResponse.get("message")?.asString ?: defaultErrorMessage(),
                                errorResponse.get("code")?.asString,
                                errorResponse.get("all")?.asString,
                                errorResponse.get("non_field_errors")?.asString
                            )
                        } catch (e: Exception) {
                            Log.e(tag(), "verifyEmail : -6 : " + e.localizedMessage)
                            Resource.Error(
                                -6,
                                defaultErrorMessage()
                            )
                        }
                    }
                } catch (e: SocketTimeoutException) {
                    // Timeouts report -5.
                    Log.e(tag(), "verifyEmail : -5 : " + e.localizedMessage + "}")
                    Resource.Error(-5, timeoutErrorMessage())
                } catch (e: IOException) {
                    // Other I/O failures report -4.
                    Log.e(tag(), "verifyEmail : -4 : " + e.localizedMessage)
                    Resource.Error(-4, connectionErrorMessage())
                } catch (e: Throwable) {
                    // Any other throwable reports -3, which closes the same failure mapping that
                    // every flow in this class uses.
                    Log.e(tag(), "verifyEmail : -3 : " + e.localizedMessage)
                    Resource.Error(
                        -3,
                        defaultErrorMessage()
                    )
                }
            )
        }
    }
    // endregion
}
