/*
 * Drives MarketViewModel and MarketRepository against a StubServer with Room emptied, checking
 * what a refresh stores and how favourites follow the login state. loadStats is the shared first
 * step. It subscribes, waits for observeStatus and syncStatus to both report true, and then waits
 * until Room holds all six stats. The refresh test puts a recording HTTP server in front of the
 * StubServer to capture the query the app sends, then checks the stored rows and the IRT and USDT
 * lists. The favourite tests add, reorder and remove favourites, reading the outcome from the
 * server's User and from Room.
 */
package ir.dalrotor.markets

import com.sun.net.httpserver.HttpServer
import ir.dalrotor.App
import ir.dalrotor.api.ApiClient
import ir.dalrotor.awaitWithMainLooper
import ir.dalrotor.idleMainLooperUntil
import ir.dalrotor.models.FavoriteAction
import ir.dalrotor.models.FavoriteMarket
import ir.dalrotor.repositories.MarketRepository
import ir.dalrotor.viewmodel.MarketViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.URI
import java.net.URL
import java.util.Collections
import ir.dalrotor.stopServer

/**
 * The markets tab's data through MarketViewModel and MarketRepository against the server stand-in:
 * market stats cached in Room, and favourite markets kept on the server when logged in and in
 * Room when logged out.
 */
@RunWith(RobolectricTestRunner::class)
class MarketViewModelTest {
    private lateinit var server: StubServer
    private val app get() = App.getInstance()

    @Before
    fun setUp() {
        server = StubServer.start(0)
        ApiClient.setServerAddress(server.baseUrl())
        // The repository is process-wide; each test starts it afresh on this test's App, with
        // empty tables.
        MarketRepository::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        awaitWithMainLooper { app.database.clearAllTables() }
    }

    @After
    fun tearDown() {
        stopServer(server)
    }

    private fun loadStats(viewModel: MarketViewModel) {
        viewModel.subscribeMarkets()
        // Both statuses start null, so waiting until each is non-null keeps the assertions from
        // running before the sync has reported either way.
        idleMainLooperUntil { viewModel.observeStatus().value != null && viewModel.syncStatus.value != null }
        assertEquals(true, viewModel.observeStatus().value)
        assertEquals(true, viewModel.syncStatus.value)
        // The stats are written to Room in the background after the status is posted.
        idleMainLooperUntil { awaitWithMainLooper { app.database.marketStatDao().allMarkets.size } == 6 }
    }

