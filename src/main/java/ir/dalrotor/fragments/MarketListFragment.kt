/*
 * Shows one tab of market rows (favorites, irt, usdt or binance, chosen by the "market_tab"
 * argument) and keeps them sorted, starred and in step with MarketViewModel. onViewCreated builds
 * the adapter first, then observeByTab subscribes to the LiveData for the tab. Each list update
 * goes through setMarkets, or onFavoritesChanged for favorites, into the shared markets list,
 * which is sorted in place and handed to the adapter. Status LiveData drive the shimmer, the
 * update banner and the swipe-refresh spinner. Favorite edits go to the view model from the IO
 * scope, and FavoriteAction results come back as snackbars.
 */
package ir.dalrotor.fragments

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.dalrotor.R
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import ir.dalrotor.App
import ir.dalrotor.JsonUtils
import ir.dalrotor.UserPreferences
import ir.dalrotor.activities.AnalyisActivity
import ir.dalrotor.activities.MarketActivity
import ir.dalrotor.adapters.DefaultMarketAdapter
import ir.dalrotor.adapters.MarketAdapter
import ir.dalrotor.binding.FragmentMarketListBinding
import ir.dalrotor.callbacks.ItemClickListener3
import ir.dalrotor.models.FavoriteAction
import ir.dalrotor.models.FavoriteMarket
import ir.dalrotor.models.MarketStat
import ir.dalrotor.utils.CustomSnackbar
import ir.dalrotor.utils.SnackbarType
import ir.dalrotor.utils.hideView
import ir.dalrotor.utils.setVisible
import ir.dalrotor.viewmodel.MarketViewModel
import java.util.Collections
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Rows are handed to the adapter as the markets list, and onItemClick indexes that same list, so
 * adapter positions are taken to follow the order of markets.
 */
