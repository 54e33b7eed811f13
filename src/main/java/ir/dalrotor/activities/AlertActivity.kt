/*
 * Lets the user create, list and cancel price alerts for one trading pair, starting from a market
 * passed as JSON in the launch intent. Form input goes through createAlert on AlertViewModel, and
 * LiveData observers for the alert list, create and delete results update the shared alerts list
 * that AlertAdapter draws. A loop while the screen is started refetches the pair's market stats
 * every ten seconds so the percent-from-market hint has a current marketPrice. Picking a new pair
 * through the bottom sheet resets srcSymbol and dstSymbol, the form and the price shown. Deletes
 * are matched to their results through integer tokens kept in pendingDeletes.
 */
package ir.dalrotor.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.dalrotor.R
import com.jakewharton.rxbinding4.widget.textChanges
import ir.dalrotor.App
import ir.dalrotor.JsonUtils
import ir.dalrotor.NumberFormatter
import ir.dalrotor.ValueType
import ir.dalrotor.adapters.AlertAdapter
import ir.dalrotor.base.BaseBindingActivity
import ir.dalrotor.api.MarketStatsCallback
import ir.dalrotor.binding.AlertBinding
import ir.dalrotor.callbacks.ItemClickListener3
import ir.dalrotor.callbacks.SheetResult
import ir.dalrotor.data.Resource
import ir.dalrotor.fragments.SelectedMarketBottomSheet
import ir.dalrotor.fragments.bottom_sheets.AlertTypeSheetFragment
import ir.dalrotor.fragments.bottom_sheets.DeletePriceAlertSheetFragment
import ir.dalrotor.models.Alert
import ir.dalrotor.models.MarketStat
import ir.dalrotor.utils.CurrencyUtils
import ir.dalrotor.utils.CustomSnackbar
import ir.dalrotor.utils.SnackbarType
import ir.dalrotor.utils.hideView
import ir.dalrotor.utils.isRialCode
import ir.dalrotor.utils.loadImageUrl
import ir.dalrotor.utils.makeInvisible
import ir.dalrotor.utils.setVisibilityFlag
import ir.dalrotor.utils.setVisible
import ir.dalrotor.viewmodel.AlertViewModel
import ir.dalrotor.viewmodel.MarketViewModel
import kotlinx.coroutines.delay
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * The activity passes itself to AlertAdapter as the ItemClickListener3, so taps inside alert rows
 * come back to onItemAction.
 */
@SuppressLint("CheckResult")
class AlertActivity : BaseBindingActivity<AlertBinding>(), ItemClickListener3 {

    /**
     * Starts as the market decoded from the intent, then is replaced by the first result of each
     * successful fetchMarketStat.
     */
    lateinit var market: MarketStat
    /**
     * Reference price for the percent hint under the price input; it stays 0.0 until a market
     * price has been read.
     */
    var marketPrice = 0.0
    lateinit var adapter: AlertAdapter
    private var srcSymbol: String = ""
    private var dstSymbol: String = ""

    private val alertViewModel: AlertViewModel by viewModels()
    val alerts = ArrayList<Alert>()
    /**
     * Alert direction sent with a new alert: "+" for above a price, anything else from the type
     * sheet for below; it is not reset when the form clears.
     */
    var direction = "+"
    private val marketViewModel: MarketViewModel by viewModels()
    private lateinit var marketStatVM: MarketViewModel
    /**
     * Increases by one per delete request so each pending delete has its own key.
     */
    private var nextDeleteToken = 0
    /**
     * Holds each alert whose delete is in flight, keyed by its token, until a success or error
     * result removes it.
     */
    private val pendingDeletes = HashMap<Int, Alert>()


    override fun createBinding(): AlertBinding {
        return AlertBinding.inflate(layoutInflater)
    }

    override fun getToolbar(): Toolbar {
        return binding.toolbar
    }

