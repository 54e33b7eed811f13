/*
 * Shows one of three market lists in a RecyclerView, picked by the "position" argument: 0 is the
 * favorites list, 1 the top markets and 2 the latest markets. Every tab shares marketStats as the
 * list handed to PopularMarketAdapter, and each update method clears it, refills it and calls
 * notifyDataSetChanged. Only tab 0 wires the DefaultMarketAdapter picker, whose selection
 * callbacks fill the parallel lists selectedSymbols and selectedQuotes. The add button then runs
 * addFavorite on a background coroutine, which looks up each selected pair and hands the found
 * favorites to reorderFavorites.
 */
package ir.dalrotor.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import app.dalrotor.R

import dagger.hilt.android.AndroidEntryPoint

import ir.dalrotor.adapters.DefaultMarketAdapter
import ir.dalrotor.adapters.PopularMarketAdapter
import ir.dalrotor.binding.DashboardCoinsBinding
import ir.dalrotor.models.FavoriteMarket
import ir.dalrotor.models.MarketStat
import ir.dalrotor.UserPreferences
import ir.dalrotor.viewmodel.MarketViewModel
import ir.dalrotor.utils.hideView
import ir.dalrotor.utils.setVisible

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class DashboardCoinsFragment : Hilt_DashboardCoinsFragment() {
    lateinit var binding: DashboardCoinsBinding
    val viewModel: MarketViewModel by viewModels()
    lateinit var defaultMarketAdapter: DefaultMarketAdapter
    /**
     * Refilled in place rather than replaced, so the reference given to the adapter in
     * onViewCreated stays the one that is updated.
     */
    private val marketStats = ArrayList<MarketStat>()
    /**
     * Kept parallel with selectedQuotes: index i of each list forms one base/quote pair, and
     * addFavorite reads both lists by the same index.
     */
    private val selectedSymbols = ArrayList<String>()
    private val selectedQuotes = ArrayList<String>()
    lateinit var favoriteAdapter: PopularMarketAdapter

    @Inject
    lateinit var sessionManager: UserPreferences
    private fun setupListeners() {
        defaultMarketAdapter = DefaultMarketAdapter(
            requireActivity(),
            sessionManager.getDefaultFavMarkets()

        )
        binding.rvDefaultMarkets.adapter = defaultMarketAdapter
        defaultMarketAdapter.setSelectionListener(object :
            DefaultMarketAdapter.SelectionListener {
            override fun onSelectionChanged(
                position: Int,
                src: String,
                dst: String,
                isSelected: Boolean
            ) {
                // An out-of-range position appends instead of inserting. For example, with 2
                // selections and position 5, the pair is inserted at index 2.
                var selectedPosition = position

                if (selectedPosition > selectedSymbols.size - 1) {
                    selectedPosition = selectedSymbols.size
                }

                // Any exception from add or remove is discarded, and the button state below is
                // still refreshed.
                try {
                    if (isSelected) {
                        selectedSymbols.add(selectedPosition, src)
                        // The quote is stored with "irt" replaced by "rls", so "usdtirt" becomes
                        // "usdtrls". Deselection applies the same replacement so that the stored
                        // string matches.
                        selectedQuotes.add(selectedPosition, dst.replace("irt", "rls"))
                    } else {
                        // Removal is by value and takes out the first equal element of each list,
                        // not the element at position.
                        selectedSymbols.remove(src)
                        selectedQuotes.remove(dst.replace("irt", "rls"))
                    }
                } catch (e: Exception) {
                }

                // The add button stays enabled only while at least one pair is selected.
                binding.btnAddFavorite.isEnabled = selectedSymbols.size > 0
            }
        })

        binding.btnAddFavorite.setOnClickListener {
            addFavorite(this@DashboardCoinsFragment, it)
        }
    }


    /**
     * Hides pbAddMore and restores the button label that addFavorite cleared. The
     * default-favorites picker is shown only when the emitted list is empty.
     */
    private fun updateFavoritesUi(this0: DashboardCoinsFragment, stats: List<MarketStat>) {

        this0.binding.pbAddMore.hideView()

        this0.binding.btnAddFavorite.setText(this0.getString(R.string.add_to_favourites))
        if (stats.isEmpty()) {
            this0.binding.addDefaultFavorites.setVisible()
        } else {
            this0.binding.addDefaultFavorites.hideView()
        }

        this0.marketStats.clear()
        this0.marketStats.addAll(stats.toMutableList() as Collection<MarketStat>)

        this0.favoriteAdapter.notifyDataSetChanged()
    }

    /**
     * Differs from updateMinMarketsUi only in the empty-list message. With no markets, the empty
     * view replaces rvCoins.
     */
    private fun updateMarketsUi(this0: DashboardCoinsFragment, market: List<MarketStat>) {

        this0.marketStats.clear()
        this0.marketStats.addAll(market)

        if (this0.marketStats.size == 0) {
            this0.binding.emptyList.setVisible()
            this0.binding.rvCoins.hideView()
            this0.binding.emptyListText.setText(this0.getString(R.string.empty_list_max))
        } else {
            this0.binding.emptyList.hideView()
            this0.binding.rvCoins.setVisible()
        }
        this0.favoriteAdapter.notifyDataSetChanged()
        this0.binding.addDefaultFavorites.hideView()
    }


    private fun updateMinMarketsUi(this0: DashboardCoinsFragment, market: List<MarketStat>) {
        this0.marketStats.clear()
        this0.marketStats.addAll(market)

        if (this0.marketStats.size == 0) {
            this0.binding.emptyList.setVisible()
            this0.binding.rvCoins.hideView()
            this0.binding.emptyListText.setText(this0.getString(R.string.empty_list_min))
        } else {
            this0.binding.emptyList.hideView()
            this0.binding.rvCoins.setVisible()
        }
        this0.favoriteAdapter.notifyDataSetChanged()

        this0.binding.addDefaultFavorites.hideView()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DashboardCoinsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Forces the root view to be measured and laid out again each time the fragment resumes.
        binding.root.requestLayout()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing argument falls back to 0, the favorites tab. Values other than 0, 1 or 2
        // attach no observer, so the list stays empty.
        val index = arguments?.getInt("position") ?: 0

        favoriteAdapter = PopularMarketAdapter(requireActivity(), marketStats)
        binding.rvCoins.adapter = favoriteAdapter

        if (index == 0) {
            // Observing with viewLifecycleOwner stops updates once the view is destroyed, before
            // binding would point at a dead view.
            viewModel.marketStats.observe(this@DashboardCoinsFragment.viewLifecycleOwner) { stats ->
                updateFavoritesUi(this@DashboardCoinsFragment, stats)
            }
        } else if (index == 1) {
            viewModel.topMarkets.observe(this@DashboardCoinsFragment.viewLifecycleOwner) { market ->
                updateMarketsUi(this@DashboardCoinsFragment, market)
            }
        } else if (index == 2) {
            viewModel.latestMarkets.observe(this@DashboardCoinsFragment.viewLifecycleOwner) { market ->
                updateMinMarketsUi(this@DashboardCoinsFragment, market)
            }
        }
        // The picker and add button belong to the favorites tab, so they are wired only there.
        if (index == 0) {
            setupListeners()
        }
    }

    private fun addFavorite(this0: DashboardCoinsFragment, it: View) {
        // The lookups run on Dispatchers.IO, and every view change is switched back to Main with
        // withContext.
        this0.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val stats = this0.viewModel.getMarketStatsFor(this0.selectedSymbols)
            // An empty result means no market data has been fetched yet, so the user gets a toast
            // instead.
            if (stats.size != 0) {
                withContext(Dispatchers.Main) {
                    // The label is cleared while spinners show. pbAddMore and the label are only
                    // restored by updateFavoritesUi on the next marketStats emission.
                    this0.binding.btnAddFavorite.setText("")
                    this0.binding.progressBar.setVisible()
                    this0.binding.pbAddMore.setVisible()
                }

                val newFavoritesMarket = ArrayList<FavoriteMarket>()
                // Pairs whose findMarketStat or toFavoriteMarket returns null are skipped, so the
                // new list can be shorter than the selection.
                for (i in this0.selectedSymbols.indices) {
                    val market = this0.viewModel.findMarketStat(
                        this0.selectedSymbols[i],
                        this0.selectedQuotes[i], "Dalrotor"
                    )
                    market?.toFavoriteMarket()?.let { favoriteMarket ->
                        newFavoritesMarket.add(favoriteMarket)
                    }
                }

                this0.viewModel.reorderFavorites(newFavoritesMarket)

                withContext(Dispatchers.Main) {
                    this0.binding.progressBar.hideView()
                }
            } else {
                withContext(Dispatchers.Main) {
                    Toast.makeText(
                        this0.requireContext(),
                        this0.getString(R.string.no_currencies_fetched_yet),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }
        }
    }

    companion object {
        /**
         * Stores position under the "position" key that onViewCreated reads to pick the tab.
         */
        fun newInstance(position: Int): DashboardCoinsFragment {
            val bundle = Bundle()
            bundle.putInt("position", position)
            val fragment = DashboardCoinsFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
