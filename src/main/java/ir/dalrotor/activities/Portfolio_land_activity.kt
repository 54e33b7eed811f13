/*
 * Shows a full-screen set of portfolio profit charts in landscape, built from a list of
 * ProfitsData passed in the launching intent, of which at most the last 30 entries are kept.
 * onCreate applies the saved light or dark theme and reads the extras. It then builds the
 * date-range captions and a spinner that chooses between a 7-day and a 30-day window, creates
 * three chart fragments plus a pie chart fragment, and calls setupViewPager. The pager cannot be
 * swiped: the header labels tvStart and tvEnd step one page back or forward, and a page-change
 * callback rewrites the header texts for each page. The isSevenDay flag is shared state: spinner
 * selections update it and push it to any chart fragment that has been created.
 */
package ir.dalrotor.activities

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.AdapterView

import androidx.appcompat.app.AppCompatDelegate
import androidx.viewpager2.widget.ViewPager2

import app.dalrotor.R

import com.google.android.material.tabs.TabLayoutMediator

import io.github.inflationx.viewpump.ViewPumpContextWrapper

import ir.dalrotor.App
import ir.dalrotor.ViewIds
import ir.dalrotor.adapters.CurrencyAdapter
import ir.dalrotor.binding.PortfolioLandBinding
import ir.dalrotor.enums.ChartType
import ir.dalrotor.fragments.land_charts_fragments.AccumulativeChartFragment
import ir.dalrotor.fragments.land_charts_fragments.DailyChartFragment
import ir.dalrotor.fragments.land_charts_fragments.PieChartLandFragment
import ir.dalrotor.fragments.land_charts_fragments.TotalChartFragment
import ir.dalrotor.models.CurrencyType
import ir.dalrotor.models.ProfitsData
import ir.dalrotor.models.TabModel
import ir.dalrotor.utils.DateUtils
import ir.dalrotor.utils.TabPagerAdapter
import ir.dalrotor.utils.hideView
import ir.dalrotor.utils.setVisible

import java.util.Arrays

class Portfolio_land_activity : Hilt_Portfolio_land_activity() {
    lateinit var binding: PortfolioLandBinding
    lateinit var totalFragment: TotalChartFragment
    lateinit var accumulativeChartFragment: AccumulativeChartFragment
    lateinit var dailyChartFragment: DailyChartFragment
    lateinit var currecy_adapter: CurrencyAdapter
    val currencies = arrayListOf<CurrencyType>()
    /**
     * Starts from the "is_seven_day" extra (default true) and then follows the spinner; every date
     * caption picks sevenDayRange when this is true and fullRange otherwise.
     */
    var isSevenDay = true
    /**
     * Holds at most the last 30 entries of the "data" extra, in the order they were passed.
     */
    private var profitsData: ArrayList<ProfitsData> = arrayListOf()
    private val tabModels = ArrayList<TabModel>()
    /**
     * Comes from the "total" extra, 0.0 if it is missing, and is passed only to
     * AccumulativeChartFragment.
     */
    private var totalProfit = 0.0

    // The first spinner selection only comes from the initial setup, so the charts are not refreshed for it.
    var isFirstSelection = true

    /**
     * Bound to btnClose at the end of onCreate.
     */
    private fun onCloseClicked(view: View) {
        finish()
    }

