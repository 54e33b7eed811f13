/*
 * Binds ProfitItem cards into a list whose orientation is fixed at construction; in the horizontal
 * strip each card takes its content's width. The profit amount is shown in toman or masked,
 * depending on balanceVisible. Amount and percent are coloured by the sign of the profit amount.
 * Taps on the info icon go to the listener with the row's current position.
 */
package ir.dalrotor.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.dalrotor.R
import ir.dalrotor.NumberFormatter
import ir.dalrotor.ValueType
import ir.dalrotor.callbacks.ItemClickListener3
import ir.dalrotor.models.ProfitItem
import ir.dalrotor.utils.CurrencyUtils

/**
 * The profit cards of the portfolio screen (last day, 7 and 30 days), as a vertical list or a
 * horizontal strip: name and dates of the period, profit in toman and in percent, and an info icon
 * that goes to the listener. Hidden balances mask the amount.
 */
class PortfolioAdapter(
    private val context: Context,
    private val items: ArrayList<ProfitItem>,
    private val vertical: Boolean,
    private val listener: ItemClickListener3,
    private var balanceVisible: Boolean
) : RecyclerView.Adapter<PortfolioAdapter.ViewHolder>() {

    /**
     * Does not notify the adapter, so rows show the new setting only after the caller triggers a
     * rebind.
     */
    fun setBalanceVisible(visible: Boolean) {
        balanceVisible = visible
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.portfolio_profit_item, parent, false)
        // Inflating with the parent gives the view layout params. Replacing their width lets cards
        // sit side by side instead of each filling the strip.
        if (!vertical) view.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.dateRange.text = item.date_range
        holder.period.text = item.period
        holder.value.text = if (balanceVisible) {
            // Uses the irt precision with the rial flag and appends the toman label. Hidden
            // balances show five asterisks in place of the amount.
            NumberFormatter.format(item.profit_value, CurrencyUtils.getPrecision("irt"), ValueType.AMOUNT, true) +
                " " + context.getString(R.string.toman)
        } else "*****"
        // String.format uses the device's default locale, so digits and the decimal separator
        // follow it; 3.456 becomes "3.46 %".
        holder.percent.text = String.format("%.2f", item.profit_percent) + " %"
        // Only a negative amount is red, and zero counts as gain. The percent takes the amount's
        // colour, not a colour from its own sign.
        val color = if (item.profit_value < 0) R.color.new_red else R.color.new_green
        holder.value.setTextColor(ContextCompat.getColor(context, color))
        holder.percent.setTextColor(ContextCompat.getColor(context, color))
        // adapterPosition is read when the icon is tapped, so it reflects moves made after the
        // bind.
        holder.info.setOnClickListener { listener.onInfoIconClick(it, holder.adapterPosition) }
    }

    override fun getItemCount() = items.size

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val dateRange: TextView = view.findViewById(R.id.tv_date_range)
        val period: TextView = view.findViewById(R.id.tv_period)
        val value: TextView = view.findViewById(R.id.tv_profit_value)
        val percent: TextView = view.findViewById(R.id.tv_profit_percent)
        val info: View = view.findViewById(R.id.iv_info)
    }
}
