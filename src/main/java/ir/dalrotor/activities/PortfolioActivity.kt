/*
 * Shows a portfolio screen: an estimated total value, a pie chart of each wallet's share and
 * profit summaries for the last day, seven days and thirty days, with chart tabs for the longer
 * periods. Two LiveData streams from WalletViewModel drive it. Wallet data refills the wallet list
 * and total and then rebuilds the pie. Profit data rebuilds the profit items, shared by two list
 * adapters, and the tab list. One stored balance-visibility flag masks the total and is pushed to
 * all three adapters. The pie setup must run before each pie data update, because the update
 * writes into the data set and color list that the setup creates.
 */
package ir.dalrotor.activities

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import app.dalrotor.R
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import ir.dalrotor.UserPreferences
import ir.dalrotor.ValueType
import ir.dalrotor.NumberFormatter
import ir.dalrotor.adapters.PieChartAdapter
import ir.dalrotor.adapters.PortfolioAdapter
import ir.dalrotor.binding.PortfolioBinding
import ir.dalrotor.callbacks.ItemClickListener2
import ir.dalrotor.callbacks.ItemClickListener3
import ir.dalrotor.enums.ChartType
import ir.dalrotor.fragments.PortfolioChartFragment
import ir.dalrotor.fragments.bottom_sheets.InfoSheetFragment
import ir.dalrotor.models.PieChartItem
import ir.dalrotor.models.ProfitItem
import ir.dalrotor.models.ProfitsData
import ir.dalrotor.models.TabModel
import ir.dalrotor.models.Wallet
import ir.dalrotor.utils.CurrencyUtils
import ir.dalrotor.utils.DateUtils
import ir.dalrotor.utils.TabPagerAdapter
import ir.dalrotor.utils.isRialCode
import ir.dalrotor.utils.chart.PieSliceCircleRenderer
import ir.dalrotor.viewmodel.WalletViewModel
import java.util.Random

/**
 * Acts as the click target for both adapters: PieChartAdapter receives it as a listener and
 * PortfolioAdapter routes info icon taps to onInfoIconClick.
 */
class PortfolioActivity : Hilt_PortfolioActivity<PortfolioBinding>(), ItemClickListener2, ItemClickListener3 {

    /**
     * These three adapters all hold the balance-visibility flag, so a toggle has to update each of
     * them.
     */
    lateinit var chartAdapter: PieChartAdapter
    lateinit var adapter_horizontal: PortfolioAdapter
    lateinit var adapter_vertical: PortfolioAdapter
    /**
     * This one list is shared by both PortfolioAdapter instances, so both refresh from the same
     * items and positions. Its order is last day, then seven days, then thirty days.
     */
    private val profitItems: ArrayList<ProfitItem> = arrayListOf()
    private val wallets: ArrayList<Wallet> = arrayListOf()
    /**
     * Holds wallets whose formatted balance is not zero; refilled on each wallet emission.
     */
    private var nonZeroWallets: ArrayList<Wallet> = arrayListOf()
    private val tabs: ArrayList<TabModel> = arrayListOf()
    private var colors: ArrayList<Int> = arrayListOf()
    /**
     * Serves as the divisor for every pie share and as the displayed total; zero makes the total
     * show as "--".
     */
    private var estimatedTotal = 0.0
    private var pieEntries: ArrayList<PieEntry> = arrayListOf()
    lateinit var pieDataSet: PieDataSet
    private var pieChartItems: ArrayList<PieChartItem> = arrayListOf()
    private var profitsData: ArrayList<ProfitsData> = arrayListOf()
    /**
     * Sum of the daily profit percentages that come before the last seven days. It is reset on
     * each profit emission and passed to the seven-day tab and the landscape screen.
     */
    var totalProfitPercentage: Double = 0.0
    lateinit var walletVM: WalletViewModel
    lateinit var sessionManager: UserPreferences

