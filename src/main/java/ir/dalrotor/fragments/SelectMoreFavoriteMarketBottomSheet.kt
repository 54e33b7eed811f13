/*
 * Shows a full-height bottom sheet listing markets from the activity-scoped MarketViewModel in
 * three tabs, reports the tapped market to the listener given to setClickListener, then dismisses
 * itself. A tab click records selectedTab and then either re-observes viewModel.getMarkets for the
 * rls and usdt tabs or observes getBinanceMarkets. Every emission refills displayedMarkets and
 * hands it to MarketAdapter2. The name and price sort buttons reorder displayedMarkets in place
 * and share one sortOrder cycle of UNSORTED, ASC and DESC. Favorite markets from the view model
 * reach the adapter as a set, and the binding exists only between onCreateView and onDestroyView.
 */
package ir.dalrotor.fragments

import android.app.Dialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.LiveData
import app.dalrotor.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ir.dalrotor.App
import ir.dalrotor.NumberFormatter
import ir.dalrotor.JsonUtils
import ir.dalrotor.adapters.MarketAdapter2
import ir.dalrotor.binding.MarketSheetBinding
import ir.dalrotor.models.FavoriteMarket
import ir.dalrotor.models.MarketStat
import ir.dalrotor.utils.getSystemColor
import ir.dalrotor.viewmodel.MarketViewModel

class SelectMoreFavoriteMarketBottomSheet : BottomSheetDialogFragment() {
    private lateinit var marketAdapter: MarketAdapter2
    /**
     * Resolved against the activity's ViewModelStore and default factory, so this sheet gets the
     * same MarketViewModel instance as its activity, and that instance outlives the dismissed
     * sheet.
     */
    private val viewModel: MarketViewModel by createViewModelLazy(
        MarketViewModel::class,
        ActivityViewModelStoreProvider(this),
        factoryProducer = ActivityViewModelFactoryProvider(this)
    )

    var viewCache: MutableMap<Int, View> = mutableMapOf()
    fun clearViewCache() {
        viewCache.clear()
    }

    interface OnMarketClickListener {
        fun onMarketClick(marketStat: MarketStat)
    }

    /**
     * Working copy that both sort buttons reorder in place; each list emission clears and refills
     * it, and every setMarkets call here passes this same list object.
     */
    private val displayedMarkets = ArrayList<MarketStat>()
    /**
     * Read by the price sort to pick its comparator and to skip the binance tab; also passed to
     * getMarkets as the tab key.
     */
    private var selectedTab = "rls" // Default selected tab

    private var _binding: MarketSheetBinding? = null
    /**
     * Throws NullPointerException if read outside the window from onCreateView to onDestroyView,
     * which is why the binance callback reads _binding directly.
     */
    val binding get() = _binding!!

    private var stats: List<MarketStat>? = null
    /**
     * Holds the LiveData last observed by loadDalrotorMarkets so the next call can detach it;
     * observeBinanceMarkets does not assign it.
     */
    private var marketsLiveData: LiveData<*>? = null
    /**
     * Shared by the name and price buttons, so a click on one continues the cycle the other
     * started; for example, a name sort to ASC followed by a price click reverses the name-sorted
     * list.
     */
    private var sortOrder = SortOrder.UNSORTED
    /**
     * Must be set through setClickListener before an item is tapped; an unset value throws
     * UninitializedPropertyAccessException, which the item handler catches.
     */
    lateinit var click: OnMarketClickListener

    enum class SortOrder {
        ASC, DESC, UNSORTED
    }


    fun setClickListener(click: OnMarketClickListener) {
        this.click = click
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = MarketSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        clearViewCache()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeStats()
    }

