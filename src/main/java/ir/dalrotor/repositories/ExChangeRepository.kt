/*
 * Talks to the exchange endpoints of DalrotorApi and turns the replies into Resource values for
 * the UI. It also keeps local copies of trading pairs in NetworkDao and wallet balances in
 * WalletDao. Trade creation and the wallet refresh use Retrofit callbacks and publish through the
 * two LiveData fields, while estimates, pairs and recent history are cold Flows that emit Loading
 * and then one Success or Error. The flows share one mapping: a reply counts as success only when
 * its JSON status is "ok" or "success", and local failures become the negative codes -3, -4, -5,
 * -6 or -9 with a message from BaseRepository. getSources, getDestinations and getExChange only
 * read the stored table that fetchPairs fills.
 */
package ir.dalrotor.repositories

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

import ir.dalrotor.App
import ir.dalrotor.JsonUtils
import ir.dalrotor.UserPreferences
import ir.dalrotor.api.ApiResponse
import ir.dalrotor.api.BaseRepository
import ir.dalrotor.api.DalrotorApi
import ir.dalrotor.data.Resource
import ir.dalrotor.database.NetworkDao
import ir.dalrotor.database.WalletDao
import ir.dalrotor.models.Estimate
import ir.dalrotor.models.ExChange
import ir.dalrotor.models.ExchangeTrade
import ir.dalrotor.models.TradeHistory
import ir.dalrotor.models.Wallet
import ir.dalrotor.models.WalletBalance
import ir.dalrotor.utils.Event
import ir.dalrotor.utils.ErrorHelper
import ir.dalrotor.utils.EventLiveData

import java.io.IOException
import java.net.SocketTimeoutException
import java.util.Locale

import javax.inject.Inject

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Acts as its own CoroutineScope so that fetchSpeceficWalletBalance can launch database work from
 * inside a Retrofit callback.
 */
