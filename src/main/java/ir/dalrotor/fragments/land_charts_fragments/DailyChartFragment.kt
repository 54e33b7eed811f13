/*
 * Draws one bar per day of the shown range, at x equal to the day's index, with height
 * total_profit_d.
 */
package ir.dalrotor.fragments.land_charts_fragments

import androidx.core.content.ContextCompat
import app.dalrotor.R
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarEntry
import ir.dalrotor.models.MyBarDataSet
import ir.dalrotor.models.ProfitsData

/** Each day's profit as a bar, green for a profit and red for a loss. */
class DailyChartFragment : LandChartFragment() {

    override fun createChart(): BarLineChartBase<*> = BarChart(requireContext())

    override fun showData(days: List<ProfitsData>) {
        val entries = days.mapIndexed { i, day -> BarEntry(i.toFloat(), day.total_profit_d.toFloat()) }
        // MyBarDataSet is handed two colors in the order green then red; choosing one per bar is
        // left to it.
        val dataSet = MyBarDataSet(entries, "")
        dataSet.setColors(
            listOf(
                ContextCompat.getColor(requireContext(), R.color.new_green),
                ContextCompat.getColor(requireContext(), R.color.new_red)
            )
        )
        dataSet.setDrawValues(false)
        (chart as BarChart).data = BarData(dataSet)
    }

    companion object {
        @JvmStatic
        fun newInstance(data: ArrayList<ProfitsData>, isSevenDay: Boolean) = DailyChartFragment().apply {
            arguments = arguments(data, isSevenDay)
        }
    }
}
