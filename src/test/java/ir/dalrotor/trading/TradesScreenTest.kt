/*
 * Drives the real MainActivity to the trades tab and enters orders through its price and amount
 * fields. openTrades waits on the Robolectric clock until the tab has resumed, knows its market
 * and the profile is loaded. It returns the host fragment, the tab and the matching StubServer
 * market, whose best prices each test trades at. Private fields of the tab are read by reflection
 * to find its currencies and quote wallet. The server's order lists and balances are read under a
 * lock on its state. Orders are checked on the server side, not in the app.
 */
package ir.dalrotor.trading

import ir.dalrotor.idleClockUntil
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.dalrotor.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import ir.dalrotor.App
import ir.dalrotor.activities.MainActivity
import ir.dalrotor.api.ApiClient
import ir.dalrotor.fragments.TradesFragment
import ir.dalrotor.fragments.bottom_sheets.ConfirmOrderSheetFragment
import ir.dalrotor.fragments.bottom_sheets.LowBalanceSheetFragment
import ir.dalrotor.fragments.trade_exhange_fragment.TradeExchangeFragment
import ir.dalrotor.models.Wallet
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.server.Market
import stubs.server.StubServer
import java.math.BigDecimal
import java.math.RoundingMode
import ir.dalrotor.stopServer

/**
 * Placing an order on the trades tab as the app joins it (MainActivity, the trades tab's
 * TradesFragment): a buy the quote balance does not cover offers the low-balance sheet and sends
 * nothing; a covered limit buy at the best bid reaches the server stand-in's book; a buy filled at
 * the best ask after the confirmation sheet pays the fee the sheet shows.
 */