class ExChangeRepository @Inject constructor(
    sessionManager: UserPreferences,
    val exChangeDao: NetworkDao,
    val api: DalrotorApi,
    val walletDao: WalletDao
) :
    BaseRepository(), CoroutineScope {
    /**
     * Shared by every createTrade call: each call posts Loading and later its own result, so when
     * trades overlap, observers see whichever reply lands last.
     */
    val tradeLiveData = MutableLiveData<Event<Resource<ExchangeTrade>>>()
    /**
     * Receives the pair passed to fetchSpeceficWalletBalance after its stored wallet balances have
     * been refreshed, so observers can reload them from WalletDao.
     */
    val exChangeLiveData = MutableLiveData<ExChange>()

    private val coroutineScope = MutableLiveData<Boolean>()
    private val coroutineEventLiveData = EventLiveData<Boolean>()
    private val secondEventLiveData = EventLiveData<Boolean>()
    private val thirdEventLiveData = EventLiveData<Boolean>()

    /**
     * Sends the trade request asynchronously and returns tradeLiveData at once. The caller sees
     * Loading immediately and one Success or Error later.
     */
    fun createTrade(
        type: String,
        src: String,
        dest: String,
        amount: Double,
        price: Double,
        token: String
    ): LiveData<Event<Resource<ExchangeTrade>>> {
        // All values are sent as strings. Double.toString turns 0.5 into "0.5" but 0.00001 into
        // "1.0E-5", so very small amounts or prices reach the server in scientific notation.
        // Currency codes are lowercased with the device locale.
        val body = mapOf(
            "type" to type,
            "srcCurrency" to src.lowercase(Locale.getDefault()),
            "dstCurrency" to dest.lowercase(Locale.getDefault()),
            "amount" to amount.toString(),
            "price" to price.toString(),
            "token" to token
        )
        // Set synchronously before enqueue, so createTrade has to be called on the main thread,
        // which setValue requires.
        tradeLiveData.value = Event(Resource.Loading)
        // On Android, Retrofit delivers these callbacks on the main thread by default, which is
        // what lets them assign tradeLiveData.value directly.
        api.createTrade(body).enqueue(object : Callback<JsonObject?> {
            override fun onResponse(
                call: Call<JsonObject?>,
                response: Response<JsonObject?>
            ) {
                // Shadows the Retrofit response with the ApiResponse wrapper; isSuccess, body,
                // statusCode and errorCode below all come from that wrapper.
                val response = ApiResponse(response)
                if (response.isSuccess) {
                    // Only the nested "trade" object is mapped to ExchangeTrade; any other
                    // top-level fields of the reply are ignored.
                    val exchangeTrade = Gson().fromJson(
                        response.body.getAsJsonObject("trade"),
                        ExchangeTrade::class.java
                    )
                    val resource: Resource<ExchangeTrade> = Resource.Success(exchangeTrade)
                    tradeLiveData.value = Event(resource)
                } else {
                    tradeLiveData.value =
                        Event(Resource.Error(response.statusCode, response.errorCode))
                }
            }

            // Transport or conversion failures carry status code 0, which keeps them apart from
            // HTTP status codes, with the message ErrorHelper derives from the throwable.
            override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                tradeLiveData.value =
                    Event(Resource.Error(statusCode = 0, message = ErrorHelper.messageOf(t)))
            }
        })
        return tradeLiveData
    }

    /**
     * Cold flow: nothing is requested until it is collected, and each collection repeats the
     * request. It emits Loading, then exactly one Success or Error built by the try expression
     * below.
     */
    fun fetchEstimate(type: String, src: String, dest: String): Flow<Resource<Estimate>> = flow {
        val params = mapOf(
            "type" to type,
            "srcCurrency" to src.lowercase(),
            "dstCurrency" to dest.lowercase()
        )
        emit(Resource.Loading)
        emit(
            try {
                val response = api.estimateTrade(params)
                // A 2xx reply can still describe a failure, so the JSON status field decides the
                // outcome.
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body == null) {
                        Log.e(tag(), "estimateExChange : -9")
                        Resource.Error(-9, defaultErrorMessage())
                    } else {
                        // A status that is a JSON object or array makes asString throw, and the
                        // outer catch turns that into -3.
                        if (body.has("status") && (body["status"].asString == "ok" || body["status"].asString == "success")) {
                            // The whole body, status included, is mapped onto Estimate through the
                            // TypeToken's type.
                            Resource.Success(Gson().fromJson<Estimate>(body.toString(), EstimateResponseType().type))
                        } else {
                            Log.e(tag(), "estimateExChange : -10")
                            if ("estimateExChange" == "register" && body.has("key")) {
                                Resource.Success(Gson().fromJson<Estimate>(body.toString(), EstimateRegisterResponseType().type))
                            } else {
                                // The server's message, or the default message, is passed with the
                                // HTTP code and the optional code, all and non_field_errors
                                // fields; an absent field reads as null through the safe call.
                                Resource.Error(response.code(), body["message"]?.asString ?: defaultErrorMessage(),
                                    body["code"]?.asString, body["all"]?.asString, body["non_field_errors"]?.asString)
                            }
                        }
                    }
                } else {
                    // For non-2xx replies the error body is parsed as JSON for the same fields. An
                    // absent or non-JSON error body throws here and becomes -6 instead.
                    try {
                        val errorResponse = JsonUtils.fromJson(response.errorBody()!!.string(), JsonObject::class.java)
                        Log.e(tag(), "estimateExChange : -7")
                        Resource.Error(response.code(), errorResponse["message"]?.asString ?: defaultErrorMessage(),
                            errorResponse["code"]?.asString, errorResponse["all"]?.asString, errorResponse["non_field_errors"]?.asString)
                    } catch (e: Exception) {
                        Log.e(tag(), "estimateExChange : -6 : ${e.localizedMessage}")
                        Resource.Error(-6, defaultErrorMessage())
                    }
                }
            } catch (e: Throwable) {
                // SocketTimeoutException is a subclass of IOException, so it has to be tested
                // first, or timeouts would be reported as -4 connection errors. Because the catch
                // takes Throwable, everything else, Gson parse errors included, becomes -3.
                when (e) {
                    is SocketTimeoutException -> {
                        Log.e(tag(), "estimateExChange : -5 : ${e.localizedMessage}}")
                        Resource.Error(-5, timeoutErrorMessage())
                    }
                    is IOException -> {
                        Log.e(tag(), "estimateExChange : -4 : ${e.localizedMessage}")
                        Resource.Error(-4, connectionErrorMessage())
                    }
                    else -> {
                        Log.e(tag(), "estimateExChange : -3 : ${e.localizedMessage}")
                        Resource.Error(-3, defaultErrorMessage())
                    }
                }
            }
        )
    }

    /**
     * Gson reads the target type through the type property of these TypeToken subclasses; both
     * describe Estimate.
     */
    private class EstimateResponseType : TypeToken<Estimate>()
    private class EstimateRegisterResponseType : TypeToken<Estimate>()

    /**
     * Fetches all trading pairs, turns them into ExChange rows, stores them and then emits the
     * list. The request and reply checks use the same codes as fetchEstimate, but the Success
     * carries the raw JsonObject for the parsing below.
     */
    fun fetchPairs() : Flow<Resource<ArrayList<ExChange>>> = flow {
        emit(Resource.Loading)
        val result: Resource<JsonObject> =
            try {

                val response = api.getExchangeOptions()
                if (response.isSuccessful) {
                    val body = response.body()
                    if(body == null)  {
                        Log.e(tag(), "exchangeOptions : -9")
                        Resource.Error(-9, defaultErrorMessage())
                    } else {
                        if (body.has("status") && (body["status"].asString == "ok" || body["status"].asString == "success")) {
                            Resource.Success(Gson().fromJson<JsonObject>(body.toString(), PairsOkResponseType().type))
                        } else {
                            Log.e(tag(), "exchangeOptions : -10")
                            if ("exchangeOptions" == "register" && body.has("key")) {
                                Resource.Success(Gson().fromJson<JsonObject>(body.toString(), PairsRegisterResponseType().type))
                            } else {
                                Resource.Error(response.code(), body["message"]?.asString ?: defaultErrorMessage(),
                                    body["code"]?.asString, body["all"]?.asString, body["non_field_errors"]?.asString)
                            }
                        }
                    }
                } else {
                    try {
                        val errorResponse = JsonUtils.fromJson(response.errorBody()!!.string(), JsonObject::class.java)
                        Log.e(tag(), "exchangeOptions : -7")
                        Resource.Error(response.code(), errorResponse["message"]?.asString ?: defaultErrorMessage(),
                            errorResponse["code"]?.asString, errorResponse["all"]?.asString, errorResponse["non_field_errors"]?.asString)
                    } catch (e: Exception) {
                        Log.e(tag(), "exchangeOptions : -6 : ${e.localizedMessage}")
                        Resource.Error(-6, defaultErrorMessage())
                    }
                }


            } catch (e: Throwable) {
                when (e) {
                    is SocketTimeoutException -> {
                        Log.e(tag(), "exchangeOptions : -5 : ${e.localizedMessage}}")
                        Resource.Error(-5, timeoutErrorMessage())
                    }
                    is IOException -> {
                        Log.e(tag(), "exchangeOptions : -4 : ${e.localizedMessage}")
                        Resource.Error(-4, connectionErrorMessage())
                    }
                    else -> {
                        Log.e(tag(), "exchangeOptions : -3 : ${e.localizedMessage}")
                        Resource.Error(-3, defaultErrorMessage())
                    }
                }
            }
        /**
         * Only an Error is forwarded. The flow then stops without touching the database, so the
         * stored pairs stay as they were.
         */
        if (result !is Resource.Success) {
            if (result is Resource.Error) {
                // Generic types are erased at runtime, so this cast only changes the static type
                // of the Error to match the flow's element type.
                @Suppress("UNCHECKED_CAST")
                emit(result as Resource<ArrayList<ExChange>>)
            }
            return@flow
        }
        /**
         * The reply must hold a "pairs" object. If it is absent, getAsJsonObject returns null and
         * the loop throws, which ends the flow with that exception rather than an Error.
         */
        val pairsJson = result.data.getAsJsonObject("pairs")
        val pairs = ArrayList<ExChange>()
        for (pair in pairsJson.keySet()) {
            val obj = pairsJson.getAsJsonObject(pair)
            // Splits at the first hyphen: "btc-usdt" gives src "btc" and dest "usdt", and "a-b-c"
            // gives "a" and "b-c". A key with no hyphen makes indexOf return -1, and substring
            // throws.
            val src = pair.substring(0, pair.indexOf("-"))
            val dest = pair.substring(pair.indexOf("-") + 1, pair.length)
            // Both precisions are required and kept as strings; an absent one leaves obj[...] null
            // and throws.
            val srcPrecision = obj["srcPrecision"].asString
            val dstPrecision = obj["dstPrecision"].asString
            // Absent limits default to 0.0 and an absent isClosed defaults to false. A JSON null
            // value counts as present here, so asDouble or asBoolean throws on it.
            val minSrc = if (obj["minExchangeSrc"] != null) obj["minExchangeSrc"].asDouble else 0.0
            val minDst = if (obj["minExchangeDst"] != null) obj["minExchangeDst"].asDouble else 0.0
            val maxSrc = if (obj["maxExchangeSrc"] != null) obj["maxExchangeSrc"].asDouble else 0.0
            val maxDst = if (obj["maxExchangeDst"] != null) obj["maxExchangeDst"].asDouble else 0.0
            val isClosed = if (obj["isClosed"] != null) obj["isClosed"].asBoolean else false
            val exChange = ExChange(src, dest, srcPrecision, dstPrecision, minSrc, minDst, maxSrc, maxDst, isClosed)
            pairs.add(exChange)
        }
        /**
         * The insert finishes before Success is emitted, so a collector reacting to Success can
         * already read the pairs through getSources, getDestinations or getExChange.
         */
        withContext(Dispatchers.IO) {
            exChangeDao.insertAll(pairs)
        }
        /**
         * flowOn below runs the request, the parsing and the insert on IO, while the collector
         * receives values in its own context.
         */
        emit(Resource.Success(pairs))
    }.flowOn(Dispatchers.IO)

    /**
     * Refreshes the stored balances of both currencies of a pair, then publishes the pair on
     * exChangeLiveData. Nothing happens for a logged-out user. A failed or unsuccessful request,
     * or a reply without a body, leaves the stored balances and exChangeLiveData unchanged.
     */
    fun fetchSpeceficWalletBalance(exChange: ExChange) {
        if (!App.getInstance().getUserPreferences().isLoggedIn()) return
        val body: MutableMap<String, String> = HashMap()
        val src = exChange.src.lowercase(Locale.ROOT)
        val dest = exChange.dest.lowercase(Locale.ROOT)
        // Asks only for the pair's two wallets, lowercased and comma-separated, for example
        // "btc,usdt".
        body["currencies"] = "$src,$dest"
        App.getInstance().getApi().getWalletsV2(body).enqueue(object : Callback<JsonObject?> {
            override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                val response2 = ApiResponse(response)
                if (response2.isSuccess) {
                    val jsonObject = response.body() ?: return
                    try {
                        // The coroutine starts on the Main dispatcher given by coroutineContext,
                        // and the database work then moves to IO. A wallets object that is missing
                        // or malformed fails inside the coroutine, so its handler reports it.
                        launch(CoroutineExceptionHandler { _, e -> e.printStackTrace() }) {
                            withContext(Dispatchers.IO){
                                // Refresh the stored balances of both wallets of the pair
                                if (jsonObject.getAsJsonObject("wallets")
                                        .has(exChange.src)
                                ) {
                                    // The reply is searched with exChange.src exactly as given,
                                    // while WalletDao is searched with the lowercased code.
                                    val (balance, frozen) = JsonUtils.fromJsonElement(
                                        jsonObject.getAsJsonObject("wallets").getAsJsonObject(exChange.src),
                                        WalletBalance::class.java
                                    ).let { it.balance to it.blocked }
                                    val src = exChange.src.lowercase(Locale.getDefault())
                                    // A wallet that is not already in WalletDao is skipped; no new
                                    // row is created for it.
                                    if (walletDao.findWallet(src) != null) {
                                        val walletId = exChange.src.lowercase(Locale.getDefault())
                                        val wallet = walletDao.findWallet(walletId)
                                        // The third argument is the balance minus the blocked
                                        // amount, so a balance of 10 with 3 blocked gives 7.
                                        wallet.setNewBalance(balance, frozen, balance - frozen)
                                        walletDao.updateWallet(wallet)
                                    }
                                }
                                if (jsonObject.getAsJsonObject("wallets").has(exChange.dest)) {
                                    val (balance, frozen) = JsonUtils.fromJsonElement(
                                        jsonObject.getAsJsonObject("wallets").getAsJsonObject(exChange.dest),
                                        WalletBalance::class.java
                                    ).let { it.balance to it.blocked }
                                    val dest = exChange.dest.lowercase(Locale.getDefault())
                                    if (walletDao.findWallet(dest) != null) {
                                        val walletId = exChange.dest.lowercase(Locale.getDefault())
                                        val wallet = walletDao.findWallet(walletId)
                                        wallet.setNewBalance(balance, frozen, balance - frozen)
                                        walletDao.updateWallet(wallet)
                                    }
                                }

                            }
                            // Runs on Main after withContext returns, so observers are told only
                            // once both updates are written, and setValue runs on the thread it
                            // requires.
                            exChangeLiveData.value = exChange
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
            }
        })
    }
    /**
     * Picks the buy or the sell destination query of NetworkDao for src and returns its result
     * synchronously, without any network request.
     */
    fun getDestinations(src: String, buy: Boolean): List<ExChange> {
        return if (buy) exChangeDao.getallDests_Buy(src) else exChangeDao.getallDests_sell(
            src
        )
    }

    /**
     * Same buy/sell split as getDestinations, using the DAO's source lists.
     */
    fun getSources(buy: Boolean): List<ExChange> {
        return if (buy) exChangeDao.allSrces_Buy else exChangeDao.allSrces_sell
    }

    /**
     * Passes currency through without changing its case; the result is null when WalletDao has no
     * matching wallet.
     */
    fun getWallet(currency: String): Wallet? {
        return walletDao.findWallet(currency)
    }


    /**
     * Reads the stored table only, so the result is null when no row exists for the two codes.
     */
    fun getExChange(src: String, dest: String): ExChange? {
        return exChangeDao.findExChange(src, dest)
    }

    /**
     * Requests recent trades with getTradeHistoryPage(1, 5) and maps the reply with the same
     * status check, error fields and negative codes as fetchEstimate, emitting Loading and then
     * one result.
     */
    fun getLastFiveHistory() : Flow<Resource<TradeHistory>> = flow {
        emit(Resource.Loading)
        emit(
            try {
                val response = api.getTradeHistoryPage(1, 5)
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body == null) {
                        Log.e(tag(), "getExchangeHistory : -9")
                        Resource.Error(-9, defaultErrorMessage())
                    } else {
                        if (body.has("status") && (body["status"].asString == "ok" || body["status"].asString == "success")) {
                            Resource.Success(Gson().fromJson<TradeHistory>(body.toString(), TradeHistoryOkType().type))
                        } else {
                            Log.e(tag(), "getExchangeHistory : -10")
                            if ("getExchangeHistory" == "register" && body.has("key")) {
                                Resource.Success(Gson().fromJson<TradeHistory>(body.toString(), TradeHistoryRegisterType().type))
                            } else {
                                Resource.Error(response.code(), body["message"]?.asString ?: defaultErrorMessage(),
                                    body["code"]?.asString, body["all"]?.asString, body["non_field_errors"]?.asString)
                            }
                        }
                    }
                } else {
                    try {
                        val errorResponse = JsonUtils.fromJson(response.errorBody()!!.string(), JsonObject::class.java)
                        Log.e(tag(), "getExchangeHistory : -7")
                        Resource.Error(response.code(), errorResponse["message"]?.asString ?: defaultErrorMessage(),
                            errorResponse["code"]?.asString, errorResponse["all"]?.asString, errorResponse["non_field_errors"]?.asString)
                    } catch (e: Exception) {
                        Log.e(tag(), "getExchangeHistory : -6 : ${e.localizedMessage}")
                        Resource.Error(-6, defaultErrorMessage())
                    }
                }
            } catch (e: Throwable) {
                when (e) {
                    is SocketTimeoutException -> {
                        Log.e(tag(), "getExchangeHistory : -5 : ${e.localizedMessage}}")
                        Resource.Error(-5, timeoutErrorMessage())
                    }
                    is IOException -> {
                        Log.e(tag(), "getExchangeHistory : -4 : ${e.localizedMessage}")
                        Resource.Error(-4, connectionErrorMessage())
                    }
                    else -> {
                        Log.e(tag(), "getExchangeHistory : -3 : ${e.localizedMessage}")
                        Resource.Error(-3, defaultErrorMessage())
                    }
                }
            }
        )
    }

    /**
     * TypeToken subclasses that give Gson its target types for history and pairs; the two pairs
     * tokens both describe a plain JsonObject.
     */
    private class TradeHistoryOkType : TypeToken<TradeHistory>()
    private class TradeHistoryRegisterType : TypeToken<TradeHistory>()
    private class PairsOkResponseType : TypeToken<JsonObject>()
    private class PairsRegisterResponseType : TypeToken<JsonObject>()
    /**
     * Holds only Dispatchers.Main and no Job, so coroutines launched on this scope start on the
     * main thread and have no common parent job that could cancel them together.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main
}