    override fun getToolbar(): Toolbar {
        return binding.toolbar
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The chart adapter starts empty; updatePieData fills it through setChartItems.
        chartAdapter = PieChartAdapter(this, this, ArrayList())
        chartAdapter.setBalanceVisible(sessionManager.isVisibilityBalance)
        adapter_vertical = PortfolioAdapter(
            this,
            profitItems,
            true,
            this,
            sessionManager.isVisibilityBalance
        )
        adapter_horizontal = PortfolioAdapter(
            this,
            profitItems,
            false,
            this,
            sessionManager.isVisibilityBalance
        )
        // Both profit lists show the same items; the boolean passed above is the only thing that
        // sets them apart.
        binding.rvProfitsVertical.adapter = adapter_vertical
        binding.rvProfitsHorizontal.adapter = adapter_horizontal
        binding.rvChartItems.adapter = chartAdapter
        binding.tvDate.text = DateUtils.getCurrentDate(this)
        walletVM = ViewModelProvider(this)[WalletViewModel::class.java]
        // Runs on every emission, null included; when null, the pie is rebuilt from the wallets
        // kept from the previous emission.
        walletVM.walletsData.observe(this) {
            if (it != null) {
                wallets.clear()
                wallets.addAll(it)
                nonZeroWallets.clear()
                wallets.forEach { wallet ->
                    val value: String = NumberFormatter.formatValue(
                        wallet.balance.toDouble(),
                        CurrencyUtils.getSymbol(wallet.currency),
                        ValueType.AMOUNT, wallet.currency.isRialCode()
                    )
                    // Compares the formatted text, not the raw number, against the two zero forms,
                    // so balances that round to zero when formatted are also left out.
                    if (value != "۰" && value != "0") {
                        nonZeroWallets.add(wallet)
                    }
                }
                estimatedTotal = Wallet.getEstimatedTotalValue(wallets)
                // The total is masked when hidden and shows "--" when it is exactly zero;
                // otherwise it is formatted in the "irt" symbol.
                if (sessionManager.isVisibilityBalance) {
                    if (estimatedTotal != 0.0) {
                        binding.tvTotalValue.text = NumberFormatter.formatValue(
                            estimatedTotal,
                            CurrencyUtils.getSymbol("irt"),
                            ValueType.PRICE,
                            true
                        )
                    } else {
                        binding.tvTotalValue.text = "--"
                    }

                } else {
                    binding.tvTotalValue.text = "******"
                }
            }
            // setupPieChart rebuilds the data set and colors from the current wallet count, so it
            // has to come before updatePieData.
            setupPieChart()
            updatePieData()
        }
        walletVM.profitsData.observe(this) {
            // An empty or null list does not clear the screen; it asks the view model to load
            // transactions instead.
            if (it != null && it.isNotEmpty()) {
                profitItems.clear()
                profitsData.clear()
                profitsData.addAll(it)
                tabs.clear()
                // Everything derived from the profit data is cleared first, so a repeated emission
                // does not append duplicates.
                totalProfitPercentage = 0.0
                binding.tvCalculatedDate.text = getString(
                    R.string.calculated_end_day,
                    DateUtils.formatDate(it[it.size - 1].report_date, this)
                )

                // The last-day item always comes first and uses only the newest entry, so its
                // position 0 in profitItems never depends on how many entries exist.
                ProfitItem(
                    period = DateUtils.formatDate(it[it.size - 1].report_date, this),
                    date_range = getString(R.string.last_day),
                    profit_value = it[it.size - 1].total_profit_d,
                    profit_percent = it[it.size - 1].total_profit_percentage_d,
                    info_tile = getString(R.string.last_day_profit),
                    info_description = getString(R.string.last_day_profit_des)
                ).let {
                    profitItems.add(it)
                }
                // Needs at least seven entries. With 10 entries, take(3) adds the first three
                // daily percentages to totalProfitPercentage; with exactly 7 it adds nothing and
                // the total stays 0.
                if (it.size > 6) {
                    // Profit accumulated before the last seven days
                    if (it.size > 7) {
                        it.take(it.size - 7)
                            .forEach {
                                totalProfitPercentage += it.total_profit_percentage_d
                            }
                    }
                    // The period runs from the first of these seven entries to the newest one; the
                    // value and percent are plain sums over the seven daily figures.
                    val lastSevenDays = it.takeLast(7)
                    val period =
                        DateUtils.formatDate(
                            lastSevenDays[0].report_date,
                            this
                        ) + getString(R.string.to_day) + DateUtils.formatDate(
                            it[it.size - 1].report_date,
                            this
                        )
                    ProfitItem(
                        period = period,
                        date_range = getString(R.string.last_7_day),
                        profit_value = lastSevenDays.sumOf {
                            it.total_profit_d
                        },
                        profit_percent = lastSevenDays.sumOf {
                            it.total_profit_percentage_d
                        },
                        info_tile = getString(R.string.seven_day_profit),
                        info_description = getString(R.string.seven_day_profit_desc)
                    ).let {
                        profitItems.add(it)
                        // The tab list only holds the seven-day and thirty-day charts, so tab
                        // positions do not line up with profitItems positions.
                        tabs.add(
                            TabModel(
                                getString(R.string.last_7_day), PortfolioChartFragment.Companion.newInstance(
                                    ArrayList(
                                        lastSevenDays
                                    ), true, period, totalProfitPercentage
                                )
                            )
                        )
                    }
                }
                // This needs at least 30 entries. Period and sums cover the last 30 entries,
                // so with 40 entries the first 10 are left out.
                if (it.size > 29) {
                    val lastThirtyDays = it.takeLast(30)
                    val period =
                        DateUtils.formatDate(
                            lastThirtyDays[0].report_date,
                            this
                        ) + getString(R.string.to_day) + DateUtils.formatDate(
                            it[it.size - 1].report_date,
                            this
                        )
                    ProfitItem(
                        period = period,
                        date_range = getString(R.string.last_30_day),
                        profit_value = lastThirtyDays.sumOf {
                            it.total_profit_d
                        },
                        profit_percent = lastThirtyDays.sumOf {
                            it.total_profit_percentage_d
                        },
                        info_tile = getString(R.string.thirty_day_profit),
                        info_description = getString(R.string.thirty_day_profit_desc)
                    ).let { profitItem ->
                        profitItems.add(profitItem)
                        // The thirty-day tab gets false where the seven-day tab gets true, and 0.0
                        // instead of the earlier accumulated percentage.
                        tabs.add(
                            TabModel(
                                getString(R.string.last_30_day), PortfolioChartFragment.Companion.newInstance(
                                    ArrayList(
                                        lastThirtyDays
                                    ), false, period, 0.0
                                )
                            )
                        )
                    }
                }
                // Both adapters share profitItems, so each must be told it changed.
                adapter_horizontal.notifyDataSetChanged()
                adapter_vertical.notifyDataSetChanged()
                // Called on each non-empty emission, so the pager adapter and tab mediator are
                // rebuilt each time.
                setupTabs()
            } else {
                walletVM.loadTransactions()
            }
        }

        // Sets the eye icon from the stored flag before any click can toggle it.
        updateEyeIcon()
        setupClickListeners()
    }

