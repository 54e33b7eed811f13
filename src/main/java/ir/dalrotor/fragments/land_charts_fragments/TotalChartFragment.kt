/*
 * Draws a filled line of total_balance_d for each day of the shown range, the x value being the
 * day's index.
 */
package ir.dalrotor.fragments.land_charts_fragments

import androidx.core.content.ContextCompat
import app.dalrotor.R
import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import ir.dalrotor.models.ProfitsData

/** The value of the portfolio at the end of each day, in rials. */
class TotalChartFragment : LandChartFragment() {

    override fun createChart(): BarLineChartBase<*> = LineChart(requireContext())

    override fun showData(days: List<ProfitsData>) {
        val entries = days.mapIndexed { i, day -> Entry(i.toFloat(), day.total_balance_d.toFloat()) }
        val dataSet = LineDataSet(entries, "")
        dataSet.color = ContextCompat.getColor(requireContext(), R.color.color_chart_dataset)
        dataSet.setDrawValues(false)
        dataSet.setDrawCircles(false)
        // With values and point circles off, only the line and the shaded area under it show.
        dataSet.setDrawFilled(true)
        (chart as LineChart).data = LineData(dataSet)
    }

    companion object {
        @JvmStatic
        fun newInstance(data: ArrayList<ProfitsData>, isSevenDay: Boolean) = TotalChartFragment().apply {
            arguments = arguments(data, isSevenDay)
        }
    }
}
