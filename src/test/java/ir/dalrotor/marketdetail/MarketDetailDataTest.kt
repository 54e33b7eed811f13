/*
 * Checks three reads behind the market detail screen against a StubServer started fresh for each
 * test: the depth chart's cumulative book, the recent trades response and the candle history. Each
 * test sends its request through a view model or the API. It then idles the Robolectric main
 * looper until a value lands, so the assertions run only after the asynchronous call has
 * delivered. setUp must run before any view model is built, because it points ApiClient at the new
 * server and drops the cached MarketRepository.
 */
package ir.dalrotor.marketdetail

import ir.dalrotor.App
import ir.dalrotor.api.ApiClient
import ir.dalrotor.api.ApiResponse
import ir.dalrotor.awaitWithMainLooper
import ir.dalrotor.data.Resource
import ir.dalrotor.idleMainLooperUntil
import ir.dalrotor.models.Trade
import ir.dalrotor.repositories.DepthViewModel2
import ir.dalrotor.repositories.MarketRepository
import ir.dalrotor.viewmodel.DepthViewModel
import ir.dalrotor.viewmodel.MarketViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer
import ir.dalrotor.stopServer

/**
 * The market detail screen's data against the server stand-in: the depth chart's depth, the
 * recent trades list and the in-app candle chart's history.
 */
@RunWith(RobolectricTestRunner::class)
class MarketDetailDataTest {
    private lateinit var server: StubServer
    private val app get() = App.getInstance()

    @Before
    fun setUp() {
        server = StubServer.start(0)
        ApiClient.setServerAddress(server.baseUrl())
        // Clears the static instance field by reflection, so the next MarketRepository user builds
        // a new one on this test's server address instead of reusing one from an earlier test.
        MarketRepository::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    @After
    fun tearDown() {
        stopServer(server)
    }

    @Test
    fun depthGivesBothSidesWithTheLastTradePrice() {
        val viewModel = DepthViewModel(DepthViewModel2(app.userPreferences))
        viewModel.fetchDepth("btc", "rls")
        idleMainLooperUntil { viewModel.depthState().value != null }
        // The cast throws if the first non-null state is anything but Resource.Success, so an
        // error state fails the test here.
        val depth = (viewModel.depthState().value as Resource.Success).data
        assertEquals("36000000000", depth.currentPrice)
        // The seeded book has three buy and three sell levels of 0.05 each; the server's bids
        // become the chart's asks. Amounts add up away from the middle price.
        assertEquals(listOf("0.15", "0.1", "0.05"), depth.asks.map { it.amount })
        assertEquals(listOf("0.05", "0.1", "0.15"), depth.bids.map { it.amount })
        // The last ask is the level nearest the middle, holding 0.05, and its price must lie below
        // the first bid's, so the two sides do not overlap.
        assertTrue(depth.asks.last().price.toDouble() < depth.bids.first().price.toDouble())
    }

    @Test
    fun recentTradesAreReadAsTheTradesTabReadsThem() {
        val response = awaitWithMainLooper {
            app.api.getTrades("https://api.exchange.example/v2/trades/BTCIRT").execute()
        }
        val apiResponse = ApiResponse(response)
        assertTrue(apiResponse.isSuccess)
        val trades = app.gson.fromJson(apiResponse.body.get("trades"), Array<Trade>::class.java)
        assertEquals(1, trades.size)
        assertEquals("36000000000", trades[0].price)
        assertEquals("buy", trades[0].type)
    }

    @Test
    fun candleHistoryGivesOneCandlePerHourWithTrades() {
        val viewModel = MarketViewModel()
        val now = System.currentTimeMillis() / 1000
        // from and to are Unix seconds, since the milliseconds above are divided by 1000, so the
        // window is 3 × 86400 = 259200 seconds, the three days up to now.
        viewModel.selectMarket("/market/udf/history?symbol=BTCIRT&resolution=60&from=${now - 3 * 86400}&to=$now")
        idleMainLooperUntil { viewModel.candleData.value != null }
        val candles = viewModel.candleData.value!!
        assertEquals(1, candles.time.size)
        assertEquals(36000000000f, candles.close[0])
        assertEquals(0.000001f, candles.volume[0])
    }
}
