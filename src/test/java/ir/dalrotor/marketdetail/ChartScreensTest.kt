/*
 * Checks the tree map and the technical-analysis screens against a stub server started on port 0.
 * Setup points ApiClient at that server, clears the MarketRepository singleton and empties the
 * database, so nothing is left over from an earlier test. Activities are opened through open,
 * which records their controllers so that tearDown can close them before the server stops.
 * Expected tree map tiles are built from the market stats stored in the database, and the screens
 * are polled until they show them.
 */
package ir.dalrotor.marketdetail

import android.content.Intent
import android.view.ViewGroup
import android.webkit.WebView
import app.dalrotor.R
import ir.dalrotor.App
import ir.dalrotor.activities.AnalyisActivity
import ir.dalrotor.activities.ChartViewGlobal
import ir.dalrotor.activities.TreeChartActivity
import ir.dalrotor.api.ApiClient
import ir.dalrotor.awaitWithMainLooper
import ir.dalrotor.idleMainLooperUntil
import ir.dalrotor.repositories.MarketRepository
import ir.dalrotor.viewmodel.MarketViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.server.StubServer
import ir.dalrotor.stopServer

/**
 * The tree map (TreeChartActivity, opened as the markets tab opens it) shows the stored market
 * stats as tiles, in toman and then in tether; the technical-analysis pages (AnalyisActivity and the
 * global chart it opens, ChartViewGlobal) load their WebViews with the symbol.
 */
@RunWith(RobolectricTestRunner::class)
class ChartScreensTest {
    private lateinit var server: StubServer
    private val app get() = App.getInstance()
    private val opened = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        server = StubServer.start(0)
        ApiClient.setServerAddress(server.baseUrl())
        // Clears the private static instance field by reflection, so the next MarketRepository is
        // built after the new server address is set.
        MarketRepository::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // Tables are cleared on a background thread while the main looper keeps running, so stats
        // from an earlier test cannot satisfy the polling below.
        awaitWithMainLooper { app.database.clearAllTables() }
    }

    @After
    fun tearDown() {
        // Moves every opened activity through pause, stop and destroy before the server stops.
        opened.forEach { it.pause().stop().destroy() }
        stopServer(server)
    }

    /**
     * setup() takes the activity through create, start and resume before it is returned.
     */
    private fun <A : android.app.Activity> open(type: Class<A>, intent: Intent): A {
        val controller = Robolectric.buildActivity(type, intent).setup()
        opened.add(controller)
        return controller.get()
    }

    /**
     * Keeps only the tiles whose parent is "Markets" and sorts their product labels, so the check
     * does not depend on tile order.
     */
    private fun tiles(screen: TreeChartActivity) =
        screen.treeMap.data.filter { it.getValue("parent") == "Markets" }.map { it.getValue("product") as String }.sorted()

    @Test
    fun theTreeMapShowsTheMarketsFromTheStatsAndTogglesToTether() {
        // The markets tab stores the stats before its tree map button is pressed.
        MarketViewModel().subscribeMarkets()
        var stats = emptyList<ir.dalrotor.models.MarketStat>()
        // Polls the database until stats for both toman (rls) and tether (usdt) are stored,
        // keeping only the "Dalrotor" market type.
        idleMainLooperUntil {
            stats = awaitWithMainLooper { app.database.marketStatDao().allMarkets }.filter { it.marketType == "Dalrotor" }
            stats.any { it.dstCurrency == "rls" } && stats.any { it.dstCurrency == "usdt" }
        }
        // Expected labels are the upper-cased source currency with the destination suffix, so a
        // stat with srcCurrency "btc" and dstCurrency "rls" becomes "BTC/IRT".
        val toman = stats.filter { it.dstCurrency == "rls" }.map { it.srcCurrency.uppercase() + "/IRT" }.sorted()
        val tether = stats.filter { it.dstCurrency == "usdt" }.map { it.srcCurrency.uppercase() + "/USDT" }.sorted()
        assertTrue(toman.isNotEmpty() && tether.isNotEmpty())

        // The extra asks the screen to start in toman, as the markets tab opens it.
        val screen = open(TreeChartActivity::class.java, Intent(app, TreeChartActivity::class.java)
            .putExtra(TreeChartActivity.getDestKey(), TreeChartActivity.getIrtKey()))
        idleMainLooperUntil { tiles(screen) == toman }
        assertEquals(toman, tiles(screen))
        assertTrue(screen.binding.titleText.text.contains(screen.getString(R.string.irt_)))

        // Turning the device builds the screen again on the same view model, which is asked for
        // toman a second time.
        val turned = opened.last().recreate().get() as TreeChartActivity
        // The rebuilt screen must show the toman tiles again before the toggle is pressed.
        idleMainLooperUntil { tiles(turned) == toman }

        // One click switches the rebuilt screen from toman to tether, and the tiles and title
        // follow.
        turned.binding.currencyToggle.performClick()
        idleMainLooperUntil { tiles(turned) == tether }
        assertEquals(tether, tiles(turned))
        assertTrue(turned.binding.titleText.text.contains(turned.getString(R.string.usdt_)))
    }

    @Test
    fun theAnalysisPagesLoadTheSymbol() {
        // As the trades tab's analysis button builds it: the base currency with "usdt", upper-cased.
        val analysis = open(AnalyisActivity::class.java, Intent(app, AnalyisActivity::class.java).putExtra("symbol", "BTCUSDT"))
        assertEquals("BTCUSDT", analysis.binding.toolbarTitle.text.toString())
        // The Robolectric shadows keep the last HTML passed to loadDataWithBaseURL, so each
        // WebView's page can be searched for the symbol.
        val mini = shadowOf(analysis.binding.chartWebView).lastLoadDataWithBaseURL.data
        val technical = shadowOf(analysis.binding.analysisWebView).lastLoadDataWithBaseURL.data
        // Besides the symbol, the mini chart page must hold a path built from the base currency
        // with rls, "/BTC-rls/" for BTCUSDT.
        assertTrue(mini.contains("\"symbol\": \"BINANCE:BTCUSDT\"") && mini.contains("/BTC-rls/"))
        assertTrue(technical.contains("\"symbol\": \"BINANCE:BTCUSDT\""))

        analysis.binding.chartIcon.performClick()
        // The click only records an intent, so the global chart is opened from that intent to
        // check what it loads.
        val next = shadowOf(analysis).nextStartedActivity
        assertEquals(ChartViewGlobal::class.java.name, next.component!!.className)
        val global = open(ChartViewGlobal::class.java, next)
        // The global chart's content view holds its WebView as the first child.
        val page = global.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as WebView
        assertTrue(shadowOf(page).lastLoadDataWithBaseURL.data.contains("\"symbol\": \"BINANCE:BTCUSDT\""))
    }
}