    override fun onPositionChanged(position: Int) {}

    /**
     * Runs on each wallet emission, so the renderer, listener and data set are replaced every
     * time.
     */
    private fun setupPieChart() {
        // The hole radius, offsets and rotation set here are overridden later by setupPieDataSet,
        // which runs after them.
        binding.pieChart.setExtraOffsets(45f, 0f, 45f, 0f)
        // The listener below casts the chart renderer to PieSliceCircleRenderer. This replacement
        // must happen before that cast.
        binding.pieChart.renderer = PieSliceCircleRenderer(binding.pieChart, 10f)
        binding.pieChart.setRotationEnabled(false)
        binding.pieChart.setDrawHoleEnabled(true)
        binding.pieChart.setHoleRadius(60f)
        binding.pieChart.setCenterTextTypeface(
            Typeface.createFromAsset(
                assets,
                "fonts/vazir_regular.ttf"
            )
        )

        binding.pieChart.setHoleColor(resources.getColor(android.R.color.transparent))
        binding.pieChart.setCenterText(getString(R.string.portfolio))
        binding.pieChart.setCenterTextSize(18f)
        binding.pieChart.setCenterTextColor(resolveWhiteColor())
        binding.pieChart.setEntryLabelColor(resources.getColor(R.color.deadText))
        binding.pieChart.description.isEnabled = false
        binding.pieChart.legend.isEnabled = false
        binding.pieChart.setUsePercentValues(true)
        setupPieDataSet()
        // The anonymous listener reads the renderer once, when it is built, so it has to be
        // created after the renderer replacement above.
        binding.pieChart.setOnChartValueSelectedListener(object :
            OnChartValueSelectedListener {
            private val sliceRenderer = binding.pieChart.renderer as PieSliceCircleRenderer
            override fun onValueSelected(e: Entry, h: Highlight) {
                val entry = e as PieEntry
                // Tells the renderer which entry index is selected, then invalidates the chart so
                // the marker is redrawn; the value -1 below clears it.
                sliceRenderer.setSelectedIndex(binding.pieChart.data.dataSet.getEntryIndex(entry))
                binding.pieChart.invalidate()
                // For a pie chart, the highlight's x value is the index of the entry.
                onPieSliceSelected(h.x.toInt())
            }

            override fun onNothingSelected() {
                sliceRenderer.setSelectedIndex(-1)
                binding.pieChart.invalidate()
            }
        })
    }