    private fun setupViews() {
        setupMarketList()

        // The first load uses the default rls tab, matching the IRT highlight below;
        // setupMarketList runs first because the observer writes to marketAdapter.
        loadDalrotorMarkets()
        binding.apply {
            highlightTab(ivTabIrtBg, ivTabGlobalBg, ivTabUsdtBg)
            colorTabLabels(lblTabIrt, lblTabUsdt, lblTabGlobal)

            layoutRls.setOnClickListener {
                selectedTab = "rls"
                highlightTab(ivTabIrtBg, ivTabGlobalBg, ivTabUsdtBg)
                colorTabLabels(lblTabIrt, lblTabGlobal, lblTabUsdt)

                loadDalrotorMarkets()
            }
            layoutBinance.setOnClickListener {
                selectedTab = "binance"
                highlightTab(ivTabGlobalBg, ivTabIrtBg, ivTabUsdtBg)
                colorTabLabels(lblTabGlobal, lblTabIrt, lblTabUsdt)

                observeBinanceMarkets()
            }
            layoutUsdt.setOnClickListener {
                selectedTab = "usdt"
                highlightTab(ivTabUsdtBg, ivTabGlobalBg, ivTabIrtBg)
                colorTabLabels(lblTabUsdt, lblTabGlobal, lblTabIrt)

                loadDalrotorMarkets()
            }
        }
        // With no item animator, replacing or reordering the whole list does not animate rows.
        binding.marketList.itemAnimator = null

        setupSortButton()
        setupPriceSortButton()
    }

    /**
     * The first label gets R.attr.colorWhite and the other two R.attr.deadText, all resolved
     * through orgView's context, so callers pass the selected tab's label first.
     */
    fun colorTabLabels(
        orgView: android.widget.TextView,
        otherView: android.widget.TextView,
        otherView2: android.widget.TextView
    ) {
        orgView.setTextColor(
            orgView.context.getSystemColor(
                R.attr.colorWhite
            )
        )
        otherView.setTextColor(
            orgView.context.getSystemColor(
                R.attr.deadText
            )
        )
        otherView2.setTextColor(
            orgView.context.getSystemColor(
                R.attr.deadText
            )
        )
    }


    private fun setupMarketList() {
        // Starts with an empty favorites set, which updateFavoriteMarkets replaces once the
        // favorites LiveData emits.
        marketAdapter = MarketAdapter2(requireActivity(), HashSet())
        binding.marketList.adapter = marketAdapter
        marketAdapter.setOnItemClickListener(object : MarketAdapter2.OnItemClickListener {
            override fun onItemClick(marketStat: MarketStat) {
                // Any exception from the listener, an unset click included, becomes a try_later
                // toast; dismiss runs in both cases.
                try {
                    click.onMarketClick(marketStat)
                } catch (e: Exception) {
                    App.getInstance().showToast(getString(R.string.try_later))
                }
                dismiss()
            }
        })

        viewModel.getFavoriteMarkets().observe(viewLifecycleOwner) { favoriteMarkets ->
            updateFavoriteMarkets(favoriteMarkets)
        }
    }

    private fun updateFavoriteMarkets(favoriteMarkets: List<MarketStat>) {
        // Each emission builds a fresh set through toFavoriteMarket and replaces the adapter's
        // favorites rather than merging into them.
        val favoriteMarketsSet = HashSet<FavoriteMarket>()
        favoriteMarketsSet.addAll(favoriteMarkets.map { it.toFavoriteMarket() })
        marketAdapter.setFavoriteMarkets(favoriteMarketsSet)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Deferred to the show callback because the sheet container is looked up inside the shown
        // dialog.
        dialog.setOnShowListener { dialog ->
            expandBottomSheet(dialog as BottomSheetDialog)
        }
        return dialog
    }

    private fun expandBottomSheet(dialog: BottomSheetDialog) {
        val bottomSheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        // design_bottom_sheet is the Material bottom sheet container id; the !! throws if the
        // dialog has no such view.
        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet!!)
        val layoutParams = bottomSheet.layoutParams
        // A fixed height is set before expanding, so the expanded sheet takes that height.
        layoutParams.height = getBottomSheetHeight()
        bottomSheet.layoutParams = layoutParams
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun getBottomSheetHeight(): Int {
        // Leaves a 58 dp gap at the top; for example, a 2000 px screen where dpToPx returns 174
        // gives a 1826 px sheet.
        return getScreenHeight() - NumberFormatter.dpToPx(requireContext(), 58)
    }

