/*
 * Shows the user's wallet screen: the estimated total, the last-day profit card and the wallet
 * list as a simple list, a detailed list or a pie chart, with a toman or tether display currency,
 * a hide-zero filter and a search field. Wallet, profit and loading data arrive through LiveData
 * from the host MainActivity's walletViewModel, and the rial price of tether comes from the
 * activity-scoped MarketViewModel. Each wallet update refills the shared lists allWallets and
 * nonZeroWallets and re-renders the screen. Every render method reads the same display state:
 * useToman, usdtRate, listType and the stored balance visibility flag. onCreateView builds the
 * adapters, chart and observers, and onActivityCreated then wires the spinner, list type and
 * search. From onResume to onPause a self-reposting Runnable reloads balances every 30 seconds
 * while the funds tab is selected.
 */
package ir.dalrotor.fragments

import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jakewharton.rxbinding4.widget.textChanges
import app.dalrotor.R
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.google.android.material.appbar.AppBarLayout
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.AndroidEntryPoint
import ir.dalrotor.AdapterMode
import ir.dalrotor.App
import ir.dalrotor.JsonUtils
import ir.dalrotor.NumberFormatter
import ir.dalrotor.UserPreferences
import ir.dalrotor.ValueType
import ir.dalrotor.ViewIds
import ir.dalrotor.activities.AuthenticationStepOneActivity
import ir.dalrotor.activities.AuthenticationStepTwoActivity
import ir.dalrotor.activities.FeatureRequestActivity
import ir.dalrotor.activities.MainActivity
import ir.dalrotor.activities.PortfolioActivity
import ir.dalrotor.activities.SelectWalletActivity
import ir.dalrotor.activities.WalletActivity
import ir.dalrotor.adapters.CurrencyAdapter
import ir.dalrotor.adapters.PieChartAdapter
import ir.dalrotor.adapters.WalletAdapter
import ir.dalrotor.binding.FragmentFundsBinding
import ir.dalrotor.callbacks.ItemClickListener2
import ir.dalrotor.interfaces.MainFragment
import ir.dalrotor.callbacks.SheetResult
import ir.dalrotor.enums.MainTab
import ir.dalrotor.fragments.authentication.AuthSuccessFragment
import ir.dalrotor.fragments.bottom_sheets.FastConvertSheetFragment
import ir.dalrotor.fragments.bottom_sheets.InfoSheetDynamicFragment
import ir.dalrotor.fragments.bottom_sheets.InfoSheetFragment
import ir.dalrotor.fragments.bottom_sheets.ListTypeSheetFragment
import ir.dalrotor.models.CurrencyType
import ir.dalrotor.models.MarketStat
import ir.dalrotor.models.PieChartItem
import ir.dalrotor.models.ProfitsData
import ir.dalrotor.models.Wallet
import ir.dalrotor.utils.CurrencyUtils
import ir.dalrotor.utils.getColorFromAttr
import ir.dalrotor.utils.gone
import ir.dalrotor.utils.hideKeyboard
import ir.dalrotor.utils.isRial
import ir.dalrotor.utils.chart.PieSliceCircleRenderer
import ir.dalrotor.utils.setAllOnClickListener
import ir.dalrotor.utils.visible
import ir.dalrotor.utils.visibleIf
import ir.dalrotor.viewmodel.MarketViewModel
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import javax.inject.Inject

/**
 * Hilt injects sessionManager when the fragment attaches, which is before onCreateView reads the
 * list type and visibility preferences from it. The fragment also serves as the pie legend
 * adapter's click listener through onItemClick, as the app bar offset listener that gates
 * pull-to-refresh, and as a MainFragment that the host can ask to scroll to the top.
 */
@AndroidEntryPoint
class FundsFragment() : Hilt_FundsFragment(), ItemClickListener2, AppBarLayout.OnOffsetChangedListener, MainFragment {

    /**
     * Last formatted total written to tvTotalBalance when balances are visible and the total is
     * non-zero; set by onWalletsChanged and by the currency spinner.
     */
    private var balanceText: String? = null

    /**
     * Latest profit amount and its percentage. They are seeded from preferences in onCreateView
     * and replaced by the last ProfitsData entry. updateProfitView renders them and divides the
     * amount by usdtRate in tether mode.
     */
    private var profitValue = 0.0
    private var profitPercent = 0.0
    lateinit var adapter: WalletAdapter

    @Inject
    lateinit var sessionManager: UserPreferences
    /**
     * Set by the deposit, withdrawal and history clicks just before openSelectWallet reads it; as
     * a lateinit it throws if read before any of those clicks.
     */
    lateinit var clickedButton: AdapterMode
    /**
     * allWallets mirrors the latest non-empty wallet list, and nonZeroWallets is its subset with a
     * balance above 0. filteredWallets is a reused search result buffer that is handed to the
     * adapter. Which list the adapter shows depends on the hide-zero preference and on the search
     * text.
     */
    private var allWallets = java.util.ArrayList<Wallet>()
    private var nonZeroWallets = java.util.ArrayList<Wallet>()

    private var filteredWallets = java.util.ArrayList<Wallet>()
    lateinit var chartAdapter: PieChartAdapter
    /**
     * Slice colors for the pie chart, rebuilt on each updatePieChart; index pId of this list is
     * shared by a slice and its legend row.
     */
    private var colors = java.util.ArrayList<Int>()
    lateinit var pieDataSet: PieDataSet
    /**
     * pieEntries and pieChartItems are filled together, so legend position n matches slice n, with
     * the pooled other bucket last; onItemClick relies on this to find the wallet.
     */
    private var pieEntries = java.util.ArrayList<PieEntry>()
    private var pieChartItems = java.util.ArrayList<PieChartItem>()
    lateinit var binding: FragmentFundsBinding
    lateinit var parent: MainActivity
    lateinit var marketStateViewModel: MarketViewModel
    lateinit var currecy_adapter: CurrencyAdapter
    /**
     * Estimated total of all wallets as returned by Wallet.getEstimatedTotalValue; a value of 0.0
     * makes the visible total show as two dashes.
     */
    private var totalBalance = 0.0
    /**
     * Display currency: true shows amounts in toman; false divides rial values by usdtRate and
     * formats them with tether precision.
     */
    var useToman = true
    /**
     * Rial price of one tether used for those divisions. It keeps this starting value until the
     * market stat observer sees a positive latest price. Example: totalBalance 5,000,000 with
     * usdtRate 250,000 shows 20 in tether mode.
     */
    var usdtRate = 250000.0

    /**
     * Backing list for the currency spinner, filled by setupCurrencySpinner; item 0 is toman and
     * item 1 is tether.
     */
    val currencyTypes = ArrayList<CurrencyType>()
    /**
     * 1 is the simple list, 2 the detailed list and 3 the pie chart, as updateListLayout handles
     * them; loaded from and saved to sessionManager.
     */
    var listType = 1
    /**
     * Guard used by initListLayoutOnce so that the first layout pass happens only once per
     * fragment instance.
     */
    private var listLayoutInitialized = false

