/*
 * Turns the two currency codes into one upper-case pair label, then passes it with the display
 * settings to KChartView.configure in a single call.
 */
package ir.dalrotor.utils.mpchartwrapper.view.helper

import ir.dalrotor.utils.mpchartwrapper.view.KChartView
import ir.dalrotor.utils.mpchartwrapper.view.type.ChartMode
import ir.dalrotor.utils.mpchartwrapper.view.type.MasterIndicatorType
import ir.dalrotor.utils.mpchartwrapper.view.type.MinorIndicatorType
import java.util.Locale

/** Sets up a KChartView for one market before its history is loaded. */
object ChartBinder {
    /** precision is the number of decimals of the price labels; the pair label reads "SRC/DST". */
    fun setup(
        view: KChartView,
        precision: Int,
        mode: ChartMode,
        masterIndicator: MasterIndicatorType,
        minorIndicator: MinorIndicatorType,
        src: String,
        dst: String
    ) {
        // Locale.ROOT keeps the upper-casing independent of the device language; for example,
        // "btc" and "usdt" give "BTC/USDT".
        val pair = "${src.uppercase(Locale.ROOT)}/${dst.uppercase(Locale.ROOT)}"
        view.configure(precision, mode, masterIndicator, minorIndicator, pair)
    }
}
