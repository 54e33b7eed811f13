package ir.dalrotor

import android.util.Log

/**
 * The app's event log. No analytics service is linked in: each event is written to the device log
 * and kept in [events] (name and parameters) for the running process.
 */
object Analytics {
    private const val TAG = "Analytics"

    /** Every event logged since the process started, oldest first. */
    @JvmStatic
    val events: MutableList<Pair<String, Map<String, String>>> = java.util.Collections.synchronizedList(ArrayList())

    @JvmStatic
    fun logEvent(name: String, params: Map<String, String> = emptyMap()) {
        events.add(name to params)
        Log.d(TAG, "$name $params")
    }

    /** A market detail screen opened; level is the user's verification level, or "-1". */
    @JvmStatic
    fun logMarketView(src: String, dst: String, level: String) =
        logEvent("market_view", mapOf("src" to src, "dst" to dst, "level" to level))

    @JvmStatic
    fun logChartOpened() = logEvent("chart_opened")

    @JvmStatic
    fun logChartView() = logEvent("chart_view")

    @JvmStatic
    fun logOrderBookTab() = logEvent("order_book_tab")

    @JvmStatic
    fun logMarketTradesTab() = logEvent("market_trades_tab")

    @JvmStatic
    fun logDepthChartTab() = logEvent("depth_chart_tab")

    @JvmStatic
    fun logAlertCreated(direction: String, market: String) =
        logEvent("alert_created", mapOf("direction" to direction, "market" to market))
}
