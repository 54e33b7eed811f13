/*
 * Shows two markets-tab bottom sheets on a bare AppCompatActivity, with a StubServer and emptied
 * Room tables. The favourites picker waits until MarketViewModel has stored all six stats and the
 * sheet's list holds two markets. It then taps the sort control and reads the rows back after a
 * forced layout. The options dialog collects whatever it reports through a SheetResult callback,
 * in click order. Every activity built here is recorded in opened, so tearDown can destroy it
 * before stopping the server.
 */
package ir.dalrotor.markets

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.dalrotor.R
import ir.dalrotor.App
import ir.dalrotor.NumberFormatter
import ir.dalrotor.api.ApiClient
import ir.dalrotor.awaitWithMainLooper
import ir.dalrotor.callbacks.SheetResult
import ir.dalrotor.fragments.SelectMoreFavoriteMarketBottomSheet
import ir.dalrotor.idleMainLooperUntil
import ir.dalrotor.repositories.MarketRepository
import ir.dalrotor.utils.ItemOptionsDialog
import ir.dalrotor.viewmodel.MarketViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import stubs.server.StubServer
import ir.dalrotor.stopServer

/**
 * The markets tab's sheets that run without the DI graph: picking more favourites (its list, its
 * spinner and its sort cycle) and the long-press options of a market row.
 */
@RunWith(RobolectricTestRunner::class)
class MarketSheetsTest {
    private lateinit var server: StubServer
    private val app get() = App.getInstance()

    @Before
    fun setUp() {
        server = StubServer.start(0)
        ApiClient.setServerAddress(server.baseUrl())
        MarketRepository::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        awaitWithMainLooper { app.database.clearAllTables() }
    }

    /** Every activity a test opens, closed after it so that no window outlives the test. */
    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun tearDown() {
        opened.forEach { it.pause().stop().destroy() }
        stopServer(server)
    }

    private fun shownPairs(sheet: SelectMoreFavoriteMarketBottomSheet): List<String> {
        val list = sheet.binding.marketList
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        // The same fixed-size measure and layout makes the list bind a holder for every position,
        // which findViewHolderForAdapterPosition needs.
        list.layout(0, 0, 1080, 1920)
        return (0 until list.adapter!!.itemCount).map {
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tv_src_currency).text.toString()
        }
    }

    @Test
    fun theMoreFavouritesSheetListsTheIrtMarketsAndItsPairSortCyclesAscendingDescendingUnsorted() {
        val viewModel = MarketViewModel()
        viewModel.subscribeMarkets()
        // Six stored stats means the sync has finished; each pass reads the DAO through
        // awaitWithMainLooper.
        idleMainLooperUntil { awaitWithMainLooper { app.database.marketStatDao().allMarkets.size } == 6 }

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { opened += it }.setup().get()
        val sheet = SelectMoreFavoriteMarketBottomSheet()
        sheet.show(activity.supportFragmentManager, null)
        // The sheet's view and binding exist only after the fragment transaction has run on the
        // looper, so view is checked before the adapter.
        idleMainLooperUntil { sheet.view != null && sheet.binding.marketList.adapter?.itemCount == 2 }

        // The markets arrived, so the spinner is gone.
        assertEquals(View.GONE, sheet.binding.loading.visibility)

        // Expected labels are built with NumberFormatter.formatCurrency instead of being written
        // out.
        val btc = NumberFormatter.formatCurrency("BTC")
        val usdt = NumberFormatter.formatCurrency("USDT")
        // The sort cycle traced: tap 1 gives [BTC, USDT], tap 2 gives [USDT, BTC], tap 3 keeps the
        // order and greys both arrows, and tap 4 gives [BTC, USDT] again.
        sheet.binding.layoutSort.performClick()
        assertEquals(listOf(btc, usdt), shownPairs(sheet))
        sheet.binding.layoutSort.performClick()
        assertEquals(listOf(usdt, btc), shownPairs(sheet))

        // The third tap leaves the order as it is and marks neither direction.
        sheet.binding.layoutSort.performClick()
        // The unsorted state is recognised by both arrow icons carrying the deadText colour with
        // SRC_ATOP, compared by value with a newly built filter.
        val dead = PorterDuffColorFilter(ContextCompat.getColor(activity, R.color.deadText), PorterDuff.Mode.SRC_ATOP)
        assertEquals(dead, sheet.binding.imageViewSortAsc.colorFilter)
        assertEquals(dead, sheet.binding.imageViewSortDesc.colorFilter)
        // A fourth tap starts over at ascending.
        sheet.binding.layoutSort.performClick()
        assertEquals(listOf(btc, usdt), shownPairs(sheet))
    }

    @Test
    fun aRowsOptionsReportTheFavouriteTheMoveToTopAndThePriceAlertEachByItsOwnKind() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { opened += it }.setup().get()
        // The element type is Any? because onResult is generic, so each click may report a value
        // of a different type.
        val results = ArrayList<Any?>()
        val dialog = ItemOptionsDialog.newInstance("btc", "rls", "fav", false, "Dalrotor")
        dialog.bindSheetResult(object : SheetResult {
            override fun <T> onResult(result: T) {
                results.add(result)
            }
        })
        dialog.show(activity.supportFragmentManager, null)
        idleMainLooperUntil { dialog.view != null }

        dialog.binding.layoutPriceAlert.performClick()
        dialog.binding.layoutTrade.performClick()
        // The three clicks fill results in order: index 0 from the price alert row, 1 from the
        // trade row and 2 from the favourite row.
        dialog.binding.layoutFav.performClick()

        // The row's adapter asks for a price alert on a String and moves the row to the top on an Int.
        assertTrue(results[0] is String)
        assertTrue(results[1] is Int)
        assertEquals(true, results[2])
    }
}