    /**
     * Wires the whole screen: it decodes the market, sets up headers and the list, starts the
     * price refresh loop, and registers every input listener and view model observer.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        marketStatVM = ViewModelProvider(this).get(MarketViewModel::class.java)

        // The "market" extra is expected to be a MarketStat in Gson JSON form.
        market = App.getInstance().getGson().fromJson(intent.getStringExtra("market"), MarketStat::class.java)
        srcSymbol = market.src.uppercase(Locale.ROOT)
        // A destination of RLS is shown and sent as IRT, so "btc"/"rls" becomes BTC and IRT.
        dstSymbol = if (market.dst.uppercase(Locale.ROOT) == "RLS") "IRT" else market.dst.uppercase(Locale.ROOT)

        loadCurrencyIcons(srcSymbol, dstSymbol)
        updateDestinationLabel(srcSymbol, dstSymbol)
        updateHeader()

        // The pair sheet reports its choice through marketViewModel.searchQuery, so the observer
        // is attached again each time the sheet opens.
        binding.selectMarket.setOnClickListener {
            val dialog = SelectedMarketBottomSheet.newInstance("")
            dialog.show(supportFragmentManager, dialog.tag)
            observePair()
        }

        setupRecyclerView()

        // Refresh the market price every 10 seconds
        lifecycleScope.launchWhenStarted {
            // launchWhenStarted suspends this loop while the activity is below STARTED and cancels
            // it with the lifecycle, so it fetches only while visible.
            while (true) {
                fetchMarketStat()
                delay(10_000)
            }
        }

        // The type sheet returns the direction as a String; the field shows the matching label,
        // and that text is what the create button checks for emptiness.
        binding.alertType.setOnClickListener {
            val selectType = AlertTypeSheetFragment()
            selectType.sheetResult = object : SheetResult {
                override fun <T> onResult(result: T) {
                    if (result is String) {
                        direction = result
                        if (result == "+") {
                            binding.alertType.setText(getString(R.string.higher_than_specefic_price))
                        } else {
                            binding.alertType.setText(getString(R.string.lower_than_specefic_price))
                        }
                    }

                }
            }
            selectType.show(supportFragmentManager, null)
        }

        // Recomputes the percent hint on every text change, comparing the typed amount with the
        // current marketPrice.
        binding.priceInput.textChanges().subscribe { text ->
            if (text != null) {
                // The amount is parsed with the source symbol, so parsing can follow that
                // currency's format.
                val amount = JsonUtils.parseAmount(text.toString(), srcSymbol.lowercase())
                val decimalFormat = DecimalFormat("0.#", DecimalFormatSymbols(Locale.US))
                // The hint is hidden for a zero or unparsable amount.
                binding.priceThanMarket.setVisibility(if (amount > 0) View.VISIBLE else View.GONE)
                val greenColor = ContextCompat.getColor(this, R.color.new_green)
                val redColor = ContextCompat.getColor(this, R.color.new_red)
                val greenBack = ContextCompat.getColor(this, R.color.colorFilledBuy)
                val redBack = ContextCompat.getColor(this, R.color.colorFilledSell)
                // Below market shows a red "less" label, otherwise a green "higher" label. With
                // marketPrice 100 and amount 112.5 the value is (112.5 - 100) / 100 * 100 = 12.5,
                // formatted with "0.#" as 12.5.
                if (amount < marketPrice) {
                    binding.priceThanMarket.setText(getString(R.string.percent))
                    binding.priceThanMarket.append(decimalFormat.format(((marketPrice - amount) / marketPrice) * 100))
                    binding.priceThanMarket.append(getString(R.string.less_from_market))
                    binding.priceThanMarket.setTextColor(redColor)
                    binding.priceThanMarket.backgroundTintList = ColorStateList.valueOf(redBack)
                } else {
                    binding.priceThanMarket.setText(getString(R.string.percent))
                    binding.priceThanMarket.append(decimalFormat.format(((amount - marketPrice) / marketPrice) * 100))
                    binding.priceThanMarket.append(getString(R.string.high_from_market))
                    binding.priceThanMarket.setTextColor(greenColor)
                    binding.priceThanMarket.backgroundTintList = ColorStateList.valueOf(greenBack)
                }
            }
        }
        // Validates the form in order (type chosen, price typed, price not zero), shows a failure
        // snackbar on the first gap and otherwise builds the request options.
        binding.createAlertButton.setOnClickListener {

            if (binding.alertType.text.toString().isEmpty()) {
                showSnackbar(getString(R.string.empty_alert_type), SnackbarType.FAILED)
                return@setOnClickListener
            }

            if (binding.priceInput.text.toString().isEmpty()) {
                showSnackbar(getString(R.string.empty_price), SnackbarType.FAILED)
                return@setOnClickListener
            }
            // Catches text that parses to zero, such as "0", which the empty check lets through.
            if (JsonUtils.parseAmount(binding.priceInput.text.toString(), srcSymbol.lowercase()) == 0.0) {
                showSnackbar(getString(R.string.empty_price), SnackbarType.FAILED)
                return@setOnClickListener
            }


            val alertPrice = JsonUtils.parseAmount(binding.priceInput.text.toString(), srcSymbol.lowercase())
            val options = HashMap<String, String>()

            // A blank or whitespace-only description leaves the description key out of the
            // request.
            val description = if (binding.descriptionInput.text.toString().trim().isEmpty()) {
                null
            } else {
                binding.descriptionInput.text.toString()

            }
            // With an IRT destination, an entered 5000 is sent as price 50000.0.
            options["tp"] = "price"
            // Toman prices are sent in rials
            val price = if (dstSymbol == "IRT") (alertPrice * 10).toDouble() else alertPrice
            // The market key is the two upper-case symbols joined, for example BTCIRT.
            options["market"] = srcSymbol + dstSymbol
            options["direction"] = direction
            options["price"] = price.toString()
            options["channel"] = "notif"
            description?.let { options.put("description", it) }
            alertViewModel.createAlert(options)

        }
        // Loading swaps the content for a spinner; Success replaces the whole alerts list and
        // refreshes the adapter; Error either redirects or shows the failure panel.
        alertViewModel.alertsState.observe(this) { state ->
            val isLoading = state is Resource.Loading
            binding.pbAlerts.setVisibilityFlag(isLoading)
            if (isLoading) {
                binding.progress.setVisibilityFlag(true)
                binding.nested.setVisibilityFlag(false)
            } else if (state is Resource.Success) {
                binding.progress.setVisibilityFlag(false)
                binding.nested.setVisibilityFlag(true)
                alerts.clear()
                alerts.addAll(state.data)
                updateEmptyState(alerts)
                adapter.notifyDataSetChanged()
            } else if (state is Resource.Error) {
                // This error message makes the screen open FeatureRequestActivity with
                // feature_type price_alert and close itself.
                if (state.message=="FeatureUnavailable"){
                    startActivity(Intent(this, FeatureRequestActivity::class.java).apply {
                        putExtra("feature_type", "price_alert")
                    })
                    finish()
                }else{
                binding.progress.setVisibilityFlag(false)
                // The failure panel is shown only if content was not already on screen, so a
                // failed reload keeps the existing list.
                if (binding.nested.visibility != View.VISIBLE) {
                    binding.icldue.clFailedRequest.setVisible()
                    binding.icldue.txtFailedRequest.text = state.message
                }}
            }
        }

        // Retry hides the failure panel before asking the view model to load again.
        binding.icldue.btnRetry.setOnClickListener {
            binding.icldue.clFailedRequest.hideView()
            alertViewModel.retry()
        }
        // Create results drive the button spinner through setLoading; a success puts the new alert
        // at the top and clears the form.
        alertViewModel.createResult.observe(this) { result ->
            if (result is Resource.Success) {
                setLoading(false)
                alerts.add(0,result.data)
                adapter.notifyItemInserted(0)
                adapter.notifyDataSetChanged()
                App.getInstance().analytics.logAlertCreated(result.data.direction , result.data.market)
                updateEmptyState(alerts)
                showSnackbar(getString(R.string.new_alert_added), SnackbarType.SUCCESS)
                // Clearing alertType means a direction must be picked again before the next create
                // passes validation.
                binding.alertType.setText("")
                binding.priceInput.setText("")
                binding.descriptionInput.setText("")
            } else if (result is Resource.Error) {
                setLoading(false)
                showSnackbar(result.message, SnackbarType.FAILED)
            } else if (result == Resource.Loading) {
                setLoading(true)
            }
        }
        // Delete results arrive wrapped in an event, and only non-null content is handled.
        alertViewModel.deleteResult.observe(this) { event ->
            val result = event.getContent()
            if (result != null) {
                if (result is Resource.Success) {
                    binding.progress.makeInvisible()
                    // The success payload is the token that was passed to delete, so the
                    // matching row is looked up by id and removed.
                    val deleted = pendingDeletes.remove((result.data as Number).toInt())
                    // A token that is not in pendingDeletes, or an alert no longer in the list,
                    // leaves the list unchanged.
                    val index = if (deleted == null) -1 else alerts.indexOfFirst { it.id == deleted.id }
                    if (index >= 0) {
                        alerts.removeAt(index)
                        adapter.notifyItemRemoved(index)
                    }
                    adapter.notifyDataSetChanged()
                    updateEmptyState(alerts)
                } else if (result is Resource.Error) {
                    binding.progress.makeInvisible()
                    showSnackbar(result.message, SnackbarType.FAILED)
                    // On failure the row matching the token carried by the error is restored
                    // from its deleting state.
                    val failed = pendingDeletes.remove(result.statusCode)
                    // For example, if token 3 fails, the alert stored under 3 is found by id, its
                    // isDeleting flag is cleared and its row is redrawn.
                    val index = if (failed == null) -1 else alerts.indexOfFirst { it.id == failed.id }
                    if (index >= 0) {
                        alerts[index].isDeleting = false
                        adapter.notifyItemChanged(index)
                    }
                } else if (result == Resource.Loading) {
                    binding.progress.setVisible()
                }
            }
        }
    }

    /**
     * Shows the list when it has at least one alert and the empty-state group otherwise; invisible
     * views keep their layout space.
     */
    private fun updateEmptyState(alerts: ArrayList<Alert>) {
        if (alerts.size > 0) {
            binding.recyclerView.setVisible()
            binding.groupEmpty.makeInvisible()
        } else {
            binding.groupEmpty.setVisible()
            binding.recyclerView.makeInvisible()
        }
    }

