/*
 * Checks the portfolio profit chart and the paged list of all transactions, with sara signed in on
 * a stub server. setUp clears WalletRepository's static instance by reflection, so each test
 * builds a new repository against the new server. Every activity opened through open is recorded,
 * then closed in tearDown before the server stops.
 */
package ir.dalrotor.funds

import android.app.Activity
import app.dalrotor.R
import com.github.mikephil.charting.charts.BarChart
import ir.dalrotor.App
import ir.dalrotor.activities.PortfolioActivity
import ir.dalrotor.activities.TransactionsActivity
import ir.dalrotor.binding.ActivityTransactionsBinding
import ir.dalrotor.binding.PortfolioBinding
import ir.dalrotor.fragments.PortfolioChartFragment
import ir.dalrotor.idleMainLooperUntil
import ir.dalrotor.repositories.WalletRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import stubs.server.StubServer
import ir.dalrotor.startServerWithSara
import ir.dalrotor.stopServer

/** The portfolio profit chart (PortfolioActivity) and all transactions (TransactionsActivity) against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class PortfolioTransactionsScreensTest {
    private lateinit var server: StubServer
    private val app get() = App.getInstance()
    private val controllers = mutableListOf<ActivityController<out Activity>>()

    @Before
    fun setUp() {
        server = startServerWithSara()
        val state = server.state()
        app.userPreferences.login("sara", synchronized(state) { state.newSession(state.findUser("sara"), "test") })
        // Sets the private static field instance to null; without this, the repository from an
        // earlier test would keep its old state.
        WalletRepository::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    @After
    fun tearDown() {
        controllers.forEach { it.close() }
        stopServer(server)
    }

    private fun <T : Activity> open(type: Class<T>): T =
        Robolectric.buildActivity(type).also { controllers.add(it) }.setup().get()

    @Test
    fun thePortfolioShowsTheSevenDayProfitChart() {
        server.credit("sara", "btc", "0.5")
        val activity = open(PortfolioActivity::class.java)
        val binding = activity.binding as PortfolioBinding
        // Null until the chart fragment has a view whose daily chart holds data, then the number
        // of bar entries in that chart.
        fun sevenDayBars() = activity.supportFragmentManager.fragments.filterIsInstance<PortfolioChartFragment>()
            .firstNotNullOfOrNull { it.view?.findViewById<BarChart>(R.id.chart_daily)?.data?.entryCount }
        idleMainLooperUntil { sevenDayBars() != null }
        // Expects seven bars, one per day, with the first tab titled by last_7_day.
        assertEquals(7, sevenDayBars())
        assertEquals(activity.getString(R.string.last_7_day), binding.tabLayout.getTabAt(0)!!.text.toString())
    }

    @Test
    fun allTransactionsAreListedFiftyAPage() {
        // 51 credits make 51 transactions: one full page of 50, and a second page holding one.
        repeat(51) { server.credit("sara", "usdt", "1") }
        val activity = open(TransactionsActivity::class.java)
        val binding = activity.binding as ActivityTransactionsBinding
        idleMainLooperUntil { binding.recyclerView.adapter?.itemCount == 50 }
        // The range labels read 1 to 50 for the first page.
        assertEquals("1" to "50", binding.tvFrom.text.toString() to binding.tvTo.text.toString())

        binding.next.performClick()
        // A second tap while the page loads skips no page.
        binding.next.performClick()
        idleMainLooperUntil { binding.recyclerView.adapter?.itemCount == 1 }
        // Page two holds only the 51st transaction, so both range labels read 51.
        assertEquals("51" to "51", binding.tvFrom.text.toString() to binding.tvTo.text.toString())
    }
}
