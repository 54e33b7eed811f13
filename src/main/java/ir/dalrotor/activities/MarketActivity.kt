/*
 * Shows one trading market: header statistics, a favourite star, a web chart and a native candle
 * chart that the user switches between with tabs, and pager tabs for order book, trades and depth.
 * The market either arrives as a JSON extra or comes from a deep link that is looked up in the
 * background, so every step that reads `market` waits until it is initialised. Candle data flows
 * out through MarketViewModel requests and back through LiveData. History requests land in
 * setupCandleChart and older-page requests land in updateChartData. Two polling loops in onCreate
 * trigger these requests. kType must be assigned before setupIndicatorPickers, setupChart or
 * either loop reads it.
 */
package ir.dalrotor.activities

import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.dalrotor.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import ir.dalrotor.App
import ir.dalrotor.Analytics
import ir.dalrotor.NumberFormatter
import ir.dalrotor.UserPreferences
import ir.dalrotor.ValueType
import ir.dalrotor.ViewIds
import ir.dalrotor.authorize.ui.AuthorizeActivity
import ir.dalrotor.binding.ActivityMarketBinding
import ir.dalrotor.chart.ChartWebView
import ir.dalrotor.fragments.SelectedMarketBottomSheet
import ir.dalrotor.fragments.bottom_sheets.ConfirmSheetFragment
import ir.dalrotor.fragments.bottom_sheets.NotificationStatusSheetFragment
import ir.dalrotor.fragments.market.DepthChartFragment
import ir.dalrotor.fragments.market.MarketTradesFragment
import ir.dalrotor.fragments.market.OrderBookFragment
import ir.dalrotor.callbacks.ConfirmCallback
import ir.dalrotor.models.CandleDataModel
import ir.dalrotor.models.FavoriteAction
import ir.dalrotor.models.MarketStat
import ir.dalrotor.models.Order
import ir.dalrotor.models.TabModel
import ir.dalrotor.utils.CurrencyUtils
import ir.dalrotor.utils.CustomSnackbar
import ir.dalrotor.utils.SnackbarType
import ir.dalrotor.utils.TabPagerAdapter
import ir.dalrotor.utils.gone
import ir.dalrotor.utils.setGroupClickListener
import ir.dalrotor.utils.toFormatType
import ir.dalrotor.utils.visible
import ir.dalrotor.utils.mpchartwrapper.IndicatorPop
import ir.dalrotor.utils.mpchartwrapper.KChartHelper
import ir.dalrotor.utils.mpchartwrapper.KViewTypePop
import ir.dalrotor.utils.mpchartwrapper.model.CandleEntry2
import ir.dalrotor.utils.mpchartwrapper.model.KType
import ir.dalrotor.utils.mpchartwrapper.view.helper.ChartBinder
import ir.dalrotor.utils.mpchartwrapper.view.type.ChartMode
import ir.dalrotor.utils.mpchartwrapper.view.type.MasterIndicatorType
import ir.dalrotor.utils.mpchartwrapper.view.type.MinorIndicatorType
import ir.dalrotor.viewmodel.MarketViewModel
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import razerdp.basepopup.BasePopupWindow

class MarketActivity : Hilt_MarketActivity<ActivityMarketBinding>() {

    /**
     * Assigned either synchronously in onCreate from the "market" extra or later from a background
     * lookup; code that may run before the lookup checks isInitialized first.
     */
    lateinit var market: MarketStat
    private var chartWebView: ChartWebView? = null
    lateinit var kType: KType
    private val marketStatViewModel: MarketViewModel by viewModels()
    lateinit var sessionManager: UserPreferences
    lateinit var marketTradesFragment: MarketTradesFragment
    lateinit var marketDepthFragment: DepthChartFragment
    lateinit var orderBookFragment: OrderBookFragment

    /**
     * Latest history window shown on the chart, with one volume per candle at the same index in
     * the list below; rebuilt on every history response.
     */
    private val candleList = arrayListOf<CandleEntry2>()
    private val candleValues = arrayListOf<Float>()
    /**
     * Older pages merged in front of the latest window; this list is what the chart shows after
     * any page load.
     */
    private val bufferedCandles = arrayListOf<CandleEntry2>()
    private val bufferedValues = arrayListOf<Float>()
    /**
     * Scratch space used only inside updateChartData to carry the already-merged candles while a
     * new older page is placed in front of them.
     */
    private val pendingCandles = arrayListOf<CandleEntry2>()
    private val pendingValues = arrayListOf<Float>()
    /**
     * After the first history load this holds the same list object as candleList, so it always
     * reflects the latest window.
     */
    private var previousCandles = arrayListOf<CandleEntry2>()
    private var previousValues = arrayListOf<Float>()

    /**
     * Stays true until the first history response is drawn; while true the periodic refresh loop
     * sends no requests.
     */
    private var initialLoad = true
    /**
     * Page number sent with older-page requests; it is incremented before each request, so the
     * first request asks for page 2.
     */
    private var loadCount = 1
    /**
     * 0 means an older-page request may be sent; the left-edge loop sets it to 1 and
     * updateChartData resets it to 0, so only one request is pending at a time.
     */
    private var pageIndex = 0