@AndroidEntryPoint
class MarketListFragment:
    Hilt_MarketListFragment() , ItemClickListener3{
    /**
     * Set true on the first successful status and not reset in this class, so after one success
     * every later failure shows the update-failed banner instead of clearing the screen.
     */
    private var fetchSucceededForStates : Boolean = false
    /**
     * Same role as fetchSucceededForStates, but for the sync status that onMarketsFetched handles.
     */
    private var fetchSucceededForMarkets : Boolean = false
 @Inject lateinit var sessionManager: UserPreferences
    /**
     * Set in onCreateView and cleared in onDestroyView; view access goes through it with null
     * checks, so callbacks that arrive without a view do nothing.
     */
    private var binding: FragmentMarketListBinding? = null
    /**
     * The sort arrow currently tinted with the primary colour, kept so the next selection can grey
     * it out again.
     */
    private var selectedSortIcon : ImageView? = null

    /**
     * Read from the "market_tab" argument in onCreate; it selects the LiveData, the adapter's
     * favorite set and which sort columns respond.
     */
    private var marketTab: String? = null

    private lateinit var adapter: MarketAdapter

    private val viewCache: MutableMap<Int, View> = mutableMapOf()


    /**
     * 0 means no column has been chosen yet; 1 is pair, 2 volume, 3 price and 4 day change, as
     * dispatched in compareStats and bindSortClicks.
     */
    private var sortMode = 0

    // null means unsorted, true descending, false ascending
    private var sortDescending : Boolean? = false

    /**
     * selectedSymbols and selectedDestinations are parallel lists: index i of one pairs with index
     * i of the other when saveDefaultFavorites looks up stats.
     */
    private val selectedSymbols = ArrayList<String>()
    private val selectedDestinations = ArrayList<String>()
    /**
     * The one list the adapter is given; it is replaced on every update and sorted in place.
     */
    private val markets: MutableList<MarketStat> = ArrayList()
    private val parentJob = Job()
    private val mainDispatcher = Dispatchers.Main
    /**
     * Favorite writes and lookups run here, off the main thread, and view work is switched back
     * with withContext(mainDispatcher). onDestroyView cancels the children but keeps parentJob
     * alive.
     */
    private val scope = CoroutineScope(parentJob + Dispatchers.IO)
    private val marketViewModel by viewModels<MarketViewModel>()
    private val statesObserver =
       Observer<Boolean> {
            action -> onFetchStatusChanged(action)
    }

    val fetchSucceedObserver=Observer<Boolean>{
        onMarketsFetched(it)
    }

    /**
     * Handles the general status LiveData. A failure before any success, with no rows, hides both
     * the shimmer and the banner and leaves an empty screen. A failure after a success, or while
     * rows are shown, keeps the rows and shows the update-failed banner. In every case the
     * pull-to-refresh spinner stops.
     */
    private fun onFetchStatusChanged(action: Boolean)  {
        if (action) {
            fetchSucceededForStates = true
            hideUpdatingLayout()
        } else {
            if (!fetchSucceededForStates && markets.isEmpty()) {
                hideLoadingState()
                hideUpdatingLayout()
            } else {
                showUpdateFailed()
            }
        }
        binding?.marketsSwipeRefresh?.isRefreshing = false
    }

    /**
     * Mirrors onFetchStatusChanged for the sync status, with its own success flag, so a success
     * from one stream doesn't change how the other stream's failures are shown.
     */
    private fun onMarketsFetched(fetchSucceed: Boolean) {
        if (fetchSucceed) {
            fetchSucceededForMarkets = true
            hideUpdatingLayout()
        }else{
            if(!fetchSucceededForMarkets&&markets.isEmpty()){
                hideLoadingState()
                hideUpdatingLayout()
            }
            else{
                showUpdateFailed()
            }
        }
        binding?.marketsSwipeRefresh?.isRefreshing = false
    }


    /**
     * Rebuilds the favorites tab from the full favorites list. markets is cleared first so an
     * empty list leaves no stale rows. The empty branch offers default favorites and hides the
     * edit control in the parent, which must be a MarketsFragment for the cast to succeed.
     */
    private fun onFavoritesChanged(b: FragmentMarketListBinding, list: List<ir.dalrotor.models.MarketStat>) {
        markets.clear()
        if (list.size == 0) {
            setVisible(b.clAddDefaultFavorites)
            hideView(b.layoutSort)
            hideView(b.btnAddMoreFavorite)
            setupDefaultFavorites()
            // markets is empty at this point, so the adapter is told to show no rows.
            adapter.updateMarkets(markets)
            hideView(b.shimmerFrameLayout)
            (parentFragment as MarketsFragment).setEditFavListVisible(false)
        } else {
            setVisible(b.layoutSort)
            hideView(b.clAddDefaultFavorites)
            setVisible(b.btnAddMoreFavorite)
            // setMarkets also sorts by the current column and hides the shimmer through
            // showMarketsList.
            setMarkets(list)
        }
        // Restores the add button's label, which saveDefaultFavorites blanks while its progress
        // bar shows.
        b.btnAddFavorites.text = (getString(R.string.add_to_favourites))
        hideView(b.pbAddMore)
    }

    private fun showMarketsList(){
        binding?.let { b ->
            hideView(b.layoutFailed.clFailedRequest)
            setVisible(b.marketsSwipeRefresh)
            hideView(b.shimmerFrameLayout)
        }
    }

    /**
     * Keeps the current rows on screen and switches the banner from its in-progress look to the
     * failed text with a retry link.
     */
    private fun showUpdateFailed() {
        binding?.let { b ->
            setVisible(b.updatingLayout.rootLayout)
            hideView(b.updatingLayout.updatingLay)
            setVisible(b.updatingLayout.updateFailedTv)
            setVisible(b.updatingLayout.retryTv)
        }
    }


    private fun showLoading() {
        binding?.let { b ->
            hideView(b.layoutFailed.clFailedRequest)
            hideView(b.marketsSwipeRefresh)
            setVisible(b.shimmerFrameLayout)
        }
    }

    /**
     * Only the market type and pair symbol of the stat are passed on.
     */
    private fun addFavorite(stat: MarketStat) {
        marketViewModel.addFavorite(FavoriteMarket(stat.marketType, stat.pairSymbol))
    }

    companion object {
        /**
         * Stores the tab under "market_tab" for onCreate to read back; a null tab leaves the
         * fragment with no data subscriptions.
         */
        fun newInstance(marketTab: String?): MarketListFragment {
            val fragment = MarketListFragment()
            val bundle = Bundle().apply { putString("market_tab", marketTab) }
            fragment.arguments = bundle
            return fragment
        }
    }

    private fun showSnackbar(message: String) {
        binding?.let {
            CustomSnackbar.Builder(it.root, SnackbarType.SUCCESS)
                .setMessage(message)
                .build()
                .show()
        }
    }

    /**
     * The opposite of showUpdateFailed: the banner shows its progress part and hides the failure
     * text and the retry link.
     */
    private fun showUpdating() {
        binding?.let { b ->
            setVisible(b.updatingLayout.rootLayout)
            setVisible(b.updatingLayout.updatingLay)
            hideView(b.updatingLayout.updateFailedTv)
            hideView(b.updatingLayout.retryTv)
        }
    }
    private fun tintInactiveSortIcon(view: ImageView?) {
        view?.setColorFilter(ContextCompat.getColor(view.context, R.color.deadText))
    }

    /**
     * Greys the old selection before tinting the new one. With a null icon the old one is greyed,
     * none is tinted, and selectedSortIcon keeps its old reference.
     */
    private fun highlightSortIcon(icon: ImageView?) {
        tintInactiveSortIcon(selectedSortIcon)
        icon?.let {
            it.setColorFilter(ContextCompat.getColor(requireActivity(), R.color.colorPrimary))
            selectedSortIcon = it
        }
    }

    /**
     * updateSortDirection must run before sortMode is replaced, because it compares the new mode
     * with the old one. When the direction cycles to null, sorting is skipped and the adapter
     * isn't refreshed, so rows stay in their last order while every arrow turns grey.
     */
    private fun onSortSelected(mode: Int) {
        updateSortDirection(mode)
        sortMode = mode
        updateSortIcon()
        sortMarkets()
        sortDescending?.let {
            adapter.updateMarkets(markets)
        }
    }

    /**
     * Ascending comparison for the current sortMode; sortMarkets reverses it for descending.
     * Unknown modes compare equal, which leaves the stable sort's order as it was.
     */
    private fun compareStats(stat: MarketStat, stat1: MarketStat): Int {
        return when (sortMode) {
            1 -> {
                // Case-insensitive on the pair text, so "btc/usdt" and "BTC/USDT" tie.
                stat.getPairDisplay(false).compareTo(
                    stat1.getPairDisplay(false),
                    ignoreCase = true
                )
            }

            2 -> {
                val volume1 = stat.volumeDst
                val volume2 = stat1.volumeDst
                // A missing volume is ordered before every volume.
                compareValues(volume1, volume2)
            }

            3 -> {
                // Price comes from a different field in each tab. The favorites tab never reaches
                // this point, because its price click is ignored.
                when (marketTab) {
                    "usdt", "binance" -> stat.bestSell.toDouble().compareTo(stat1.bestSell.toDouble())
                    "irt" -> {
                        val v1 =
                            JsonUtils.englishNumbers(
                                (stat.latestDisplay).replace(",", "").replace("/", "")
                            ).toDouble()
                        val v2 =
                            JsonUtils.englishNumbers(
                                (stat1.latestDisplay).replace(",", "").replace("/", "")
                            ).toDouble()
                        v1.compareTo(v2)
                    }
                    else -> 0
                }
            }

            4 -> {
                val change1 = stat.dayChange
                val change2 = stat1.dayChange
                // As with volume, a missing day change is ordered first.
                compareValues(change1, change2)
            }

            else -> 0
        }
    }


    /**
     * Shows the default-favorite picker and tracks the user's checks. Both selection lists are
     * emptied first, so a rebuilt picker starts with nothing checked.
     */
    private fun setupDefaultFavorites() {
        binding?.let { b ->
            selectedSymbols.clear()
            selectedDestinations.clear()
             b.rvDefaultFavorites.adapter = DefaultMarketAdapter(requireActivity(), sessionManager.defaultFavMarkets).apply {
                    setSelectionListener(object : DefaultMarketAdapter.SelectionListener {
                        override fun onSelectionChanged(position: Int, src: String, dst: String, isChecked: Boolean) {
                                try {
                                    // Clamps the insert position to the end of the list. With two
                                    // symbols selected, a check at position 5 is added at index 2,
                                    // while a check at position 1 is inserted at index 1.
                                    val safeIndex = if (position > selectedSymbols.size - 1)
                                        selectedSymbols.size else position

                                    if (isChecked) {
                                        selectedSymbols.add(safeIndex, src)
                                        // The destination is stored with "irt" replaced by "rls".
                                        // Removal applies the same replacement, so the strings
                                        // match.
                                        selectedDestinations.add(safeIndex, dst.replace("irt", "rls"))
                                    } else {
                                        selectedSymbols.remove(src)
                                        selectedDestinations.remove(dst.replace("irt", "rls"))
                                    }
                                 } catch (e: Exception) {
                                }
                            // Runs even when the list update threw, since the catch above swallows
                            // the exception. The button is enabled only while at least one symbol
                            // is checked.
                            b.btnAddFavorites.isEnabled = selectedSymbols.size > 0
                        }
                    })
                }
            binding?.btnAddFavorites?.setOnClickListener { view ->
                saveDefaultFavorites(b,view)
            }
        }
    }
    /**
     * Runs on the IO scope. If the view model has no stats yet for the checked symbols, it shows a
     * toast and stops. Otherwise each symbol is paired with the destination at the same index and
     * looked up with "Dalrotor" as the third argument. Pairs without a stat are skipped, and the
     * markets found go to reorderFavorites. pbAddMore and the button text are restored later, by
     * onFavoritesChanged or onFavoriteActionResult.
     */
    private fun saveDefaultFavorites(b: FragmentMarketListBinding, view: View) {
        scope.launch {
            if (marketViewModel.getMarketStatsFor(selectedSymbols).isEmpty()) {
                withContext(mainDispatcher) {
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.no_currencies_fetched_yet),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                return@launch
            }
            withContext(mainDispatcher) {
                b.btnAddFavorites.text = ("")
                setVisible(b.progressBar)
                setVisible(b.pbAddMore)
            }
            val list = mutableListOf<FavoriteMarket>()
            for (i in selectedSymbols.indices) {
                marketViewModel.findMarketStat(
                    selectedSymbols[i],
                    selectedDestinations[i],
                    "Dalrotor"
                )?.let { list.add(it.toFavoriteMarket()) }
            }

            marketViewModel.reorderFavorites(list)
            withContext(mainDispatcher) {
                hideView(b.progressBar)
               // The edit control in the parent is shown only if something was checked.
               if (selectedSymbols.size > 0) {
                    (parentFragment as MarketsFragment).setEditFavListVisible(true)
                }
            }
        }
    }
    /**
     * Picks the arrow for the column and direction; for example, sortMode 3 with sortDescending
     * true tints ivPriceDesc. The !! operators are reached only after the null check above.
     */
    private fun updateSortIcon() {
        if (sortDescending == null) {
            highlightSortIcon(null);return
        }
        val b = binding
        val sortIcon = when (sortMode) {
            1 -> if (sortDescending!!) b?.ivPairDesc else b?.ivPairAsc
            2 -> if (sortDescending!!) b?.ivVolumeDesc else b?.ivVolumeAsc
            3 -> if (sortDescending!!) b?.ivPriceDesc else b?.ivPriceAsc
            4 -> if (sortDescending!!) b?.ivChangeDesc else b?.ivChangeAsc
            else -> null
        }
        highlightSortIcon(sortIcon);
    }

    /**
     * The price header calls onSortFavoritesClicked. Each handler filters out the columns that a
     * tab doesn't sort by.
     */
    private fun bindSortClicks() {
        binding?.let { b ->
            b.tvPair.setOnClickListener { v -> onSortPairClicked(v) }
            b.tvVolume.setOnClickListener { v -> onSortVolumeClicked(v) }
            b.tvPrice.setOnClickListener { v -> onSortFavoritesClicked(v) }
            b.tvChange.setOnClickListener { v -> onSortChangeClicked(v) }
        }
    }

    private fun onSortPairClicked(v: View) {
        onSortSelected(1)
    }

    private fun onSortVolumeClicked(v: View) {
        // The binance tab hides the volume column, so clicks on it are ignored.
        if (marketTab != "binance") onSortSelected(2)
    }

    private fun onSortFavoritesClicked(v: View) {
        // Price sorting is off in the favorites tab, whose price arrows observeByTab hides.
        if (marketTab != "favorites") onSortSelected(3)
    }

    private fun onSortChangeClicked(v: View) {
        // In the binance tab this header shows the weekly diagram label and has no arrows, so it
        // doesn't sort.
        if (marketTab != "binance") onSortSelected(4)
    }

    /**
     * The favorites tab passes null as the favorite set, and the other tabs start with an empty
     * set that onFavoritesStateChanged fills. This must run before observeByTab, whose observers
     * call into adapter.
     */
    private fun setupRecycler() {
        adapter = if (marketTab == "favorites") MarketAdapter(requireActivity(), null, this)
        else MarketAdapter(requireActivity(), HashSet<FavoriteMarket>(), this)

        adapter.updateMarkets(markets)
        adapter.assignClickListener(object : MarketAdapter.MarketClickListener {
            // Called with the rows in their new order. Each row becomes a FavoriteMarket, and the
            // LinkedHashSet drops repeats while keeping first positions, so [A, B, A] is saved as
            // [A, B].
            override fun onMarketsChanged(reorderMarkets: ArrayList<MarketStat>) {
                val dedup = LinkedHashSet<FavoriteMarket>()
                for (market in reorderMarkets) {
                    dedup.add(FavoriteMarket(market.marketType, market.pairSymbol))
                }
                marketViewModel.saveFavorites(ArrayList(dedup))
            }

            override fun onFavoriteChanged(isFavorite: Boolean, market: MarketStat) {
                // The view-model call runs on the IO scope, and then the rows are redrawn on the
                // main thread. The outcome arrives separately through favoriteActions.
                scope.launch {
                    if (isFavorite) addFavorite(market) else removeFavorite(market)
                    withContext(mainDispatcher) { adapter.updateMarkets(markets) }
                }
            }
        })
        binding?.rvMarkets?.adapter = adapter
        // In the favorites tab this same LiveData also feeds onFavoritesChanged, through the
        // observer in observeByTab.
        marketViewModel.getMarketStats().observe(viewLifecycleOwner) { favorites ->
            onFavoritesStateChanged(favorites)
        }
        marketViewModel.favoriteActions.observe(viewLifecycleOwner) { action ->
            onFavoriteActionResult(action)
        }
    }

    /**
     * Converts the stats to FavoriteMarket values so the adapter can mark which rows are starred.
     */
    private fun onFavoritesStateChanged(favorites: List<MarketStat>) {
        adapter.updateFavorites(favorites.map { it.toFavoriteMarket() }.toHashSet())
    }

    /**
     * Every result, null included, first hides the add progress and restores the button label.
     * Only the four listed actions show a snackbar, either the success type or the failed type.
     */
    private fun onFavoriteActionResult(action: FavoriteAction?) {
        binding?.pbAddMore?.let { hideView(it) }
        binding?.btnAddFavorites?.text = (getString(R.string.add_to_favourites))
        when (action) {
            FavoriteAction.ADDED -> showSnackbar(getString(R.string.added_to_favorite))
            FavoriteAction.REMOVED -> showSnackbar(getString(R.string.removed_from_favourites))
            FavoriteAction.ADD_FAILED -> binding?.let {
                CustomSnackbar.Builder(it.root, SnackbarType.FAILED)
                    .setMessage(getString(R.string.message_favorite_add_failed))
                    .build()
                    .show()
            }
            FavoriteAction.REMOVED_FAILED -> binding?.let {
                CustomSnackbar.Builder(it.root, SnackbarType.FAILED)
                    .setMessage(getString(R.string.message_favorite_remove_failed))
                    .build()
                    .show()
            }
            else -> {}
        }
    }

    private fun removeFavorite(stat: MarketStat) {
       marketViewModel.removeFavorite(stat.toFavoriteMarket())
    }

    // Cycles ascending -> descending -> unsorted when the same column is clicked again
    private fun updateSortDirection(mode: Int){
        // For example, after price (3) has been clicked twice, a click on pair (1) sets ascending,
        // because the mode differs.
        if (sortMode != mode) { sortDescending = false } else { sortDescending = when (sortDescending) { null -> false; false -> true; else -> null } }
    }

    /**
     * Sorts markets in place. Descending reverses the whole comparator, so missing volumes and
     * changes, which come first when ascending, come last. Unsorted returns early and keeps the
     * current order.
     */
    fun sortMarkets() {
        if (sortDescending == null) return
        var cmp = Comparator<MarketStat> { stat, stat1 ->
            compareStats(stat, stat1)
        }
        if (sortDescending == true) {
            cmp = Collections.reverseOrder(cmp)
        }
        Collections.sort(markets, cmp)
    }


    /**
     * An empty list is ignored: the earlier rows stay and the loading state isn't cleared.
     * Non-empty input replaces markets, is sorted by the current column and is then pushed to the
     * adapter.
     */
    fun setMarkets(stats: List<MarketStat>) {
        if (stats.isNotEmpty()) {
            markets.clear()
            markets.addAll(stats)
            showMarketsList()
            sortMarkets()
            adapter.updateMarkets(markets)
        }
    }

    /**
     * Reads back the key written by newInstance. Without arguments marketTab stays null, and
     * observeByTab then subscribes to nothing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { marketTab = it.getString("market_tab") }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentMarketListBinding.inflate(inflater)
        return binding?.root
    }
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // Stops coroutines in scope that would otherwise touch views after binding is null. The
        // scope itself stays usable for the next view.
        parentJob.cancelChildren()
        clearViews()
    }

    override fun onResume() {
        super.onResume()
        // Bottom padding, kept clear for the floating button, is reapplied on every resume.
        if (sessionManager.isFloatingButton()) {
            binding?.rvMarkets?.setPadding(
                0,
                0,
                0,
                resources.getDimensionPixelOffset(R.dimen.bottom_padding)
            )
        }else{
            binding?.rvMarkets?.setPadding(
                0,
                0,
                0,
                0
            )
        }
    }
    /**
     * Order matters: the adapter exists before any observer or click handler can call it, and
     * observeByTab runs last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecycler()
        bindSortClicks()
            binding?.let { b ->
                b.layoutFailed.txtFailedRequest.text =(resources.getString(R.string.request_faild))
                b.updatingLayout.updateFailedTv.text =(resources.getString(R.string.markets_update_failed))
                b.layoutFailed.btnRetry.setOnClickListener { v: View -> onRetryLoadClicked(v) }
                b.updatingLayout.retryTv.setOnClickListener { v: View -> onUpdateRetryClicked(v) }
                b.marketsSwipeRefresh.setOnRefreshListener { onPullToRefresh() }
                b.btnAddMoreFavorite.setOnClickListener { v: View -> onAddMoreClicked(v) }
                // With no item animator, list updates redraw rows without change animations.
                b.rvMarkets.setItemAnimator(null)
            }
        observeByTab()
    }

    /**
     * Full reload after an initial failure: the shimmer replaces the list and the failure screen
     * while the view model subscribes again.
     */
    private fun onRetryLoadClicked(v: View) {
        showLoading()
        marketViewModel.subscribeMarkets()
    }

    /**
     * Retry from the banner keeps the rows and only switches the banner back to its updating
     * state.
     */
    private fun onUpdateRetryClicked(v: View) {
        showUpdating()
        marketViewModel.subscribeMarkets()
    }

    /**
     * The status observers stop the spinner once a result arrives.
     */
    private fun onPullToRefresh() {
        marketViewModel.subscribeMarkets()
    }

    /**
     * The listener is set after show. Each picked market is added from the IO scope and logged,
     * and then the rows are redrawn.
     */
    private fun onAddMoreClicked(v: View) {
        val bottomSheet = SelectMoreFavoriteMarketBottomSheet()
        bottomSheet.show(parentFragmentManager, bottomSheet.tag)
        bottomSheet.setClickListener(object : SelectMoreFavoriteMarketBottomSheet.OnMarketClickListener {
            override fun onMarketClick(marketStat: MarketStat) {
                scope.launch {
                    addFavorite(marketStat)
                    App.getInstance().analytics.logFavoriteAdded(
                        marketStat.pairSymbol, marketStat.marketType
                    )
                    withContext(mainDispatcher) { adapter.updateMarkets(markets) }
                }
            }
        })
    }

    /**
     * Used when a fetch fails with nothing to show: both the list and its shimmer are hidden.
     */
    private fun hideLoadingState() {
        binding?.let { b ->
            hideView(b.marketsSwipeRefresh)
            hideView(b.shimmerFrameLayout)
        }
    }

    private fun hideUpdatingLayout() {
        binding?.let { b ->
            hideView(b.updatingLayout.rootLayout)
        }
    }

    private fun clearViews() { viewCache.clear() }

    /**
     * Subscribes to the LiveData for the tab and adjusts its headers. Favorites watch both status
     * streams, irt and usdt watch only the general status, and binance watches only the sync
     * status and takes its rows from getLosers. Any other tab value observes nothing.
     */
    private fun observeByTab() {
       binding?.let { b ->
            when (marketTab) {
                "favorites" -> {
                    marketViewModel.getMarketStats().observe(viewLifecycleOwner) { list ->
                        onFavoritesChanged(b, list)
                    }
                    marketViewModel.observeStatus().observe(viewLifecycleOwner, statesObserver)
                    marketViewModel.getSyncStatus().observe(viewLifecycleOwner,fetchSucceedObserver)
                    hideView(b.layoutPriceArrows)
                    // With the price arrows hidden, the pair label is aligned to the start.
                    b.layoutPair.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                }
                "irt" -> {
                    marketViewModel.getIrtMarkets().observe(
                        viewLifecycleOwner
                    ) { states: List<MarketStat> -> onIrtMarketsChanged(states) }
                    marketViewModel.observeStatus()
                        .observe(viewLifecycleOwner, statesObserver)
                }

                "usdt" -> {
                    marketViewModel.getUsdtMarkets().observe(
                        viewLifecycleOwner
                    ) { states: List<MarketStat> -> onUsdtMarketsChanged(states) }
                    marketViewModel.observeStatus()
                        .observe(viewLifecycleOwner, statesObserver)
                }

                "binance" -> {
                    marketViewModel.getLosers().observe(
                        viewLifecycleOwner
                    ) { states: List<MarketStat> -> onBinanceMarketsChanged(states) }
                    marketViewModel.getSyncStatus().observe(viewLifecycleOwner,fetchSucceedObserver)
                    hideView(b.tvSlash)
                    hideView(b.tvVolume)
                    hideView(b.layoutVolumeArrows)
                    b.tvChange.text=(getString(R.string.weekly_diagram))
                    hideView(b.layoutChangeArrows)
                }
            }
        }
    }

    private fun onUsdtMarketsChanged(list: List<MarketStat>) {
        setMarkets(list)
    }

    private fun onIrtMarketsChanged(states: List<MarketStat>) {
        setMarkets(states)
    }

    private fun onBinanceMarketsChanged(states: List<MarketStat>) {
        setMarkets(states)
    }


    /**
     * position indexes markets, the list the adapter was last given. A tap on the image area flips
     * the star itself, while a tap on the checkbox arrives already flipped, and in both cases the
     * new state decides add or remove. Other taps open MarketActivity with the stat as JSON, or,
     * for Binance rows, AnalyisActivity on API 24 and up; below that they do nothing.
     */
    override fun onItemClick(itemView: View, position: Int) {
        val marketStat = markets[position]
        if (itemView.id == R.id.layout_images || itemView.id == R.id.checkbox_star) {
            val compat = if (itemView.getId() == R.id.layout_images) {
                val box = (itemView as LinearLayout).findViewById<View>(R.id.checkbox_star) as AppCompatCheckBox
                box.isChecked = !box.isChecked
                box
            } else {
                itemView as AppCompatCheckBox
            }
            if (compat.isChecked) {
                addFavorite(marketStat)
                App.getInstance().analytics.logFavoriteAdded(marketStat.pairSymbol, marketStat.marketType)
            } else {
                removeFavorite(marketStat)
            }
        } else {
            if (marketStat.marketType != "Binance") {
                val intent = Intent(context, MarketActivity::class.java)
                intent.putExtra("market", Gson().toJson(marketStat))
                startActivity(intent)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val intent2 = Intent(requireActivity(), AnalyisActivity::class.java)
                // Builds the symbol from src plus "usdt" in upper case, so src "btc" gives
                // "BTCUSDT".
                val sb = StringBuilder()
                sb.append(markets[position].src)
                sb.append("usdt")
                intent2.putExtra("symbol", sb.toString().uppercase(Locale.ROOT))
                startActivity(intent2)
            }
        }
    }
}