@RunWith(RobolectricTestRunner::class)
class TradesScreenTest {
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = StubServer.start(0)
        ApiClient.setServerAddress(server.baseUrl())
        TradingTestSupport.login(server, "trader")
        // Off by default here, so a buy goes out without the confirmation sheet; only the last
        // test turns it back on.
        App.getInstance().userPreferences.setOrderConfirmationEnabled(false)
    }

    /**
     * Every activity built, so tearDown can take each through pause, stop and destroy.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun tearDown() {
        opened.forEach { it.pause().stop().destroy() }
        stopServer(server)
    }

    /** A private field of the tab (the market it shows, its wallets). */
    private fun field(fragment: TradesFragment, name: String): String? =
        TradesFragment::class.java.getDeclaredField(name).apply { isAccessible = true }.get(fragment) as String?

    /** The trades tab, once its market and the user's profile are in; with the market it shows. */
    private fun openTrades(): Triple<TradeExchangeFragment, TradesFragment, Market> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { opened += it }.get()
        // Lets the activity's start-up work run before the bottom navigation switches tabs.
        shadowOf(Looper.getMainLooper()).idle()
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_trades
        var host: TradeExchangeFragment? = null
        var trades: TradesFragment? = null
        idleClockUntil {
            host = main.supportFragmentManager.fragments.filterIsInstance<TradeExchangeFragment>().singleOrNull()
            trades = host?.childFragmentManager?.fragments?.filterIsInstance<TradesFragment>()?.singleOrNull()
            // The tab must be resumed and know its quote currency, and the profile must be in,
            // before prices and balances on screen mean anything.
            trades?.isResumed == true && field(trades!!, "quoteCurrency") != null &&
                App.getInstance().userPreferences.profile != null
        }
        // The server's markets are keyed as lower-case base, a dash and quote, so BTC and RLS give
        // "btc-rls".
        val key = field(trades!!, "baseCurrency")!!.lowercase() + "-" + field(trades!!, "quoteCurrency")!!.lowercase()
        return Triple(host!!, trades!!, server.state().markets[key]!!)
    }

    /** Waits until the tab has the user's quote balance (it takes it from the user's wallets). */
    private fun TradesFragment.awaitQuoteBalance() =
        idleClockUntil { ((TradesFragment::class.java.getDeclaredField("quoteWallet").apply { isAccessible = true }.get(this) as Wallet?)?.activeBalance ?: 0.0) > 0 }

    /** Types a buy at the server's price; the tab takes rial prices in toman. */
    private fun TradesFragment.buy(market: Market, price: BigDecimal, amount: BigDecimal) {
        // For a rial market the server's price is divided by ten before typing, so 30,000,000,000
        // is entered as 3,000,000,000.
        val typed = if (market.dst == "rls") price.divide(BigDecimal.TEN) else price
        requireView().findViewById<EditText>(R.id.price_input).setText(typed.toPlainString())
        requireView().findViewById<EditText>(R.id.amount_input).setText(amount.toPlainString())
        requireView().findViewById<View>(R.id.buy_button).performClick()
    }

    private fun userOrders(market: Market): List<Market.Order> {
        val id = server.state().findUser("trader").id
        // Read under the server state's lock, since requests change the order lists while the test
        // reads them.
        synchronized(server.state()) { return market.orders.filter { it.userId == id } }
    }

    /** Twice the least amount whose total at price meets the quote's minimum order. */
    private fun amountFor(market: Market, price: BigDecimal): BigDecimal {
        val min = server.state().currencies[market.dst]!!.minOrder
        // With a minimum of 11, a price of 50,000 and a step of 0.0001, each step is worth 5, so
        // 11 / 5 = 2.2 rounds up to 3 steps; at least one step is always taken.
        val steps = min.divide(price.multiply(market.amountStep), 0, RoundingMode.CEILING).max(BigDecimal.ONE)
        // Doubled, so that example returns 0.0006, a total of 30.
        return market.amountStep.multiply(steps).multiply(BigDecimal(2))
    }

    @Test
    fun aBuyTheBalanceDoesNotCoverOffersTheLowBalanceSheet() {
        val (host, trades, market) = openTrades()
        // No credit is given in this test, unlike the other two, so the buy is meant to go
        // uncovered.
        val price = market.bestBuy().get()

        trades.buy(market, price, amountFor(market, price))

        idleClockUntil { host.childFragmentManager.fragments.any { it is LowBalanceSheetFragment } }
        assertNotNull(host.childFragmentManager.fragments.filterIsInstance<LowBalanceSheetFragment>().singleOrNull())
        // The sheet alone is not enough; the server must also hold no order from the user.
        assertTrue(userOrders(market).isEmpty())
    }

    @Test
    fun aCoveredLimitBuyAtTheBestBidGoesIntoTheBook() {
        // Both quotes are credited, so whichever market the tab opens on is covered.
        server.credit("trader", "rls", "1000000000000")
        server.credit("trader", "usdt", "1000000000")
        val (host, trades, market) = openTrades()
        // Without this wait the tab could still see no balance and offer the low-balance sheet
        // instead.
        trades.awaitQuoteBalance()
        val price = market.bestBuy().get()
        val amount = amountFor(market, price)

        trades.buy(market, price, amount)
        // A confirmation sheet here would mean the preference set in setUp was ignored.
        host.childFragmentManager.fragments.filterIsInstance<ConfirmOrderSheetFragment>().singleOrNull()?.let {
            throw AssertionError("the confirmation sheet is off")
        }

        idleClockUntil { userOrders(market).isNotEmpty() }
        val placed = userOrders(market).single()
        assertTrue(placed.buy)
        // compareTo is used because BigDecimal.equals also compares scale, and 1.0 would not equal
        // 1.00.
        assertEquals(0, price.compareTo(placed.price))
        assertEquals(0, amount.compareTo(placed.amount))
    }

    @Test
    fun aBuyFilledAtTheBestAskPaysTheFeeTheConfirmationSheetShows() {
        server.credit("trader", "rls", "1000000000000")
        server.credit("trader", "usdt", "1000000000")
        App.getInstance().userPreferences.setOrderConfirmationEnabled(true)
        val (host, trades, market) = openTrades()
        trades.awaitQuoteBalance()
        // The best ask, so a buy at this price can fill at once rather than rest in the book.
        val price = market.bestSell().get()
        val amount = amountFor(market, price)

        trades.buy(market, price, amount)
        var sheet: ConfirmOrderSheetFragment? = null
        idleClockUntil {
            sheet = host.childFragmentManager.fragments.filterIsInstance<ConfirmOrderSheetFragment>().singleOrNull()
            // The fragment can be attached before its view exists, and the fee is read from that
            // view.
            sheet?.view != null
        }
        assertNotEquals("0", sheet!!.requireView().findViewById<TextView>(R.id.fee).text.toString())
        sheet!!.requireView().findViewById<View>(R.id.btn_submit).performClick()

        // The sheet's fee: the profile's rate for the market, out of the bought amount.
        val options = App.getInstance().userPreferences.profile.options
        // The rate is a percentage: 0.0006 at 0.25 gives 0.00015, moved two places to 0.0000015,
        // so 0.0005985 should arrive.
        val fee = amount.multiply(BigDecimal(if (market.dst == "rls") options.fee else options.feeUsdt)).movePointLeft(2)
        val user = server.state().findUser("trader")
        // Waits for the fill to credit the bought currency, reading it under the server state's
        // lock.
        idleClockUntil { synchronized(server.state()) { user.balance(market.src).signum() > 0 } }
        assertEquals(0, amount.subtract(fee).compareTo(user.balance(market.src)))
    }
}