    /**
     * Handler and self-reposting Runnable are created in startWalletRefresh. onResume posts the
     * Runnable and onPause removes it, so both must exist before the first onResume.
     */
    lateinit var walletsHandler: Handler
    lateinit var walletsRunnable: Runnable

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Order matters here: the wallet adapter and chartAdapter must exist before any observer
        // or updateBalanceVisibility touches them. Observers tied to the view lifecycle owner
        // deliver only once that owner is started, so their callbacks run after this method has
        // also built the pie chart data set.
        binding = FragmentFundsBinding.inflate(inflater, container, false)

        // The stored list type is converted with toInt; updateListLayout later branches on 1, 2 or
        // 3.
        listType = sessionManager.listType.toInt()

        // The cast assumes the host is MainActivity; its walletViewModel supplies the wallets,
        // profits and loading state used below.
        parent = activity as MainActivity

        // Scoped to the activity, so the market stat observed here is the one shared by other
        // screens of the same activity.
        marketStateViewModel = ViewModelProvider(requireActivity())[MarketViewModel::class.java]

        adapter = WalletAdapter(requireContext(), AdapterMode.NONE)

        binding.walletRecycler.setAdapter(adapter)

        // Creates chartAdapter, which the market stat observer and updateBalanceVisibility use, so
        // this call has to run before them.
        initWalletRecycler()

        // usdt rate
        marketStateViewModel.selectedMarketStat.observe(
            getViewLifecycleOwner(),
            Observer<MarketStat?> { marketStat: MarketStat? ->
                if (marketStat != null && marketStat.getLatest() != null && marketStat.getLatest()
                        .toDouble() > 0
                ) {
                    // Only a non-null latest price above zero replaces the rate, so this source
                    // never sets usdtRate to zero. Both adapters receive the same rate to convert
                    // their rows.
                    usdtRate = marketStat.getLatest().toDouble()
                    chartAdapter.setUsdtRate(usdtRate)
                    adapter.setRialPerUsdt(usdtRate)
                }
            })

        // The icon reflects the stored hide-zero preference; the group click handler below flips
        // the preference and repaints this same icon.
        binding.ivHideZero.setImageResource(
            if (sessionManager.isHideZeroBalancesEnabled()) R.drawable.ic_round_selected
            else R.drawable.ic_round_unselected
        )

        // Registers this fragment so that onOffsetChanged can keep pull-to-refresh on only while
        // the app bar is fully expanded.
        binding.appBar.addOnOffsetChangedListener(this)

        // Cached profit values from the previous session. They are displayed once updateProfitView
        // runs and are overwritten when profitsSource delivers.
        profitValue = App.getInstance().userPreferences.profitsLossesValue.toDouble()
        profitPercent = App.getInstance().userPreferences.profitsLossesPercent.toDouble()

        // Zero amount and 0% placeholders until profit data arrives. The percent uses
        // DecimalFormat with US symbols, so it prints with ASCII digits and a dot separator
        // whatever the device locale.
        binding.profitsValue.setText(
            NumberFormatter.format(
                "0".toDouble(),
                CurrencyUtils.getPrecision("irt"),
                ValueType.AMOUNT,
                true
            )
        )
        binding.profitsPercent.setText(
            String.format("%s%%", DecimalFormat("#.#", DecimalFormatSymbols(Locale.US)).format("0".toFloat()))
        )

        // Each emission goes through onProfitsChanged, which hides the profit card on null, empty
        // or failing data.
        parent.walletViewModel!!.profitsSource.observe(getViewLifecycleOwner()) { profitsData ->
            onProfitsChanged(profitsData)
        }

        // Each wallet list emission rebuilds the wallet subsets, the total and the error row, and
        // also the chart when pie mode is active.
        parent.walletViewModel!!.walletsData.observe(getViewLifecycleOwner()) { list ->
            onWalletsChanged(list)
        }

        // Needs both adapters created above, because it pushes the visibility flag into them and
        // refreshes them.
        updateBalanceVisibility()

        binding.clDeposit.setOnClickListener(this::onDepositClick)

        binding.clWithdrawal.setOnClickListener(this::onWithdrawalClick)

        binding.clHistory.setOnClickListener(this::onHistoryClick)

        binding.clSecurityWallet.setOnClickListener(this::onSecurityClick)

        val hideZeroGroup = binding.gpHideZero
        // Toggle order: flip the stored flag, repaint the icon from the new value, then refilter
        // the list with it, so the three stay in sync.
        hideZeroGroup.setAllOnClickListener {
            sessionManager.setHideZeroBalancesEnabled(!sessionManager.isHideZeroBalancesEnabled())

            binding.ivHideZero.setImageResource(
                if (sessionManager.isHideZeroBalancesEnabled()) R.drawable.ic_round_selected
                else R.drawable.ic_round_unselected
            )
            applyWalletFilter(sessionManager.isHideZeroBalancesEnabled())
        }

        binding.clFastConvert.setOnClickListener(this::onFastConvertClick)
        binding.ivBalanceVisibility.setOnClickListener(this::onBalanceVisibilityClick)
        binding.tvPortfolioFunds.setOnClickListener(this::onPortfolioClick)
        binding.tvAuthentication.setOnClickListener(this::onAuthenticationClick)

        // Only builds the Handler and the Runnable; nothing is posted until onResume.
        startWalletRefresh()
        // Runs after the observers are registered but before any of them can deliver, so
        // pieDataSet exists by the time updatePieChart uses it.
        initPieChartView()

        binding.tvPortfolioFunds.visible()
        // Shows the pending label when identity is verified or pending and either of two cases
        // holds: the bank card is pending with the bank account verified or pending, or the bank
        // account is pending with the card verified or pending. Example: identity verified, card
        // pending and account verified gives pending. onAuthenticationClick later compares the
        // label text with the pending string to choose its action.
        if (sessionManager.isLoggedIn() && sessionManager.profile != null
            && (sessionManager.profile.verifications.identity || sessionManager.profile.pendingVerifications.identity)
            && (sessionManager.profile.pendingVerifications.bankCard
                    && (sessionManager.profile.verifications.bankAccount || sessionManager.profile.pendingVerifications.bankAccount)
                    || sessionManager.profile.pendingVerifications.bankAccount
                    && (sessionManager.profile.verifications.bankCard || sessionManager.profile.pendingVerifications.bankCard))
        ) {
            binding.tvAuthentication.setText(getString(R.string.pending))
        }

