/*
 * Draws the wallets of the activity-scoped WalletViewModel as a pie and redraws on each change.
 * Each wallet's percent is its rialBalance against the total from Wallet.getEstimatedTotalValue;
 * wallets whose percent is at most 4 add their rial balance to one shared slice.
 */
package ir.dalrotor.fragments.land_charts_fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.dalrotor.R
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import ir.dalrotor.UserPreferences
import ir.dalrotor.models.Wallet
import ir.dalrotor.viewmodel.WalletViewModel

/**
 * The last page of the landscape charts: the share of each wallet in the portfolio's rial value,
 * wallets of 4% or less grouped into one slice.
 */
class PieChartLandFragment : Hilt_PieChartLandFragment() {

    /**
     * Set by PieChartLandFragmentFieldInjector during injection; reading it before then throws, as
     * with any lateinit property.
     */
    lateinit var sessionManager: UserPreferences
    private lateinit var chart: PieChart

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        chart = PieChart(requireContext())
        chart.description.isEnabled = false
        chart.legend.isEnabled = false
        chart.setUsePercentValues(true)
        // Scoped to the activity, so this is the same list the activity's other screens observe; a
        // null value draws an empty pie.
        ViewModelProvider(requireActivity())[WalletViewModel::class.java].walletsData.observe(viewLifecycleOwner) {
            showWallets(it ?: emptyList())
        }
        return chart
    }

    private fun showWallets(wallets: List<Wallet>) {
        val total = Wallet.getEstimatedTotalValue(wallets)
        val entries = ArrayList<PieEntry>()
        var other = 0.0
        for (wallet in wallets) {
            // A zero total gives every wallet 0 percent, so all of them go into the shared sum.
            val percent = if (total == 0.0) 0.0 else wallet.rialBalance / total * 100
            // Example: with a total of 1000 and balances of 900, 60 and 40, the percents are 90, 6
            // and 4, so the wallet at 40 joins the shared slice.
            if (percent <= 4) other += wallet.rialBalance
            else entries.add(PieEntry(percent.toFloat(), wallet.currency))
        }
        if (other > 0) entries.add(PieEntry((other / total * 100).toFloat(), getString(R.string.other)))
        val dataSet = PieDataSet(entries, "")
        // Eight colors for any number of slices; the chart library reuses them in turn when there
        // are more.
        dataSet.colors = COLORS.map { ContextCompat.getColor(requireContext(), it) }
        chart.data = PieData(dataSet)
        chart.invalidate()
    }

    companion object {
        private val COLORS = listOf(
            R.color.color_piechart_1, R.color.color_piechart_2, R.color.color_piechart_3, R.color.color_piechart_4,
            R.color.color_piechart_5, R.color.color_piechart_6, R.color.color_piechart_7, R.color.color_piechart_8
        )
    }
}
