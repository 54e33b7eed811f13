/*
 * Shows the markets screen: three market tabs, a popular (favourite) markets strip, a market
 * search box and the saved search history, all backed by MarketViewModel. The view model's live
 * data feeds two lists: marketStats fills popularMarkets, which drives the popular strip and the
 * favourite marks in search results, and gainers fills allMarkets, which the search filters. A
 * picked market is looked up again off the main thread and then opened, or added to or removed
 * from the favourites. onCreateView sets everything up in a fixed order, because setupTabs creates
 * searchList and the history adapter that later steps use.
 */
package ir.dalrotor.fragments

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.dalrotor.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.jakewharton.rxbinding4.widget.textChanges
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import ir.dalrotor.App
import ir.dalrotor.JsonUtils
import ir.dalrotor.NumberFormatter
import ir.dalrotor.UserPreferences
import ir.dalrotor.activities.AnalyisActivity
import ir.dalrotor.activities.EditFavoriteListActivity
import ir.dalrotor.activities.MarketActivity
import ir.dalrotor.adapters.MarketSelectAdapter
import ir.dalrotor.adapters.MarketStatAdapter2
import ir.dalrotor.adapters.PopularMarketAdapter
import ir.dalrotor.binding.FragmentMarketsBinding
import ir.dalrotor.enums.NavigationTarget
import ir.dalrotor.interfaces.MainFragment
import ir.dalrotor.models.FavoriteAction
import ir.dalrotor.models.FavoriteMarket
import ir.dalrotor.models.MarketStat
import ir.dalrotor.models.TabModel
import ir.dalrotor.utils.CustomSnackbar
import ir.dalrotor.utils.SnackbarType
import ir.dalrotor.utils.TabPagerAdapter
import ir.dalrotor.utils.hideKeyboardFromFragment
import ir.dalrotor.utils.hideView
import ir.dalrotor.utils.mapRlsToIrt
import ir.dalrotor.utils.setVisible
import ir.dalrotor.viewmodel.MarketViewModel
import kotlinx.coroutines.delay

class MarketsFragment : Hilt_MarketsFragment(), MainFragment {

    /**
     * Set in onCreateView and cleared in onDestroy; getBinding() throws while it is null.
     */
    private var binding: FragmentMarketsBinding? = null
    /**
     * Holds the current search results and is refilled on every query; it is created in setupTabs,
     * so anything reading it must run after that.
     */
    private lateinit var searchList: MutableList<MarketStat>
    private lateinit var popularMarketsAdapter: PopularMarketAdapter
    private lateinit var searchAdapter: MarketStatAdapter2
    lateinit var sessionManager: UserPreferences
    private val viewModel: MarketViewModel by viewModels()
    private lateinit var searchHistoryMarketsAdapter: MarketSelectAdapter
    /**
     * Filled by the gainers observer; until the first emission it is uninitialised, so the search
     * checks isInitialized before filtering.
     */
    private lateinit var allMarkets: List<MarketStat>
    /**
     * Copy of the latest marketStats emission, used to decide favourite membership in "add/del"
     * and whether the edit-favourites icon shows.
     */
    private val popularMarkets = ArrayList<MarketStat>()

    /**
     * Looks the market up on the io scheduler and passes the result to handleMarketAction; a
     * failure in the lookup is only logged.
     */
    private fun fetchMarketStat(
        action: String, srcCurrency: String, dstCurrency: String, marketType: String
    )  {

        // No observeOn is applied, so both subscribe callbacks run on the io thread.
        Single.fromCallable { loadMarketStat(srcCurrency, dstCurrency, marketType) }
            .subscribeOn(Schedulers.io())
            .subscribe(
                { marketStat -> handleMarketAction(action, marketStat) },
                { e -> logMarketFetchError(e) }
            )
    }

    /**
     * Source and destination codes are lower-cased before the lookup, so "BTC" and "IRT" are
     * searched as "btc" and "irt"; the market type is passed as given.
     */
    private fun loadMarketStat(srcCurrency: String, dstCurrency: String, marketType: String): MarketStat {

        return viewModel.findMarketStat(
            srcCurrency.lowercase(),
            dstCurrency.lowercase(),
            marketType
        )
    }

