/*
 * Wraps two remote calls, decoding a Lightning invoice and submitting a wallet withdrawal, as cold
 * flows that each emit Loading and then one final Resource. Both follow the same path: call the
 * DalrotorApi method, accept a body only when its "status" is "ok" or "success" and map it with
 * Gson to the typed response, or else build a Resource.Error from the JSON fields "message",
 * "code", "all" and "non_field_errors". Negative codes mark local failures such as an empty body
 * or a thrown exception, while server rejections carry the HTTP code. flowOn(Dispatchers.IO) runs
 * the network call and parsing off the collector's thread.
 */
package ir.dalrotor.repositories

import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import ir.dalrotor.JsonUtils
import ir.dalrotor.UserPreferences
import ir.dalrotor.api.BaseRepository
import ir.dalrotor.api.DalrotorApi
import ir.dalrotor.database.CoinDao
import ir.dalrotor.database.WalletDao
import ir.dalrotor.data.Resource
import ir.dalrotor.models.network.LightningResponse
import ir.dalrotor.models.network.WithdrawalResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import java.io.IOException
import java.net.SocketTimeoutException

class WithdrawalRepository(
    coinDao: CoinDao,
    walletDao: WalletDao,
    sessionManager: UserPreferences,
    val apiService: DalrotorApi
) : BaseRepository() {

    /**
     * Collecting emits Loading, then exactly one Success or Error; any Throwable from the call or
     * parsing becomes an Error rather than reaching the collector.
     */
    fun decoceInvoice(parametrs: Map<String, String>): Flow<Resource<LightningResponse>> = flow {
        emit(Resource.Loading)
        // The label prefixes each log line, so a logged negative code can be traced to this call.
        val api = "decodeInvoice"
       // The try is an expression: the last value of whichever branch runs becomes res, which is
       // emitted once below.
       val res = try {
            val res = apiService.decodeInvoice(parametrs)
            // Only HTTP 2xx gets here, but a 2xx body is still rejected unless its status matches.
            // For example, a 200 with status "failed" yields Error(200, message).
            if (res.isSuccessful) {
                val response = res.body()
                if (response == null) {
                    Log.e(tag(), "$api : -9")
                    Resource.Error(-9, defaultErrorMessage())
                } else if (response.has("status") && (response["status"].asString == "ok" || response["status"].asString == "success")
                ) {
                    // The JsonObject is serialized back to text and parsed with a TypeToken so
                    // that Gson maps its fields onto LightningResponse.
                    val jsonString = response.toString()
                    val type = object : TypeToken<LightningResponse>() {}.type

                    Resource.Success(Gson().fromJson<LightningResponse>(jsonString, type))

                } else {
                    Log.e(tag(), "$api : -10")
                    if (api == "register" && response.has("key")) {
                        val jsonString = response.toString()
                        val type = object : TypeToken<LightningResponse>() {}.type

                        Resource.Success(Gson().fromJson<LightningResponse>(jsonString, type))
                    } else {
                        // "message" falls back to defaultErrorMessage(). The other fields stay null when
                        // absent.
                        Resource.Error(
                            res.code(),
                            response["message"]?.asString ?: defaultErrorMessage(),
                            response["code"]?.asString,
                            response.get("all")?.asString,
                            response.get("non_field_errors")?.asString,
                        )
                    }
                }
            } else {
                try {
                    // A null errorBody throws at !!, and unparseable text can throw in JsonUtils;
                    // both are caught below and reported as -6.
                    val errorJsonString = res.errorBody()!!.string()
                    val errorResponse = JsonUtils.fromJson(errorJsonString, JsonObject::class.java)
                    Log.e(tag(), "$api : -7")
                    Resource.Error(
                        res.code(),
                        errorResponse["message"]?.asString ?: defaultErrorMessage(),
                        errorResponse["code"]?.asString,
                        errorResponse.get("all")?.asString,
                        errorResponse.get("non_field_errors")?.asString,
                    )
                } catch (e: Exception) {
                    Log.e(tag(), "$api : -6 : ${e.localizedMessage}")
                    Resource.Error(-6, defaultErrorMessage())
                }
            }
        } catch (e: Throwable) {
            // SocketTimeoutException is a subclass of IOException, so it must be tested first;
            // otherwise timeouts would be reported as -4 connection errors.
            if (e is SocketTimeoutException) {
                Log.e(tag(), "$api : -5 : ${e.localizedMessage}}")
                Resource.Error(-5, timeoutErrorMessage())
            } else if (e is IOException) {
                Log.e(tag(), "$api : -4 : ${e.localizedMessage}")
                Resource.Error(-4, connectionErrorMessage())
            } else {
                // Any other failure lands here as -3, including a "status" field that is not a
                // primitive, because asString throws on it.
                Log.e(tag(), "$api : -3 : ${e.localizedMessage}")
                Resource.Error(-3, defaultErrorMessage())
            }
        }

        emit(res)
    }.flowOn(Dispatchers.IO)

    /**
     * The totp value is passed unchanged, even when null, to withdrawWithTotp; the response and
     * error handling match decoceInvoice.
     */
    fun withdrawal(totp:String?,parametrs: Map<String, String>): Flow<Resource<WithdrawalResponse>> = flow {
        emit(Resource.Loading)
        val api = "walletWithdraw"
        val res = try {
            val res = apiService.withdrawWithTotp(totp,parametrs)
            // As in decoceInvoice, a 2xx response still needs a "status" of "ok" or "success" to
            // count as a Success.
            if (res.isSuccessful) {
                val response = res.body()
                if (response == null) {
                    Log.e(tag(), "$api : -9")
                    Resource.Error(-9, defaultErrorMessage())
                } else if (response.has("status") && (response["status"].asString == "ok" || response["status"].asString == "success")
                ) {
                    val jsonString = response.toString()
                    val type = object : TypeToken<WithdrawalResponse>() {}.type

                    Resource.Success(Gson().fromJson<WithdrawalResponse>(jsonString, type))

                } else {
                    Log.e(tag(), "$api : -10")
                    if (api == "register" && response.has("key")) {
                        val jsonString = response.toString()
                        val type = object : TypeToken<WithdrawalResponse>() {}.type

                        Resource.Success(Gson().fromJson<WithdrawalResponse>(jsonString, type))
                    } else {
                        // Rejections inside a 2xx keep the HTTP code, and "message" falls back to
                        // defaultErrorMessage().
                        Resource.Error(
                            res.code(),
                            response["message"]?.asString ?: defaultErrorMessage(),
                            response["code"]?.asString,
                            response.get("all")?.asString,
                            response.get("non_field_errors")?.asString,
                        )
                    }
                }
            } else {
                try {
                    // A missing or malformed error body is caught below as -6 instead of escaping
                    // the flow.
                    val errorJsonString = res.errorBody()!!.string()
                    val errorResponse = JsonUtils.fromJson(errorJsonString, JsonObject::class.java)
                    Log.e(tag(), "$api : -7")
                    Resource.Error(
                        res.code(),
                        errorResponse["message"]?.asString ?: defaultErrorMessage(),
                        errorResponse["code"]?.asString,
                        errorResponse.get("all")?.asString,
                        errorResponse.get("non_field_errors")?.asString,
                    )
                } catch (e: Exception) {
                    Log.e(tag(), "$api : -6 : ${e.localizedMessage}")
                    Resource.Error(-6, defaultErrorMessage())
                }
            }
        } catch (e: Throwable) {
            // The timeout check again comes before the IOException check for the same subclass
            // reason.
            if (e is SocketTimeoutException) {
                Log.e(tag(), "$api : -5 : ${e.localizedMessage}}")
                Resource.Error(-5, timeoutErrorMessage())
            } else if (e is IOException) {
                Log.e(tag(), "$api : -4 : ${e.localizedMessage}")
                Resource.Error(-4, connectionErrorMessage())
            } else {
                Log.e(tag(), "$api : -3 : ${e.localizedMessage}")
                Resource.Error(-3, defaultErrorMessage())
            }
        }

        // The single terminal emit follows Loading, so collectors see exactly two values.
        emit(res)
    }.flowOn(Dispatchers.IO)
}