    /**
     * Read from the "chart_type" extra; setupViewPager uses it to pick the page shown first.
     */
    lateinit var chartType: ChartType
    /**
     * Replaces the incoming override with the base context's current configuration and keeps only
     * the override's uiMode, so the override changes just the night-mode bits; a null override
     * goes to super unchanged.
     */
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        if (overrideConfiguration != null) {
            val uiMode = overrideConfiguration.uiMode
            overrideConfiguration.setTo(getBaseContext().getResources().getConfiguration())
            overrideConfiguration.uiMode = uiMode
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    /**
     * Wraps the base context twice, first with the app's own context wrapper and then with
     * ViewPump, so that views inflated here go through ViewPump.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(App.getInstance().getContextWrapper().wrap(base)))
    }

    @SuppressLint("ResourceAsColor")
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate and before the layout is inflated, so the
        // inflated views use the chosen style; the default night mode is also set for the whole
        // app to match.
        if (App.getInstance().getUserPreferences().isLightTheme()) {
            setTheme(R.style.LightTheme)
            window.decorView.setBackgroundColor(resources.getColor(R.color.colorPrimaryLight))
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        } else {
            setTheme(R.style.DarkTheme)
            window.decorView.setBackgroundColor(resources.getColor(R.color.colorPrimaryDark))
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        }
        super.onCreate(savedInstanceState)
        binding = PortfolioLandBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Hides the status bar through the insets controller on API 30 and above, where a null
        // controller is skipped, and through the fullscreen window flag on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.insetsController?.hide(WindowInsets.Type.statusBars())
        } else {
            @Suppress("DEPRECATION")
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
        isSevenDay = intent.getBooleanExtra("is_seven_day", true)
        // The "data" extra is asserted non-null, so launching without it throws; takeLast(30)
        // keeps every entry when there are fewer than 30. An empty list would make the [0]
        // indexing below throw.
        profitsData.addAll(
            intent.getParcelableArrayListExtra<ProfitsData>("data")!!.takeLast(30)
        )
        totalProfit = intent.getDoubleExtra("total", 0.0)
        // takeLast(7) returns fewer items if there are fewer, so with 3 entries sevenDayRange spans
        // items 0 to 2. With 30 entries it spans items 23 to 29, while fullRange spans items 0 to
        // 29.
        val sevenDay = profitsData.takeLast(7)
        // Each caption is the first date, then the to_day string, then the last date, with both
        // dates formatted by DateUtils.formatDate.
        sevenDayRange =
            "${DateUtils.formatDate(sevenDay[0].getReport_date(), this)}${getString(R.string.to_day)}${
                (DateUtils.formatDate(
                    sevenDay[sevenDay.size - 1].getReport_date(), this
                ))
            }"

        fullRange = "${DateUtils.formatDate(profitsData[0].getReport_date(), this)}${
            getString(
                R.string.to_day
            )
        }${
            (DateUtils.formatDate(
                profitsData[profitsData.size - 1].getReport_date(), this
            ))
        }"
        // A missing "chart_type" extra, or one of another type, makes this cast throw.
        chartType = intent.getSerializableExtra("chart_type") as ChartType
        // Entry 0 (id 1) is the 7-day option and entry 1 (id 2) is the 30-day option;
        // onItemSelected maps position 0 to isSevenDay = true and any other position to false, so
        // this order must stay as it is.
        currencies.addAll(
            Arrays.asList(
                CurrencyType(
                    1,
                    getString(R.string.last_7_day),
                    R.drawable.irt,
                    true
                ),
                CurrencyType(
                    2,
                    getString(R.string.last_30_day),
                    R.drawable.usdt,
                    false
                )
            )
        )
        currecy_adapter = CurrencyAdapter(this, currencies, true)
        binding.spinnerPortfolio.setAdapter(currecy_adapter)
        // Each selection sets both selected flags and isSevenDay. Fragments are refreshed only
        // after the first selection, and only those whose lateinit fields are already assigned, so
        // the calls do not throw if the callback comes before the fragments below are created.
        binding.spinnerPortfolio.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (position == 0) {
                    currencies[0].setSelected(true)
                    currencies[1].setSelected((false))
                    isSevenDay = true
                    if (isFirstSelection) {
                        isFirstSelection = false
                    } else {
                        if (::accumulativeChartFragment.isInitialized) {
                            accumulativeChartFragment.updateChart(isSevenDay)
                        }
                        if (::dailyChartFragment.isInitialized) {
                            dailyChartFragment.updateChart(isSevenDay)
                        }
                        if (::totalFragment.isInitialized) {
                            totalFragment.updateChart(isSevenDay)
                        }
                    }

                } else {
                    currencies[0].setSelected(false)
                    currencies[1].setSelected((true))
                    isSevenDay = false
                    if (isFirstSelection) {
                        isFirstSelection = false
                    } else {
                        if (::accumulativeChartFragment.isInitialized) {
                            accumulativeChartFragment.updateChart(isSevenDay)
                        }
                        if (::dailyChartFragment.isInitialized) {
                            dailyChartFragment.updateChart(isSevenDay)
                        }
                        if (::totalFragment.isInitialized) {
                            totalFragment.updateChart(isSevenDay)
                        }
                    }

                }
                // Rewrites the date caption for the page on display; page 3, the pie chart, is
                // left unchanged because the spinner is hidden there.
                if (findViewById<ViewPager2>(ViewIds.viewpager).currentItem == 0) {
                    binding.tvDate.text = getString(
                        R.string.profits_accumulative_date,
                        if (isSevenDay) sevenDayRange else fullRange
                    )
                } else if (findViewById<ViewPager2>(ViewIds.viewpager).currentItem == 1) {
                    binding.tvDate.text =
                        getString(
                            R.string.profits_daily_date,
                            if (isSevenDay) sevenDayRange else fullRange
                        )
                } else if (findViewById<ViewPager2>(ViewIds.viewpager).currentItem == 2) {
                    binding.tvDate.text =
                        getString(
                            R.string.profits_total_date,
                            if (isSevenDay) sevenDayRange else fullRange
                        )
                }
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {
            }
        })
        // Sets the spinner to match the extra; the callback this first selection causes is
        // absorbed by isFirstSelection.
        if (isSevenDay) {
            binding.spinnerPortfolio.setSelection(0)
        } else {
            binding.spinnerPortfolio.setSelection(1)
        }
        // All three chart fragments get the same list and the current window; later window changes
        // reach them only through updateChart.
        accumulativeChartFragment =
            AccumulativeChartFragment.newInstance(profitsData, isSevenDay, totalProfit)
        dailyChartFragment = DailyChartFragment.newInstance(profitsData, isSevenDay)
        totalFragment = TotalChartFragment.newInstance(profitsData, isSevenDay)
        // The order of tabs fixes the page indices: 0 accumulative, 1 daily, 2 total, 3 pie chart.
        // setupViewPager, the page-change callback and onItemSelected all rely on these positions.
        tabModels.add(
            TabModel(
                "تجمیعی",
                accumulativeChartFragment
            )
        )
        tabModels.add(
            TabModel(
                "روزانه",
                dailyChartFragment
            )
        )
        tabModels.add(
            TabModel(
                "کل",
                totalFragment
            )
        )
        tabModels.add(TabModel("پای چارت", PieChartLandFragment()))
        // Must run after tabModels is filled and after sevenDayRange and fullRange are built,
        // because it reads both.
        setupViewPager()

        binding.btnClose.setOnClickListener(::onCloseClicked)
    }

    /**
     * Hold the date captions built in onCreate and stay empty until then.
     */
    var sevenDayRange = ""
    var fullRange = ""

    fun setupViewPager() {
        binding.viewpager.adapter = TabPagerAdapter(this, tabModels)
        // A limit of 4 keeps all four pages alive, so the chart fragments stay created while the
        // user moves between pages.
        binding.viewpager.offscreenPageLimit = 4
        TabLayoutMediator(binding.tabLayout, binding.viewpager) { _, _ ->
        }.attach()
        // With swiping off, pages change only through the setCurrentItem calls here and in
        // onPreviousClicked and onNextClicked.
        binding.viewpager.isUserInputEnabled = false
        // Only ACCUMULATIVE, DAILY and TOTAL are handled; for any other chart type no branch runs
        // and no header text is set here.
        if (chartType == ChartType.ACCUMULATIVE) {
            // The page-change callback is registered only further down, so each branch sets the
            // header for its opening page directly.
            findViewById<ViewPager2>(ViewIds.viewpager).setCurrentItem(0, false)
            binding.tvDate.text =
                getString(
                    R.string.profits_accumulative_date,
                    if (isSevenDay) sevenDayRange else fullRange
                )
            binding.tvTitle.text = getString(R.string.cumulative_profits_and_loss)
            binding.tvStart.hideView()
            binding.tvEnd.text = getString(R.string.daily_profits_and_loss)

        } else if (chartType == ChartType.DAILY) {

            findViewById<ViewPager2>(ViewIds.viewpager).setCurrentItem(1, false)
            binding.tvDate.text = getString(
                R.string.profits_daily_date,
                if (isSevenDay) sevenDayRange else fullRange
            )
            binding.tvTitle.text = getString(R.string.daily_profits_and_loss)
            binding.tvStart.text = getString(R.string.cumulative_profits_and_loss)
            binding.tvEnd.text = getString(R.string.assets_value_irt)

        } else if (chartType == ChartType.TOTAL) {

            findViewById<ViewPager2>(ViewIds.viewpager).setCurrentItem(2, false)
            binding.tvTitle.text = getString(R.string.assets_value_irt)
            binding.tvDate.text = getString(
                R.string.profits_total_date,
                if (isSevenDay) sevenDayRange else fullRange
            )
            binding.tvStart.text = getString(R.string.daily_profits_and_loss)
            binding.tvEnd.text = getString(R.string.your_current_portfolio)
        }

        // For each page, tvStart names the previous page and tvEnd names the next one. Page 0
        // hides tvStart, and page 3 hides tvEnd and the spinner, so the labels never lead past
        // either end.
        findViewById<ViewPager2>(ViewIds.viewpager).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                when (position) {
                    0 -> {
                        binding.tvStart.hideView()
                        binding.tvEnd.setVisible()
                        binding.spinnerPortfolio.setVisible()
                        binding.tvEnd.text = getString(R.string.daily_profits_and_loss)
                        binding.tvTitle.text = getString(R.string.cumulative_profits_and_loss)
                        binding.tvDate.text = getString(
                            R.string.profits_accumulative_date,
                            if (isSevenDay) sevenDayRange else fullRange
                        )
                    }
                    1 -> {
                        binding.tvStart.setVisible()
                        binding.tvEnd.setVisible()
                        binding.spinnerPortfolio.setVisible()
                        binding.tvStart.text = getString(R.string.cumulative_profits_and_loss)
                        binding.tvEnd.text = getString(R.string.assets_value_irt)
                        binding.tvTitle.text = getString(R.string.daily_profits_and_loss)
                        binding.tvDate.text = getString(
                            R.string.profits_daily_date,
                            if (isSevenDay) sevenDayRange else fullRange
                        )
                    }
                    2 -> {
                        binding.tvStart.setVisible()
                        binding.tvEnd.setVisible()
                        binding.spinnerPortfolio.setVisible()
                        binding.tvStart.text = getString(R.string.daily_profits_and_loss)
                        binding.tvEnd.text = getString(R.string.your_current_portfolio)
                        binding.tvTitle.text = getString(R.string.assets_value_irt)
                        binding.tvDate.text = getString(
                            R.string.profits_total_date,
                            if (isSevenDay) sevenDayRange else fullRange
                        )
                    }
                    3 -> {
                        binding.spinnerPortfolio.hideView()
                        binding.tvEnd.hideView()
                        binding.tvStart.setVisible()
                        binding.tvStart.text = getString(R.string.assets_value_irt)
                        binding.tvTitle.text = getString(R.string.your_current_portfolio)
                        binding.tvDate.text = getString(R.string.percentage_of_each_currency)
                    }
                }
            }

        })

        binding.tvStart.setOnClickListener { onPreviousClicked(it) }

        binding.tvEnd.setOnClickListener { onNextClicked(it) }

    }

    /**
     * Moves one page back; tvStart is hidden on page 0, so the labels cannot move below index 0.
     */
    private fun onPreviousClicked(view: View) {
        binding.viewpager.setCurrentItem(
            binding.viewpager.currentItem - 1
        )

    }

    /**
     * Moves one page forward; tvEnd is hidden on page 3, the last page, so the labels cannot move
     * past it.
     */
    private fun onNextClicked(view: View) {
        binding.viewpager.setCurrentItem(
            binding.viewpager.currentItem + 1
        )
    }

}