    /**
     * action is either "click" (open the market) or "add/del" (toggle favourite); any other string
     * does nothing.
     */
    private fun handleMarketAction(action: String, marketStat: MarketStat) {

        when (action) {

            "click" -> {

                // Every type other than "Binance" opens MarketActivity with the whole stat
                // serialised to JSON under the "market" extra.
                if (marketStat.marketType != "Binance") {

                    val intent = Intent(requireActivity(), MarketActivity::class.java)
                    intent.putExtra("market", Gson().toJson(marketStat))
                    startActivity(intent)

                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                    // Reached only on API 24 and above, so on older devices a Binance click does
                    // nothing. For src "btc" the symbol is "btcusdt", sent as "BTCUSDT".
                    val symbol = marketStat.src + "usdt"
                    val intent = Intent(requireActivity(), AnalyisActivity::class.java)
                    intent.putExtra("symbol", symbol.uppercase())
                    startActivity(intent)
                }
            }

            "add/del" -> {

                // A market already in popularMarkets (a favourite) is removed from the favourites,
                // only for Dalrotor. Any other market is saved to preferences whatever its type, and
                // goes through toggleFavorite only for Dalrotor.
                if (popularMarkets.any { it.toFavoriteMarket() == marketStat.toFavoriteMarket() }) {

                    if (marketStat.marketType == "Dalrotor") {
                        viewModel.removeFavorite(marketStat.toFavoriteMarket())
                    }

                } else {

                    App.getInstance().getUserPreferences()
                        .addFavoriteMarket(marketStat.pairSymbol, marketStat.marketType)

                    if (marketStat.marketType == "Dalrotor") {
                        addPairToFavorites(marketStat)
                    }
                }

                // Posting to the RecyclerView runs the adapter refresh on the main thread, since
                // this method is called from the io thread.
                getBinding().recyclerSearchMarkets.post {
                    refreshSearchAdapter()
                }
            }
        }
    }

    private fun refreshSearchAdapter() {
        searchAdapter.notifyDataSetChanged()
    }

    /**
     * Goes through toggleFavorite rather than addFavorite; the view model decides the resulting
     * state.
     */
    private fun addPairToFavorites(market: MarketStat) {

        viewModel.toggleFavorite(
            FavoriteMarket(
                market.marketType,
                market.pairSymbol
            )
        )
    }

    private fun logMarketFetchError(e: Throwable?) {
        Log.e("Error", "cant fetch specific market : ${e?.localizedMessage}")
    }

    /**
     * Each call adds another observer on the view lifecycle; each emission replaces allMarkets.
     */
    private fun observeAllMarkets() {

        viewModel.gainers.observe(viewLifecycleOwner) { list ->
            allMarkets = list
        }
    }

    /**
     * Asks the view model to fetch market data again; the result comes back through the
     * marketStats observer.
     */
    private fun fetchFavorites() {

        viewModel.subscribeMarkets()
    }

    private fun getBinding(): FragmentMarketsBinding {
        return binding!!
    }

    /**
     * Called for every marketStats emission. It replaces the popular list, pushes the matching
     * favourite set into the search adapter, and rebuilds the popular strip.
     */
    private fun onPopularMarketsChanged(list: List<MarketStat>) {

        popularMarkets.clear()
        popularMarkets.addAll(list.toList())

        // searchAdapter is only created once a search has results, so before then no favourites
        // are pushed. A search adapter created later starts with an empty favourite set until the
        // next emission.
        if (this::searchAdapter.isInitialized) {

            val favorites = list.map {
                FavoriteMarket(
                    it.marketType,
                    it.pairSymbol
                )
            }.toHashSet()

            searchAdapter.setFavorites(favorites)
        }

        if (popularMarkets.isEmpty()) {

            hideView(getBinding().groupPopular)

        } else {

            setVisible(getBinding().groupPopular)

            // A new adapter is built on every emission and wraps the popularMarkets list itself.
            popularMarketsAdapter =
                PopularMarketAdapter(
                    requireActivity(),
                    popularMarkets
                ).also {
                    getBinding().recyclerPopular.adapter = it
                }

            // While search results are showing, the popular group stays hidden even though it now
            // has items.
            if (searchList.isNotEmpty()) {
                hideView(getBinding().groupPopular)
            }

            // A tap in the popular strip calls addFavorite for that market and then redraws the
            // strip.
            popularMarketsAdapter.setOnItemClickListener(object : PopularMarketAdapter.OnPopularMarketClickListener {

                override fun onItemClick(market: MarketStat) {

                    addStatToFavorites(market)
                    popularMarketsAdapter.notifyDataSetChanged()
                }
            })
        }
    }

