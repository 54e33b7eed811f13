/*
 * Lists markets from the activity-scoped MarketViewModel under tabs, each tab being a different
 * LiveData fed into one shared adapter. show() keeps only one observed source at a time, detaching
 * the previous one before observing the next, and select() writes the tapped market into the view
 * model and dismisses the sheet. The mode argument set by newInstance() decides whether the third
 * tab is visible.
 */
package ir.dalrotor.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ir.dalrotor.binding.MarketSheetBinding
import ir.dalrotor.models.MarketStat
import ir.dalrotor.viewmodel.MarketViewModel
import java.util.Locale

/**
 * Picks a market of the exchange (the toman or the USDT markets; in "chart" mode also the global
 * ones). The choice goes to the host activity's MarketViewModel as its search query,
 * "SRC / DST / dayChange" (e.g. "BTC / IRT / 2.5"), which the screen that opened the sheet observes.
 */
class SelectedMarketBottomSheet : BottomSheetDialogFragment() {
    private var binding: MarketSheetBinding? = null
    private lateinit var viewModel: MarketViewModel
    /**
     * The LiveData now observed, remembered so a tab switch can detach it and rows from two
     * markets never mix.
     */
    private var source: LiveData<List<MarketStat>>? = null
    private val adapter = Adapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = MarketSheetBinding.inflate(inflater, container, false)
        binding = b
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding ?: return
        viewModel = ViewModelProvider(requireActivity()).get(MarketViewModel::class.java)
        b.marketList.layoutManager = LinearLayoutManager(requireContext())
        b.marketList.adapter = adapter
        // The sort and price sections of the layout stay hidden; this sheet only lists and picks.
        b.layoutSort.visibility = View.GONE
        b.layoutPrice.visibility = View.GONE
        // Only the exact string "chart" shows the third tab; a missing or any other mode hides it.
        b.layoutBinance.visibility = if (arguments?.getString(MODE) == "chart") View.VISIBLE else View.GONE
        b.layoutRls.setOnClickListener { show(viewModel.getIrtMarkets()) }
        b.layoutUsdt.setOnClickListener { show(viewModel.getUsdtMarkets()) }
        b.layoutBinance.setOnClickListener { show(viewModel.getBinanceMarkets()) }
        show(viewModel.getIrtMarkets())
    }

    private fun show(markets: LiveData<List<MarketStat>>) {
        // removeObservers drops every observer this view registered on the old source, so its late
        // emissions can't overwrite the list.
        source?.removeObservers(viewLifecycleOwner)
        source = markets
        // A LiveData that already holds a value delivers it on observe, hiding the spinner at
        // once.
        binding?.loading?.visibility = View.VISIBLE
        markets.observe(viewLifecycleOwner) { list ->
            binding?.loading?.visibility = View.GONE
            // A null emission shows an empty list.
            adapter.markets = list ?: emptyList()
            adapter.notifyDataSetChanged()
        }
    }

    private fun select(stat: MarketStat) {
        // A missing day change is sent as 0f, which %s prints as "0.0".
        val change = stat.dayChange ?: 0f
        // The activity-scoped view model keeps this query after dismiss() destroys the sheet.
        viewModel.setSearchQuery(String.format(Locale.US, "%s / %s / %s", stat.displaySrcCurrency, stat.displayDstCurrency, change))
        dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private inner class Adapter : RecyclerView.Adapter<Adapter.Holder>() {
        var markets: List<MarketStat> = emptyList()

        override fun getItemCount() = markets.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val stat = markets[position]
            holder.name.text = String.format("%s / %s", stat.displaySrcCurrency, stat.displayDstCurrency)
            holder.price.text = stat.latestDisplay
            // The click captures this row's stat, so a recycled holder selects the market it was
            // last bound to.
            holder.itemView.setOnClickListener { select(stat) }
        }

        inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val name: TextView = view.findViewById(android.R.id.text1)
            val price: TextView = view.findViewById(android.R.id.text2)
        }
    }

    companion object {
        private const val MODE = "mode"

        /** mode "chart" also lists the global markets. */
        @JvmStatic
        fun newInstance(mode: String): SelectedMarketBottomSheet {
            val sheet = SelectedMarketBottomSheet()
            // Kept in arguments so the mode survives the system recreating the fragment.
            sheet.arguments = Bundle().apply { putString(MODE, mode) }
            return sheet
        }
    }
}
