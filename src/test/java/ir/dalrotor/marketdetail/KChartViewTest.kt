/*
 * Checks the market screen's candle chart after setup, a fixed 1080 by 900 layout and one page of
 * 200 candles. It checks the item count and shouldRefresh on that first page. It then scrolls to
 * the oldest candle and checks that the left edge is reported and that a refresh is no longer
 * asked for.
 */
package ir.dalrotor.marketdetail

import android.os.Looper
import android.view.View
import ir.dalrotor.App
import ir.dalrotor.utils.mpchartwrapper.KChartHelper
import ir.dalrotor.utils.mpchartwrapper.model.CandleEntry2
import ir.dalrotor.utils.mpchartwrapper.view.KChartView
import ir.dalrotor.utils.mpchartwrapper.view.helper.ChartBinder
import ir.dalrotor.utils.mpchartwrapper.view.type.ChartMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The market screen's in-app candle chart: it opens on the newest candles, asks for a reload of
 * the history only while it shows just that first page, and reports the left edge that makes the
 * screen load an older page.
 */
@RunWith(RobolectricTestRunner::class)
class KChartViewTest {
    @Test
    fun theChartOpensOnTheNewestCandlesAndReportsItsLeftEdge() {
        val view = KChartView(App.getInstance())
        ChartBinder.setup(view, 2, ChartMode.CANDLE, KChartHelper.defaultMasterIndicator(),
            KChartHelper.defaultMinorIndicator(), src = "btc", dst = "rls")
        // Measures and lays out the view at a fixed size so the chart has an area to draw candles
        // in before data is set.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 900)
        // Builds 200 candles one hour apart whose prices rise by one per candle, so each is
        // different from its neighbours.
        val candles = (0 until 200).map { CandleEntry2(1_700_000_000L + it * 3600L, 100f + it, 102f + it, 99f + it, 101f + it) }
        view.setData(candles, candles.map { 1f }, true, false, false)
        // Runs the work that setData posted to the main looper before any state is checked.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(200, view.getItemCount())
        // A refresh is asked for only when the page size passed equals the candles shown: 200 of
        // 200 passes, while 150 does not.
        assertTrue(view.shouldRefresh(200))
        assertFalse(view.shouldRefresh(150))
        assertFalse(view.isAtLeftEdge())

        // Scrolling to entry 0, the oldest candle, moves the view to the left edge that makes the
        // screen load an older page.
        view.scrollToEntry(0f)
        assertTrue(view.isAtLeftEdge())
        // Older candles are not in the first page any more in view: a reload would drop them.
        assertFalse(view.shouldRefresh(200))
    }
}
