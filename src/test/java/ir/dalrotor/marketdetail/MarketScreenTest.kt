/*
 * Robolectric tests of MarketActivity and ChartActivity, each run against a StubServer started on
 * port 0 whose base URL is given to ApiClient before the test. Setup also nulls MarketRepository's
 * static instance and clears the app database, so no cached repository or stored stat carries over
 * from an earlier test. The first test builds a real stat by letting MarketViewModel store the
 * markets and passes it to MarketActivity as JSON. It then checks the header, the order book's two
 * adapters and the intent the buy label starts. The second test checks ChartActivity's trade
 * button and that the chart closes itself.
 */
package ir.dalrotor.marketdetail

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.dalrotor.R
import ir.dalrotor.App
import ir.dalrotor.activities.ChartActivity
import ir.dalrotor.activities.MainActivity
import ir.dalrotor.activities.MarketActivity
import ir.dalrotor.adapters.OrderBookAdapter
import ir.dalrotor.api.ApiClient
import ir.dalrotor.awaitWithMainLooper
import ir.dalrotor.fragments.market.OrderBookFragment
import ir.dalrotor.idleMainLooperUntil
import ir.dalrotor.models.MarketStat
import ir.dalrotor.repositories.MarketRepository
import ir.dalrotor.viewmodel.MarketViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer
import ir.dalrotor.stopServer

/**
 * The market screen opened with a market's stat: its pair and order book from the stand-in, buy
 * taking the pair to the trades tab; and the full-screen chart's trade button doing the same.
 */
@RunWith(RobolectricTestRunner::class)
class MarketScreenTest {
    private lateinit var server: StubServer
    private val app get() = App.getInstance()

    @Before
    fun setUp() {
        server = StubServer.start(0)
        ApiClient.setServerAddress(server.baseUrl())
        // Sets the private static field named instance to null by reflection; getDeclaredField
        // throws if the field is renamed.
        MarketRepository::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        awaitWithMainLooper { app.database.clearAllTables() }
    }

    @After
    fun tearDown() {
        // stopServer is the shared helper the other test classes also use to shut the server down.
        stopServer(server)
    }

    /** The BTC/toman stat as the markets tab stores it. */
    private fun btcStat(): MarketStat {
        // A fresh view model fills the market stat table from the server, so the returned stat
        // carries the same fields the markets tab would have stored.
        val viewModel = MarketViewModel()
        viewModel.subscribeMarkets()
        var stat: MarketStat? = null
        // Polls the stored stats until a BTCIRT row shows up; the loop only ends when stat is set,
        // which is why the non-null assertion below holds.
        idleMainLooperUntil {
            stat = awaitWithMainLooper { app.database.marketStatDao().allMarkets }.firstOrNull { it.pairSymbol == "BTCIRT" }
            stat != null
        }
        return stat!!
    }

    @Test
    fun theMarketShowsItsOrderBookAndBuyOpensTheTradesTabOnItsPair() {
        val stat = btcStat()
        // MarketActivity reads its market from the "market" string extra, so the stat is
        // serialised with the app's own Gson to match how the app decodes it.
        val intent = Intent(app, MarketActivity::class.java).putExtra("market", app.gson.toJson(stat))
        Robolectric.buildActivity(MarketActivity::class.java, intent).setup().use { controller ->
            val activity = controller.get()
            assertEquals(stat.getPairDisplay(true), activity.binding.tvPairName.text.toString())
            // The stand-in's 36,000,000,000 rial price reads in toman, as the high and low beside it.
            assertEquals("3,600,000,000", activity.binding.tvPrice.text.toString())

            // The order book fragment is added and given a view asynchronously, so its view is
            // awaited before its RecyclerViews are looked up.
            idleMainLooperUntil { activity.supportFragmentManager.fragments.any { it is OrderBookFragment && it.view != null } }
            val book = activity.supportFragmentManager.fragments.filterIsInstance<OrderBookFragment>().first().requireView()
            val buys = book.findViewById<RecyclerView>(R.id.buy_orders).adapter as OrderBookAdapter
            val sells = book.findViewById<RecyclerView>(R.id.sell_orders).adapter as OrderBookAdapter
            // Ten blank rows a side stand until the stand-in's book (three levels a side) arrives.
            idleMainLooperUntil { buys.itemCount == 3 && sells.itemCount == 3 }
            assertEquals(3, buys.itemCount)
            assertEquals(3, sells.itemCount)
            // The pager's tabs only turn its pages; the candle chart stays.
            activity.binding.chartTabs.getTabAt(1)!!.select()
            activity.binding.chartTabs.getTabAt(0)!!.select()
            assertEquals(3, activity.binding.chartTabs.tabCount)
            assertEquals(View.VISIBLE, activity.binding.kChartContainer.visibility)

            activity.binding.tvBuyLabel.performClick()
            // nextStartedActivity returns the intent the buy click started; the activity itself is
            // not launched.
            val next = shadowOf(activity).nextStartedActivity
            assertEquals(MainActivity::class.java.name, next.component!!.className)
            assertEquals(R.id.navigation_trades, next.getIntExtra("navigation", 0))
            assertEquals("buy", next.getStringExtra("side"))
            // The buy click also stores the pair as src then dst in user preferences, which the
            // trades tab then opens on.
            assertEquals(listOf(stat.src, stat.dst), app.userPreferences.marketPair.toList())
        }
    }

    @Test
    fun theFullScreenChartsTradeButtonOpensTheTradesTabOnItsPair() {
        // ChartActivity takes its pair as two separate src and dst extras rather than as a
        // serialised stat.
        val intent = Intent(app, ChartActivity::class.java).putExtra("src", "eth").putExtra("dst", "usdt")
        Robolectric.buildActivity(ChartActivity::class.java, intent).setup().use { controller ->
            val activity = controller.get()
            activity.findViewById<View>(R.id.going_market).performClick()
            val next = shadowOf(activity).nextStartedActivity
            assertEquals(MainActivity::class.java.name, next.component!!.className)
            assertEquals(R.id.navigation_trades, next.getIntExtra("navigation", 0))
            assertEquals(listOf("eth", "usdt"), app.userPreferences.marketPair.toList())
            // After starting MainActivity the chart activity must have called finish, so
            // isFinishing is true.
            assertEquals(true, activity.isFinishing)
        }
    }
}