    fun onPieSliceSelected(dataIndex: Int) {
    }

    /**
     * The landscape screen receives the full profit list plus the flag, chart type and earlier
     * accumulated percentage, and picks its own range from them.
     */
    fun openLandscapeChart(isSeven: Boolean, chart_type: ChartType) {
        val intent = Intent(this, Portfolio_land_activity::class.java)
        intent.putExtra("is_seven_day", isSeven)
        // This call needs the list to be parcelable, which is why the whole ProfitsData list is
        // passed as it is.
        intent.putParcelableArrayListExtra("data", profitsData)
        intent.putExtra("chart_type", chart_type)
        intent.putExtra("total", totalProfitPercentage)
        startActivity(intent)
    }

    /**
     * The strike icon shows while balances are visible, so it acts as the "hide" action.
     */
    fun updateEyeIcon() {
        if (sessionManager.isVisibilityBalance) {
            binding.ivEye.setImageResource(R.drawable.ic_eye_strike)
        } else {
            binding.ivEye.setImageResource(R.drawable.ic_eye)
        }
    }

    fun setupTabs() {
        val adapter = TabPagerAdapter(this, tabs)
        binding.viewPager.setAdapter(adapter)
        // The mediator titles each tab from the matching TabModel through configureTab.
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager
        ) { tab, position -> configureTab(this, tab, position) }.attach()
        // Swiping is turned off, so pages change only through the tabs.
        binding.viewPager.setUserInputEnabled(false)
    }

    private fun configureTab(
        activity: PortfolioActivity,
        tab: TabLayout.Tab,
        position: Int
    ) {
        tab.setText(activity.tabs[position].title)
    }

    fun setupClickListeners() {
        val activity = this
        binding.btnTrialInfo.setOnClickListener {
            onTrialInfoClick(activity, it)
        }
        binding.ivEye.setOnClickListener {
            onVisibilityToggle(activity, it)
        }
    }

    /**
     * Flips the stored flag and updates the total text and icon, then pushes the new flag to all
     * three adapters and redraws them. The total is formatted as AMOUNT here, while the observer
     * formats it as PRICE.
     */
    private fun onVisibilityToggle(activity: PortfolioActivity, view: View) {
        if (activity.sessionManager.isVisibilityBalance) {
            activity.sessionManager.setVisibilityBalance(false)
            activity.binding.ivEye.setImageResource(app.dalrotor.R.drawable.ic_eye)
            activity.binding.tvTotalValue.text = "******"
        } else {
            activity.binding.ivEye.setImageResource(app.dalrotor.R.drawable.ic_eye_strike)
            activity.sessionManager.setVisibilityBalance(true)
            if (activity.estimatedTotal != 0.0) {
                activity.binding.tvTotalValue.text = NumberFormatter.formatValue(
                    activity.estimatedTotal,
                    CurrencyUtils.getSymbol("irt"),
                    ValueType.AMOUNT,
                    true
                )
            } else {
                activity.binding.tvTotalValue.text = "--"
            }
        }
        activity.adapter_vertical
            .setBalanceVisible(activity.sessionManager.isVisibilityBalance)
        activity.adapter_vertical.notifyDataSetChanged()
        activity.adapter_horizontal
            .setBalanceVisible(activity.sessionManager.isVisibilityBalance)
        activity.adapter_horizontal.notifyDataSetChanged()
        activity.chartAdapter.setShowBalance(activity.sessionManager.isVisibilityBalance)
        activity.chartAdapter.notifyDataSetChanged()
    }

    /**
     * Shows a bottom sheet with the trial version title and description, without a tag.
     */
    private fun onTrialInfoClick(activity: PortfolioActivity, view: View) {
        val sheet = InfoSheetFragment.newInstance(
            activity.getString(R.string.trial_version),
            activity.getString(R.string.trial_version_des),
        )
        sheet.show(activity.supportFragmentManager, null)
    }

    /**
     * Builds fresh entry and item lists on each call, so slices from an earlier wallet set never
     * remain.
     */
    private fun updatePieData() {
        pieEntries = arrayListOf()
        pieChartItems = arrayListOf()
        wallets?.let {
            var colorIndex = 0
            var otherValuesTotal = 0.0
            for (wallet in it) {
                val rialBalance = wallet.rialBalance
                // With estimatedTotal 1000, a balance of 30 gives 3% and goes to "other", while
                // 500 gives 50% and gets its own slice. With a zero total, 0/0 gives NaN, which
                // also falls into "other".
                val percent = rialBalance / estimatedTotal * 100
                // Wallets with a share of at most 4% are grouped into "other"
                if (percent.isNaN() || percent <= 4) {
                    otherValuesTotal += rialBalance
                    continue
                }
                pieEntries.add(
                    PieEntry(
                        percent.toFloat(),
                        wallet.currency
                    )
                )
                // colorIndex only advances for wallets that get their own slice, so the list item
                // and the data set slice at the same position share a color.
                pieChartItems.add(
                    PieChartItem(
                        colors[colorIndex++],
                        rialBalance,
                        wallet,
                        percent
                    )
                )
            }
            // The grouped slice is added only when something was grouped, and it takes the next
            // unused color.
            if (otherValuesTotal > 0) {
                val otherPercent = otherValuesTotal / estimatedTotal * 100
                pieEntries.add(
                    PieEntry(
                        otherPercent.toFloat(),
                        resources.getString(R.string.other)
                    )
                )
                pieChartItems.add(
                    PieChartItem(
                        colors[colorIndex],
                        otherValuesTotal,
                        null,
                        otherPercent
                    )
                )
            }
            // The existing data set is refilled rather than replaced, so it keeps the styling set
            // in setupPieDataSet.
            pieDataSet.values = pieEntries

            chartAdapter.setChartItems(pieChartItems)

            // The data set, chart and view are notified in that order, so the chart recomputes
            // before it redraws.
            pieDataSet.notifyDataSetChanged()
            binding.pieChart.notifyDataSetChanged()
            binding.pieChart.invalidate()
        }
    }

    /**
     * Builds the data set, its colors and its styling, then attaches it to the chart as a new
     * PieData.
     */
    private fun setupPieDataSet() {
        pieDataSet = PieDataSet(ArrayList<PieEntry?>(), "")
        colors = arrayListOf()
        colors.add(resources.getColor(R.color.color_piechart_1))
        colors.add(resources.getColor(R.color.color_piechart_2))
        colors.add(resources.getColor(R.color.color_piechart_3))
        colors.add(resources.getColor(R.color.color_piechart_4))
        colors.add(resources.getColor(R.color.color_piechart_5))
        colors.add(resources.getColor(R.color.color_piechart_6))
        colors.add(resources.getColor(R.color.color_piechart_7))
        colors.add(resources.getColor(R.color.color_piechart_8))
        colors.add(resources.getColor(R.color.color_piechart_9))
        colors.add(resources.getColor(R.color.color_piechart_10))
        colors.add(resources.getColor(R.color.color_piechart_11))
        colors.add(resources.getColor(R.color.color_piechart_12))
        colors.add(resources.getColor(R.color.color_piechart_13))
        colors.add(resources.getColor(R.color.color_piechart_14))
        colors.add(resources.getColor(R.color.color_piechart_15))
        colors.add(resources.getColor(R.color.color_piechart_16))
        colors.add(resources.getColor(R.color.color_piechart_17))
        colors.add(resources.getColor(R.color.color_piechart_18))
        colors.add(resources.getColor(R.color.color_piechart_19))
        colors.add(resources.getColor(R.color.color_piechart_20))
        // Extra random opaque colors cover wallet counts beyond the 20 fixed ones. With 22
        // wallets, count is 2 and the inclusive loop adds 3 colors, giving 23; with 20 wallets it
        // adds 1; with fewer it adds none.
        val rand = Random()
        var count = wallets.size - colors.size
        if (count >= 0) {
            for (i in 0..count) {
                val random = rand.nextInt(256)
                val random2 = rand.nextInt(256)
                val random3 = rand.nextInt(256)
                colors.add(Color.argb(255, random, random2, random3))
            }
        }
        // The data set's slice colors come from this same list, which updatePieData indexes for
        // the adapter items.
        pieDataSet.colors = colors
        pieDataSet.valueTextColor = resolveWhiteColor()
        pieDataSet.valueLineColor = resources.getColor(R.color.deadText)
        pieDataSet.sliceSpace = 0.5f
        pieDataSet.valueLinePart1Length = 0.6f
        pieDataSet.valueLinePart2Length = 0.3f
        pieDataSet.valueLineWidth = 1f
        pieDataSet.valueLinePart1OffsetPercentage = 115f
        // Labels and values are drawn outside the slices, joined by value lines whose lengths and
        // offset are set above.
        pieDataSet.xValuePosition = PieDataSet.ValuePosition.OUTSIDE_SLICE
        pieDataSet.yValuePosition = PieDataSet.ValuePosition.OUTSIDE_SLICE
        pieDataSet.selectionShift = 6f
        pieDataSet.valueFormatter = PercentValueFormatter()
        pieDataSet.valueTextSize = 15f
        pieDataSet.valueTypeface = Typeface.DEFAULT_BOLD
        val pieData = PieData(pieDataSet)
        // These values replace the hole radius, offsets and rotation set in setupPieChart just
        // before this call.
        binding.pieChart.data = pieData
        binding.pieChart.setHoleRadius(68f)
        binding.pieChart.setExtraOffsets(8f, 8f, 8f, 8f)
        binding.pieChart.isRotationEnabled = true
        binding.pieChart.invalidate()
    }

    /**
     * Because the chart uses percent values, the values this formats are already percentages.
     */
    class PercentValueFormatter : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            // Two decimals in the default locale, then a space and a percent sign: 12.3456 becomes
            // "12.35 %".
            return String.format("%.02f", value) + " %"
        }

    }


    /**
     * Resolves the theme attribute with references followed, so data holds the final color int
     * when the attribute is a color.
     */
    private fun resolveWhiteColor(): Int {
        val typedValue = TypedValue()
        this.theme.resolveAttribute(R.attr.colorWhite, typedValue, true)
        return typedValue.data
    }

    override fun createBinding() = PortfolioBinding.inflate(layoutInflater)

    /**
     * The position indexes profitItems directly, which both profit lists show in the same order.
     */
    override fun onInfoIconClick(itemView: View, position: Int) {
        when (itemView.id) {
            R.id.iv_info -> {
                InfoSheetFragment.newInstance(
                    profitItems[position].info_tile,
                    profitItems[position].info_description
                ).show(supportFragmentManager, null)

            }
        }
    }
}