    /**
     * Clears any earlier searchQuery observer first, so repeated sheet openings leave one observer
     * and the pair change is applied once.
     */
    private fun observePair(){
        marketViewModel.searchQuery.removeObservers(this)
        marketViewModel.searchQuery.observe(this, { pair ->
            if (pair.isNotEmpty()) {
                // The pair text is split on " / ", so "eth / rls" gives ETH and IRT; a string
                // without that separator has no second part.
                val parts = pair.split(" / ".toRegex()).toTypedArray()
                srcSymbol = parts[0].uppercase(Locale.ROOT)
                // RLS is mapped to IRT here just as in onCreate.
                dstSymbol = if (parts[1].uppercase(Locale.ROOT) == "RLS") "IRT" else parts[1].uppercase(Locale.ROOT)
                loadCurrencyIcons(srcSymbol, dstSymbol)
                updateDestinationLabel(srcSymbol, dstSymbol)
                updateHeader()
                binding.alertType.setText("")
                binding.priceInput.setText("")
                binding.descriptionInput.setText("")
                binding.priceThanMarket.hideView()
                fetchMarketStat()
                // Redraws the price from the market still held while the new fetch is in flight;
                // fetchMarketStat replaces it once the callback runs.
                updatePriceFromMarket()
            }
        })
    }