    @Test
    fun refreshingStoresTheStatsOfEveryOpenMarketAndAsksForNoRialSource() {
        // The request goes through a recorder in front of the stand-in.
        val queries = Collections.synchronizedList(ArrayList<String>())
        val recorder = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Each request is recorded by its raw query, then replayed against the StubServer at the
        // same path and query. The StubServer's status code and body are sent back unchanged.
        recorder.createContext("/") { ex ->
            queries.add(ex.requestURI.rawQuery ?: "")
            val conn = URL(server.baseUrl().trimEnd('/') + ex.requestURI).openConnection() as HttpURLConnection
            val body = conn.inputStream.use { it.readBytes() }
            ex.sendResponseHeaders(conn.responseCode, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        recorder.start()
        ApiClient.setServerAddress("http://127.0.0.1:${recorder.address.port}/")
        try {
            // Worked through: the sources drop both "rls" and "RLS", keep btc and usdt and then
            // add the top currency eth, giving "btc,usdt,eth". The quotes come out as "rls,usdt".
            app.userPreferences.setActiveCurrencies(listOf("rls", "RLS", "btc", "usdt"))
            app.userPreferences.setTopCurrencies(listOf("eth"))
            val viewModel = MarketViewModel()

            loadStats(viewModel)

            // Wrapping the raw query in a URI decodes escapes, such as an encoded comma, before
            // the query is split on & and =.
            val params = URI("http://x/?" + queries[0]).query.split("&").associate { it.substringBefore("=") to it.substringAfter("=") }
            assertEquals("btc,usdt,eth", params["srcCurrency"])
            assertEquals("rls,usdt", params["dstCurrency"])

            val dao = app.database.marketStatDao()
            val btcIrt = awaitWithMainLooper { dao.findMarket("btc", "rls", "Dalrotor") }
            assertNotNull(btcIrt)
            assertEquals("BTCIRT", btcIrt.pairSymbol)
            assertEquals(36000000000.0, btcIrt.latest, 0.0)
            // Every open USDT market of the exchange also gets a global entry priced from "global".
            val global = awaitWithMainLooper { dao.findMarket("eth", "usdt", "Binance") }
            assertEquals(3000.0, global.bestSell, 0.0)
            assertEquals(listOf("eth", "usdt"), listOf(global.src, global.dst))

            // The IRT and USDT tabs each get the exchange's markets of their own quote.
            val irt = viewModel.irtMarkets
            val usdt = viewModel.usdtMarkets
            // The empty observers keep these LiveData active; a LiveData derived from others only
            // updates while something observes it.
            irt.observeForever {}
            usdt.observeForever {}
            idleMainLooperUntil { irt.value?.size == 2 && usdt.value?.size == 2 }
            // Compared as sets because the order within each tab is not part of the check.
            assertEquals(setOf("btc-rls", "usdt-rls"), irt.value!!.map { it.src + "-" + it.dst }.toSet())
            assertEquals(setOf("btc-usdt", "eth-usdt"), usdt.value!!.map { it.src + "-" + it.dst }.toSet())
        } finally {
            // Stopped in finally so that the recorder's port is released even when an assertion
            // fails.
            recorder.stop(0)
        }
    }

    @Test
    fun whenLoggedInFavouritesAreKeptOnTheServerAndMirroredInRoom() {
        server.registerUser("sara", "sara@example.com", "Secret123")
        val user = server.state().findUser("sara")
        app.userPreferences.login("sara", server.state().newSession(user, "test"))
        val viewModel = MarketViewModel()
        loadStats(viewModel)

        viewModel.addFavorite(FavoriteMarket("Dalrotor", "BTCIRT"))
        // Waiting for the first favourite before adding the second fixes the order in which the
        // server receives them.
        idleMainLooperUntil { viewModel.marketStats.value?.size == 1 }
        viewModel.addFavorite(FavoriteMarket("Dalrotor", "ETHUSDT"))
        idleMainLooperUntil { viewModel.marketStats.value?.size == 2 && viewModel.favoriteActions.value == FavoriteAction.ADDED }
        assertEquals(FavoriteAction.ADDED, viewModel.favoriteActions.value)
        assertEquals(listOf("BTCIRT", "ETHUSDT"), user.favorites.toList())
        assertEquals(listOf("BTCIRT", "ETHUSDT"), viewModel.marketStats.value!!.map { it.pairSymbol })

        // Leaving the edit list saves the new order: the server's list is replaced by it.
        viewModel.saveFavorites(listOf(FavoriteMarket("Dalrotor", "ETHUSDT"), FavoriteMarket("Dalrotor", "BTCIRT")))
        // saveFavorites sends the reversed list, and the server's list must match it exactly, not
        // merged with the old order.
        idleMainLooperUntil { user.favorites.toList() == listOf("ETHUSDT", "BTCIRT") }
        assertEquals(listOf("ETHUSDT", "BTCIRT"), user.favorites.toList())

        viewModel.removeFavorite(FavoriteMarket("Dalrotor", "ETHUSDT"))
        idleMainLooperUntil { viewModel.marketStats.value?.size == 1 && viewModel.favoriteActions.value == FavoriteAction.REMOVED }
        assertEquals(FavoriteAction.REMOVED, viewModel.favoriteActions.value)
        assertEquals(listOf("BTCIRT"), user.favorites.toList())
        // Room is read after the removal to check that it mirrors the server's one remaining
        // favourite.
        val stored = awaitWithMainLooper { app.database.favoriteMarketDao().all }
        assertEquals(listOf("BTCIRT"), stored.map { it.currencyPair })
    }

    @Test
    fun whenLoggedOutFavouritesAreKeptInRoomOnly() {
        // The user is registered but never logged in; it exists only so that its server-side
        // favourites can be shown to stay empty.
        server.registerUser("omid", "omid@example.com", "Secret123")
        val viewModel = MarketViewModel()
        loadStats(viewModel)

        viewModel.addFavorite(FavoriteMarket("Dalrotor", "USDTIRT"))
        // Both adds are issued without a wait between them, so the stored pairs are compared as a
        // set.
        viewModel.addFavorite(FavoriteMarket("Dalrotor", "BTCUSDT"))
        idleMainLooperUntil { viewModel.marketStats.value?.size == 2 && viewModel.favoriteActions.value == FavoriteAction.ADDED }
        assertEquals(FavoriteAction.ADDED, viewModel.favoriteActions.value)
        val stored = awaitWithMainLooper { app.database.favoriteMarketDao().all }
        assertEquals(setOf("USDTIRT", "BTCUSDT"), stored.map { it.currencyPair }.toSet())
        assertTrue(server.state().findUser("omid").favorites.isEmpty())

        viewModel.removeFavorite(FavoriteMarket("Dalrotor", "USDTIRT"))
        idleMainLooperUntil { viewModel.marketStats.value?.size == 1 && viewModel.favoriteActions.value == FavoriteAction.REMOVED }
        assertEquals(listOf("BTCUSDT"), viewModel.marketStats.value!!.map { it.pairSymbol })
        assertEquals(FavoriteAction.REMOVED, viewModel.favoriteActions.value)
    }
}