    private fun getScreenHeight(): Int {
        val displayMetrics = DisplayMetrics()
        // activity!! throws if the fragment is detached when the dialog shows.
        activity!!.windowManager.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics.heightPixels
    }

    private fun observeStats() {
        // Only caches the latest stats list; nothing in this class re-renders from it.
        viewModel.getMarketStats().observe(viewLifecycleOwner) { markets ->
            stats = markets
        }
    }

    private fun observeBinanceMarkets() {
        binding.loading.visibility = View.VISIBLE // Show loading
        binding.errorTv.visibility = View.GONE // Hide error
        // Detaches the stream observed by loadDalrotorMarkets so its emissions stop replacing the
        // binance list.
        marketsLiveData?.removeObservers(viewLifecycleOwner)
        // The owner here is the activity, so this callback can still run after onDestroyView;
        // _binding?. then skips the loading update while the list is still refilled.
        viewModel.getBinanceMarkets().observe(requireActivity()
        ) { binanceMarkets ->
            _binding?.loading?.visibility = View.GONE
            displayedMarkets.clear()
            displayedMarkets.addAll(binanceMarkets)
            marketAdapter.setMarkets(displayedMarkets)
        }
    }

    private fun loadDalrotorMarkets() {
        binding.loading.visibility = View.VISIBLE // Show loading
        binding.errorTv.visibility = View.GONE // Hide error

        val baseCurrency = "Dalrotor"

        // Each call replaces the previous observer. Every emission replaces the whole list in source order,
        // while sortOrder and the sort icons keep their current state.
        marketsLiveData?.removeObservers(viewLifecycleOwner)
        // The tab key and the fixed base currency select the stream; for example, the usdt tab
        // calls getMarkets("usdt", "Dalrotor").
        val liveData = viewModel.getMarkets(selectedTab, baseCurrency)
        marketsLiveData = liveData
        liveData.observe(viewLifecycleOwner) { markets ->

            binding.marketList.visibility = View.VISIBLE
            binding.loading.visibility = View.GONE

            displayedMarkets.clear()
            displayedMarkets.addAll(markets)

            // Update the market list adapter
            marketAdapter.setMarkets(displayedMarkets)
        }
    }


    private fun setupSortButton() {
        // Set an onClickListener to cycle through sort orders
        binding.layoutSort.setOnClickListener {
            // These colors come from R.color resources on each click, unlike the tab labels, which
            // use theme attributes.
            val primaryColor = ContextCompat.getColor(requireContext(), R.color.colorPrimary)
            val deadTextColor = ContextCompat.getColor(requireContext(), R.color.deadText)

            // UNSORTED sorts by pair name, ASC only reverses the current contents, and DESC only
            // greys both icons, leaving the list in its current order for the next click to sort
            // again.
            when (sortOrder) {
                // The comparator calls getPairDisplay(false) with !!, so a null display on either
                // side throws; displays "ADA" and "BTC" end up in that order.
                SortOrder.UNSORTED -> {
                    // Sort ASC
                    displayedMarkets.sortWith { m1, m2 ->
                        m1.getPairDisplay(false)?.compareTo(
                            m2.getPairDisplay(false)!!
                        )!!
                    }
                    marketAdapter.setMarkets(displayedMarkets)
                    binding.marketList.scrollToPosition(0)
                    binding.imageViewSortDesc.setColorFilter(deadTextColor)
                    binding.imageViewSortAsc.setColorFilter(primaryColor)
                    sortOrder = SortOrder.ASC
                }

                SortOrder.ASC -> {
                    // Sort DESC
                    displayedMarkets.reverse()
                    marketAdapter.setMarkets(displayedMarkets)
                    binding.marketList.scrollToPosition(0)
                    binding.imageViewSortAsc.setColorFilter(deadTextColor)
                    binding.imageViewSortDesc.setColorFilter(primaryColor)
                    sortOrder = SortOrder.DESC
                }

                SortOrder.DESC -> {
                    // Reset to UNSORTED
                    tintSortIcons(deadTextColor, "C")
                    sortOrder = SortOrder.UNSORTED
                }
            }
        }
    }