        return binding.root
    }

    private fun startWalletRefresh() {
        // Handler() binds to the looper of the calling thread, which here is the main thread, so
        // loadBalances is requested from the UI thread.
        walletsHandler = Handler()
        walletsRunnable = object : Runnable {
            override fun run() {
                // Reschedules itself first, so polling continues every 30 seconds even when the
                // tab check below skips loading; onPause is what stops the chain.
                walletsHandler.postDelayed(this, 30_000)

                // Balances load only while the funds tab is the selected main tab; on other tabs
                // the timer just keeps ticking.
                if ((requireActivity() as MainActivity).selectedTab == MainTab.FUNDS) {
                    parent.walletViewModel!!.loadBalances()
                }
            }
        }
    }

    /**
     * Repaints the eye icon, the total text and the adapter flags from the stored visibility
     * preference without changing it. The visible total is formatted with irt precision. Both
     * adapters are then refreshed in full so every row hides or reveals its amount.
     */
    private fun updateBalanceVisibility() {
        if (!sessionManager.isVisibilityBalance()) {
            binding.ivBalanceVisibility.setImageResource(R.drawable.ic_eye);
            binding.tvTotalBalance.setText("******");

            adapter.setShowBalances(false);
            chartAdapter.setShowBalance(false);
        } else {
            binding.ivBalanceVisibility.setImageResource(R.drawable.ic_eye_strike);
            binding.tvTotalBalance.setText(
                NumberFormatter.format(
                    totalBalance,
                    CurrencyUtils.getPrecision("irt"),
                    ValueType.AMOUNT,
                    true
                )
            );

            adapter.setShowBalances(true);
            chartAdapter.setShowBalance(true);
        }
        adapter.notifyDataSetChanged();
        chartAdapter.notifyDataSetChanged();
    }

    /**
     * The three action rows share one flow: record the mode in clickedButton, then open the wallet
     * picker for it.
     */
    private fun onWithdrawalClick(view: View) {
        clickedButton = AdapterMode.WITHDRAWAL
        openSelectWallet()
    }

    private fun onDepositClick(view: View) {
        clickedButton = AdapterMode.DEPOSIT
        openSelectWallet()
    }

    private fun onHistoryClick(view: View) {
        clickedButton = AdapterMode.HISTORY
        openSelectWallet()
    }

    /**
     * SelectWalletActivity receives the AdapterMode under the extra key type; clickedButton must
     * already be set by one of the three click handlers.
     */
    private fun openSelectWallet() {
        val intent = Intent(context, SelectWalletActivity::class.java)
        intent.putExtra("type", clickedButton)
        startActivity(intent)
    }

    /**
     * Opens the list type sheet with the current type as its argument. Only an Int result is
     * accepted: it is stored, persisted and applied through updateListLayout. A result of any
     * other type is ignored.
     */
    private fun onListTypeButtonClick(view: View) {
        val tag: String? = null
        val bundle = bundleOf(
            "type" to listType
        )
        val dialog = ListTypeSheetFragment()
        dialog.setArguments(bundle)
        dialog.setOnResultListener(object : SheetResult {
            override fun <T> onResult(result: T) {
                if (result is Int) {
                    listType = result
                    sessionManager.setListType(listType)
                    updateListLayout()
                }
            }
        })
        dialog.show(parentFragmentManager, tag)
    }

    /**
     * Only the last ProfitsData entry is shown. Its values are written back to preferences so the
     * next onCreateView starts with them. Any exception thrown while reading or showing them hides
     * the profit card instead of propagating.
     */
    private fun onProfitsChanged(profitsData: List<ProfitsData>?) {
        try {
            if (profitsData == null || profitsData.size == 0) {
                binding.clProfits.visibility = View.GONE
                return
            }
            binding.clProfits.visibility = View.VISIBLE

            profitValue = profitsData[profitsData.size - 1].total_profit_d
            profitPercent = profitsData[profitsData.size - 1].total_profit_percentage_d

            updateProfitView()
            App.getInstance().userPreferences.setProfitsLossesValue(profitValue)
            App.getInstance().userPreferences.setProfitsLossesPercent(profitPercent)
            updateCurrencyLabel()

        } catch (e: Exception) {
            binding.clProfits.setVisibility(View.GONE)
        }

    }

    private fun onWalletsChanged(wallets: List<Wallet>?) {
        // On a null or empty list the total shows two underscores and the stored wallet lists keep
        // their previous contents, so the list on screen is not cleared.
        if (wallets.isNullOrEmpty()) {
            binding.tvTotalBalance.setText("__")
        } else {
            allWallets.clear();
            allWallets.addAll(wallets);

            nonZeroWallets.clear();
            nonZeroWallets.addAll(allWallets.filter { it.balance.toDouble() > 0 });

            // Filtering runs before the total is recomputed, because it depends only on the wallet
            // subsets and the search text.
            applyWalletFilter(sessionManager.isHideZeroBalancesEnabled())

            // Computed from the incoming list, not from the filtered one, so hidden or
            // searched-out wallets still count toward the total.
            totalBalance =
                Wallet.getEstimatedTotalValue(wallets)

            // Show the calculation error row when a wallet with balance has no rial value.
            if (hasWalletWithoutRate(wallets)) {
                binding.clTotalError.visible()
            } else {
                binding.clTotalError.gone()
            }

            // Three outcomes: hidden balances show asterisks, a zero total shows two dashes, and
            // otherwise the total is formatted in the chosen currency. Example: totalBalance
            // 1,000,000 with usdtRate 250,000 in tether mode gives 4, formatted with usdt
            // precision.
            if (sessionManager.isVisibilityBalance()) {
                if (totalBalance != 0.0) {
                    balanceText = if (useToman) {
                        NumberFormatter.format(
                            totalBalance,
                            CurrencyUtils.getPrecision("irt"),
                            ValueType.AMOUNT,
                            true
                        )
                    } else {
                        val valueInTether = totalBalance / usdtRate
                        NumberFormatter.format(
                            valueInTether,
                            CurrencyUtils.getPrecision("usdt"),
                            ValueType.AMOUNT,
                            false
                        )
                    }
                    binding.tvTotalBalance.text = balanceText
                } else {
                    binding.tvTotalBalance.text = "--"
                }
            } else {
                binding.tvTotalBalance.text = "******"
            }

            updateCurrencyLabel()

            // Slices are rebuilt here only while the chart is the active layout; updateListLayout
            // rebuilds them when the user switches to it.
            if (listType == 3) { // pie chart
                updatePieChart()
            }

            // Analytics user property that is yes only for a strictly positive total.
            FirebaseAnalytics.getInstance(requireContext())
                .setUserProperty("HasBalance", if (totalBalance > 0) "yes" else "no")
        }
    }

    /**
     * Does nothing when the profile or its level is missing. A user whose level is not 99 and who
     * has neither portfolio flag goes to the feature request screen with feature_type Portfolio.
     * Any other user has the click logged and opens PortfolioActivity.
     */
    private fun onPortfolioClick(view: View) {
        if (App.getInstance().userPreferences.profile != null && App.getInstance().userPreferences.profile.level != null) {
            val level = App.getInstance().userPreferences.profile.level
            if ((level == null || level != 99)
                && !App.getInstance().userPreferences.isPortfolio()
                && !App.getInstance().userPreferences.isPortfolioAll()
            ) {
                startActivity(
                    Intent(
                        requireContext(),
                        FeatureRequestActivity::class.java
                    ).putExtra("feature_type", "Portfolio")
                )
            } else {
                App.getInstance().analytics.logPortfolioClick()
                startActivity(Intent(requireContext(), PortfolioActivity::class.java))
            }
        }
    }

    /**
     * Routes by profile level. Levels 0 and 40 open the success dialog when the label reads
     * pending, and step one otherwise. Level 44 opens step two. Level 45 opens step two only when
     * bank account, bank card, identity and mobile are verified and either email is verified or
     * the user registered by mobile; otherwise it opens step one. Other levels, and users who are
     * logged out, get no action.
     */
    private fun onAuthenticationClick(view: View) {
        if (sessionManager.isLoggedIn() && sessionManager.profile != null) {
            val level = sessionManager.profile.level
            if (level == 0 || level == 40) {
                // Relies on onCreateView having set the label to the pending string; the check
                // compares the displayed text.
                if (binding.tvAuthentication.getText() == getString(R.string.pending)) {
                    val fragment: DialogFragment = AuthSuccessFragment()
                    activity?.supportFragmentManager?.let { fragment.show(it, "") }
                } else {
                    startActivity(Intent(requireContext(), AuthenticationStepOneActivity::class.java))
                }
            } else if (level == 44) {
                startActivity(Intent(requireContext(), AuthenticationStepTwoActivity::class.java))
            } else if (level == 45) {

                if (sessionManager.profile.verifications.bankAccount && sessionManager.profile
                        .verifications.bankCard && sessionManager.profile
                        .verifications.identity
                    && sessionManager.profile.verifications.mobile && (sessionManager.profile
                        .verifications.email || sessionManager.isRegisteredByMobile())
                ) {
                    startActivity(Intent(requireContext(), AuthenticationStepTwoActivity::class.java))
                } else {
                    startActivity(Intent(requireContext(), AuthenticationStepOneActivity::class.java))
                }
            }
        }
    }

    /**
     * Opens the two factor setup dialog from the security card, which onResume shows only while
     * tfa is off.
     */
    private fun onSecurityClick(view: View) {
        val fragmentManager = parentFragmentManager
        val dialog = PreEnableTFAFragmentFund()
        dialog.show(fragmentManager, null)
    }

    /**
     * Opens the fast convert bottom sheet on the parent fragment manager.
     */
    private fun onFastConvertClick(view: View) {
        val fragmentManager = parentFragmentManager
        val dialog = FastConvertSheetFragment()
        dialog.show(fragmentManager, null)
    }

    /**
     * Flips the stored visibility preference and repaints everything that depends on it: the icon,
     * the total, the profit card and both adapters. The visible branch respects useToman and
     * divides by usdtRate in tether mode.
     */
    private fun onBalanceVisibilityClick(view: View) {
        if (sessionManager.isVisibilityBalance()) {
            sessionManager.setVisibilityBalance(false)
            binding.ivBalanceVisibility.setImageResource(R.drawable.ic_eye)
            binding.tvTotalBalance.setText("******")
            updateProfitView()
            adapter.setShowBalances(false)
            chartAdapter.setShowBalance(false)
        } else {
            sessionManager.setVisibilityBalance(true)
            binding.ivBalanceVisibility.setImageResource(R.drawable.ic_eye_strike)
            if (useToman) {
                binding.tvTotalBalance.setText(
                    NumberFormatter.format(
                        totalBalance,
                        CurrencyUtils.getPrecision("rls"),
                        ValueType.AMOUNT,
                        true
                    )
                )
            } else {
                binding.tvTotalBalance.setText(
                    NumberFormatter.format(
                        totalBalance / usdtRate,
                        CurrencyUtils.getPrecision("usdt"),
                        ValueType.AMOUNT,
                        false
                    )
                )
            }
            updateProfitView()
            adapter.setShowBalances(true)
            chartAdapter.setShowBalance(true)
        }
        adapter.notifyDataSetChanged()
        chartAdapter.notifyDataSetChanged()
    }

    /**
     * Appends the two currency entries to currencyTypes, so it expects one call per view, and
     * onActivityCreated makes that call. Spinner position 0 selects toman and any other position
     * selects tether.
     */
    fun setupCurrencySpinner() {
        currencyTypes.addAll(
            listOf(
                CurrencyType(
                    1,
                    getString(R.string.toman),
                    R.drawable.irt,
                    true
                ),
                CurrencyType(
                    2,
                    getString(R.string.tether),
                    R.drawable.usdt,
                    false
                )
            )
        )
        currecy_adapter = CurrencyAdapter(requireContext(), currencyTypes, false)
        binding.spCurrency.setAdapter(currecy_adapter)
        binding.spCurrency.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // Each selection keeps the isSelected flags of the two CurrencyType items in step with
            // useToman. It rewrites the total with the same visible, zero and hidden rules as
            // onWalletsChanged and switches both adapters' tether mode. Finally it re-renders the
            // profit card in the new currency.
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (position == 0) {
                    useToman = true
                    currencyTypes[0].isSelected = true
                    currencyTypes[1].isSelected = false
                    updateCurrencyLabel()

                    if (sessionManager.isVisibilityBalance()) {
                        if (totalBalance != 0.0) {
                            balanceText = NumberFormatter.format(
                                totalBalance,
                                CurrencyUtils.getPrecision("rls"),
                                ValueType.AMOUNT,
                                true
                            )
                            binding.tvTotalBalance.text = balanceText
                        } else {
                            binding.tvTotalBalance.text = "--"
                        }
                    } else {
                        binding.tvTotalBalance.text = "******"
                        binding.profitsValue.text = getString(R.string.invisible_profit_hint)
                        binding.profitsPercent.text = getString(R.string.invisible_profit_percent_hint)
                    }

                    adapter.setTetherMode(false)
                    adapter.notifyDataSetChanged()

                    chartAdapter.setTetherMode(false)
                    chartAdapter.notifyDataSetChanged()
                } else {
                    useToman = false
                    currencyTypes[0].isSelected = false
                    currencyTypes[1].isSelected = true
                    updateCurrencyLabel()

                    if (sessionManager.isVisibilityBalance()) {
                        if (totalBalance != 0.0) {
                            val valueInTether = totalBalance / usdtRate
                            balanceText = NumberFormatter.format(
                                valueInTether,
                                CurrencyUtils.getPrecision("usdt"),
                                ValueType.AMOUNT,
                                false
                            )
                            binding.tvTotalBalance.text = balanceText
                        } else {
                            binding.tvTotalBalance.text = "--"
                        }
                    } else {
                        binding.tvTotalBalance.text = "******"
                        binding.profitsValue.text = getString(R.string.invisible_profit_hint)
                        binding.profitsPercent.text = getString(R.string.invisible_profit_percent_hint)
                    }

                    adapter.setTetherMode(true)
                    adapter.notifyDataSetChanged()

                    chartAdapter.setTetherMode(true)
                    chartAdapter.notifyDataSetChanged()
                }

                updateProfitView()
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {
            }
        }
    }

    /**
     * Reads only useToman; called after any change to it and after new wallet or profit data.
     */
    fun updateCurrencyLabel() {
        if (useToman) {
            binding.tvCurrency.setText(getString(R.string.toman))
        } else {
            binding.tvCurrency.setText(getString(R.string.tether))
        }
    }

    /**
     * verticalOffset is 0 only when the app bar is fully expanded. Any collapse disables the swipe
     * refresh, so a downward drag expands the app bar instead of starting a refresh.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        requireView().findViewById<SwipeRefreshLayout>(ViewIds.sw_funds).setEnabled(verticalOffset == 0);
    }

    override fun onResume() {
        super.onResume()
        // Starts the polling chain immediately; the Runnable then reposts itself every 30 seconds
        // until onPause.
        walletsHandler.post(walletsRunnable)
        // Everything below applies only to a logged-in user with a profile. The security card
        // shows while two factor authentication is off, and analytics records the tfa, hide-zero
        // and currency choices.
        if (sessionManager.isLoggedIn() && sessionManager.profile != null) {
            if (!sessionManager.profile.options.tfa) {
                binding.clSecurityWallet.visible()
                FirebaseAnalytics.getInstance(requireContext()).setUserProperty("is_tfa_enabled", "no")
            } else {
                binding.clSecurityWallet.gone()
                FirebaseAnalytics.getInstance(requireContext()).setUserProperty("is_tfa_enabled", "yes")
            }

            FirebaseAnalytics.getInstance(requireContext()).setUserProperty(
                "hide_zero_balance",
                if (sessionManager.isHideZeroBalancesEnabled()) "active" else "inactive"
            )
            FirebaseAnalytics.getInstance(requireContext()).setUserProperty(
                "currency_type",
                if (useToman) "IRT" else "USDT"
            )
            // The authentication prompt card is visible only for levels 0 and 40, the same levels
            // that onAuthenticationClick sends to step one or to the success dialog.
            if (sessionManager.profile.level != null && (sessionManager.profile
                    .level == 0)
            ) {
                binding.clAuthentication.visibility = View.VISIBLE
            } else if (sessionManager.profile
                    .level != null && sessionManager.profile.level == 40
            ) {
                binding.clAuthentication.visibility = View.VISIBLE
            } else {
                binding.clAuthentication.visibility = View.GONE
            }

            // Bottom padding keeps the last wallet row clear when the floating button preference
            // is on; otherwise the padding is zero.
            if (sessionManager.isFloatingButton()) {
                binding.walletRecycler.setPadding(
                    0, 0, 0, resources.getDimensionPixelOffset(R.dimen.bottom_padding)
                )
            } else {
                binding.walletRecycler.setPadding(
                    0, 0, 0, 0
                )
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Removes both the pending repost and any queued load, so no polling happens while the
        // fragment is paused.
        walletsHandler.removeCallbacks(walletsRunnable)
    }

    /**
     * Formats slice values as percentages with at most one decimal and US symbols. Example: 12.34
     * becomes 12.3% and 5.0 becomes 5%.
     */
    internal class PiePercentFormatter : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            return DecimalFormat("#.#", DecimalFormatSymbols(Locale.US)).format(value) + "%"
        }
    }

    /**
     * Expands the app bar with animation and jumps the wallet list to its first row.
     */
    override fun scrollToTop() {
        binding.appBar.setExpanded(true, true)
        binding.walletRecycler.getLayoutManager()?.scrollToPosition(0)
    }

    /**
     * Sets the chart's appearance and then calls initPieChart, which runs later and so decides the
     * final hole radius (68), the extra offsets (8 on each side) and rotation (enabled). The
     * selection listener below reuses the custom PieSliceCircleRenderer to mark the chosen slice.
     */
    private fun initPieChartView() {
        binding.pieChart.setExtraOffsets(45f, 0f, 45f, 0f)

        binding.pieChart.renderer = PieSliceCircleRenderer(
            binding.pieChart as PieChart, 10f
        )

        binding.pieChart.setRotationEnabled(false)

        binding.pieChart.setDrawHoleEnabled(true)
        binding.pieChart.setHoleRadius(60f)

        val tf: Typeface =
            Typeface.createFromAsset(requireContext().assets, "fonts/vazir_regular.ttf")

        binding.pieChart.centerTextTypeface = tf
        binding.pieChart.setHoleColor(resources.getColor(android.R.color.transparent))
        binding.pieChart.setCenterText(getString(R.string.portfolio))
        binding.pieChart.setCenterTextSize(18f)
        binding.pieChart.setCenterTextColor(resolveWhiteColor())
        binding.pieChart.setEntryLabelColor(resources.getColor(R.color.deadText))
        binding.pieChart.getDescription().setEnabled(false)
        binding.pieChart.getLegend().setEnabled(false)
        binding.pieChart.setUsePercentValues(true)

        initPieChart()

        binding.pieChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            // The cast holds because the renderer was replaced with a PieSliceCircleRenderer just
            // above.
            private val renderer =
                binding.pieChart.renderer as PieSliceCircleRenderer

            override fun onValueSelected(e: Entry, h: Highlight) {
                val pieEntry = e as PieEntry
                // The renderer highlights by the entry's index within the data set, and invalidate
                // redraws the chart with that highlight.
                val sliceIndex = binding.pieChart.data.dataSet.getEntryIndex(pieEntry)
                renderer.setSelectedIndex(sliceIndex)
                binding.pieChart.invalidate()
                onPieSliceSelected(h.getX().toInt())
            }

            override fun onNothingSelected() {
                renderer.setSelectedIndex(-1) // clear highlight
                binding.pieChart.invalidate()
            }
        })
    }

    /**
     * Stops the swipe refresh spinner only when loading reports true; a false value leaves the
     * spinner as it is.
     */
    private fun onRefreshingChanged(isLoaded: Boolean) {
        if (isLoaded) {
            binding.swFunds.isRefreshing = false
        }
    }

    fun onPieSliceSelected(index: Int) {
    }

    /**
     * Creates the pie legend adapter with an empty list and this fragment as its click listener;
     * updatePieChart fills it later.
     */
    private fun initWalletRecycler() {
        chartAdapter = PieChartAdapter(requireContext(), this, ArrayList<PieChartItem>())
        binding.rvPieChart.setAdapter(chartAdapter)
        // Pull-to-refresh stays enabled only while the first visible legend row is at or below the
        // top edge. An empty list counts as top 0, so refresh stays enabled.
        binding.rvPieChart.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val topRowVerticalPosition =
                    if (recyclerView.childCount == 0) 0 else recyclerView.getChildAt(0).top
                binding.swFunds.isEnabled = topRowVerticalPosition >= 0
            }
        })
    }

    /**
     * Calls updateListLayout only the first time; later calls do nothing for this fragment
     * instance.
     */
    fun initListLayoutOnce() {
        if (!listLayoutInitialized) {
            listLayoutInitialized = true
            updateListLayout()
        }
    }

    /**
     * Switches between the three layouts for listType. Modes 1 and 2 share the wallet recycler and
     * differ only in the adapter's expanded flag. Mode 3 hides search and the recycler and shows
     * the chart, or the empty layout when no wallet has a positive balance. Any other value leaves
     * the layout unchanged.
     */
    fun updateListLayout() {
        when (listType) {

            1 -> { // LIST
                binding.clSearch.visible()
                binding.clPieChart.gone()
                binding.walletRecycler.visible()

                adapter.setExpanded(false)
                adapter.notifyDataSetChanged()

                binding.tvListType.setText(getString(R.string.simple_list))
                binding.layoutEmpty.gone()
            }

            2 -> { // DETAILED LIST
                binding.clSearch.visible()
                binding.clPieChart.gone()
                binding.walletRecycler.visible()
                binding.layoutEmpty.gone()

                adapter.setExpanded(true)
                adapter.notifyDataSetChanged()

                binding.tvListType.setText(getString(R.string.detailed_list))

            }

            3 -> { // PIE CHART
                binding.clSearch.gone()
                binding.walletRecycler.gone()

                binding.tvListType.setText(getString(R.string.pie_chart))

                if (nonZeroWallets.size > 0) {
                    binding.clPieChart.visible()
                    updatePieChart()
                } else {
                    binding.layoutEmpty.visible()
                    binding.clPieChart.gone()
                }
            }
        }
    }

    /**
     * Hidden balances show a hint in white and hide the percent card. Otherwise the amount is
     * shown in toman or divided by usdtRate for tether, and the percent is formatted with usdt
     * precision plus a percent sign. The sign of profitValue picks the style: zero hides the
     * percent card, positive uses green with the up arrow, negative uses red with the down arrow.
     */
    fun updateProfitView() {
        if (!sessionManager.isVisibilityBalance()) {
            binding.profitsValue.setText(getString(R.string.invisible_profit_hint));
            binding.profitsValue.setTextColor(requireContext().getColorFromAttr(R.attr.colorWhite));
            binding.cvProfitPercent.gone();
        } else {

            binding.cvProfitPercent.visible();

            if (useToman) {
                binding.profitsValue.setText(
                    NumberFormatter.format(
                        profitValue,
                        CurrencyUtils.getPrecision("irt"),
                        ValueType.AMOUNT,
                        true
                    )
                )
            } else {
                binding.profitsValue.text = NumberFormatter.format(
                    profitValue / usdtRate,
                    CurrencyUtils.getPrecision("usdt"),
                    ValueType.AMOUNT,
                    false
                )
            }
            binding.profitsPercent.setText(
                NumberFormatter.format(
                    profitPercent,
                    CurrencyUtils.getPrecision("usdt"),
                    ValueType.AMOUNT,
                    false
                ) + "%"
            )

            if (profitValue == 0.toDouble()) {
                binding.cvProfitPercent.gone()
                binding.profitsValue.setTextColor(
                    requireContext().getColorFromAttr(R.attr.colorWhite)
                );
            } else if (profitValue > 0) {
                binding.cvProfitPercent.visible()
                binding.profitsValue.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_green_dashbord))
                binding.profitsPercent.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_green_dashbord))
                binding.cvProfitPercent.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_green_dark));
                binding.ivProfitArrow.setImageResource(R.drawable.ic_dropup)
                binding.ivProfitArrow.setColorFilter(
                    ContextCompat.getColor(requireContext(), R.color.color_green_dashbord),
                    PorterDuff.Mode.SRC_IN
                );
            } else if (profitValue < 0) {
                binding.cvProfitPercent.visible()
                binding.profitsValue.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_red_dashbord))
                binding.profitsPercent.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_red_dashbord))
                binding.cvProfitPercent.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_red_dark));
                binding.ivProfitArrow.setImageResource(R.drawable.ic_dropdown_arrow)
                binding.ivProfitArrow.setColorFilter(
                    ContextCompat.getColor(requireContext(), R.color.color_red_dashbord),
                    PorterDuff.Mode.SRC_IN
                );
            }

        }
    }

    /**
     * Builds slices from allWallets. Twenty fixed colors come first, then random opaque colors are
     * appended. With 25 wallets, remaining is 5 and the inclusive range 0..5 adds 6 colors, giving
     * 26. With 20 or fewer wallets the range is empty.
     */
    private fun updatePieChart() {
        colors = java.util.ArrayList()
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

        val rnd = java.util.Random()
        val remaining = allWallets.size - colors.size
        for (i in 0..remaining) {
            val color: Int = Color.argb(
                255,
                rnd.nextInt(256),
                rnd.nextInt(256),
                rnd.nextInt(256)
            )
            colors.add(color)
        }
        pieDataSet.setColors(colors)

        pieEntries = java.util.ArrayList()
        pieChartItems = java.util.ArrayList()
        var totalOtherValue = 0.0

        var pId = 0;
        // Each wallet's share is 100 × rialBalance / totalBalance. Shares of 4 percent or less are
        // pooled into the other bucket, and so is NaN from a zero total. Example: with a total of
        // 10,000, a 300 wallet gives 3% and is pooled, while a 500 wallet gives 5% and gets its
        // own slice.
        for (wallet in allWallets) {
            val currencyBalance = wallet.rialBalance
            val percent = 100 * (currencyBalance / totalBalance)
            if (percent.isNaN() || percent <= 4) {
                totalOtherValue += currencyBalance
            } else {
                // The color index advances only when a slice is added, so a slice and its legend
                // row share colors[pId].
                pieEntries.add(PieEntry(percent.toFloat(), wallet.currency))
                pieChartItems.add(
                    PieChartItem(
                        colors[pId],
                        currencyBalance,
                        wallet,
                        percent
                    )
                )
                pId++
            }
        }
        // The pooled bucket becomes the last slice, holding the summed share; its legend item has
        // a null wallet, which onItemClick ignores.
        if (totalOtherValue > 0) {
            val percent = totalOtherValue / totalBalance * 100
            pieEntries.add(
                PieEntry(
                    percent.toFloat(),
                    resources.getString(R.string.other)
                )
            )
            pieChartItems.add(
                PieChartItem(
                    colors[pId],
                    totalOtherValue,
                    null,
                    percent
                )
            )
        }

        if (!this::pieDataSet.isInitialized) {
            pieDataSet = PieDataSet(ArrayList(), "")
        }

        // Replacing the values and calling both notifyDataSetChanged methods lets the chart
        // recompute its data before invalidate redraws it.
        pieDataSet.values = pieEntries
        chartAdapter.setChartItems(pieChartItems)

        pieDataSet.notifyDataSetChanged()
        binding.pieChart.notifyDataSetChanged()
        binding.pieChart.invalidate()
    }

    /**
     * position indexes pieChartItems, the list given to the legend adapter. A real wallet opens
     * WalletActivity with its currency; the other bucket does nothing.
     */
    override fun onItemClick(position: Int) {
        val wallet = pieChartItems[position].wallet
        if (wallet != null) {
            val intent = Intent(context, WalletActivity::class.java)
            intent.putExtra("currency", wallet.currency)
            startActivity(intent)
        }
    }


    /**
     * Creates the single PieDataSet that updatePieChart later refills, and attaches it to the
     * chart through PieData. Values and labels are drawn outside the slices with connector lines,
     * and PiePercentFormatter formats the values.
     */
    private fun initPieChart() {

        val entries: List<PieEntry> = java.util.ArrayList<PieEntry>()

        pieDataSet = PieDataSet(entries, "")
        pieDataSet.setValueTextColor(resolveWhiteColor()) // Changing the Text Color
        pieDataSet.setValueLineColor(resources.getColor(R.color.deadText))
        pieDataSet.setSliceSpace(0.5f)

        pieDataSet.setValueLinePart1Length(0.6f)
        pieDataSet.setValueLinePart2Length(0.3f)
        pieDataSet.setValueLineWidth(1f)
        pieDataSet.setValueLinePart1OffsetPercentage(115f)
        pieDataSet.xValuePosition =
            PieDataSet.ValuePosition.OUTSIDE_SLICE
        pieDataSet.yValuePosition =
            PieDataSet.ValuePosition.OUTSIDE_SLICE
        pieDataSet.selectionShift = 6f

        pieDataSet.valueFormatter =
            PiePercentFormatter()
        pieDataSet.valueTextSize = 15f
        pieDataSet.valueTypeface = Typeface.DEFAULT_BOLD
        val data: PieData = PieData(pieDataSet)

        binding.pieChart.setData(data)
        binding.pieChart.setHoleRadius(68f)
        binding.pieChart.setExtraOffsets(8f, 8f, 8f, 8f)
        binding.pieChart.setRotationEnabled(true)
        binding.pieChart.invalidate()
    }

    /**
     * Resolves the theme's colorWhite attribute, following references because resolveRefs is true,
     * and returns the resolved value.
     */
    private fun resolveWhiteColor(): Int {
        val typedValue = TypedValue()
        requireContext().theme.resolveAttribute(R.attr.colorWhite, typedValue, true)
        return typedValue.data
    }

    /**
     * Every text change refilters the list with the current hide-zero preference. A touch whose
     * action equals 1 opens search mode, and returning false lets the EditText still handle that
     * touch itself. The clear icon empties the text, which triggers a refilter back to the full
     * source list.
     */
    fun setupSearch() {
        binding.etSearch.textChanges().subscribe { s: CharSequence? ->
            if (s != null) {
                filterWalletsByText(s.toString(), sessionManager.isHideZeroBalancesEnabled())
            }
        }
        binding.etSearch.setOnTouchListener(View.OnTouchListener { v, event ->
            if (1 == event.action) {
                openSearch()
            }
            false
        })

        binding.ivCloseSearch.setOnClickListener {
            closeSearch()
        }

        binding.ivClearSearch.setOnClickListener {
            binding.etSearch.setText("")
        }
    }

    /**
     * Undoes openSearch. Clearing the text refilters to the whole list, then focus and the
     * keyboard are dropped, the hidden header rows return and the search card again ends at the
     * hide-zero label.
     */
    fun closeSearch() {
        binding.etSearch.setText("")
        binding.etSearch.clearFocus()

        // Hide keyboard
        hideKeyboard()

        // Hide search controls
        binding.ivCloseSearch.gone()
        binding.ivClearSearch.gone()
        // Restore the top funds and list type views
        binding.clTopFunds.visible()
        binding.clListType.visible()

        // Restore original search icon
        binding.etSearch.setCompoundDrawablesRelativeWithIntrinsicBounds(
            R.drawable.ic_search_black_24dp,
            0,
            0,
            0
        )

        // Reset search constraint
        val constraintSet = ConstraintSet()
        // Cloning copies the current constraints, so applying the set changes only the search
        // card's end connection.
        constraintSet.clone(binding.clSearch)
        constraintSet.connect(
            R.id.cv_search,
            ConstraintSet.END,
            R.id.lbl_hide_zero,
            ConstraintSet.START
        )
        constraintSet.applyTo(binding.clSearch)
    }

    /**
     * Enters search mode: the search controls appear, the top funds and list type rows hide, and
     * the search card widens to its parent's end.
     */
    fun openSearch() {
        // Show the search controls
        binding.ivCloseSearch.visible()
        binding.ivClearSearch.visible()

        // Hide the top funds and list type views
        binding.clTopFunds.gone()
        binding.clListType.gone()

        // Expand the app bar without animation
        binding.appBar.setExpanded(true, false)

        // Remove the search icon from the left side of the text field
        binding.etSearch.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)

        // Stretch the search card to the end of its parent
        val cs = ConstraintSet()
        cs.clone(binding.clSearch)
        cs.connect(
            R.id.cv_search,
            ConstraintSet.END,
            0,
            ConstraintSet.END
        )
        cs.applyTo(binding.clSearch)
    }



    /**
     * Focuses the search field only when it already holds text.
     */
    fun focusSearchIfText() {
        if (binding.etSearch.text.toString().length > 0) {
            binding.etSearch.requestFocus()
        }
    }


    /**
     * Returns true when any wallet shows a positive balance at its display precision but has a
     * rial balance of 0, except for the currencies pmn and gala. The balance is formatted to its
     * precision and parsed back, so an amount that formats to zero does not count. A formatted
     * string that fails to parse also leaves 0 and is skipped.
     */
    private fun hasWalletWithoutRate(wallets: List<Wallet>): Boolean {
        for (wallet in wallets) {
            // Balance rounded to the currency's display precision
            var shownBalance = 0.0
            try {
                shownBalance = NumberFormatter.format(
                    wallet.getBalance().toDouble(),
                    CurrencyUtils.getPrecision(wallet.getCurrency()),
                    ValueType.AMOUNT,
                    wallet.getCurrency().isRial()
                ).toDouble()
            } catch (e: Exception) {
            }
            if (shownBalance > 0
                && wallet.getRialBalance() == 0.0
                && !wallet.getCurrency().equals("pmn")
                && !wallet.getCurrency().equals("gala")
            ) {
                return true
            }
        }
        return false
    }

    /**
     * Picks the source list from hideZeroEnabled and applies the search text if there is any. The
     * trim only decides whether a query exists; the untrimmed text is what gets matched. Example:
     * a query of only spaces shows the whole source list. The empty layout then follows whether
     * the adapter ended up with no wallets.
     */
    private fun applyWalletFilter(hideZeroEnabled: Boolean) {
        if (hideZeroEnabled) {
            // show wallets with nonzero balance only
            val query = requireView().findViewById<EditText>(ViewIds.et_search).text.toString().trim()
            if (query.isNotEmpty()) {
                // apply by query on filtered list
                filterWalletsByText(requireView().findViewById<EditText>(ViewIds.et_search).text.toString(), true)
            } else {
                adapter.setWallets(nonZeroWallets)
            }
        } else {
            // show ALL wallets
            val query = requireView().findViewById<EditText>(ViewIds.et_search).text.toString().trim()
            if (query.isNotEmpty()) {
                // apply by query on all list
                filterWalletsByText(requireView().findViewById<EditText>(ViewIds.et_search).text.toString(), false)
            } else {
                adapter.setWallets(allWallets)
            }
        }

        binding.layoutEmpty.visibleIf(adapter.wallets.isEmpty())
    }

    /**
     * Rebuilds filteredWallets from nonZeroWallets or allWallets. A wallet matches when the text
     * appears in its currency code, in the localized currency name or in the sign from
     * JsonUtils.getSignWithValue. The first two comparisons lowercase both sides with the default
     * locale. An empty text matches every wallet.
     */
    private fun filterWalletsByText(text: String, hideZeroEnabled: Boolean) {
        if (hideZeroEnabled) {
            filteredWallets.clear()
            for (wallet in nonZeroWallets) {
                val currency = wallet.getCurrency(true)
                if (currency.lowercase(Locale.getDefault()).contains(text.lowercase(Locale.getDefault())) ||
                    JsonUtils.convertToLocale(requireContext(), currency.lowercase()).lowercase(Locale.getDefault()).contains(text.lowercase(Locale.getDefault())) ||
                    JsonUtils.getSignWithValue(
                        NumberFormatter.showProperCurrencyName(currency).lowercase()
                    ).lowercase().contains(text)
                ) {
                    filteredWallets.add(wallet)
                }
            }
            adapter.setWallets(filteredWallets)
        } else {
            filteredWallets.clear()
            for (wallet in allWallets) {
                val currency = wallet.getCurrency(true)
                if (currency.lowercase(Locale.getDefault()).contains(text.lowercase(Locale.getDefault())) ||
                    JsonUtils.convertToLocale(requireContext(), currency.lowercase()).lowercase(Locale.getDefault()).contains(text.lowercase(Locale.getDefault())) ||
                    JsonUtils.getSignWithValue(
                        NumberFormatter.showProperCurrencyName(currency).lowercase()
                    ).lowercase().contains(text)
                ) {
                    filteredWallets.add(wallet)
                }
            }
            adapter.setWallets(filteredWallets)
        }
        binding.layoutEmpty.visibleIf(adapter.wallets.isEmpty())
    }

    /**
     * Runs after onCreateView, so binding, parent and the adapters already exist. It wires
     * pull-to-refresh, the loading observer that stops the spinner, the currency spinner, the list
     * type click, search and the two info icons.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding.swFunds.setOnRefreshListener { refreshData() }
        parent.walletViewModel!!.loadingData.observe(viewLifecycleOwner) { loaded: Boolean ->
            this.onRefreshingChanged(
                loaded
            )
        }

        // setup currency spinner
        setupCurrencySpinner()

        setupListTypeClick()

        setupSearch()

        binding.ivProfitInfo.setOnClickListener { this.onLastDayProfitInfoClick(it) }
        binding.clTotalError.setOnClickListener { this.onCalculateErrorInfoClick(it) }
    }

    /**
     * Pull-to-refresh resets the wallet view model state and requests deposits; the spinner stops
     * once loadingData reports true.
     */
    private fun refreshData() {
        parent.walletViewModel!!.resetWalletState()
        parent.walletViewModel!!.loadDeposits()
    }

    fun setupListTypeClick() {
        binding.tvListType.setOnClickListener { this.onListTypeButtonClick(it) }
    }

    /**
     * Logs the wallets_portfolio_info event and shows an info sheet explaining the last day
     * profit.
     */
    private fun onLastDayProfitInfoClick(view: View) {
        App.getInstance().analytics.logEvent("wallets_portfolio_info")
        InfoSheetFragment.newInstance(
            getString(R.string.last_day_profit),
            getString(R.string.last_day_profit_des_funs)
        ).show(parentFragmentManager, null)
    }

    /**
     * Explains the calculation error row that onWalletsChanged shows when hasWalletWithoutRate
     * finds a wallet without a rial value.
     */
    private fun onCalculateErrorInfoClick(view: View) {
        InfoSheetDynamicFragment.newInstance(
            R.drawable.ic_alert_3,
            R.string.calculate_error,
            R.string.calculat_error_message,
            R.string.got_it,
            R.color.new_red
        )
            .show(parentFragmentManager, null)
    }

    /**
     * Does nothing when the profile or its level is missing. Without level 99 and without either
     * portfolio flag, the whole profit card hides. Otherwise the value row hides when profits and
     * losses are turned off, and is shown only once profitsValue has text.
     */
    fun updateProfitCardVisibility() {
        if (App.getInstance().userPreferences.profile != null && App.getInstance().userPreferences.profile.level != null) {
            val level = App.getInstance().userPreferences.profile.level
            if ((level == null || level != 99)
                && !App.getInstance().userPreferences.isPortfolio()
                && !App.getInstance().userPreferences.isPortfolioAll()
            ) {
                binding.clProfits.visibility = View.GONE
            } else if (!App.getInstance().userPreferences.isProfitsLosses()) {
                binding.clProfitsValue.visibility = View.GONE
            } else if (binding.profitsValue.text.length > 0) {
                binding.clProfitsValue.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Lets the host consume a back press while the search field has focus, by closing search
     * first; returns false otherwise so the normal back handling continues.
     */
    fun handleBackPressed(): Boolean {
        return if (binding.etSearch.hasFocus()) {
            closeSearch()
            true
        } else {
            false
        }
    }
}
