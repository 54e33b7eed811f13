/*
 * Builds one chart per page from the profit days passed in the arguments. Subclasses supply the
 * chart view and turn days into data, while this base styles the axes, picks the range and labels
 * the x axis with dates. The range may change before or after the view exists: updateChart always
 * records it but redraws only once the chart is made.
 */
package ir.dalrotor.fragments.land_charts_fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.dalrotor.R
import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.formatter.ValueFormatter
import ir.dalrotor.models.ProfitsData
import ir.dalrotor.utils.DateUtils

/**
 * A page of the landscape portfolio charts: one chart over the last 7 days or the whole series
 * (the "data" argument, oldest first), redrawn by [updateChart] when the range changes.
 */
abstract class LandChartFragment : Fragment() {
    private val profitsData = ArrayList<ProfitsData>()
    protected var isSevenDay = true
    protected lateinit var chart: BarLineChartBase<*>

    /** The chart view of this page. */
    protected abstract fun createChart(): BarLineChartBase<*>

    /** Puts the days' values into the chart. */
    protected abstract fun showData(days: List<ProfitsData>)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing list leaves profitsData empty; it is read once, so later range changes only
        // take a different slice of it.
        requireArguments().getParcelableArrayList<ProfitsData>(DATA)?.let { profitsData.addAll(it) }
        // With no argument the 7-day range is used.
        isSevenDay = requireArguments().getBoolean(SEVEN, true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        chart = createChart()
        chart.description.isEnabled = false
        chart.legend.isEnabled = false
        chart.setScaleEnabled(false)
        chart.axisRight.isEnabled = false
        val gray = ContextCompat.getColor(requireContext(), R.color.color_gray_dashbord)
        chart.xAxis.position = XAxis.XAxisPosition.BOTTOM
        chart.xAxis.textColor = gray
        chart.xAxis.setDrawGridLines(false)
        chart.axisLeft.textColor = gray
        // Draws with the range stored so far, which covers an updateChart call made before this
        // view existed.
        updateChart(isSevenDay)
        return chart
    }

    fun updateChart(isSevenDay: Boolean) {
        this.isSevenDay = isSevenDay
        // Before onCreateView there is no chart; onCreateView draws with the range stored above.
        if (!::chart.isInitialized) return
        // takeLast(7) of a list shorter than seven returns all of it; of ten days it returns the
        // last seven, at chart indices 0 to 6.
        val days = if (isSevenDay) profitsData.takeLast(7) else profitsData
        chart.xAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                // The x value is the day's index in days, matching the subclasses' entries; an
                // index outside the list gets an empty label.
                val date = days.getOrNull(value.toInt())?.report_date ?: return ""
                return DateUtils.formatDate(date, requireContext()).takeLast(5)
            }
        }
        showData(days)
        chart.invalidate()
    }

    companion object {
        const val DATA = "data"
        const val SEVEN = "seven"
        const val TOTAL = "total"

        fun arguments(data: ArrayList<ProfitsData>, isSevenDay: Boolean) = Bundle().apply {
            putParcelableArrayList(DATA, data)
            putBoolean(SEVEN, isSevenDay)
        }
    }
}
