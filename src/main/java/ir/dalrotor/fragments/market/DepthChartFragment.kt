/*
 * Draws an order book as two line charts, asks in green and bids in red, from the Depth snapshots
 * a DepthViewModel fetches for the current market. onCreateView starts a loop after 500 ms that
 * calls fetchDepth every two seconds while the view is started, and its observer passes each
 * successful Depth to renderAsksChart and then to renderBidsChart. That order matters:
 * renderAsksChart computes axisMax, and renderBidsChart reads it to cap its own y axis and to
 * decide which chart shows the amount labels. The x axes show prices by looking up each entry's
 * index in askPriceLabels and bidPriceLabels, which every render refills, and all formatting uses
 * the src and dst of market.
 */
package ir.dalrotor.fragments.market

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.dalrotor.R
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.DefaultAxisValueFormatter
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import dagger.hilt.android.AndroidEntryPoint
import ir.dalrotor.NumberFormatter
import ir.dalrotor.ValueType
import ir.dalrotor.activities.MarketActivity
import ir.dalrotor.binding.DepthChartBinding
import ir.dalrotor.data.Resource
import ir.dalrotor.models.Depth
import ir.dalrotor.models.MarketStat
import ir.dalrotor.utils.CurrencyUtils
import ir.dalrotor.utils.formatCompactNumber
import ir.dalrotor.utils.isRialCode
import ir.dalrotor.utils.normalizeArabicDigits
import ir.dalrotor.utils.resolveThemeAttribute
import ir.dalrotor.viewmodel.DepthViewModel
import kotlinx.coroutines.delay

@AndroidEntryPoint
class DepthChartFragment : Hilt_DepthChartFragment() {
    /**
     * Set in onCreateView; getBinding uses !!, so any render or access before the view is inflated
     * throws a NullPointerException.
     */
    private var binding: DepthChartBinding? = null
    /**
     * Raw price strings, one per chart entry, so the entry at x = i is labelled from index i; the
     * x-axis formatters read them when the chart draws.
     */
    val askPriceLabels = ArrayList<String>()
    val bidPriceLabels = ArrayList<String>()

    /**
     * Read from the hosting MarketActivity in onCreateView and again in refresh; fetches and every
     * label formatter use its src and dst.
     */
    lateinit var market: MarketStat

    /**
     * Amounts parsed to Double for the latest snapshot, then narrowed to Float when the entries
     * are built.
     */
    private val askAmounts = ArrayList<Double>()
    private val bidAmounts = ArrayList<Double>()

    private val viewModel: DepthViewModel by viewModels()

    /**
     * Shared y-axis ceiling, written only by renderAsksChart and read by renderBidsChart; it stays
     * 0 until a Depth with both sides non-empty has been rendered.
     */
    var axisMax = 0F
        private set

    private val getBinding get() = binding!!