    /**
     * Arrow taps toggle a row's description; cancel taps open a confirmation sheet, and only a
     * true Boolean result starts the delete.
     */
    override fun onItemAction(itemView: View, position: Int) {
        if (itemView.id == R.id.iv_arrow) {
            alerts[position].showDescriotion = !alerts[position].showDescriotion
            adapter.notifyItemChanged(position)
        } else if (itemView.id == R.id.tv_cancel_alert) {
            // The sheet gets the alert's market, price and direction to show what will be
            // cancelled.
            val alert = DeletePriceAlertSheetFragment.newInstance(alerts[position].market,alerts[position].price,alerts[position].direction)
            alert.sheetResult = object : SheetResult {
                override fun <T> onResult(result: T) {
                    if (result is Boolean) {
                        if (result) {
                            // The position taken when the row was tapped is used when the sheet
                            // answers.
                            deleteAlert(position)
                        }
                    }

                }
            }
            alert.show(supportFragmentManager, alert.tag)
        }
    }

    /**
     * The adapter gets the same alerts list, so every change made to it here must be followed by
     * an adapter notify call.
     */
    private fun setupRecyclerView() {
        adapter = AlertAdapter(this, alerts, this)
        binding.recyclerView.adapter = adapter
    }

    /**
     * A null message becomes an empty string before display.
     */
    private fun showSnackbar(message: String?, type: SnackbarType) {
        val snackbar = CustomSnackbar.Builder(binding.root, type)
        snackbar.setMessage(message.orEmpty())
        snackbar.build().show()
    }

    /**
     * Both icons come from one image URL pattern built from the lower-case symbol.
     */
    private fun loadCurrencyIcons(src: String, dst: String) {
        binding.imgSrc.loadImageUrl(
            "https://cdn.exchange.example/crypto/${src.lowercase(Locale.ROOT)}.png",
            this
        )
        binding.imgDestnation.loadImageUrl(
            "https://cdn.exchange.example/crypto/${dst.lowercase(Locale.ROOT)}.png",
            this
        )
    }

    /**
     * RLS or IRT destinations get the toman label; every other destination gets the tether label.
     */
    private fun updateDestinationLabel(src: String, dst: String) {
        val label = if (dst.uppercase(Locale.ROOT) == "RLS" || dst.uppercase(Locale.ROOT) == "IRT") {
            getString(R.string.toman)
        } else {
            getString(R.string.tether)
        }
        binding.currencyLabel.setText(label)
    }


