/*
 * Wraps Retrofit calls that return a JsonObject into flows of Resource, so that each call emits
 * Loading first and then exactly one Success or Error. The private request helper handles every
 * outcome and gives each failure a numeric code: -9 for an empty body, -7 or -6 for an HTTP error,
 * -5 for a timeout, -4 for other I/O failures and -3 for anything else. generateLightning returns
 * that flow unchanged. generateAddress also stores a returned address in coinDao, upserting it by
 * coin and network. walletDao is taken as a constructor parameter but is not kept as a property.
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
import ir.dalrotor.data.Resource
import ir.dalrotor.database.CoinDao
import ir.dalrotor.database.WalletDao
import ir.dalrotor.models.NetworkDetail
import ir.dalrotor.models.network.InvoiceResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import retrofit2.Response
import java.io.IOException
import java.net.SocketTimeoutException

class DepositRepository(
    val coinDao: CoinDao, walletDao: WalletDao,
    val sessionManager: UserPreferences,
    val apiService: DalrotorApi
) : BaseRepository() {

    /**
     * T is reified so the TypeToken below can capture the full generic type for Gson, and the
     * lambda is crossinline because it is invoked inside the flow builder rather than directly.
     */
    private inline fun <reified T> request(
        methodName: String,
        crossinline request: suspend () -> Response<JsonObject>
    ):
            Flow<Resource<T>> = flow {
        // Loading goes out before the call starts, so collectors can show progress before any
        // result arrives.
        emit(Resource.Loading)

        // The whole outcome is computed inside one try, so any throwable from the call or from
        // parsing becomes a single emitted Error instead of failing the flow.
        emit(try {
            val t = request()
            when {
                t.isSuccessful -> {
                    val responseBody = t.body()
                    if (responseBody == null) {
                        //network response is null
                        Log.e(tag(), "$methodName : -9")
                        Resource.Error(-9, defaultErrorMessage())
                    } else {
                        val responseBodyJO = t.body() as JsonObject
                        // Success needs a "status" field equal to "ok" or "success". If status is
                        // not a JSON primitive, asString throws, and the outer catch reports that
                        // as -3.
                        if (responseBodyJO.has("status") &&
                            (responseBodyJO["status"].asString == "ok" || responseBodyJO["status"].asString == "success")
                        ) 
                        {
                            // The entire body object is deserialized into T, not just a nested
                            // field.
                            val type = object : TypeToken<T>() {

                            }.type
                            Resource.Success(Gson().fromJson(responseBodyJO.toString(), type))

                        } else {
                            Log.e(tag(), "$methodName : -10")
                            // a register response that carries a key still counts as success
                            if (methodName == "register" && responseBodyJO.has("key")) {
                                val type = object : TypeToken<T>() {

                                }.type
                                Resource.Success(
                                    Gson().fromJson(
                                        responseBodyJO.toString(),
                                        type
                                    )
                                )

                            } else {
                                // This HTTP code is a 2xx one, because the status check failed on
                                // a successful response. Each of the four fields is null when
                                // absent, and the message falls back to the default text.
                                Resource.Error(
                                    t.code(),
                                    responseBodyJO["message"]?.asString
                                        ?: defaultErrorMessage(),
                                    responseBodyJO["code"]?.asString,
                                    responseBodyJO["all"]?.asString,
                                    responseBodyJO["non_field_errors"]?.asString
                                )
                            }
                        }
                    }
                }
                else -> {
                    try {
                        // A null error body makes !! throw, and a body that is not JSON fails in
                        // fromJson. The catch below turns both into -6.
                        val errorBody = t.errorBody()!!.string()
                        val errorBodyJO = JsonUtils.fromJson(
                            errorBody,
                            JsonObject::class.java
                        )
                        Log.e(tag(), "$methodName : -7")
                        Resource.Error(
                            t.code(),
                            errorBodyJO["message"]?.asString
                                ?: defaultErrorMessage(),
                            errorBodyJO["code"]?.asString,
                            errorBodyJO["all"]?.asString,
                            errorBodyJO["non_field_errors"]?.asString,
                        )
                    } catch (e: Exception) {
                        Log.e(tag(), "$methodName : -6 : ${e.localizedMessage}")
                        Resource.Error(-6, defaultErrorMessage())
                    }
                }
            }
        } catch (e: Throwable) {
            // SocketTimeoutException is a subclass of IOException, so it has to be tested first or
            // a timeout would be reported as -4.
            if (e is SocketTimeoutException) {
                Log.e(
                    tag(),
                    "$methodName : -5 : ${e.localizedMessage}}"
                )
                Resource.Error(-5, timeoutErrorMessage())
            } else if (e is IOException) {
                Log.e(tag(), "$methodName : -4 : ${e.localizedMessage}")
                Resource.Error(-4, connectionErrorMessage())
            } else {
                Log.e(
                    tag(),
                    "$methodName : -3 : ${e.localizedMessage}"
                )
                Resource.Error(-3, defaultErrorMessage())

            }
        }
        )
    }

    /**
     * The parameters go to the API unchanged, and the body is parsed as InvoiceResponse.
     */
    fun generateLightning(parametrs: Map<String, String>): Flow<Resource<InvoiceResponse>> {
        return request(
            methodName = "generateInvoiceResponse",
            request = { apiService.generateInvoice(parametrs) })
    }

    /**
     * coin and network pick the stored row to update. network may be remapped for btc before
     * storing.
     */
    suspend fun generateAddress(
        coin: String,
        network: String,
        parametrs: Map<String, String>
    ): Flow<Resource<JsonObject>> {
        return request<JsonObject>(
            methodName = "generateAddress",
            request = { apiService.generateAddressAsync(parametrs) }).map {
            when (it) {
                is Resource.Success -> {
                    // A missing or JSON null address turns the success into an Error with code 0,
                    // and nothing is stored.
                    if (it.data["address"] == null || it.data["address"].isJsonNull) {
                        return@map Resource.Error(0, "ErrorGeneratingAddress")
                    }
                    // tag is optional and is stored as null when it is absent or JSON null.
                    val address = it.data["address"].asString
                    val tag =
                        if (it.data["tag"] != null && !it.data["tag"].isJsonNull) it.data["tag"].asString else null
                    var network = network
                    // The local copy shadows the parameter. For example, coin "btc" with network
                    // "BTC" and isShowLegacy true is stored under "BTC-LEGACY". Every other pair
                    // is stored as passed.
                    if (coin == "btc" && network == "BTC") run {
                        network = if (sessionManager.isShowLegacy)
                            "BTC-LEGACY"
                        else
                            "BTC"
                    }
                    val rowsUpdated =
                        coinDao.updateNetworkTag(
                            address,
                            tag,
                            coin,
                            network
                        )
                    // If the update matched no row, there is no record yet for this coin and
                    // network, so a new NetworkDetail is inserted. Together with the update, this
                    // acts as an upsert.
                    if (rowsUpdated == 0) {
                        val networkDetail =
                            NetworkDetail(
                                coin,
                                network,
                                address,
                                tag
                            )
                        coinDao.insertNetworkDetail(
                            networkDetail
                        )
                    }
                    // After storing, the original Success is passed on unchanged.
                    return@map it
                }
                is Resource.Error -> {
                    // Errors from request pass through without touching the database.
                    return@map it
                }
                else -> return@map it
            }
        }.flowOn(Dispatchers.IO)

    }

}