    /**
     * Leaves the chart untouched when either side of the Depth is empty; call it after
     * renderAsksChart for the same Depth so axisMax belongs to this snapshot.
     */
    fun renderBidsChart(bid: Depth) {
        if (!bid.asks.isEmpty() && !bid.bids.isEmpty()) {
            // Resets zoom, drops the previous entries and formatter, and redraws empty before the
            // chart is rebuilt from this snapshot.
            getBinding.bidsChart.fitScreen()
            getBinding.bidsChart.data?.clearValues()
            getBinding.bidsChart.xAxis.valueFormatter = null
            getBinding.bidsChart.notifyDataSetChanged()
            getBinding.bidsChart.clear()
            getBinding.bidsChart.invalidate()
            getBinding.bidsChart.visibility = View.VISIBLE

            val bidsEntries = ArrayList<Entry>()

            bidAmounts.clear()
            bidPriceLabels.clear()
            bidsEntries.clear()
            for (item in bid.bids) {
                bidAmounts.add(item.amount.toDouble())
                bidPriceLabels.add(item.price)
            }
            // The x values are list positions, not prices, so three bids give x = 0, 1, 2,
            // matching bidPriceLabels[0..2].
            var index = 0f
            bidAmounts.forEach { amount ->
                bidsEntries.add(Entry(index, amount.toFloat()))
                index += 1f
            }

            // Only a filled red line is drawn: circles, value texts and highlight lines are turned
            // off, so the circle settings have no visible effect.
            val bidSet = LineDataSet(bidsEntries, "bids")
            bidSet.color = ContextCompat.getColor(requireContext(), R.color.red_color)
            bidSet.lineWidth = 1f
            bidSet.circleRadius = 10f
            bidSet.setCircleColor(ContextCompat.getColor(requireContext(), R.color.red_color))
            bidSet.setCircleHoleRadius(6f)
            bidSet.setDrawHighlightIndicators(false)
            bidSet.circleHoleColor = ContextCompat.getColor(requireContext(), R.color.red_color)
            bidSet.setDrawHorizontalHighlightIndicator(false)
            bidSet.highLightColor = resolveThemeAttribute(requireContext(), R.attr.colorWhite)
            bidSet.setDrawValues(false)
            bidSet.setDrawFilled(true)
            bidSet.fillDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.depth_red)
            bidSet.setDrawCircles(false)

            val bidsDataSets = ArrayList<ILineDataSet>()
            bidsDataSets.add(bidSet)

            val bidsLineData = LineData(bidsDataSets)

            val bidsChart = getBinding.bidsChart
            bidsChart.data = bidsLineData

            bidsChart.description.isEnabled = false
            bidsChart.legend.isEnabled = false
            bidsChart.setPinchZoom(false)
            bidsChart.setScaleEnabled(false)
            bidsChart.setExtraOffsets(0f, 0f, 0f, 0f)

            getBinding.bidsChart.xAxis.position = XAxis.XAxisPosition.BOTTOM
            getBinding.bidsChart.xAxis.textColor = ContextCompat.getColor(requireContext(), R.color.color_gray_dashbord)
            getBinding.bidsChart.xAxis.textSize = 8f
            getBinding.bidsChart.xAxis.axisLineColor = ContextCompat.getColor(requireContext(), R.color.color_gray_dashbord)
            getBinding.bidsChart.xAxis.axisLineWidth = 0f
            getBinding.bidsChart.xAxis.setAvoidFirstLastClipping(true)
            getBinding.bidsChart.xAxis.setDrawGridLines(false)
            // Forcing three labels spreads them evenly over the x range, which can fall between
            // entries: with four bids the range 0..3 gives labels at 0, 1.5 and 3, and toInt below
            // reads indices 0, 1 and 3.
            getBinding.bidsChart.xAxis.setLabelCount(3, true)
            getBinding.bidsChart.xAxis.valueFormatter = object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    val idx = value.toInt()
                    // Any failure, such as an index past the label list or a price that does not
                    // parse as a double, yields an empty label rather than an exception during
                    // drawing.
                    return try {
                        val priceStr = bidPriceLabels[idx]
                        val priceDouble = priceStr.toDouble()
                        // The pair code is src followed by dst; the price currency is looked up
                        // from it, and isRialCode(dst) is passed to the formatter.
                        val currencyPair = market.src + market.dst
                        val currency = CurrencyUtils.currencyForPrice(currencyPair)
                        val formattedPrice =
                            NumberFormatter.format(
                                priceDouble,
                                currency,
                                ValueType.PRICE,
                                isRialCode(market.dst)
                            )
                        normalizeArabicDigits(formattedPrice)
                    } catch (e: Exception) {
                        ""
                    }
                }
            }

            // Labels go on the asks chart when its first amount is the higher edge, otherwise on the bids chart's right axis
            if (bid.asks[0].amount.toFloat() > bid.bids[bid.bids.size-1].amount.toFloat()){
                // The amount labels stay on the asks chart's left axis, so the bids chart only
                // gets the same ceiling with its left-axis line and grid hidden.
                getBinding.bidsChart.axisLeft.setDrawGridLines(false)
                getBinding.bidsChart.axisRight.setDrawGridLines(false)
                getBinding.bidsChart.axisRight.setDrawAxisLine(false)
                getBinding.bidsChart.axisLeft.setDrawAxisLine(false)
                getBinding.bidsChart.axisLeft.axisMaximum = axisMax
                getBinding.asksChart.axisLeft.isEnabled = true
            }else{
                // The asks chart's left axis is switched off and the labels move to the bids
                // chart's right axis, with both bids axes capped at axisMax so the two curves keep
                // one scale.
                getBinding.asksChart.axisLeft.isEnabled = false
                getBinding.bidsChart.axisLeft.setDrawAxisLine(false)
                getBinding.bidsChart.axisLeft.setDrawGridLines(false)
                getBinding.bidsChart.axisLeft.axisMaximum = axisMax
                val rightAxis =  getBinding.bidsChart.axisRight
                rightAxis.textSize = 12f
                getBinding.bidsChart.axisRight.axisMaximum = axisMax
                rightAxis.textColor = ContextCompat.getColor(requireContext(), R.color.color_gray_dashbord)
                rightAxis.axisLineColor = ContextCompat.getColor(requireContext(), R.color.color_gray_dashbord)
                rightAxis.axisLineWidth = 3f
                rightAxis.position = YAxis.YAxisLabelPosition.INSIDE_CHART
                rightAxis.axisLineColor = ContextCompat.getColor(requireContext(), R.color.wallet_withrawal_color)
                rightAxis.setDrawGridLines(false)
                rightAxis.setDrawAxisLine(false)
                // Roughly four labels drawn inside the plot, each formatted by formatAxisAmount.
                rightAxis.setLabelCount(4, false)
                rightAxis.setGridColor(ContextCompat.getColor(requireContext(), R.color.grid_color))
                rightAxis.valueFormatter = object : DefaultAxisValueFormatter(0) {
                    override fun getFormattedValue(value: Float): String {
                        return formatAxisAmount(value)
                    }
                }
            }
            // A fixed bottom margin leaves room for the price labels under the curve.
            getBinding.bidsChart.setViewPortOffsets(0f, 0f, 0f, 50f)
            getBinding.bidsChart.setExtraOffsets(0f, 0f, 0f, 12f)
            // A zero-length animation redraws the chart at once.
            getBinding.bidsChart.animateX(0, Easing.EaseOutCubic)
            // These settings reach the asks chart after the bids render; when the else branch has
            // disabled its left axis, turning labels on there shows nothing.
            getBinding.asksChart.axisLeft.setDrawLabels(true)
            getBinding.asksChart.axisRight.isEnabled = false
        }
    }

    /**
     * Rebuilds the asks chart and computes axisMax; with an empty side nothing changes and axisMax
     * keeps its previous value.
     */
    fun renderAsksChart(ask: Depth) {
        if (!ask.asks.isEmpty() && !ask.bids.isEmpty()) {
            getBinding.asksChart.fitScreen()
            getBinding.asksChart.data?.clearValues()
            getBinding.asksChart.xAxis.valueFormatter = null
            getBinding.asksChart.notifyDataSetChanged()
            getBinding.asksChart.clear()
            getBinding.asksChart.invalidate()
            getBinding.asksChart.visibility = View.VISIBLE

            val asksEntries = ArrayList<Entry>()
            askAmounts.clear()
            askPriceLabels.clear()
            asksEntries.clear()
            for (item in ask.asks) {
                askAmounts.add(item.amount.toDouble())
                askPriceLabels.add(item.price)
            }
            var index = 0f
            askAmounts.forEach { amount ->
                asksEntries.add(Entry(index, amount.toFloat()))
                index += 1f
            }

            val askSet = LineDataSet(asksEntries, "asks")
            askSet.color = ContextCompat.getColor(requireContext(), R.color.color_green_dashbord)
            askSet.lineWidth = 1f
            askSet.circleRadius = 10f
            askSet.setCircleColor(ContextCompat.getColor(requireContext(), R.color.color_green_dashbord))
            askSet.setCircleHoleRadius(6f)
            askSet.setDrawHighlightIndicators(false)
            askSet.circleHoleColor = ContextCompat.getColor(requireContext(), R.color.color_green_dashbord)
            askSet.setDrawHorizontalHighlightIndicator(false)
            askSet.highLightColor = resolveThemeAttribute(requireActivity(), R.attr.colorWhite)
            askSet.setDrawValues(false)
            askSet.setDrawFilled(true)
            askSet.fillDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.depth_green)
            askSet.setDrawCircles(false)

            val asksDataSets = ArrayList<ILineDataSet>()
            asksDataSets.add(askSet)

            val asksLineData = LineData(asksDataSets)

            val asksChart = getBinding.asksChart
            asksChart.data = asksLineData

            asksChart.description.isEnabled = false
            asksChart.legend.isEnabled = false
            asksChart.setPinchZoom(false)
            asksChart.setScaleEnabled(false)
            asksChart.setExtraOffsets(0f, 0f, 0f, 0f)


            getBinding.asksChart.xAxis.position = XAxis.XAxisPosition.BOTTOM
            getBinding.asksChart.xAxis.textColor = ContextCompat.getColor(requireContext(), R.color.color_gray_dashbord)
            getBinding.asksChart.xAxis.textSize = 8f
            getBinding.asksChart.xAxis.axisLineColor = ContextCompat.getColor(requireContext(), R.color.color_gray_dashbord)
            getBinding.asksChart.xAxis.axisLineWidth = 0f
            getBinding.asksChart.xAxis.setAvoidFirstLastClipping(true)
            getBinding.asksChart.xAxis.setDrawGridLines(false)
            getBinding.asksChart.xAxis.setLabelCount(3, true)
            getBinding.asksChart.xAxis.valueFormatter = object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    val idx = value.toInt()
                    return try {
                        val priceStr = askPriceLabels[idx]
                        val priceDouble = priceStr.toDouble()
                        val currencyPair = market.src + market.dst
                        val currency = CurrencyUtils.currencyForPrice(currencyPair)
                        val formattedPrice =
                            NumberFormatter.format(
                                priceDouble,
                                currency,
                                ValueType.PRICE,
                                isRialCode(market.dst)
                            )
                        normalizeArabicDigits(formattedPrice)
                    } catch (e: Exception) {
                        ""
                    }
                }
            }
            // Y-axis maximum: the larger of the first ask and last bid amounts, plus 10% headroom
            if(!ask.asks.isEmpty() && !ask.bids.isEmpty()) {
                // For example, a first ask amount of 50 and a last bid amount of 80 give 80 + 8 =
                // 88.
                axisMax = if (ask.asks[0].amount.toFloat() > ask.bids[ask.bids.size-1].amount.toFloat()) {
                    ask.asks[0].amount.toFloat() + (ask.asks[0].amount.toFloat() * 0.1f)
                } else {
                    ask.bids[ask.bids.size-1].amount.toFloat() + (ask.bids[ask.bids.size-1].amount.toFloat() * 0.1f)
                }
            }
            // The asks chart's left axis carries the shared amount scale; its labels are switched
            // off here and on again at the end of this method.
            val leftAxis = getBinding.asksChart.axisLeft
            leftAxis.textSize = 12f
            leftAxis.axisMaximum = axisMax
            leftAxis.textColor = ContextCompat.getColor(requireContext(), R.color.color_gray_dashbord)
            leftAxis.axisLineColor = ContextCompat.getColor(requireContext(), R.color.color_gray_dashbord)
            leftAxis.axisLineWidth = 3f
            leftAxis.position = YAxis.YAxisLabelPosition.INSIDE_CHART
            leftAxis.axisLineColor = ContextCompat.getColor(requireContext(), R.color.wallet_withrawal_color)
            leftAxis.setDrawGridLines(false)
            leftAxis.setDrawAxisLine(true)
            leftAxis.setDrawLabels(false)
            leftAxis.setLabelCount(4, false)
            leftAxis.setGridColor(ContextCompat.getColor(requireContext(), R.color.grid_color))
            leftAxis.valueFormatter = object : DefaultAxisValueFormatter(0) {
                override fun getFormattedValue(value: Float): String {
                    return formatAxisAmount(value)
                }
            }

            // Same fixed bottom margin as the bids chart, so the two plots line up.
            getBinding.asksChart.setViewPortOffsets(0f, 0f, 0f, 50f)
            getBinding.asksChart.setExtraOffsets(0f, 0f, 0f, 12f)

            getBinding.asksChart.animateY(0, Easing.EaseInCubic)
            getBinding.asksChart.axisLeft.setDrawLabels(true)
            getBinding.asksChart.axisRight.isEnabled = false
        }
    }

    /**
     * Runs once the fragment is at least created, re-reading market from the activity before
     * fetching, so the request uses the activity's current market; the result arrives through
     * depthState.
     */
    fun refresh(){
        lifecycleScope.launchWhenCreated {
            market =(requireActivity() as MarketActivity).market
            viewModel.fetchDepth(market.src,market.dst)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DepthChartBinding.inflate(inflater, container, false)
        // The cast assumes this fragment sits in a MarketActivity and fails otherwise.
        market =(activity as MarketActivity).market
        // Poll the order book depth every two seconds
        val viewOwner = viewLifecycleOwner
        Handler().postDelayed({
            // launchWhenStarted suspends the loop while the view is below STARTED and cancels it
            // when the view's lifecycle is destroyed, so it ends with this view.
            viewOwner.lifecycleScope.launchWhenStarted {
                while (true) {
                    viewModel.fetchDepth(market.src,market.dst)
                    // Each fetch is followed by a two-second pause; results reach the observer
                    // below, not this loop.
                    delay(2000)
                }
            }
        }, 500)

        // A success renders asks before bids because of the axisMax dependency; an error or any
        // other state only makes both charts visible.
        viewModel.depthState().observe(viewLifecycleOwner){
            when(it){
                is Resource.Success -> {
                    renderAsksChart(it.data)
                    renderBidsChart(it.data)
                }
                is Resource.Error -> {
                    hideLoading()
                }
                else ->  hideLoading()
            }
        }


        return getBinding.root
    }

    /** Compact label from a thousand on, the currency-formatted amount below. */
    private fun formatAxisAmount(value: Float): String {
        // Values of 1000 or more are truncated by toLong before compact formatting, so 1500.9 is
        // formatted as 1500; smaller values keep their fraction and use the pair's amount
        // currency.
        if (value >= 1000f) return normalizeArabicDigits(formatCompactNumber(value.toLong()))
        return normalizeArabicDigits(NumberFormatter.format(
            value.toDouble(),
            CurrencyUtils.currencyForAmount(market.src + market.dst),
            ValueType.AMOUNT,
            false))
    }

    /** Shows the charts after a failed answer; with no depth yet they say they have no data. */
    private fun hideLoading() {
        getBinding.asksChart.visibility = View.VISIBLE
        getBinding.bidsChart.visibility = View.VISIBLE
    }

    /**
     * Asks the MarketActivity to scroll its chart to the latest point, with the null check
     * guarding the cast, then requests a new layout of this fragment's view.
     */
    override fun onResume() {
        super.onResume()
        if(activity !=null){
            (activity as MarketActivity).scrollChartToLatest()
        }
        getBinding.root.requestLayout()
    }

}
