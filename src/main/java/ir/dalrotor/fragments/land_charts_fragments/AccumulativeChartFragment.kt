/*
 * Draws a line whose every point adds one day's profit percentage to all earlier points; x is the
 * day's index in the shown range.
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

/**
 * The running sum of the daily profit percentages. Over the last 7 days it starts from the sum of
 * the days before them (the "total" argument), over the whole series from zero.
 */
class AccumulativeChartFragment : LandChartFragment() {

    override fun createChart(): BarLineChartBase<*> = LineChart(requireContext())

    override fun showData(days: List<ProfitsData>) {
        // sum starts over on every showData call, and isSevenDay already holds the new range,
        // since updateChart sets it before calling here. A missing total reads as 0.0.
        var sum = if (isSevenDay) requireArguments().getDouble(TOTAL) else 0.0
        val entries = days.mapIndexed { i, day ->
            sum += day.total_profit_percentage_d
            // Example: a starting total of 10 and days of 2, -1 and 3 give points 12, 11 and 14.
            Entry(i.toFloat(), sum.toFloat())
        }
        val dataSet = LineDataSet(entries, "")
        dataSet.color = ContextCompat.getColor(requireContext(), R.color.color_chart_dataset)
        dataSet.setDrawValues(false)
        dataSet.setDrawCircles(false)
        (chart as LineChart).data = LineData(dataSet)
    }

    companion object {
        @JvmStatic
        fun newInstance(data: ArrayList<ProfitsData>, isSevenDay: Boolean, total: Double) = AccumulativeChartFragment().apply {
            arguments = arguments(data, isSevenDay).apply { putDouble(TOTAL, total) }
        }
    }
}
