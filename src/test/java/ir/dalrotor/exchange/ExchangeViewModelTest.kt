/*
 * Builds ExchangeViewModel over a Repository and an ExChangeRepository that share the app's
 * preferences, database and API. Sara is signed in and holds 100,000,000,000 rls on the server.
 * Pairs come from fetchExchanges and are read back from the repository's storage, and a trade
 * needs an estimate first, which is passed along with it. Balances are checked on the server's own
 * records, and the paged history through its LiveData and loading state.
 */
package ir.dalrotor.exchange

import androidx.lifecycle.LiveData
import ir.dalrotor.App
import ir.dalrotor.awaitWithMainLooper
import ir.dalrotor.data.Resource
import ir.dalrotor.idleMainLooperUntil
import ir.dalrotor.models.ExChange
import ir.dalrotor.models.Estimate
import ir.dalrotor.models.Wallet
import ir.dalrotor.repositories.ExChangeRepository
import ir.dalrotor.repositories.LoadingState
import ir.dalrotor.repositories.Repository
import ir.dalrotor.viewmodel.ExchangeViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer
import java.math.BigDecimal
import ir.dalrotor.startServerWithSara
import ir.dalrotor.stopServer

/**
 * The instant exchange through ExchangeViewModel and ExChangeRepository against the server
 * stand-in: pairs, estimate, trade, the pair's balances, and the paged exchange history.
 */
@RunWith(RobolectricTestRunner::class)
class ExchangeViewModelTest {
    private lateinit var server: StubServer
    private lateinit var viewModel: ExchangeViewModel
    private val app get() = App.getInstance()

    @Before
    fun setUp() {
        server = startServerWithSara()
        server.credit("sara", "rls", "100000000000")
        val state = server.state()
        app.userPreferences.login("sara", state.newSession(state.findUser("sara"), "test"))
        val db = app.database
        // Clears wallets stored by other tests, so each test starts with only the wallets it
        // inserts itself.
        awaitWithMainLooper { db.walletDao().deleteAll() }
        viewModel = ExchangeViewModel(Repository(), ExChangeRepository(app.userPreferences, db.networkDao, app.api, db.walletDao()))
    }

    @After
    fun tearDown() {
        stopServer(server)
    }

    /**
     * Keeps the latest emitted value and idles until done accepts it. The observer is never
     * removed.
     */
    private fun <T> LiveData<T>.awaitValue(done: (T) -> Boolean): T {
        var last: T? = null
        observeForever { last = it }
        idleMainLooperUntil { last?.let(done) == true }
        return last!!
    }

    private fun balance(currency: String): BigDecimal = server.state().findUser("sara").balance(currency)

    private fun pair(src: String, dest: String): ExChange {
        viewModel.fetchExchanges()
        viewModel.getExchangesState().awaitValue { it is Resource.Success }
        // The pair is read from the repository after the exchange list has loaded, and !! fails if
        // the list lacks it.
        return awaitWithMainLooper { viewModel.exChangeRepository.getExChange(src, dest)!! }
    }

    private fun buy(pair: ExChange, amount: Double): Resource<*> {
        viewModel.fetchEstimate("buy", pair.src, pair.dest)
        val estimate = (viewModel.getEstimateState().awaitValue { it is Resource.Success } as Resource.Success<Estimate>).data
        // createTrade returns its own LiveData whose values wrap a Resource in content, and this
        // waits for the first one that is not Loading.
        return viewModel.createTrade("buy", pair, amount, estimate)
            .awaitValue { it.content !is Resource.Loading }.content
    }

    @Test
    fun estimateThenTradeMovesBalancesAtTheServersPrice() {
        val pair = pair("BTC", "RLS")
        // A zeroed btc wallet row gives refreshBalances a stored wallet to update.
        awaitWithMainLooper { app.database.walletDao().insertWallets(listOf(Wallet(1, "btc", 0.0, 0.0, 0.0, 0.0))) }

        viewModel.fetchEstimate("buy", pair.src, pair.dest)
        val estimate = (viewModel.getEstimateState().awaitValue { it is Resource.Success } as Resource.Success<Estimate>).data
        assertTrue(estimate.price > 0)
        val trade = viewModel.createTrade("buy", pair, 0.01, estimate)
            .awaitValue { it.content !is Resource.Loading }.content

        assertTrue(trade is Resource.Success)
        assertEquals(0, BigDecimal("0.01").compareTo(balance("btc")))
        // Worked example: at a price of p, 0.01 btc costs 0.01 × p, and exactly that amount leaves
        // the rial balance. compareTo ignores BigDecimal scale.
        val paid = BigDecimal("0.01").multiply(BigDecimal.valueOf(estimate.price))
        assertEquals(0, BigDecimal("100000000000").subtract(paid).compareTo(balance("rls")))

        // The pair's stored wallets take the new balances.
        viewModel.refreshBalances(pair)
        viewModel.getBalancesRefreshed().awaitValue { it.src == "BTC" }
        // A delta of 0.0 demands that the stored balance be exactly 0.01.
        assertEquals(0.01, awaitWithMainLooper { app.database.walletDao().findWallet("btc").balance }, 0.0)
    }

    @Test
    fun aTradeBeyondTheBalanceIsRefused() {
        val pair = pair("BTC", "RLS")

        val result = buy(pair, 1000.0)

        assertTrue(result is Resource.Error)
        // The refused trade leaves btc at zero, so nothing of it was booked.
        assertEquals(0, BigDecimal.ZERO.compareTo(balance("btc")))
    }

    @Test
    fun historyPagesNewestFirst() {
        val pair = pair("BTC", "RLS")
        // Twelve buys of 0.001, 0.002 and so on up to 0.012 btc, each awaited before the next, so
        // they are stored in that order.
        for (i in 1..12) assertTrue(buy(pair, 0.001 * i) is Resource.Success)

        // The first page must hold at least ten items. Newest-first order puts the 0.012 trade at
        // index 0.
        val history = viewModel.getExchangeHistory().awaitValue { it.size >= 10 }
        assertEquals(LoadingState.DONE, viewModel.getLoadingState().awaitValue { it == LoadingState.DONE })
        assertEquals(0.012, history[0]!!.amount, 1e-9)
        // Touching the last loaded item makes the paged list load the next page. That brings it to
        // all twelve, with the oldest buy, 0.001, last.
        history.loadAround(history.size - 1)
        idleMainLooperUntil { history.size == 12 }
        assertEquals(12, history.size)
        assertEquals(0.001, history[11]!!.amount, 1e-9)
    }
}