    private fun setupPriceSortButton() {
        // Resets the shared state each time the view is set up again, since sortOrder outlives
        // onDestroyView.
        sortOrder = SortOrder.UNSORTED // Reset initially
        binding.layoutPrice.setOnClickListener {
            val primaryColor = ContextCompat.getColor(requireContext(), R.color.colorPrimary)
            val deadTextColor = ContextCompat.getColor(requireContext(), R.color.deadText)

            // On the binance tab a click changes nothing, sortOrder included.
            if (selectedTab == "binance") {
                // Price sorting is not available on the binance tab
            } else if (sortOrder == SortOrder.UNSORTED) {
                // Sort ASC
                if (selectedTab == "usdt") {
                    // usdt rows compare bestSell with !!, so a null bestSell throws.
                    displayedMarkets.sortWith { m1, m2 ->
                        m1.bestSell!!.compareTo(
                            m2.bestSell!!
                        )
                    }
                } else {
                    displayedMarkets.sortWith { m1, m2 ->
                        JsonUtils.englishNumbers(
                            m1?.latestDisplay?.replace(",".toRegex(), "")?.replace("/".toRegex(), "")
                        ).toDouble().compareTo(
                            JsonUtils.englishNumbers(
                                m2?.latestDisplay?.replace(",".toRegex(), "")?.replace("/".toRegex(), "")
                            ).toDouble()
                        )
                    }
                }
                marketAdapter.setMarkets(displayedMarkets)
                binding.marketList.scrollToPosition(0)
                binding.imageViewPriceAsc.setColorFilter(deadTextColor)
                binding.imageViewPriceDesc.setColorFilter(primaryColor)
                sortOrder = SortOrder.ASC
            } else if (sortOrder == SortOrder.ASC) {
                // Sort DESC
                displayedMarkets.reverse() // Just reverse for DESC
                binding.imageViewPriceDesc.setColorFilter(deadTextColor)
                binding.imageViewPriceAsc.setColorFilter(primaryColor)
                marketAdapter.setMarkets(displayedMarkets)
                binding.marketList.scrollToPosition(0)
                sortOrder = SortOrder.DESC
            } else if (sortOrder == SortOrder.DESC) {
                // Reset to UNSORTED
                tintSortIcons(deadTextColor, "P")
                // The icons turn grey, but displayedMarkets keeps its descending order until a new
                // emission or the next ascending sort.
                sortOrder = SortOrder.UNSORTED
            }
        }
    }

    /**
     * sortType "C" targets the name-sort icon pair and "P" the price pair; any other value changes
     * nothing.
     */
    private fun tintSortIcons(color: Int, sortType: String) {
        if (sortType == "C") {
            binding.imageViewSortDesc.setColorFilter(color)
            binding.imageViewSortAsc.setColorFilter(color)
        } else if (sortType == "P") {
            binding.imageViewPriceAsc.setColorFilter(color)
            binding.imageViewPriceDesc.setColorFilter(color)
        }
    }

    private fun highlightTab(
        selectedTab: android.widget.ImageView,
        tab1: android.widget.ImageView,
        tab2: android.widget.ImageView
    ) {
        // The first image gets the tab_line drawable, and resource id 0 clears the other two.
        selectedTab.setImageResource(R.drawable.tab_line)
        tab1.setImageResource(0)
        tab2.setImageResource(0)
    }
}