   /**
    * Loads stats for the current symbols and, on a non-empty result, stores the first market and
    * updates the shown price and marketPrice; errors are ignored, so the previous price remains.
    */
   private fun fetchMarketStat() {
        marketStatVM.loadCandles(srcSymbol, dstSymbol,object  : MarketStatsCallback{
            override fun onSuccess(markets: List<MarketStat>) {
                if (markets.isNotEmpty()) {
                    market = markets[0]
                    // USDT markets use bestSell formatted with the pair's precision; other markets
                    // use latestDisplay as given.
                    if (markets[0].displayDstCurrency == "USDT"){
                        binding.marketPriceText.setText(NumberFormatter.formatValue(markets[0].bestSell.toDouble(),CurrencyUtils.CurrencyFormatter.getMarketPrecision(markets[0].src + markets[0].dst) ,ValueType.PRICE,isRialCode(markets[0].dst)))
                        marketPrice = markets[0].bestSell.toDouble()
                    }else{
                        // An IRT destination has dstCurrency set to "rls" on the returned object.
                        if (markets[0].dst.equals("IRT",true)){
                            markets[0].dstCurrency = "rls"
                        }
                        binding.marketPriceText.setText(markets[0].latestDisplay)
                        // For non-USDT markets marketPrice is latest divided by 10, so a latest of
                        // 600000 gives 60000.
                        marketPrice = markets[0].latest / 10
                    }
                }
            }

            override fun onError(err: String) {
            }

        })


    }

    /**
     * Applies the same USDT/other split as fetchMarketStat, but to the market already held, with
     * no network call.
     */
    private fun updatePriceFromMarket(){
        if (market.displayDstCurrency == "USDT"){
            binding.marketPriceText.setText(NumberFormatter.formatValue(market.bestSell.toDouble(),CurrencyUtils.CurrencyFormatter.getMarketPrecision(market.src + market.dst) ,ValueType.PRICE,isRialCode(market.dst)))
            marketPrice = market.bestSell.toDouble()
        }else{
            binding.marketPriceText.setText(market.latestDisplay)
            marketPrice = market.latest / 10
        }

    }

    /**
     * Refreshes the input alignment, input precision and pair labels from srcSymbol and dstSymbol;
     * it runs at start and after each pair change.
     */
    fun updateHeader() {
        val sym = dstSymbol
        if (App.getInstance().userPreferences.language.equals("fa")) {
            binding.priceInput.setGravity(Gravity.RIGHT or Gravity.CENTER_VERTICAL)
        } else {
            binding.priceInput.setGravity(Gravity.LEFT or Gravity.CENTER_VERTICAL)
        }
        // Precision is looked up by the source symbol joined to the destination, with rls replaced
        // by irt, so it uses the same key as IRT pairs.
        binding.priceInput.setPrecious(NumberFormatter.formatPriceInput(CurrencyUtils.CurrencyFormatter.getMarketPrecision(srcSymbol + if (sym.equals("rls", ignoreCase = true)) "irt" else sym),
            ValueType.PRICE, (isRialCode(sym))))
        binding.srcSymbolText.text = String.format("%s ", srcSymbol)
        // Under "fa" the separator goes before the destination symbol; otherwise it follows it.
        if (App.getInstance().userPreferences.language.equals("fa")) {
            binding.dstSymbolText.text = String.format("/ %s", sym)
        } else {
            binding.dstSymbolText.text = String.format("%s / ", sym)
        }
        binding.pairText.text = String.format(
            "%s / %s",
            JsonUtils.getCurrencyName(this, srcSymbol.lowercase(Locale.ROOT)),
            JsonUtils.getCurrencyName(this, sym.lowercase(Locale.ROOT))
        )
    }

    /**
     * While loading, the button text is cleared so the spinner shows in its place; afterwards the
     * create label is put back.
     */
    fun setLoading(loading: Boolean) {
        if (loading) {
            binding.createAlertButton.setText("")
            binding.pbAlerts.setVisible()
        } else {
            binding.pbAlerts.hideView()
            binding.createAlertButton.setText(resources.getString(R.string.create_alert))
        }
    }

    /**
     * The row is marked as deleting before the result arrives. A token is handed to the view
     * model so the result can locate the row.
     */
    fun deleteAlert(position: Int) {
        // The first delete gets token 0, the next 1, and so on.
        val token = nextDeleteToken++
        pendingDeletes[token] = alerts[position]
        // The alert id is sent as a String along with the token that its result will carry back.
        alertViewModel!!.delete(alerts[position].id.toString(), token)
        // Marking the row as deleting before the result arrives lets the adapter draw its
        // in-progress state.
        alerts[position].isDeleting = true
        adapter!!.notifyItemChanged(position)
    }


}
