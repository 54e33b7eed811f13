/*
 * onCreateView binds the views, and onViewCreated wires the controls and four view model observers
 * before fetchExchanges starts the chain. Its Success loads the pairs for the current side, the
 * first pair goes through setPair, and setPair shows the pair, reads the balance and asks for a
 * fresh estimate and balances. The fields exchange, estimate, isSell and available hold the state
 * every step reads, and most steps return early while no pair or estimate is set. A trade runs
 * only after the checks in onExchangeClick and the confirmation sheet's callback.
 */
package ir.dalrotor.fragments.trade_exhange_fragment.exChangeFragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.dalrotor.R
import dagger.hilt.android.AndroidEntryPoint
import ir.dalrotor.JsonUtils
import ir.dalrotor.UserPreferences
import ir.dalrotor.activities.ExchangeHistoryActivity
import ir.dalrotor.callbacks.SheetResult
import ir.dalrotor.data.Resource
import ir.dalrotor.fragments.bottom_sheets.CreateExChangeSheetFragment
import ir.dalrotor.fragments.bottom_sheets.CreateExChangeSheetFragment.shown
import ir.dalrotor.fragments.bottom_sheets.ExChangeMinBalanceSheet
import ir.dalrotor.fragments.bottom_sheets.ExchangeMinAmountBottomSheet
import ir.dalrotor.fragments.bottom_sheets.SelectExchangeMarketSheet
import ir.dalrotor.interfaces.MainFragment
import ir.dalrotor.models.Estimate
import ir.dalrotor.models.ExChange
import ir.dalrotor.utils.hideView
import ir.dalrotor.utils.loadImageUrl
import ir.dalrotor.utils.mapRlsToIrt
import ir.dalrotor.utils.setVisible
import ir.dalrotor.utils.updateVisibility
import ir.dalrotor.viewmodel.ExchangeViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.math.BigDecimal
import java.util.Locale

/**
 * The instant exchange, the second tab of TradeExchangeFragment. The user picks buy or sell and the
 * pair (SelectExchangeMarketSheet), sees the estimate for it and the balance of the currency paid,
 * enters the amount of the pair's src and confirms (CreateExChangeSheetFragment). An amount below
 * the pair's minimum shows ExchangeMinAmountBottomSheet, one the balance does not cover
 * ExChangeMinBalanceSheet. After a trade the balances of the pair's wallets are refreshed.
 */
@AndroidEntryPoint
class ExChangeFragment : Hilt_ExChangeFragment(), MainFragment {
    /**
     * Set by ExChangeFragmentFieldInjector during injection.
     */
    lateinit var sessionManager: UserPreferences

    /**
     * Created on first use and scoped to this fragment, through the Hilt-aware factory of the base
     * class.
     */
    val viewModel: ExchangeViewModel by viewModels()

    var exchange: ExChange? = null
    /**
     * Cleared by every setPair, so until the new estimate arrives onExchangeClick does nothing and
     * the old estimate text stays.
     */
    var estimate: Estimate? = null
    /**
     * Follows the side radio group; false means buy, the start value.
     */
    var isSell = false
    /** The available balance of the currency paid, read from the stored wallets. */
    var available = 0.0

