/*
 * Robolectric tests of MainActivity opened on the markets tab, talking to a StubServer whose URL
 * ApiClient is pointed at before each test. Setup resets the MarketRepository singleton, clears
 * the database and clears the market search history, so each test sees only its own data. Helpers
 * find the MarketsFragment, switch its pager to the exchange's own markets and wait for the toman
 * child list. rows forces a layout so view holders exist to click, and openedMarket decodes the
 * market the resulting MarketActivity intent carries. The tests cover a row click, a search hit
 * with its history entry, and a list whose view is destroyed and made again still saving a
 * favourite.
 */
package ir.dalrotor.markets

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.dalrotor.R
import ir.dalrotor.App
import ir.dalrotor.activities.MainActivity
import ir.dalrotor.activities.MarketActivity
import ir.dalrotor.api.ApiClient
import ir.dalrotor.awaitWithMainLooper
import ir.dalrotor.fragments.DalrotorMarketsFragment
import ir.dalrotor.fragments.MarketsFragment
import ir.dalrotor.idleMainLooperUntil
import ir.dalrotor.models.MarketStat
import ir.dalrotor.repositories.MarketRepository
import ir.dalrotor.utils.ItemOptionsDialog
import ir.dalrotor.viewmodel.MarketViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
 * The markets tab as MainActivity shows it: the toman list of the stand-in's markets, a row that
 * opens its market, and a search hit that opens its market and is kept in the search history.
 */
@RunWith(RobolectricTestRunner::class)
class MarketsTabTest {
    private lateinit var server: StubServer
    private val app get() = App.getInstance()

    @Before
    fun setUp() {
        server = StubServer.start(0)
        ApiClient.setServerAddress(server.baseUrl())
        MarketRepository::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        awaitWithMainLooper { app.database.clearAllTables() }
        // Without this, an entry saved by an earlier run would make the exact history list
        // asserted in the search test fail.
        app.userPreferences.clearMarketSearchHistory()
    }

    @After
    fun tearDown() {
        stopServer(server)
    }

    /**
     * setup drives the activity through create, start and resume; the navigation extra selects the
     * markets tab.
     */
    private fun openMarketsTab(): ActivityController<MainActivity> =
        Robolectric.buildActivity(
            MainActivity::class.java,
            Intent(app, MainActivity::class.java).putExtra("navigation", R.id.navigation_markets)
        ).setup()

    private fun marketsFragment(activity: MainActivity): MarketsFragment {
        idleMainLooperUntil { activity.supportFragmentManager.fragments.any { it is MarketsFragment && it.view != null } }
        return activity.supportFragmentManager.fragments.filterIsInstance<MarketsFragment>().first()
    }