    /**
     * Maps each favourite result to a success or failure snackbar; null or any other value shows
     * nothing.
     */
    private fun showFavoriteActionMessage(action: FavoriteAction?) {

        when (action) {

            FavoriteAction.ADDED -> {

                CustomSnackbar.Builder(
                    getBinding().root,
                    SnackbarType.SUCCESS
                ).apply {
                    setMessage(getString(R.string.added_to_favorite))
                }.build().show()
            }

            FavoriteAction.REMOVED -> {

                CustomSnackbar.Builder(
                    getBinding().root,
                    SnackbarType.SUCCESS
                ).apply {
                    setMessage(getString(R.string.removed_from_favourites))
                }.build().show()
            }

            FavoriteAction.REMOVED_FAILED -> {

                CustomSnackbar.Builder(
                    getBinding().root,
                    SnackbarType.FAILED
                ).apply {
                    setMessage(getString(R.string.message_favorite_remove_failed))
                }.build().show()
            }

            FavoriteAction.ADD_FAILED -> {

                CustomSnackbar.Builder(
                    getBinding().root,
                    SnackbarType.FAILED
                ).apply {
                    setMessage(getString(R.string.message_favorite_add_failed))
                }.build().show()
            }

            else -> {}
        }
    }

    /**
     * A null emission is ignored. Any other text clears the old results first, so an empty query
     * leaves searchList empty.
     */
    private fun onSearchTextChanged(query: CharSequence?) {

        query?.let { text ->

            val queryText = text.toString()

            searchList.clear()

            // Empty text goes back to the popular view; otherwise the results list replaces it and
            // is filtered.
            if (queryText.isNullOrEmpty()) {

                setVisible(getBinding().groupPopular)
                hideView(getBinding().recyclerSearchMarkets)

            } else {

                hideView(getBinding().groupPopular)
                setVisible(getBinding().recyclerSearchMarkets)

                filterSearchResults(query.toString())
            }
        }
    }

    /**
     * A finger lifted on the field opens search mode. Returning false lets the EditText still
     * handle the touch itself (focus and cursor).
     */
    private fun onSearchTouch(
        view: View,
        event: MotionEvent
    ): Boolean {

        if (MotionEvent.ACTION_UP == event.action) {
            showSearch()
        }

        return false
    }

