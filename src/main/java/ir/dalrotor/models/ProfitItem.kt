package ir.dalrotor.models

/**
 * One profit card of the portfolio screen: the period it covers ([period] as dates,
 * [date_range] as its name), the profit in rials and in percent, and the title and text of its
 * info sheet.
 */
data class ProfitItem(
    val period: String,
    val date_range: String,
    val profit_value: Double,
    val profit_percent: Double,
    val info_tile: String,
    val info_description: String
)