    private lateinit var root: NestedScrollView
    private lateinit var tvSrc: TextView
    private lateinit var tvDest: TextView
    private lateinit var ivSrc: ImageView
    private lateinit var ivDest: ImageView
    private lateinit var tvBalance: TextView
    private lateinit var tvEstimate: TextView
    private lateinit var tvError: TextView
    private lateinit var etAmount: EditText
    private lateinit var pbExchange: ProgressBar

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_exchange, container, false)
        // The layout's root must be a NestedScrollView or this cast throws; refresh() scrolls it.
        root = view as NestedScrollView
        tvSrc = view.findViewById(R.id.tv_exchange_src)
        tvDest = view.findViewById(R.id.tv_exchange_dest)
        ivSrc = view.findViewById(R.id.iv_exchange_src)
        ivDest = view.findViewById(R.id.iv_exchange_dest)
        tvBalance = view.findViewById(R.id.tv_exchange_balance)
        tvEstimate = view.findViewById(R.id.tv_exchange_estimate)
        tvError = view.findViewById(R.id.tv_exchange_error)
        etAmount = view.findViewById(R.id.et_exchange_amount)
        pbExchange = view.findViewById(R.id.pb_exchange)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // isSell is set before setPair so the labels, balance and estimate all use the new side.
        view.findViewById<RadioGroup>(R.id.rg_exchange_side).setOnCheckedChangeListener { _, checkedId ->
            isSell = checkedId == R.id.rb_exchange_sell
            // The estimate is asked again for the other side.
            exchange?.let { setPair(it) }
        }
        view.findViewById<View>(R.id.ll_exchange_src).setOnClickListener { pickPair("src") }
        view.findViewById<View>(R.id.ll_exchange_dest).setOnClickListener { pickPair("dest") }
        view.findViewById<Button>(R.id.btn_exchange).setOnClickListener { onExchangeClick() }
        view.findViewById<Button>(R.id.btn_exchange_history).setOnClickListener {
            startActivity(Intent(requireContext(), ExchangeHistoryActivity::class.java))
        }

        // Observers tied to viewLifecycleOwner stop when the view is destroyed and are added anew
        // with each view.
        viewModel.getExchangesState().observe(viewLifecycleOwner, ::onPairsState)
        viewModel.getSrcExchanges().observe(viewLifecycleOwner, ::onPairs)
        viewModel.getEstimateState().observe(viewLifecycleOwner, ::onEstimateState)
        viewModel.getBalancesRefreshed().observe(viewLifecycleOwner) { loadBalance() }
        viewModel.fetchExchanges()
    }

    private fun onPairsState(state: Resource<*>) {
        // The bar shows only while Loading; any other state hides it.
        pbExchange.updateVisibility(state is Resource.Loading)
        when (state) {
            is Resource.Success<*> -> {
                tvError.hideView()
                // The pairs for the current side arrive through getSrcExchanges and reach onPairs.
                viewModel.loadSrcExchanges(isSell)
            }

            is Resource.Error -> {
                tvError.setVisible()
                tvError.text = JsonUtils.translate(requireContext(), state.message)
            }

            else -> {}
        }
    }

    /** The first stored pair is taken until the user picks one. */
    private fun onPairs(list: List<ExChange>?) {
        // Once a pair is set, later lists leave it alone; an empty or null list sets nothing.
        if (exchange == null && !list.isNullOrEmpty()) {
            setPair(list[0])
        }
    }

    private fun setPair(pair: ExChange) {
        // exchange is set first because showPair and loadBalance read it.
        exchange = pair
        estimate = null
        showPair()
        // Shows the stored balance at once; getBalancesRefreshed runs loadBalance again when it
        // fires.
        loadBalance()
        viewModel.fetchEstimate(side(), pair.src, pair.dest)
        viewModel.refreshBalances(pair)
    }

    private fun side() = if (isSell) "sell" else "buy"

    private fun showPair() {
        val pair = exchange ?: return
        // Both labels and icons pass isSell to properSrc and properDest; mapRlsToIrt runs before
        // uppercase.
        tvSrc.text = pair.properSrc(isSell).mapRlsToIrt().uppercase()
        tvDest.text = pair.properDest(isSell).mapRlsToIrt().uppercase()
        ivSrc.loadImageUrl(iconUrl(pair.properSrc(isSell)), requireContext())
        ivDest.loadImageUrl(iconUrl(pair.properDest(isSell)), requireContext())
        showEstimate()
    }

    /**
     * Lower-cased with Locale.ROOT so the file name does not change with the device language, as a
     * Turkish dotless i would.
     */
    private fun iconUrl(currency: String) =
        "https://cdn.exchange-assets.example/crypto/${currency.mapRlsToIrt().lowercase(Locale.ROOT)}.png"

    /** The balance of the currency paid: the pair's dest when buying, its src when selling. */
    private fun loadBalance() {
        val pair = exchange ?: return
        val paid = pair.properSrc(isSell).lowercase(Locale.ROOT)
        // Launched in the view's scope so it stops with the view; the wallet is read on the IO
        // dispatcher and the text is set back on the main thread.
        viewLifecycleOwner.lifecycleScope.launch {
            val wallet = withContext(Dispatchers.IO) { viewModel.exChangeRepository.getWallet(paid) }
            // A null wallet counts as 0.0, so any positive cost then exceeds the balance.
            available = wallet?.activeBalance ?: 0.0
            tvBalance.text = getString(R.string.exchange_available, shown(available, paid), paid.mapRlsToIrt().uppercase())
        }
    }

    private fun onEstimateState(state: Resource<Estimate>) {
        when (state) {
            is Resource.Success -> {
                estimate = state.data
                tvError.hideView()
                showEstimate()
            }

            is Resource.Error -> {
                tvError.setVisible()
                tvError.text = JsonUtils.translate(requireContext(), state.message)
            }

            else -> {}
        }
    }

    private fun showEstimate() {
        val pair = exchange ?: return
        // Without a pair or price the method returns and the earlier text stays on screen.
        val price = estimate?.price ?: return
        val amount = amount()
        // Selling 2 at price 3 gives 6 of properDest; buying shows the entered amount itself.
        val got = if (isSell) amount * price else amount
        tvEstimate.text = getString(R.string.exchange_estimate, shown(got, pair.properDest(isSell)),
            pair.properDest(isSell).mapRlsToIrt().uppercase(), shown(price, pair.dest))
    }

    /**
     * BigDecimal.valueOf goes through Double.toString, and the plain string avoids exponents:
     * 100.0 gives "100", and 1.0E-7 gives "0.0000001".
     */
    private fun plain(value: Double): String = BigDecimal.valueOf(value).stripTrailingZeros().toPlainString()

    /**
     * Blank or unparsable text counts as 0.0, which onExchangeClick turns away.
     */
    private fun amount(): Double = etAmount.text.toString().trim().toDoubleOrNull() ?: 0.0

    private fun pickPair(type: String) {
        val pair = exchange ?: return
        val sheet = SelectExchangeMarketSheet()
        // bundleOf accepts the ExChange only if it is Parcelable or Serializable; any other type
        // throws.
        sheet.arguments = bundleOf("type" to type, "exchange" to pair, "sell" to isSell)
        sheet.setResultListener(object : SheetResult {
            override fun <T> onResult(result: T) {
                if (result is ExChange) {
                    // The stored pair carries the limits of the picked src and dest.
                    viewLifecycleOwner.lifecycleScope.launch {
                        val stored = withContext(Dispatchers.IO) { viewModel.exChangeRepository.getExChange(result.src, result.dest) }
                        // The picked pair is used as is when no stored pair matches its src and
                        // dest.
                        setPair(stored ?: result)
                    }
                }
            }
        })
        sheet.show(childFragmentManager, null)
    }

    /**
     * The checks of an exchange: an amount, at least the pair's minimum of src, and what it costs
     * (the amount when selling, amount times the estimated price when buying) within the balance.
     */
    private fun onExchangeClick() {
        val pair = exchange ?: return
        val est = estimate ?: return
        val amount = amount()
        // Covers zero, negative and unparsable input.
        if (amount <= 0) {
            etAmount.error = getString(R.string.exchange_enter_amount)
            return
        }
        if (amount < pair.minSrc) {
            // The sheet's action fills the field with the minimum; for example, minSrc 0.001
            // becomes "0.001".
            ExchangeMinAmountBottomSheet.newInstance(pair.minSrc, pair.src) { etAmount.setText(plain(pair.minSrc)) }
                .show(childFragmentManager, null)
            return
        }
        // Buying 2 at price 3 costs 6 of the currency paid, while selling 2 costs 2. With
        // available at 5, the buy is refused.
        val cost = if (isSell) amount else amount * est.price
        if (cost > available) {
            ExChangeMinBalanceSheet.newInstance(available, pair.properSrc(isSell)).show(childFragmentManager, null)
            return
        }
        val got = if (isSell) amount * est.price else amount
        // The trade starts only from the confirm callback, with the amount and the estimate
        // captured at this click.
        CreateExChangeSheetFragment.newInstance(cost, pair.properSrc(isSell), got, pair.properDest(isSell)) {
            createTrade(pair, amount, est)
        }.show(childFragmentManager, null)
    }

    private fun createTrade(pair: ExChange, amount: Double, est: Estimate) {
        // Each trade adds an observer to what createTrade returns; a null from
        // getContentIfNotHandled ends the callback and leaves the screen as it was.
        viewModel.createTrade(side(), pair, amount, est).observe(viewLifecycleOwner) { event ->
            val state = event.getContentIfNotHandled() ?: return@observe
            pbExchange.updateVisibility(state is Resource.Loading)
            when (state) {
                is Resource.Success -> {
                    // Clearing the field and refreshing balances and estimate brings the screen in
                    // line with the new wallets.
                    etAmount.setText("")
                    tvError.hideView()
                    ir.dalrotor.App.getInstance().showToast(getString(R.string.exchange_done))
                    viewModel.refreshBalances(pair)
                    viewModel.fetchEstimate(side(), pair.src, pair.dest)
                }

                is Resource.Error -> {
                    tvError.setVisible()
                    tvError.text = JsonUtils.translate(requireContext(), state.message)
                }

                else -> {}
            }
        }
    }

    override fun refresh() {
        // Reached through MainFragment's default chain when the tab is reselected; without a pair
        // it only scrolls.
        root.smoothScrollTo(0, 0)
        exchange?.let { viewModel.refreshBalances(it) }
    }
}
