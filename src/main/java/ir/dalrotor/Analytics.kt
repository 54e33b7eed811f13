/*
 * Records named events with string parameters, both in memory and in the device log. Every helper
 * builds a fixed event name and a parameter map and calls logEvent, so that function alone decides
 * where events go. Parameters are strings only: booleans go through toString ("true"/"false"), and
 * a null login method becomes "password".
 */
package ir.dalrotor

import android.util.Log

/**
 * The app's event log. No analytics service is linked in: each event is written to the device log
 * and kept in [events] (name and parameters) for the running process.
 */
object Analytics {
    /**
     * Tag of every event line, for filtering the device log.
     */
    private const val TAG = "Analytics"

    /** Every event logged since the process started, oldest first. */
    @JvmStatic
    val events: MutableList<Pair<String, Map<String, String>>> = java.util.Collections.synchronizedList(ArrayList())

    @JvmStatic
    @JvmOverloads
    fun logEvent(name: String, params: Map<String, String> = emptyMap()) {
        events.add(name to params)
        Log.d(TAG, "$name $params")
    }

    /** A market detail screen opened; level is the user's verification level, or "-1". */
    @JvmStatic
    fun logMarketView(src: String, dst: String, level: String) =
        logEvent("market_view", mapOf("src" to src, "dst" to dst, "level" to level))

    /** A login finished; method is the login type (e.g. "googleLogin"), null for a password login. */
    @JvmStatic
    fun logLogin(username: String, success: Boolean, method: String?) =
        logEvent("login", mapOf("success" to success.toString(), "method" to (method ?: "password")))

    /**
     * Name only, with no parameters, through the default empty map.
     */
    @JvmStatic
    fun logChartOpened() = logEvent("chart_opened")

    /** The all-transactions screen opened. */
    @JvmStatic
    fun trackTransactionsView() = logEvent("transactions_view")

    /** A portfolio chart opened in landscape: the accumulative, daily or total one. */
    @JvmStatic
    fun logAccumulativeChartClick() = logEvent("accumulative_chart_click")

    /**
     * These three chart events differ only in their name.
     */
    @JvmStatic
    fun logDailyChartClick() = logEvent("daily_chart_click")

    @JvmStatic
    fun logTotalChartClick() = logEvent("total_chart_click")

    /** The portfolio screen opened from the funds tab. */
    @JvmStatic
    fun logPortfolioClick() = logEvent("portfolio_click")

    @JvmStatic
    fun logChartView() = logEvent("chart_view")

    @JvmStatic
    fun logOrderBookTab() = logEvent("order_book_tab")

    @JvmStatic
    fun logMarketTradesTab() = logEvent("market_trades_tab")

    @JvmStatic
    fun logDepthChartTab() = logEvent("depth_chart_tab")

    /**
     * Direction and market are recorded exactly as passed.
     */
    @JvmStatic
    fun logAlertCreated(direction: String, market: String) =
        logEvent("alert_created", mapOf("direction" to direction, "market" to market))

    /** A deposit address was generated; legacy tells a BTC legacy address. */
    @JvmStatic
    fun logAddressGenerated(legacy: Boolean) = logEvent("address_generated", mapOf("legacy" to legacy.toString()))

    @JvmStatic
    fun logLightningInvoiceCreated() = logEvent("lightning_invoice_created")

    /** A percent-of-balance button of the trades tab ("10%" .. "100%"). */
    @JvmStatic
    fun logPercentSelected(percent: String) = logEvent("percent_selected", mapOf("percent" to percent))

    @JvmStatic
    fun logFavoriteAdded(pair: String, marketType: String) =
        logEvent("favorite_added", mapOf("pair" to pair, "market_type" to marketType))

    /** An order was accepted; subCategory is "Buy/limit/btc|rls", label the order size range. */
    @JvmStatic
    fun logOrderPlaced(type: String, src: String, side: String, subCategory: String, label: String) =
        logEvent("order_placed", mapOf("type" to type, "src" to src, "side" to side, "sub_category" to subCategory, "label" to label))

    /** A withdrawal was accepted; rial tells a toman withdrawal, network the coin's network. */
    @JvmStatic
    fun logWithdrawal(rial: Boolean, coin: String, network: String) =
        logEvent("withdrawal", mapOf("rial" to rial.toString(), "coin" to coin, "network" to network))

    /** A shortcut was added to or removed from the home grid. */
    fun trackShortcutAdded() = logEvent("shortcut_added")

    fun trackShortcutRemoved() = logEvent("shortcut_removed")

    /** The market map opened; dest is the quote currency shown first. */
    fun trackTreeChart(dest: String) = logEvent("tree_chart", mapOf("dest" to dest))

    /** A tab or screen of the main screen was shown. */
    fun trackScreen(screen: String) = logEvent("screen_view", mapOf("screen" to screen))

    /** The app is in the foreground (sent once a minute while it is). */
    fun reportActive() = logEvent("active")

    /** The video liveness documents were submitted. */
    fun logAutoKycSubmit() = logEvent("auto_kyc_submit")

    /** A code was asked for to verify the mobile number. */
    fun trackMobileCodeRequest() = logEvent("mobile_code_request")

    /** The email verification screen was shown. */
    fun logEmailVerificationView() = logEvent("email_verification_view")

    /** The email address was verified. */
    fun logEmailVerified() = logEvent("email_verified")

    /** The user logged out. */
    fun logLogout() = logEvent("logout")

    /** A bank card was added in the identity verification. */
    fun onBankCardAdded() = logEvent("bank_card_added")

    /** A bank account (IBAN) was added in the identity verification. */
    fun onBankAccountAdded() = logEvent("bank_account_added")
}
