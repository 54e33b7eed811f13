/*
 * Exercises WalletViewModel's loads of wallets, wallet history, daily profits and one wallet's
 * transactions, with sara holding 0.5 btc and 120 usdt on a stub server. Every test starts from an
 * empty wallet table and a new WalletRepository. It then calls one load and waits, through
 * awaitValue, on the LiveData that load feeds. The profit test rewrites sara's transaction dates
 * and adds a btc-rls trade before loading, so the expected figures follow from those prices.
 */
package ir.dalrotor.funds

import androidx.lifecycle.LiveData
import ir.dalrotor.App
import ir.dalrotor.awaitWithMainLooper
import ir.dalrotor.idleMainLooperUntil
import ir.dalrotor.models.BaseModel
import ir.dalrotor.models.ProfitsData
import ir.dalrotor.models.Wallet
import ir.dalrotor.models.WalletTransactions
import ir.dalrotor.repositories.WalletRepository
import ir.dalrotor.viewmodel.WalletViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.Market
import stubs.server.StubServer
import java.math.BigDecimal
import java.time.Instant
import ir.dalrotor.startServerWithSara
import ir.dalrotor.stopServer

/**
 * The balances, profit and wallet-transaction jobs of the funds tab and the wallet screen, through
 * WalletViewModel and WalletRepository against the server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class WalletViewModelTest {
    private lateinit var server: StubServer
    private lateinit var viewModel: WalletViewModel
    private val app get() = App.getInstance()

    @Before
    fun setUp() {
        server = startServerWithSara()
        server.credit("sara", "btc", "0.5")
        server.credit("sara", "usdt", "120")
        val state = server.state()
        app.userPreferences.login("sara", state.newSession(state.findUser("sara"), "test"))
        // The database and the repository outlive a test (a LiveData whose posted value the
        // looper reset dropped never posts again): start from an empty table and a new repository.
        awaitWithMainLooper { app.database.walletDao().deleteAll() }
        WalletRepository::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        viewModel = WalletViewModel(app)
    }

    @After
    fun tearDown() {
        stopServer(server)
    }

    /**
     * Attaches a permanent observer that keeps the latest value, idles the main looper until done
     * accepts that value, and returns it; a value posted before the call is seen too, since
     * LiveData gives a new observer its current value.
     */
    private fun <T> LiveData<T>.awaitValue(done: (T) -> Boolean): T {
        var last: T? = null
        observeForever { last = it }
        idleMainLooperUntil { last?.let(done) == true }
        return last!!
    }

    /**
     * Null when the list has no row for the currency.
     */
    private fun List<Wallet>.of(currency: String) = firstOrNull { it.currency == currency }

    @Test
    fun loadedBalancesShowWithPlaceholdersForExpectedCurrencies() {
        viewModel.loadWallets()

        // Waits for both the loaded btc balance and the bnb placeholder, since rows can appear
        // before every row is filled.
        val wallets = viewModel.walletList.awaitValue { it.of("btc")?.balance == 0.5 && it.of("bnb") != null }
        val btc = wallets.of("btc")!!
        assertEquals(0.5, btc.activeBalance, 0.0)
        // rialBalance is the balance times the rial price: 0.5 × 36,000,000,000 = 18,000,000,000.
        assertEquals(0.5 * 36_000_000_000.0, btc.rialBalance, 0.0)
        assertEquals(120.0, wallets.of("usdt")!!.balance, 0.0)
        // Expected by default but not listed by the server: a zero-balance row.
        assertEquals(0.0, wallets.of("bnb")!!.balance, 0.0)
        // The top-currency view of the same table.
        val top = viewModel.walletsData.awaitValue { it.of("btc")?.balance == 0.5 }
        // walletsData holds only btc, eth and usdt, whatever other rows walletList has.
        assertEquals(setOf("btc", "eth", "usdt"), top.map { it.currency }.toSet())
    }

    @Test
    fun aBalanceUpdateNeedsBothCurrenciesOfTheMarket() {
        viewModel.loadWallets()
        viewModel.walletList.awaitValue { it.of("btc")?.balance == 0.5 }
        // This credit raises btc to 0.75 on the server, and the app's table catches up only
        // through the history loads below.
        server.credit("sara", "btc", "0.25")

        // Loads history for two markets that share btc, one paired with doge and one with usdt,
        // which sara holds; the 0.75 balance is awaited after both calls.
        viewModel.loadWalletHistory("btc", "doge")
        viewModel.loadWalletHistory("btc", "usdt")

        val wallets = viewModel.walletList.awaitValue { it.of("btc")?.balance == 0.75 }
        assertEquals(0.75, wallets.of("btc")!!.activeBalance, 0.0)
    }

    @Test
    fun dailyProfitFollowsThePriceOfWhatWasHeld() {
        // The coins arrived two days ago; today the price of btc rises by 5%.
        val sara = server.state().findUser("sara")
        // Backdates every transaction by 48 hours, so the coins count as held through the earlier
        // days of the seven-day window.
        val twoDaysAgo = Instant.now().minusSeconds(2 * 24 * 3600).toString()
        sara.transactions.forEach { it.addProperty("created_at", twoDaysAgo) }
        val market = server.state().markets["btc-rls"]!!
        // A trade of 0.01 btc at 37,800,000,000 rials, 5% above 36,000,000,000, stamped with the
        // current time so that it sets today's price.
        market.trades.add(Market.Trade(server.state().newId(), BigDecimal("37800000000"), BigDecimal("0.01"), System.currentTimeMillis(), 0, 0, BigDecimal.ZERO, BigDecimal.ZERO))

        viewModel.loadTransactions()

        val profits: List<ProfitsData> = viewModel.profitsSource.awaitValue { it.size == 7 }
        val today = profits.last()
        // 0.5 btc gaining 1,800,000,000 rials each gives 900,000,000.
        assertEquals(0.5 * 1_800_000_000.0, today.total_profit_d, 0.0)
        // Of yesterday's 0.5 btc and 120 usdt (at 600,000 rials): 900,000,000 / 18,072,000,000.
        assertEquals(4.98, today.total_profit_percentage_d, 0.0)
        // No earlier trade moved the price, so yesterday's profit is 0.
        assertEquals(0.0, profits[profits.size - 2].total_profit_d, 0.0)
        // They are also kept in Room for the portfolio screens.
        viewModel.profitsData.awaitValue { it.size == 7 }
    }

    @Test
    fun aWalletsLatestTransactionsAreLoaded() {
        viewModel.loadWallets()
        val btc = viewModel.walletList.awaitValue { it.of("btc")?.balance == 0.5 }.of("btc")!!

        // Asks for the transactions of the btc wallet by its id; the result arrives in
        // transactionsData.
        viewModel.loadProfitsPage(btc.id)

        // The safe call lets null values pass until a model with data arrives.
        val model: BaseModel<WalletTransactions> = viewModel.transactionsData.awaitValue { it?.data != null }
        val transactions = model.data.transactions
        assertEquals(1, transactions.size)
        assertEquals("btc", transactions[0].currency)
        // The only transaction is the 0.5 btc credit from setUp.
        assertEquals(0.5, transactions[0].amount, 0.0)
        assertNotNull(transactions[0].createdAt)
    }
}