    /**
     * Done on the keyboard only hides it; returning false keeps the default editor-action
     * handling.
     */
    private fun onSearchEditorAction(
        view: TextView,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {

        if (actionId == EditorInfo.IME_ACTION_DONE) {
            hideKeyboardFromFragment(this)
        }

        return false
    }

    private fun onCloseSearchClick(view: View) {
        hideSearch()
    }

    private fun onClearSearchClick(view: View) {
        getBinding().etSearch.setText("")
    }

    /**
     * Also creates searchList and the history adapter, which is why onCreateView calls it first.
     */
    private fun setupTabs() {

        searchList = ArrayList()

        searchHistoryMarketsAdapter =
            MarketSelectAdapter(requireActivity())

        getBinding().btnClearHistory.setOnClickListener { view ->
            onClearHistoryClick(view)
        }

        getBinding().imgEditFavList.setOnClickListener { view ->
            onEditFavoriteListClick(view)
        }

        val fragments = ArrayList<TabModel>()
        fragments.add(
            TabModel(
                resources.getString(R.string.favorites),
                MarketListFragment.newInstance(
                    "favorites"
                )
            )
        )
        fragments.add(
            TabModel(
                resources.getString(R.string.dalrotor),
                DalrotorMarketsFragment()
            )
        )
        fragments.add(
            TabModel(
                resources.getString(R.string.global),
                MarketListFragment.newInstance(
                    "binance"
                )
            )
        )

        // Parallel to fragments: index 0 favourites, 1 Dalrotor, 2 global.
        val ids = arrayOf(
            R.id.tab_fav_markets,
            R.id.tab_dalrotor_markets,
            R.id.tab_global_markets
        )

        getBinding().viewPager.adapter =
            TabPagerAdapter(this, fragments)
        // With three pages, a limit of 3 keeps every tab's fragment alive instead of recreating it
        // on swipe.
        getBinding().viewPager.offscreenPageLimit = 3

        TabLayoutMediator(
            getBinding().tabLayout,
            getBinding().viewPager
        ) { tab, position ->
            configureTab(ids, fragments, tab, position)
        }.attach()

        getBinding().viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {

                super.onPageSelected(position)

                getBinding().imgEditFavList.visibility =
                    when {
                        // The edit-favourites icon shows only on the favourites tab and only when
                        // there is at least one favourite.
                        position == 0 && popularMarkets.size > 0 ->
                            View.VISIBLE
                        else ->
                            View.GONE
                    }
            }
        })
    }

    private fun onClearHistoryClick(view: View) {
        clearSearchHistory()
    }

    private fun onEditFavoriteListClick(view: View) {
        startActivity(
            Intent(
                requireActivity(),
                EditFavoriteListActivity::class.java
            )
        )
    }

    /**
     * Reads ids and fragments at the same position, so both must hold an entry for every tab.
     */
    private fun configureTab(
        ids: Array<Int>,
        fragments: ArrayList<TabModel>,
        tab: TabLayout.Tab,
        position: Int
    ) {

        tab.setId(ids[position])
        tab.setText(fragments[position].title)
    }

    private fun addStatToFavorites(stat: MarketStat) {

        viewModel.addFavorite(
            stat.toFavoriteMarket()
        )
    }

    /**
     * Keeps each market whose source matches the query in any of three forms: its localized name,
     * its formatted display name, or that name with its sign. Results are appended to searchList,
     * then either the empty-state view or a freshly built results adapter is shown.
     */
    private fun filterSearchResults(query: String) {

        if (this::allMarkets.isInitialized) {

            val filtered = allMarkets.filter { stat ->

                val localizedName =
                    JsonUtils.convertToLocale(
                        requireActivity(),
                        stat.src.lowercase()
                    )

                // The second and third forms are lower-cased, but the query is compared exactly as
                // typed.
                localizedName.contains(
                    query
                ) ||

                        NumberFormatter.formatCurrencyName(
                            stat.displaySrcCurrency
                        )
                            .lowercase()
                            .contains(
                                query
                            ) ||

                        JsonUtils.getSignWithValue(
                            NumberFormatter.formatCurrencyName(
                                stat.displaySrcCurrency
                            ).lowercase()
                        )
                            .lowercase()
                            .contains(
                                query
                            )
            }

            for (item in filtered) {
                searchList.add(item)
            }
        }

        // If allMarkets is not loaded yet, searchList stays empty and the empty-state view is
        // shown.
        if (searchList.size == 0) {

            setVisible(getBinding().constEmptySearch)
            hideView(getBinding().recyclerSearchMarkets)

        } else {

            hideView(getBinding().constEmptySearch)
            setVisible(getBinding().recyclerSearchMarkets)

            // A new adapter is built for every non-empty result, starting with an empty favourite
            // set.
            searchAdapter =
                MarketStatAdapter2(
                    requireActivity(),
                    hashSetOf()
                ).also { adapter ->

                    adapter.setMarkets(searchList)
                    getBinding().recyclerSearchMarkets.adapter = adapter

                    adapter.setClickListener(object : MarketStatAdapter2.OnMarketStatClickListener {

                        override fun onItemClick(action: String, market: MarketStat) {

                            // Only "click" is recorded in history, using the mapped, upper-cased
                            // currency codes. Both actions then go through fetchMarketStat.
                            if (action == "click") {

                                addSearchHistory(
                                    market.srcCurrency.mapRlsToIrt().uppercase(),
                                    market.dstCurrency.mapRlsToIrt().uppercase(),
                                    market.marketType
                                )
                            }

                            fetchMarketStat(
                                action,
                                market.srcCurrency,
                                market.dstCurrency,
                                market.marketType
                            )
                        }
                    })
                }
        }
    }

    private fun selectAddFavoriteTab() {

        // Index 1 is the Dalrotor tab. It switches without a scroll animation.
        getBinding().viewPager.setCurrentItem(1, false)
    }

    private fun setupFetchHandler() {

        // Refreshes the market data once a minute
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // The loop ends only when the view lifecycle's scope is cancelled as the view is
            // destroyed.
            while (true) {

                fetchFavorites()
                delay(60000L)
            }
        }
    }

    /**
     * Clears the stored history, the list on screen and the history section together, so they stay
     * in step.
     */
    fun clearSearchHistory() {

        sessionManager.clearMarketSearchHistory()

        searchHistoryMarketsAdapter.clearMarkets()

        hideView(getBinding().groupHistory)
    }

    /**
     * Leaves search mode: swaps the search group for the markets group, empties and unfocuses the
     * field, hides the keyboard and both icons, and restores the leading search icon.
     */
    fun hideSearch() {

        hideView(getBinding().groupSearch)

        setVisible(getBinding().groupMarkets)

        getBinding().etSearch.setText("")
        getBinding().etSearch.clearFocus()

        hideKeyboardFromFragment(this)

        hideView(getBinding().ivCloseSearch)
        hideView(getBinding().ivClearSearch)

        // Puts the search icon back at the start of the field; showSearch removes it by passing 0.
        getBinding().etSearch.setCompoundDrawablesRelativeWithIntrinsicBounds(
            R.drawable.ic_search_black_24dp,
            0,
            0,
            0
        )

        // Re-anchors the search card's end to the parent's end by copying the root layout's
        // constraints, changing one and applying them back.
        ConstraintSet().apply {

            clone(getBinding().constraintRoot)

            connect(
                R.id.cv_search,
                ConstraintSet.END,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END
            )

            applyTo(getBinding().constraintRoot)
        }
    }

    fun setEditFavListVisible(visible: Boolean) {

        getBinding().imgEditFavList.visibility =
            if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Both observers are tied to the view lifecycle, so they stop when the view is destroyed.
     */
    fun observeViewModel() {

        viewModel.marketStats.observe(
            viewLifecycleOwner
        ) { marketStats ->
            onPopularMarketsChanged(marketStats)
        }

        viewModel.favoriteActions.observe(
            viewLifecycleOwner
        ) { action ->
            showFavoriteActionMessage(action)
        }
    }

    fun setupSearchListeners() {

        // RxBinding emits the field's current text on subscribe, so the empty-query branch runs at
        // once and shows the popular group.
        getBinding().etSearch.textChanges()
            .subscribe { query ->
                onSearchTextChanged(query)
            }

        getBinding().etSearch.setOnTouchListener { view, event ->
            onSearchTouch(view, event)
        }

        getBinding().etSearch.setOnEditorActionListener { view, actionId, event ->
            onSearchEditorAction(view, actionId, event)
        }

        getBinding().ivCloseSearch.setOnClickListener { view ->
            onCloseSearchClick(view)
        }

        getBinding().ivClearSearch.setOnClickListener { view ->
            onClearSearchClick(view)
        }
    }

    /**
     * Order matters: setupTabs creates searchList and the history adapter, which loadSearchHistory
     * and the observers use, and the binding must exist before any step.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentMarketsBinding.inflate(inflater, container, false)

        setupTabs()

        setupFetchHandler()

        hideSearch()

        loadSearchHistory()

        observeViewModel()

        observeAllMarkets()

        setupSearchListeners()

        return getBinding().root
    }

    /**
     * The binding is released here, so calls through getBinding() after this throw.
     */
    override fun onDestroy() {

        super.onDestroy()

        binding = null
    }

    override fun onRefresh() {

    }

    /**
     * Returns true (the back press is handled) only when the search field has focus, after leaving
     * search mode.
     */
    fun handleBackPressed(): Boolean {

        return if (getBinding().etSearch.hasFocus()) {

            hideSearch()
            true

        } else {
            false
        }
    }

    fun showSearch() {

        // Re-registers the gainers observer only when a list was received and it was empty; if
        // nothing has arrived yet, it waits for the existing observer.
        if (this::allMarkets.isInitialized && allMarkets.size == 0) {
            observeAllMarkets()
        }

        setVisible(getBinding().groupSearch)
        hideView(getBinding().groupMarkets)

        setVisible(getBinding().ivCloseSearch)
        setVisible(getBinding().ivClearSearch)

        getBinding().etSearch.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)

        ConstraintSet().apply {

            clone(getBinding().constraintRoot)

            connect(
                R.id.cv_search,
                ConstraintSet.END,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END
            )

            applyTo(getBinding().constraintRoot)
        }
    }

    /**
     * Reads the stored history, shows or hides the history section to match, re-binds the adapter,
     * and returns the list it read.
     */
    fun loadSearchHistory(): ArrayList<String> {

        val histories =
            sessionManager.getMarketSearchHistory()

        if (histories.isEmpty()) {

            hideView(getBinding().groupHistory)

        } else {

            setVisible(getBinding().groupHistory)

            searchHistoryMarketsAdapter.setMarkets(histories)

            getBinding().recyclerSearchHistory.adapter = searchHistoryMarketsAdapter

            searchHistoryMarketsAdapter.setClickListener(object : MarketSelectAdapter.OnMarketClickListener {

                override fun onItemClick(pair: String, marketType: String) {

                    // Splits the pair at "/" and takes parts[0] and parts[1], so a pair without
                    // "/" throws here.
                    val parts = pair.split("/")

                    fetchMarketStat(
                        "click",
                        parts[0].trim(),
                        parts[1].trim(),
                        marketType
                    )
                }
            })
        }

        return histories
    }

    fun addSearchHistory(
        srcCurrency: String,
        dstCurrency: String,
        marketType: String
    ) {

        // Builds "SRC/DST|TYPE". For example, "BTC", "IRT" and "Dalrotor" give "BTC/IRT|Dalrotor".
        val newItem =
            String.format(
                "%s/%s|%s",
                srcCurrency,
                dstCurrency,
                marketType
            )

        // The stored list is read back through loadSearchHistory, which also refreshes the history
        // view.
        val updatedHistory = ArrayList<String>()

        updatedHistory.addAll(loadSearchHistory())

        // A duplicate entry is not moved. With ["ETH/IRT|Dalrotor"], adding "BTC/IRT|Dalrotor"
        // gives ["BTC/IRT|Dalrotor", "ETH/IRT|Dalrotor"], while adding "ETH/IRT|Dalrotor" again
        // leaves the list as it was.
        if (!updatedHistory.contains(newItem)) {
            updatedHistory.add(0, newItem)
        }

        sessionManager.setMarketSearchHistory(updatedHistory)

        // Called again so the history view shows the list that was just saved.
        loadSearchHistory()
    }

    /**
     * Any target other than ALL_FAVORITES or ADD_FAVORITE is ignored. getTabAt uses !!, relying on
     * the three tabs attached in setupTabs.
     */
    fun navigate(navigation: NavigationTarget) {

        if (navigation == NavigationTarget.ALL_FAVORITES) {

            val tab = getBinding()
                .tabLayout
                .getTabAt(0)!!

            tab.select()

            getBinding().viewPager.setCurrentItem(0)

        } else if (navigation == NavigationTarget.ADD_FAVORITE) {

            val tab = getBinding()
                .tabLayout
                .getTabAt(1)!!

            tab.select()

            // After selecting tab 1, the pager is moved to page 1 again 100 ms later, without
            // animation.
            getBinding().viewPager.postDelayed({
                selectAddFavoriteTab()
            }, 100)
        }
    }
}
