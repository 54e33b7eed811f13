package ir.dalrotor.utils

import android.content.Context
import ir.dalrotor.models.MarketStat
import ir.dalrotor.models.ShortCut

/**
 * Defaults used until the user saves a shortcut grid or a list of default favourite markets.
 */
object ShortcutFactory {

    /**
     * The seven tiles of a fresh grid, with the same keys, string and drawable entry names and
     * flags as the matching tiles of the shortcut editor's suggestion list, all selected.
     */
    @Suppress("UNUSED_PARAMETER")
    fun getDefaultShortCuts(context: Context): List<ShortCut> = mutableListOf(
        ShortCut("OPEN_ORDERS", "open_orders_", "ic_tab_order", false, false, false, true, true, false),
        ShortCut("DEPOSIT", "deposit", "ic_frame_240848", false, false, false, true, true, false),
        ShortCut("WITHDRAWAL", "withdrawal", "ic_frame_out", true, false, false, true, true, false),
        ShortCut("PORTFOLIO", "profits_and_loss", "ic_profit_and_loss", true, false, false, true, true, false),
        ShortCut("PRICEALERT", "price_alert", "ic_add_alert_black_24dp", true, false, false, true, true, false),
        ShortCut("AUTHENTICATION", "authentication", "ic_authentication", true, false, false, true, true, false),
        ShortCut("GIFTCARD", "gift_card", "ic_giftcard_24", true, false, false, false, true, false)
    )

    /**
     * The markets offered as default favourites: the main coins against toman and tether.
     */
    fun getDefaultFavMarkets(): List<MarketStat> = mutableListOf(
        MarketStat("btc", "irt"),
        MarketStat("eth", "irt"),
        MarketStat("usdt", "irt"),
        MarketStat("btc", "usdt"),
        MarketStat("eth", "usdt"),
        MarketStat("bnb", "usdt")
    )
}
