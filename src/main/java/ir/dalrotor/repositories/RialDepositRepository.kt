/*
 * Turns the two payment calls of the API into cold flows that each emit Loading and then one
 * Resource per collection. Each flow runs its request and sorts the outcome: a 2xx reply whose
 * JSON body has a "status" of "ok" or "success" is parsed again with Gson into the response model.
 * Any other body, any HTTP error and any exception becomes a Resource.Error. The two methods share
 * only apiService and the helpers inherited from BaseRepository, and they may be called in any
 * order.
 */
package ir.dalrotor.repositories

import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import ir.dalrotor.JsonUtils
import ir.dalrotor.api.BaseRepository
import ir.dalrotor.api.DalrotorApi
import ir.dalrotor.data.Resource
import ir.dalrotor.models.network.PaymentListResponse
import ir.dalrotor.models.network.PaymentResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.io.IOException
import java.net.SocketTimeoutException

/**
 * Wraps the payment endpoints of DalrotorApi in flows of Resource. Negative error codes mark
 * failures found on the device, and positive codes are HTTP status codes.
 */
class RialDepositRepository constructor(val apiService: DalrotorApi) :
    BaseRepository() {
    /**
     * Sends iban to createPaymentId, but nothing is sent until the flow is collected, and every
     * new collection makes a fresh request.
     */
    fun createPayment(iban:String): Flow<Resource<PaymentResponse?>> =
        flow {
            val methodName = "createPayment"
            // Loading goes out before the call so the collector can show progress while the
            // request suspends.
            emit(Resource.Loading)
            // The result is built first and emitted once, so failures of the collector are not handled here
            val result: Resource<PaymentResponse?> = try {
                // An exception thrown by the call itself skips the branches below and lands in the
                // outer catches, which map it to -5, -4 or -3.
                val response = apiService.createPaymentId(iban)
                if (response.isSuccessful) {
                    // A 2xx reply with no body gives null and so error -9. A body of any other
                    // type makes the cast throw, and that ends as -3.
                    val bodyRes = response.body() as JsonObject?
                    if (bodyRes == null) {
                        Log.e(tag(), "$methodName : -9")
                        Resource.Error(
                            -9,
                            defaultErrorMessage()
                        )
                    } else {
                        // Only "ok" or "success" count as success, and a missing "status" goes to
                        // the error branch. A status that Gson can't read as a string makes
                        // asString throw, which ends as -3.
                        if (bodyRes.has("status") && (bodyRes["status"].asString == "ok" || bodyRes["status"].asString == "success")
                        ) {
                            val paymentRes: TypeToken<PaymentResponse> =
                                object : TypeToken<PaymentResponse>() {}
                            // The body is turned back into text and parsed again into
                            // PaymentResponse. If Gson can't map the fields, it throws and the
                            // result is -3.
                            val x = Gson().fromJson<PaymentResponse>(bodyRes.toString(), paymentRes.type)
                            Resource.Success(x)
                        } else {
                            // The -10 code is only logged, and the Error carries the HTTP code
                            // instead. For example, a 200 reply with status "failed" yields
                            // Error(200, its "message" or the default text).
                            Log.e(tag(), "$methodName : -10")
                            if (methodName == "register" && bodyRes.has("key")) {
                                val paymentRes: TypeToken<PaymentResponse> =
                                    object : TypeToken<PaymentResponse>() {}
                                val x = Gson().fromJson<PaymentResponse>(bodyRes.toString(), paymentRes.type)
                                Resource.Success(x)
                            } else {
                                // The message falls back to the default text, while "code", "all"
                                // and "non_field_errors" stay null when their keys are absent.
                                Resource.Error(
                                    response.code(),
                                    bodyRes["message"]?.asString ?: defaultErrorMessage(),
                                    bodyRes["code"]?.asString,
                                    bodyRes["all"]?.asString,
                                    bodyRes["non_field_errors"]?.asString
                                )
                            }
                        }
                    }
                } else {
                    // This inner try keeps a broken error body from reaching the outer catches, so
                    // that case always reports -6.
                    try {
                        // A null errorBody() throws at the !! operator, and reading or parsing the
                        // text may also throw. Both cases end in the catch below as -6.
                        val errorBody: JsonObject =
                            JsonUtils.fromJson(
                                response.errorBody()!!.string(),
                                JsonObject::class.java
                            )
                        Log.e(tag(), "$methodName : -7")
                        // Here the code is the HTTP status. For example, a 400 reply with
                        // {"message":"x"} gives Error(400, "x", null, null, null).
                        Resource.Error(
                            response.code(),
                            errorBody["message"]?.asString ?: defaultErrorMessage(),
                            errorBody["code"]?.asString,
                            errorBody["all"]?.asString,
                            errorBody["non_field_errors"]?.asString
                        )
                    } catch (e: Exception) {
                        Log.e(tag(), "$methodName : -6 : ${e.localizedMessage}")
                        Resource.Error(
                            -6,
                            defaultErrorMessage()
                        )
                    }
                }
            } catch (timeoutException: SocketTimeoutException) {
                // SocketTimeoutException is a subclass of IOException, so this catch must stay
                // above the next one, or timeouts would be reported as -4.
                Log.e(tag(), "$methodName : -5 : ${timeoutException.localizedMessage}}")
                Resource.Error(
                    -5,
                    timeoutErrorMessage()
                )
            } catch (exception: IOException) {
                // Any other IOException from the call, such as a dropped connection, becomes -4
                // with the connection message.
                Log.e(tag(), "$methodName : -4 : ${exception.localizedMessage}")
                Resource.Error(
                    -4,
                    connectionErrorMessage()
                )
            } catch (e: Throwable) {
                // Everything not caught above ends here as -3, including the cast failures and
                // Gson parse failures in the success branch.
                Log.e(tag(), "$methodName : -3 : ${e.localizedMessage}")
                Resource.Error(
                    -3,
                    defaultErrorMessage()
                )
            }
            // A collector sees exactly two values: Loading first, then this result.
            emit(result)
        }

    /**
     * Follows the same flow shape and code mapping as createPayment, but calls getPaymentIds with
     * no argument and parses into PaymentListResponse.
     */
    fun getPayments(): Flow<Resource<PaymentListResponse?>> =
        flow {
            val methodName = "getPayments"
            // As in createPayment, Loading is emitted before the request suspends.
            emit(Resource.Loading)
            // The result is built first and emitted once, so failures of the collector are not handled here
            val result: Resource<PaymentListResponse?> = try {
                val response = apiService.getPaymentIds()
                if (response.isSuccessful) {
                    // A missing body gives -9, and a body that is not a JsonObject fails the cast
                    // and ends as -3.
                    val bodyRes = response.body() as JsonObject?
                    if (bodyRes == null) {
                        Log.e(tag(), "$methodName : -9")
                        Resource.Error(
                            -9,
                            defaultErrorMessage()
                        )
                    } else {
                        // Success needs "status" to be "ok" or "success". Otherwise the HTTP code
                        // goes into the Error, for example Error(200, message).
                        if (bodyRes.has("status") && (bodyRes["status"].asString == "ok" || bodyRes["status"].asString == "success")
                        ) {
                            val paymentRes: TypeToken<PaymentListResponse> =
                                object : TypeToken<PaymentListResponse>() {}
                            // The body is parsed again as PaymentListResponse, and a mapping
                            // failure lands in the -3 catch.
                            val x = Gson().fromJson<PaymentListResponse>(bodyRes.toString(), paymentRes.type)
                            Resource.Success(x)
                        } else {
                            Log.e(tag(), "$methodName : -10")
                            if (methodName == "register" && bodyRes.has("key")) {
                                val paymentRes: TypeToken<PaymentListResponse> =
                                    object : TypeToken<PaymentListResponse>() {}
                                val x = Gson().fromJson<PaymentListResponse>(bodyRes.toString(), paymentRes.type)
                                Resource.Success(x)
                            } else {
                                Resource.Error(
                                    response.code(),
                                    bodyRes["message"]?.asString ?: defaultErrorMessage(),
                                    bodyRes["code"]?.asString,
                                    bodyRes["all"]?.asString,
                                    bodyRes["non_field_errors"]?.asString
                                )
                            }
                        }
                    }
                } else {
                    // As above, an absent or unreadable error body is reported as -6 rather than
                    // reaching the outer catches.
                    try {
                        val errorBody: JsonObject =
                            JsonUtils.fromJson(
                                response.errorBody()!!.string(),
                                JsonObject::class.java
                            )
                        Log.e(tag(), "$methodName : -7")
                        // The Error carries the HTTP status with the server's message, or the
                        // default text when the message is missing.
                        Resource.Error(
                            response.code(),
                            errorBody["message"]?.asString ?: defaultErrorMessage(),
                            errorBody["code"]?.asString,
                            errorBody["all"]?.asString,
                            errorBody["non_field_errors"]?.asString
                        )
                    } catch (e: Exception) {
                        Log.e(tag(), "$methodName : -6 : ${e.localizedMessage}")
                        Resource.Error(
                            -6,
                            defaultErrorMessage()
                        )
                    }
                }
            } catch (timeoutException: SocketTimeoutException) {
                // This catch must stay ahead of the IOException catch, because a timeout is also
                // an IOException.
                Log.e(tag(), "$methodName : -5 : ${timeoutException.localizedMessage}}")
                Resource.Error(
                    -5,
                    timeoutErrorMessage()
                )
            } catch (exception: IOException) {
                Log.e(tag(), "$methodName : -4 : ${exception.localizedMessage}")
                Resource.Error(
                    -4,
                    connectionErrorMessage()
                )
            } catch (e: Throwable) {
                // Any other failure, including cast and parse errors in the success branch, maps
                // to -3.
                Log.e(tag(), "$methodName : -3 : ${e.localizedMessage}")
                Resource.Error(
                    -3,
                    defaultErrorMessage()
                )
            }
            // Emits the single result that follows Loading.
            emit(result)
        }

}