    /**
     * Registered as a field initialiser because result launchers must exist before the activity is
     * started.
     */
    private val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onChartActivityResult(result)
        }
    /**
     * Created on first use with whatever kType holds at that moment, so kType must already be
     * assigned. A picked interval rebuilds the chart after a 500 ms delay.
     */
    private val kViewTypePop: KViewTypePop by lazy{
        KViewTypePop(this, kType, object : KViewTypePop.OnKTypeSelectedListener {
            override fun onKTypeSelected(binKType: KType) {
                Handler().postDelayed({
                    refreshChart(binKType)
                }, 500)
            }

        })
    }
    /**
     * Any indicator choice is applied to the view and then re-runs setupChart, which also sends a
     * fresh history request.
     */
    val indicatorPop: IndicatorPop by lazy{
        IndicatorPop(this, object : IndicatorPop.OnMasterIndicatorListener {
            override fun onMasterIndicatorSelected(masterIndicatorType: MasterIndicatorType) {
                setMasterIndicatorOnView(masterIndicatorType)
                onChartTypeChanged(kType)
            }
        }, object : IndicatorPop.OnMinorIndicatorListener {
            override fun onMinorIndicatorSelected(minorIndicatorType: MinorIndicatorType) {
                setMinorIndicatorOnView(minorIndicatorType)
                onChartTypeChanged(kType)
            }
        })
    }
    private fun bindFavoriteClick() {

        binding.checkboxStar.setOnClickListener {
            onFavoriteClicked()
        }
    }
    /**
     * The click has already toggled the checkbox, so the new checked state decides add or remove;
     * onFavoriteAction flips it back if the request fails.
     */
    private fun onFavoriteClicked() {

            if (binding.checkboxStar.isChecked) {
               marketStatViewModel.addFavorite(market.toFavoriteMarket())

            } else {
                marketStatViewModel.removeFavorite(market.toFavoriteMarket())

            }

    }
    /**
     * Requests the full history window for the current interval; the response arrives through
     * candleData and ends in setupCandleChart.
     */
    private fun loadChartHistory() {

        // Ids 1 and 2 both use one-minute candles. Id 6 and any unlisted id fall through to "60".
        val res = when (kType.getTypeId()) {
            1, 2 -> "1"
            3 -> "5"
            4 -> "15"
            5 -> "30"
            7 -> "180"
            8 -> "240"
            9 -> "360"
            10 -> "720"
            11 -> "D"
            12 -> "2D"
            13 -> "3D"
            else -> "60"
        }
        // getTimeRange is called twice, so from and to are each computed from their own clock
        // read.
        val path = "/market/udf/history?symbol=${market.getPairSymbol()}&resolution=$res&from=${getTimeRange().first}&to=${getTimeRange().second}"
        marketStatViewModel.selectMarket(path)
    }
    /**
     * Requests an older page of candles and shows the progress bar; the response arrives through
     * candleDetails and ends in updateChartData.
     */
    private fun loadChartPage(page: Int) {
        binding.progressChart.visibility = View.VISIBLE

        // Unlike loadChartHistory, id 6 maps explicitly to "60", and ids 1, 2 and unlisted ids
        // fall to "1".
        val res = when (kType.getTypeId()) {

            3 -> "5"
            4 -> "15"
            5 -> "30"
            6 -> "60"
            7 -> "180"
            8 -> "240"
            9 -> "360"
            10 -> "720"
            11 -> "D"
            12 -> "2D"
            13 -> "3D"
            else -> "1"
        }
        val path = "/market/udf/history?symbol=${market.getPairSymbol()}&resolution=$res&from=${getTimeRange().first}&to=${getTimeRange().second}&page=$page"
        marketStatViewModel.deselectMarket(path)
    }
    /**
     * Rebuilds candleList and candleValues from the response's parallel arrays. Then it hands them
     * to the chart and ends the initial-load phase, which lets the periodic refresh loop start
     * requesting updates.
     */
    private fun setupCandleChart(data: CandleDataModel) {

        // The lists are filled on the main thread, the same thread that reads them for the chart.
        CoroutineScope(Dispatchers.Main).launch {

            candleList.clear()
            candleValues.clear()
            // Assumes the time, open, high, low, close and volume arrays have equal length; index
            // i of each forms one candle.
            for (i in data.getTime().indices) {
                val candle = CandleEntry2(
                    data.getTime()[i].toLong(), data.getOpen()[i].toFloat(), data.getHigh()[i].toFloat(),
                    data.getLow()[i].toFloat(), data.getClose()[i].toFloat()
                )

                candleList.add(candle)
                candleValues.add(data.getVolume()[i])
            }

            // These calls store references, not copies, so previousCandles and candleList are the
            // same object from here on.
            setPreviousCandles(candleList)
            setPreviousValues(candleValues)


            // Queued behind the outer block on the main dispatcher, so setData sees the fully
            // built lists.
            launch(Dispatchers.Main) {
                binding.bfcKvKview.hideLoading()
                binding.bfcKvKview.setData(candleList, candleValues, true, false, false)
                setInitialLoad(false)
            }
        }
    }
    /**
     * Places each older page in front of what is already shown. The chart is scrolled to the join
     * so the view stays on the old data. With 100 previous candles, a first page of 50 gives 150
     * shown and scrolls to entry 50. A next page of 40 gives 190 shown and scrolls to entry 40.
     */
    private fun updateChartData(model: CandleDataModel) {

        val entriesToAdd: Float

        // An empty buffer means this is the first older page since the last reset, so the base to
        // append is the latest window in previousCandles.
        if (bufferedCandles.size == 0) {

            for (i in model.getTime().indices) {
                val candle = CandleEntry2(
                    model.getTime()[i].toLong(),
                    model.getOpen()[i].toFloat(),
                    model.getHigh()[i].toFloat(),
                    model.getLow()[i].toFloat(),
                    model.getClose()[i].toFloat()
                )

                bufferedCandles.add(candle)
                bufferedValues.add(model.getVolume()[i])
            }

            // Counted before the older data is appended, so the value is the size of this page
            // alone.
            entriesToAdd = bufferedCandles.size.toFloat()

            // Copies the elements of the latest window, so later clears of candleList do not empty
            // the buffer.
            bufferedCandles.addAll(previousCandles)
            bufferedValues.addAll(previousValues)

        } else {
            // The buffer is emptied into pending so the new page can be added first, and the
            // earlier merged data is appended behind it.
            pendingCandles.addAll(bufferedCandles)
            pendingValues.addAll(bufferedValues)
            bufferedCandles.clear()
            bufferedValues.clear()

            for (i in model.getTime().indices) {
                val candle = CandleEntry2(
                    model.getTime()[i].toLong(),
                    model.getOpen()[i].toFloat(),
                    model.getHigh()[i].toFloat(),
                    model.getLow()[i].toFloat(),
                    model.getClose()[i].toFloat()
                )

                bufferedCandles.add(candle)
                bufferedValues.add(model.getVolume()[i])
            }

            entriesToAdd = bufferedCandles.size.toFloat()

            bufferedCandles.addAll(pendingCandles)
            bufferedValues.addAll(pendingValues)
            pendingCandles.clear()
            pendingValues.clear()
        }

        binding.bfcKvKview.hideLoading()
        binding.bfcKvKview.setData(bufferedCandles, bufferedValues, true, false, false)
        // Scrolling to the page size keeps the candle that was leftmost before the load at the
        // viewport's edge.
        binding.bfcKvKview.scrollToEntry(entriesToAdd)
        // Re-arms the left-edge loop so it can request the next page.
        pageIndex = 0
        binding.progressChart.visibility = View.GONE
    }
    /**
     * Epoch seconds; the history API's from and to parameters are built from this value.
     */
    private fun currentTimeSeconds(): Long {
        val calendar = Calendar.getInstance(Locale.ENGLISH)

        return calendar.timeInMillis / 1000L
    }
    /**
     * Logs the market view with the user's profile level, or "-1" when logged out or when no level
     * is known. Any exception is swallowed so analytics cannot break screen setup.
     */
    private fun trackMarketView() {
        try {
            if (sessionManager.isLoggedIn()) {
                if (sessionManager.getProfile() != null && sessionManager.getProfile()?.level != null) {
                    Analytics.logMarketView(
                        market.srcCurrency,
                        market.dstCurrency,
                        sessionManager.getProfile()?.level.toString()
                    )
                }else{
                    Analytics.logMarketView(market.srcCurrency, market.dstCurrency, "-1")
                }
            }else{
                Analytics.logMarketView(market.srcCurrency, market.dstCurrency, "-1")
            }

        }catch (_: Exception){

        }

    }
    /**
     * Shows the day change as an unsigned percentage and encodes its direction with colour and
     * icon. For example, -2.37 shows "2.4%" in red with the remove icon.
     */
    private fun updateChangeDisplay(dayChange: Float) {
        val colorGreen = ContextCompat.getColor(this, R.color.green_up_text)
        val colorRed = ContextCompat.getColor(this, R.color.new_red)
        val colorGray = ContextCompat.getColor(this, R.color.color_gray_dashbord)

        // -100 shows "--". Any other value drops its minus sign and is formatted to at most one
        // decimal with US symbols, so the decimal separator is always a dot.
        binding.bfcTvChange.text = if (dayChange == -100f) {
            "--"
        } else {
            "%s%%".format(
                DecimalFormat(
                    "#.#",
                    DecimalFormatSymbols(Locale.US)
                )
                    .format(
                        dayChange.toString().replace("-", "").toDouble()
                    )
            )

        }

        // Exactly zero hides the direction icon and shows grey. The -100 placeholder still counts
        // as negative and turns red.
        if (dayChange == 0F) {
            binding.imgChangeStatus.gone()
            binding.bfcTvChange.setTextColor(colorGray)
        } else {

            binding.imgChangeStatus.visibility = View.VISIBLE
            if (dayChange < 0) {
                binding.bfcTvChange.setTextColor(colorRed)
                binding.imgChangeStatus.apply {
                    setImageResource(R.drawable.ic_action_remove)
                    setColorFilter(colorRed)
                }
                binding.bfcTvChange.setTextColor(colorRed)
            } else {
                binding.bfcTvChange.setTextColor(colorGreen)
                binding.imgChangeStatus.apply {
                    setImageResource(R.drawable.ic_add_24)
                    setColorFilter(colorGreen)
                }
                binding.bfcTvChange.setTextColor(colorGreen)
            }
        }

    }
    private fun onCandleData(model: CandleDataModel?) {
        model ?: return
        setupCandleChart(model)
    }
    /**
     * Null and unknown actions are ignored. Each outcome shows a snackbar.
     */
    private fun onFavoriteAction(action: FavoriteAction?) {
        when (action) {
            FavoriteAction.ADDED -> {
                CustomSnackbar
                    .Builder(binding.root, SnackbarType.SUCCESS)
                    .apply { setMessage(getString(R.string.added_to_favorite)) }
                    .build()
                    .show()
            }

            FavoriteAction.REMOVED -> {
                CustomSnackbar
                    .Builder(binding.root, SnackbarType.SUCCESS)
                    .apply { setMessage(getString(R.string.removed_from_favourites)) }
                    .build()
                    .show()
            }

            FavoriteAction.ADD_FAILED -> {
                CustomSnackbar
                    .Builder(binding.root, SnackbarType.FAILED)
                    .apply { setMessage(getString(R.string.message_favorite_add_failed)) }
                    .build()
                    .show()
                // The user's click already toggled the box, so flipping it again restores the
                // state from before the failed request.
                binding.checkboxStar.isChecked = !binding.checkboxStar.isChecked

            }

            FavoriteAction.REMOVED_FAILED -> {
                CustomSnackbar
                    .Builder(binding.root, SnackbarType.FAILED)
                    .apply { setMessage(getString(R.string.message_favorite_remove_failed)) }
                    .build()
                    .show()
                binding.checkboxStar.isChecked = !binding.checkboxStar.isChecked

            }

            else -> { /* Do nothing */
            }
        }
    }
    private fun onFavoriteChecked(checked: Boolean) {
        binding.checkboxStar.isChecked = checked
    }
    /**
     * The first assignment is always overwritten: one destination display shows the best sell
     * price, and all others show the latest price.
     */
    private fun updatePriceDisplay() {

        binding.tvPrice.text = market.getLatestDisplay()
        binding.tvPrice.text = if (market.getDisplayDstCurrency() == "USDT") {
            market.getBestSellDisplay()
        } else {
            market.getLatestDisplay()
        }
        // An "rls" destination is labelled toman; every other destination is labelled with the
        // tether string.
        binding.tvUnit.text = getString(if (market.dst == "rls") R.string.toman else R.string.tether)
    }
    private fun hideChartLoading(loaded: Boolean?) {

        binding.progressChart.visibility = View.GONE
    }
    private fun onChartDataUpdated(model: CandleDataModel?) {

        model ?: return
        updateChartData(model)


    }
    /**
     * Saves the pair in preferences before launching MainActivity on the trades tab with the
     * chosen side. Then it finishes this screen.
     */
    private fun openTradeScreen(side: String) {
        val pairs = mutableListOf<String>()
        pairs.add(market.getSrc())
        pairs.add(market.getDst())

        App.getInstance().getUserPreferences().setMarketPair(pairs.toTypedArray())
        val intent = Intent(this, MainActivity::class.java).apply {
            putExtra("navigation", R.id.navigation_trades)
            putExtra("side", side)
        }
        startActivity(intent)
        finish()
    }
    /**
     * Resolves a deep-linked market off the main thread. Then it repeats the setup that onCreate
     * skipped for a missing market. If the lookup throws before any market was set, the screen
     * closes.
     */
    private fun handleDeepLinkMarket(src: String, dst: String) {


        lifecycleScope.launch(Dispatchers.IO) {
            try {

                val market_ = marketStatViewModel.findMarketStat(
                    src.lowercase(Locale.ROOT),
                    dst.lowercase(Locale.ROOT),
                    "Dalrotor"
                )

                this@MarketActivity.market = market_
                // Dispatched to the main thread, so it runs only after onCreate returns; by then
                // kType and the fragment fields are assigned.
                withContext(Dispatchers.Main){
                    binding.tvPairName.text = market.getPairDisplay(true)
                    trackMarketView()
                    loadMarketDetails()
                    setupTabs()
                    orderBookFragment.refresh()
                    marketTradesFragment.refresh()
                    marketDepthFragment.refresh()
                    // onCreate skipped these while the market was still unknown.
                    onChartTypeChanged(kType)
                    marketStatViewModel.checkFavorite(market.toFavoriteMarket())

                try {
                    chartWebView!!.loadChart(market.getPairSymbol(), "mobile")
                } catch (e: Exception) {
                    binding.chartContainer.visibility = View.GONE
                    binding.chartTab.visibility = View.GONE
                    e.printStackTrace()
                }
                }

            } catch (e: Exception) {
                e.printStackTrace()
                // Closes only when no market was ever set. A failure after a market was assigned
                // leaves the screen open.
                if (!::market.isInitialized) withContext(Dispatchers.Main) { finish() }
            }

        }

    }
    private fun observeSelectedPair() {
        marketStatViewModel.searchQuery.observe(this) { pair ->
            onSelectedPairChanged(pair)
        }
    }
    /**
     * Switches the screen to a pair picked in the market sheet, then clears all chart state and
     * reloads history for the current interval.
     */
    private fun onSelectedPairChanged(pair: String) {

        if (pair.isNotEmpty()) {
            // Expects "SRC / DST". For example, "btc / rls" becomes src "BTC" and dst "IRT", and
            // both are lowercased again for the lookup.
            val parts = pair.split(" / ".toRegex()).toTypedArray()
            val src = parts[0].uppercase()
            val dst1 = parts[1].uppercase()
            val dst = if (dst1 == "RLS") "IRT" else parts[1].uppercase()

            lifecycleScope.launch(Dispatchers.IO) {
                val market = marketStatViewModel.findMarketStat(
                    src.lowercase(),
                    dst.lowercase(),
                    "Dalrotor"
                )

                this@MarketActivity.market = market
                withContext(Dispatchers.Main){
                    binding.tvPairName.text = this@MarketActivity.market.getPairDisplay(true)
                    trackMarketView()
                    loadMarketDetails()
                    setupTabs()
                    orderBookFragment.refresh()
                    marketTradesFragment.refresh()
                    marketDepthFragment.refresh()
                    try {
                        chartWebView!!.loadChart(
                            this@MarketActivity.market.getPairSymbol(),
                            "mobile"
                        )
                    } catch (e: Exception) {
                        binding.chartContainer.visibility = View.GONE
                        binding.chartTab.visibility = View.GONE
                        e.printStackTrace()
                    }

                    // Same reset as refreshChart: chart views, merge buffers, page counters and
                    // the initial-load flag, so older pages of the previous pair cannot mix into
                    // the new one.
                    binding.bfcKvKview.clearData()
                    binding.bfcKvKview.getMasterView().reset()
                    binding.bfcKvKview.getMinorView().reset()
                    binding.bfcKvKview.getVolView().reset()

                    pendingCandles.clear()
                    pendingValues.clear()
                    bufferedCandles.clear()
                    bufferedValues.clear()
                    setInitialLoad(true)
                    setChartReady(true)
                    pageIndex = 0
                    loadCount = 1

                    // Keeps the selected interval but re-runs setupChart, which binds the new
                    // market's src and dst and sends a history request.
                    onChartTypeChanged(kType)


                    findViewById<TextView>(ViewIds.babc_tv_kType).text = this@MarketActivity.kType.getTitle()
                }
            }
        }
    }
    /**
     * Both trade labels are forced to white text here, whatever the layout sets.
     */
    private fun setupClickListeners() {
        binding.chartTab.setOnClickListener { onChartClicked() }

        binding.tvBuyLabel.setTextColor(ContextCompat.getColor(this, R.color.colorWhite))
        binding.tvSellLabel.setTextColor(ContextCompat.getColor(this, R.color.colorWhite))

        binding.tvBuyLabel.setOnClickListener { onBuyClicked() }
        binding.tvSellLabel.setOnClickListener { onSellClicked() }
        binding.btnAlert.setOnClickListener { onAlertClicked() }
        // Opens the market picker; its selection comes back through searchQuery to
        // onSelectedPairChanged.
        binding.gpArrow.setGroupClickListener {
            val marketSheet = SelectedMarketBottomSheet.newInstance("")
            marketSheet.show(supportFragmentManager, marketSheet.tag)
        }

    }
    /**
     * ChartActivity's result goes to onChartActivityResult, which may also close this screen.
     */
    private fun onChartClicked() {

        App.getInstance().getAnalytics().logChartOpened()
        val intent = Intent(this, ChartActivity::class.java).apply {
            // "rls" is renamed "irt" in both currencies before they are passed on.
            putExtra("src", market.srcCurrency.replace("rls", "irt"))
            putExtra("dst", market.dstCurrency.replace("rls", "irt"))
        }
        activityLauncher.launch(intent)
    }
    private fun onBuyClicked() {

        openTradeScreen(Order.SIDES.buy)
    }
    private fun onSellClicked() {

        openTradeScreen(Order.SIDES.sell)
    }
    /**
     * Logged-out users get the login prompt. Logged-in users go to the alert screen, unless some
     * channel is disabled and the isNotificationStatus preference is set; in that case the
     * notification status sheet is shown.
     */
    private fun onAlertClicked() {
        if (App.getInstance().getUserPreferences().isLoggedIn()) {
            val notificationManager = NotificationManagerCompat.from(this)
            // Uses the activity's own areAllChannelsEnabled, so notifications that are off
            // globally also count as disabled.
            if (!areAllChannelsEnabled(notificationManager)) {
                if (sessionManager.isNotificationStatus()) {
                    val notificationSheet =
                        NotificationStatusSheetFragment()
                    notificationSheet.show(supportFragmentManager, null)

                } else {
                    openAlertScreen()
                }
            } else openAlertScreen()
        } else promptLogin()

    }
    /**
     * Detaches the web chart from its container before destroying it, and clears the field so no
     * later call reaches a destroyed view.
     */
    private fun releaseChartWebView() {


        binding.chartContainer.removeAllViews()

        chartWebView?.apply {
            tag = null
            clearHistory()
            removeAllViews()
            destroy()
        }
        chartWebView = null
    }
    /**
     * The window ends now and starts a fixed number of seconds earlier.
     */
    private fun getTimeRange(): Pair<Long, Long> =
        Pair(currentTimeSeconds() - 435853972, currentTimeSeconds())
    private fun updateVolumeDisplay() {

        // An "rls" destination is labelled IRT; other destinations use their uppercased code.
        binding.tvVolumeLabel.text =
            "%s (%s)".format(
                getString(R.string.volume24h),
                if (market.getDst() == "rls") "IRT" else market.getDst().uppercase(Locale.ROOT)
            )

        binding.tvVolume.text = NumberFormatter.format(
            market.getVolumeDst().toDouble(),
            CurrencyUtils.amountFormatKey(market.getDst()),
            ValueType.AMOUNT,
            market.getDst().toFormatType()
        )
    }
    /**
     * Formats the day high with the price format key for the displayed pair and the destination's
     * format type; updateLowDisplay does the same for the day low.
     */
    private fun updateHighDisplay() {

        binding.tvHigh.text = NumberFormatter.format(
            market.getDayHigh().toDouble(),
            CurrencyUtils.priceFormatKey(market.getPairDisplay(true)),
            ValueType.PRICE,
            market.getDst().toFormatType()
        )

    }
    private fun updateLowDisplay() {

        binding.tvLow.text = NumberFormatter.format(
            market.getDayLow().toDouble(),
            CurrencyUtils.priceFormatKey(market.getPairDisplay(true)),
            ValueType.PRICE,
            market.getDst().toFormatType()
        )

    }
    /**
     * Rebinds the native chart for the current kType and market, shows the loading overlay, and
     * sends the history request whose response draws the chart. It needs both kType and market to
     * be set.
     */
    private fun setupChart() {

        val ktype: KType = kType
        // Only the timeshare type draws a line chart; every other interval draws candles.
        val type = if (ktype == KType.K_TIMESHARE)
            ChartMode.TIMESHARING
        else
            ChartMode.CANDLE

        ChartBinder.setup(
            binding.bfcKvKview,
            4,
            type,
            KChartHelper.defaultMasterIndicator(),
            KChartHelper.defaultMinorIndicator(),
            src = market.src,
            dst = market.dst
        )

        binding.bfcKvKview.showLoading(getString(R.string.chart_loading))
        loadChartHistory()
    }
    /**
     * Wires the interval and indicator popups. Both indicator buttons open the same popup.
     * Touching kViewTypePop here creates it, so kType must already be set.
     */
    private fun setupIndicatorPickers() {


        binding.tvKType.text = kType.getTitle()

        kViewTypePop.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
            }
        })

        kViewTypePop.setOnPopupWindowShowListener {
        }

        binding.tvKType.setOnClickListener {
            kViewTypePop.showPopupWindow(binding.tvKType)
        }

        binding.btnIndicator.setOnClickListener {
            indicatorPop.showPopupWindow(binding.btnIndicator)
        }

        binding.btnMinor.setOnClickListener {
            indicatorPop.showPopupWindow(binding.btnMinor)
        }


    }
    /**
     * Creates new fragment instances on every call, so each market switch replaces the pager's
     * pages.
     */
    private fun setupTabs() {


        val fragments = ArrayList<TabModel>()

        val titleOrderBook = resources.getString(R.string.order_book)
        val orderBookFragment = OrderBookFragment()

        fragments.add(TabModel(titleOrderBook, orderBookFragment))

        val titleMarketTrade = resources.getString(R.string.market_trades)
        val marketTradeFragment = MarketTradesFragment()
        fragments.add(TabModel(titleMarketTrade, marketTradeFragment))

        val titleDepthChart = resources.getString(R.string.depth_chart)
        val depthChartFragment = DepthChartFragment()
        fragments.add(TabModel(titleDepthChart, depthChartFragment))

        val tabPagerAdapter = TabPagerAdapter(this, fragments)
        binding.chartPager.apply {
            adapter = tabPagerAdapter

            TabLayoutMediator(binding.chartTabs, this) { tab, position ->
                tab.text = fragments[position].getTitle()

            }.attach()


            // Adds a listener on every call, which only logs which tab was picked.
            binding.chartTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab ?: return
                    when (tab.position) {
                        0 -> {
                            App.getInstance().getAnalytics().logOrderBookTab()
                        }

                        1 -> {
                            App.getInstance().getAnalytics().logMarketTradesTab()
                        }

                        2 -> {
                            App.getInstance().getAnalytics().logDepthChartTab()
                        }
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }

            })
        }


    }
    /**
     * Clears the chart and the merge state, then reloads history for the chosen interval.
     * onChartTypeChanged stores binKType in kType first, so the title and applyKType below see the
     * new value.
     */
    private fun refreshChart(binKType: KType) {


        binding.bfcKvKview.clearData()
        binding.bfcKvKview.getMasterView().reset()
        binding.bfcKvKview.getMinorView().reset()
        binding.bfcKvKview.getVolView().reset()

        pendingCandles.clear()
        pendingValues.clear()
        bufferedCandles.clear()
        bufferedValues.clear()
        setInitialLoad(true)
        setChartReady(true)
        pageIndex = 0
        loadCount = 1

        onChartTypeChanged(binKType)

        findViewById<TextView>(ViewIds.babc_tv_kType).text = kType.getTitle()

        binding.bfcKvKview.applyKType(kType)
    }
    private  fun setMasterIndicatorOnView(type: MasterIndicatorType) {

        binding.bfcKvKview.run {
            getMasterView().getMMasterViewDelegate().setMasterIndicator(type)
        }

    }
    private  fun setMinorIndicatorOnView(type: MinorIndicatorType) {
        binding.bfcKvKview.run {

            getMinorView().getMMinorViewDelegate().setMinorIndicator(type)
        }


    }
    /**
     * Sends the market as JSON under "market", the same form onCreate reads from its extras.
     */
    private fun openAlertScreen() {
        val gson = Gson()
        val alarm = gson.toJson(market)
        val intent = Intent(this, AlertActivity::class.java)
        intent.putExtra("market", alarm)
        startActivity(intent)

    }
    /**
     * Opens the login screen only if the user confirms the sheet.
     */
    private fun promptLogin() {

        val confirmSheet = ConfirmSheetFragment.newInstance(
            getString(R.string.login_register),
            getString(R.string.login_or_register_notice)
        )

        confirmSheet.setConfirmCallback(object : ConfirmCallback {
            override  fun onConfirm() {
                startActivity(Intent(this@MarketActivity, AuthorizeActivity::class.java))
            }
        })
        confirmSheet.show(supportFragmentManager, null)


    }
    /**
     * Fills every header statistic from the current market; call it only after market is set.
     */
    private fun loadMarketDetails() {

        updateLowDisplay()
        updateHighDisplay()
        updateVolumeDisplay()
        updatePriceDisplay()
        updateChangeDisplay(market.getDayChange())
        try {
            // Posted to the main looper, so the favourite views appear on the next loop turn. The
            // catch shows the hidden state only if posting throws.
            Handler(Looper.getMainLooper()).post { showFavoriteViews() }
        } catch (e: Exception) {
            Handler(Looper.getMainLooper()).post { hideFavoriteViews() }
        }
    }
    /**
     * Every chart rebuild goes through here, so kType always matches the last requested interval.
     */
    private fun onChartTypeChanged(type: KType) {
        kType = type
        setupChart()

    }
    private fun hideFavoriteViews() {
        binding.checkboxStar.gone()
        binding.constChange.gone()
    }
    /**
     * Returns true only when notifications are enabled overall and, on Android O or later, no
     * channel has importance NONE. An empty channel list counts as enabled.
     */
    fun areAllChannelsEnabled(notificationManager: NotificationManagerCompat): Boolean {

        return if (notificationManager.areNotificationsEnabled()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channels = notificationManager.notificationChannels
                channels.firstOrNull { it.importance == NotificationManager.IMPORTANCE_NONE } == null
            } else {
                true
            }
        } else {
            false
        }
    }
    private fun showFavoriteViews() {
        binding.checkboxStar.visible()
        binding.constChange.visible()
    }
    /**
     * ChartActivity can close this screen too by returning result code 100 with a true "close"
     * extra.
     */
    private fun onChartActivityResult(result: ActivityResult) {

        if (result.resultCode == 100) {

            result.data?.let { data ->
                if (data.getBooleanExtra("close", false)) {
                    finish()
                }
            }
        }
    }
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
    override fun createBinding(): ActivityMarketBinding {
        return ActivityMarketBinding.inflate(layoutInflater)
    }
    override fun getToolbar(): Toolbar {
        return binding.toolbar
    }
    override fun stopService(name: Intent?): Boolean {
        return super.stopService(name)

    }
    /**
     * Clears the view model's favourite state and destroys the web chart.
     */
    override fun onDestroy() {
        super.onDestroy()

        marketStatViewModel.resetFavorites()
        releaseChartWebView()

    }
    /**
     * Sets up the fragments, the market, the web chart and the chart-type tabs, then the
     * listeners, kType, the polling loops and the observers. The LiveData observers are registered
     * last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        orderBookFragment = OrderBookFragment()
        marketTradesFragment = MarketTradesFragment()
        marketDepthFragment = DepthChartFragment()
        // A deep link's last path segment is "src-dst"; for example "btc-rls" resolves to src
        // "btc" and dst "irt", and the lookup runs in the background.
        if (intent.data != null) {
            val path = Uri.parse(intent.data.toString())
            val key = path.lastPathSegment
            key?.let {
                val pair = it.split("-".toRegex()).toTypedArray()
                val src = pair[0]
                val dst = if (pair[1] == "rls") "irt" else pair[1]
                handleDeepLinkMarket(src, dst)
            }

        } else {
            // Without a deep link the caller must pass the market as JSON; onCreate then sets up
            // the header and tabs immediately.
            val market_ =
                App.getInstance().getGson()
                    .fromJson(intent.getStringExtra("market"), MarketStat::class.java)

            market = market_
            trackMarketView()
            binding.tvPairName.text = market.getPairDisplay(true)

            loadMarketDetails()
            // Setup ViewPager and TabLayout
            setupTabs()

        }

        // If the web chart cannot be created or loaded, its container and tab are hidden and only
        // the native chart remains.
        try {
            chartWebView = ChartWebView(this)
            chartWebView!!.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            binding.chartContainer.addView(chartWebView)


            // For a deep link the market arrives later; handleDeepLinkMarket loads the chart then.
            if (::market.isInitialized) chartWebView!!.loadChart(market.getPairSymbol(), "mobile")

        } catch (e: Exception) {

            binding.chartContainer.visibility = View.GONE
            binding.chartTab.visibility = View.GONE
            e.printStackTrace()
        }

        // Tab 0 shows the web chart and tab 1 shows the native chart with its toolbar.
        val tabLayout: TabLayout = findViewById(R.id.chart_type_tabs)
        val tradingViewTab = tabLayout.newTab()
        tradingViewTab.setText(R.string.trading_view_chart)
        tabLayout.addTab(tradingViewTab)

        val dalrotorTab = tabLayout.newTab()
        dalrotorTab.setText(R.string.dalrotor_chart)
        tabLayout.addTab(dalrotorTab)

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                when (tab.position) {
                    0 -> {
                        binding.kChartContainer.visibility = View.GONE
                        binding.kChartToolbar.visibility = View.GONE
                        binding.chartContainer.visibility = View.VISIBLE
                    }

                    1 -> {
                        binding.kChartContainer.visibility = View.VISIBLE
                        binding.kChartToolbar.visibility = View.VISIBLE
                        binding.chartContainer.visibility = View.GONE
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }


        })

        // Setup click listeners
        setupClickListeners()
        bindFavoriteClick()
        observeSelectedPair()
        // Set before the guarded setupChart call and before setupIndicatorPickers, both of which
        // read kType.
        val defaultType = KType.K_1H

        kType = defaultType
        if (::market.isInitialized) onChartTypeChanged(defaultType)
        setupIndicatorPickers()


        // Periodically refreshes the latest candles once the first load is done
        lifecycleScope.launchWhenCreated {
            // Runs for the activity's lifetime. Every 5 seconds it refreshes the chart view; if
            // the first load is done and the view reports a refresh for the current candle count,
            // it requests history again.
            while (true) {
                val isRising = binding.bfcKvKview.shouldRefresh(getPreviousCandles().size)

                binding.bfcKvKview.refreshView()
                // The 300 ms wait comes after refreshView and before the request.
                if (!isInitialLoad() && isRising) {
                    delay(300)
                    loadChartHistory()
                }

                delay(5000)
            }
        }

        // Loads an older page when the chart is scrolled to its left edge
        lifecycleScope.launchWhenCreated {
            // Polls every 3650 ms. On reaching the left edge it sends at most one older-page
            // request until updateChartData resets pageIndex.
            while (true) {
                val atLeftEdge = binding.bfcKvKview.isAtLeftEdge()

                if (atLeftEdge&&getPageIndex() == 0)
                {
                    setPageIndex(1)

                    // Incremented even when no request is sent, so page numbers can skip.
                    loadCount+=1

                    // With 37 or fewer candles no page is requested, and pageIndex stays 1 until a
                    // refresh or pair change resets it.
                    if (candleList.size> 27 + 10)
                        loadChartPage(loadCount)
                }
                delay(3650)


            }
        }
        // History responses replace the latest window.
        marketStatViewModel.candleData.observe(this) { model ->
            onCandleData(model)
        }

        marketStatViewModel.favoriteActions.observe(this) { action ->
            onFavoriteAction(action)
        }
        // Skipped for deep links; handleDeepLinkMarket runs this check once the market is known.
        if (::market.isInitialized) marketStatViewModel.checkFavorite(market.toFavoriteMarket())
        // These values set the star checkbox directly, so the star shows the stored favourite
        // state.
        marketStatViewModel.loadingStatus.observe(this) { checked ->
            onFavoriteChecked(checked)
        }
        // Any emission hides the chart progress bar; the emitted value is not read.
        marketStatViewModel.observeFavoriteState().observe(this) { loaded ->
            hideChartLoading(loaded)
        }
        // Older-page responses are merged in front of the current data.
        marketStatViewModel.candleDetails.observe(this) { model ->
            onChartDataUpdated(model)
        }


    }


    /**
     * Returns the live list, not a copy; it is cleared and refilled on every history response.
     */
    fun getCandleList(): ArrayList<CandleEntry2> {
        return candleList
    }

    fun getCandleValues(): ArrayList<Float> {
        return candleValues
    }

    /**
     * Setting 0 lets the left-edge loop send another older-page request.
     */
    fun setPageIndex(index: Int) {
        pageIndex = index
    }

    fun getPageIndex(): Int {
        return pageIndex
    }

    fun isInitialLoad(): Boolean {
        return initialLoad
    }

    fun scrollChartToLatest() {
        binding.chartScroll.fullScroll(130)
    }

    fun setInitialLoad(value: Boolean) {
        initialLoad = value
    }

    /**
     * Stores the reference it is given, so the caller's later changes to that list show through.
     */
    fun setPreviousValues(values: ArrayList<Float>) {
        previousValues = values
    }

     fun getPendingValues(): ArrayList<Float> {
        return pendingValues
    }

    fun setChartReady(ready: Boolean) {
    }

    fun setPreviousCandles(candles: ArrayList<CandleEntry2>) {
        previousCandles = candles
    }

    fun setLoadCount(count: Int) {
        loadCount = count
    }

    fun getLoadCount(): Int {
        return loadCount
    }

    fun getPendingCandles(): ArrayList<CandleEntry2> {
        return pendingCandles
    }

    fun getPreviousCandles(): ArrayList<CandleEntry2> {
        return previousCandles
    }
}