    /**
     * A RecyclerView creates no child views until it is measured and laid out, so it is given an
     * exact 1080 by 1920 layout first. Positions without a bound view holder, such as items below
     * that height, are dropped by mapNotNull, so the result can be shorter than itemCount.
     */
    private fun rows(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until (list.adapter?.itemCount ?: 0)).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }
    }

    private fun openedMarket(activity: MainActivity): MarketStat {
        var next: Intent? = null
        // nextStartedActivity hands back each started intent once, so polling it consumes the
        // MarketActivity intent the click produced.
        idleMainLooperUntil { next = shadowOf(activity).nextStartedActivity; next != null }
        assertEquals(MarketActivity::class.java.name, next!!.component!!.className)
        return app.gson.fromJson(next!!.getStringExtra("market"), MarketStat::class.java)
    }

    /** The exchange's own markets (the second tab) and their toman list, once its view is made. */
    private fun tomanList(activity: MainActivity): Pair<DalrotorMarketsFragment, Fragment> {
        val markets = marketsFragment(activity)
        // Page index 1 is the exchange's own markets; its child fragment is only created once the
        // pager shows it.
        markets.requireView().findViewById<ViewPager2>(R.id.view_pager).currentItem = 1
        idleMainLooperUntil { markets.childFragmentManager.fragments.any { it is DalrotorMarketsFragment && it.view != null } }
        val own = markets.childFragmentManager.fragments.filterIsInstance<DalrotorMarketsFragment>().first()
        // irtFragment is the toman list inside that page; its view is made after the parent's,
        // hence the second wait.
        idleMainLooperUntil { own.irtFragment.view != null }
        return own to own.irtFragment
    }

    @Test
    fun theTomanListShowsTheMarketsAndARowOpensItsMarket() {
        openMarketsTab().use { controller ->
            val activity = controller.get()
            val irt = tomanList(activity).second
            val list = irt.requireView().findViewById<RecyclerView>(R.id.rv_markets)
            idleMainLooperUntil { rows(list).isNotEmpty() }
            assertTrue(rows(list).isNotEmpty())

            rows(list)[0].performClick()
            val opened = openedMarket(activity)
            // A row from the toman list opens a market whose destination currency is rls.
            assertEquals("rls", opened.dst)
        }
    }

    @Test
    fun aSearchHitOpensItsMarketAndIsKeptInTheHistory() {
        // The search reads the stats stored by an earlier visit of the tab.
        MarketViewModel().subscribeMarkets()
        // Waits until the stored stats include USDTIRT, since the search reads them when the tab
        // opens.
        idleMainLooperUntil { awaitWithMainLooper { app.database.marketStatDao().allMarkets }.any { it.pairSymbol == "USDTIRT" } }
        openMarketsTab().use { controller ->
            val activity = controller.get()
            val markets = marketsFragment(activity)
            val view = markets.requireView()
            val results = view.findViewById<RecyclerView>(R.id.recycler_search_markets)
            // The search list is built from the loaded markets; the text is typed once they are in.
            idleMainLooperUntil {
                // The text is set again on each poll so the filter runs again once the markets
                // have loaded; setting it only once could filter an empty list.
                view.findViewById<EditText>(R.id.et_search).setText("usdt")
                rows(results).isNotEmpty()
            }
            val hits = rows(results)
            assertTrue(hits.isNotEmpty())

            hits[0].performClick()
            val opened = openedMarket(activity)
            // Only the toman market has USDT as its source.
            assertEquals(1, hits.size)
            assertEquals("USDTIRT", opened.pairSymbol)
            // The history stores the hit as the exact string USDT/IRT|Dalrotor, and one search
            // leaves exactly one entry.
            assertEquals(listOf("USDT/IRT|Dalrotor"), app.userPreferences.marketSearchHistory.toList())
        }
    }

    @Test
    fun aTomanListWhoseViewIsMadeAgainDropsItsOldObserversAndStillSavesAFavourite() {
        openMarketsTab().use { controller ->
            val activity = controller.get()
            val (own, irt) = tomanList(activity)
            // ViewModelProvider scoped to the fragment returns the same MarketViewModel instance
            // the fragment uses, so its LiveData can be inspected.
            val viewModel = ViewModelProvider(irt)[MarketViewModel::class.java]
            // The fragment stays while its view is destroyed and made again.
            own.childFragmentManager.beginTransaction().detach(irt).commitNow()
            // Detaching destroys the fragment's view; no observers remaining shows they were
            // registered against the view's lifecycle and went with it.
            assertFalse(viewModel.irtMarkets.hasObservers())
            own.childFragmentManager.beginTransaction().attach(irt).commitNow()
            val list = irt.requireView().findViewById<RecyclerView>(R.id.rv_markets)
            idleMainLooperUntil { rows(list).isNotEmpty() }

            // A long click opens the ItemOptionsDialog; pending transactions are run so the dialog
            // is in the fragment manager, and single fails if none or more than one is shown.
            rows(list)[0].performLongClick()
            activity.supportFragmentManager.executePendingTransactions()
            activity.supportFragmentManager.fragments.filterIsInstance<ItemOptionsDialog>().single().binding.layoutFav.performClick()
            idleMainLooperUntil { awaitWithMainLooper { app.database.favoriteMarketDao().all }.isNotEmpty() }
            // One favourite row shows the click was handled once; a list that still had its old
            // observers could react twice.
            assertEquals(1, awaitWithMainLooper { app.database.favoriteMarketDao().all }.size)
        }
    }
}
