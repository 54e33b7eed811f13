/*
 * Runs a near-full-height bottom sheet where the user picks a source exchange and then a
 * destination for the ExChange passed in the arguments, then hands the edited ExChange to a
 * SheetResult. onCreate reads the arguments and builds the adapter, and onViewCreated sets the
 * adapter's mode from type, asks ExchangeViewModel for the source list and observes the source,
 * destination and request-state LiveData. Picking a source switches the adapter to destination
 * mode and loads destinations for that code. Picking a destination writes into exchange, calls the
 * listener and dismisses. The adapter's mode decides which list search, clicks and list updates
 * act on, while the all* lists keep unfiltered copies for the search filter.
 */
package ir.dalrotor.fragments.bottom_sheets

import android.app.Dialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import app.dalrotor.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jakewharton.rxbinding4.widget.textChanges
import dagger.hilt.android.AndroidEntryPoint
import ir.dalrotor.App
import ir.dalrotor.JsonUtils
import ir.dalrotor.adapters.ExchangeAdapter
import ir.dalrotor.binding.SelectExchangeMarketBinding
import ir.dalrotor.callbacks.ItemClickListener3
import ir.dalrotor.callbacks.SheetResult
import ir.dalrotor.data.Resource
import ir.dalrotor.models.ExChange
import ir.dalrotor.toPx
import ir.dalrotor.utils.hideView
import ir.dalrotor.utils.loadImageUrl
import ir.dalrotor.utils.mapRlsToIrt
import ir.dalrotor.utils.setVisible
import ir.dalrotor.utils.updateVisibility
import ir.dalrotor.viewmodel.ExchangeViewModel
import java.util.Locale

@AndroidEntryPoint
class SelectExchangeMarketSheet : Hilt_SelectExchangeMarketSheet(), ItemClickListener3 {
    lateinit var adapter: ExchangeAdapter
    /**
     * Holds "src" or "dest" as this class sets it; any value other than "src" (ignoring case) is
     * treated as destination mode by updateSelectionIcons.
     */
    lateinit var type: String
    /**
     * The working ExChange from the arguments: clicks and confirm write its src and dest, and the
     * same object is passed to sheetResult.
     */
    lateinit var exchange: ExChange
    var isSell: Boolean = false

    // Expands the sheet to almost the full screen height.
    private fun configureBottomSheet(dialog: BottomSheetDialog) {
        // The !! below throws if the dialog has no view with this id, so this must run once the
        // dialog is showing, as onCreateDialog arranges.
        val bottomSheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        val behavior = BottomSheetBehavior.from(bottomSheet!!)
        val params = bottomSheet.layoutParams
        params.height = calculateSheetHeight()
        bottomSheet.layoutParams = params
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun calculateSheetHeight(): Int {
        val height = getScreenHeight()
        // Screen height minus the pixel value toPx gives for 58, so a strip of the screen above
        // the sheet stays uncovered.
        return height - requireContext().toPx(58)
    }

    private fun getScreenHeight(): Int {
        val displayMetrics = DisplayMetrics()
        val parent = requireActivity()
        // Fills displayMetrics from the activity's default display; heightPixels is then read as
        // the full screen height for the sheet.
        parent.windowManager.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics.heightPixels
    }

    private fun onSrcListChanged(list: List<ExChange>?) {
        // A null or empty list starts a network fetch instead; its Success state calls
        // loadSrcExchanges again, which delivers a new list here.
        if (list.isNullOrEmpty().not()) {
            srcExchanges.clear()
            srcExchanges.addAll(list!!)
            for (exchange in srcExchanges)
                // Codes are compared ignoring case, so "BTC" and "btc" both mark the entry as
                // selected, update the source header and request its destinations.
                if (exchange.properSrc(isSell)
                        .lowercase().equals(
                            this.exchange.properSrc(isSell), true
                        )
                ) {
                    exchange.selected = true
                    updateSelectedItem(true, exchange)
                    viewModel.loadDestExchanges(exchange.properSrc(isSell), isSell)
                }
            // The adapter is only given this list while it is in source mode. allSrcExchanges
            // keeps the unfiltered copy that the search filter reads from, also for a sheet opened
            // on the destination that later turns to the source.
            allSrcExchanges.clear()
            allSrcExchanges.addAll(srcExchanges)
            if (adapter.isSrcMode()) {
                adapter.setItems(srcExchanges)
            }
        } else {
            viewModel.fetchExchanges()
        }
    }

    lateinit var sheetResult: SheetResult
    private fun onDestListChanged(list: List<ExChange>?) {
        // An empty or null destination list is ignored, so the shown list and allDestExchanges
        // keep their previous contents.
        if (list.isNullOrEmpty().not()) {
            destExchanges.clear()
            destExchanges.addAll(list!!)
            for (exchange in destExchanges)
                if (exchange.properDest(isSell).equals(
                        this.exchange.properDest(isSell), true
                    )
                ) {
                    exchange.selected = true
                    updateSelectedItem(false, exchange)
                }
            // The list is shown and copied for search only in destination mode; if it arrives in
            // source mode, only destExchanges is updated.
            if (!adapter.isSrcMode()) {
                adapter.setItems(destExchanges)
                allDestExchanges.clear()
                allDestExchanges.addAll(destExchanges)
            }
        }
    }

    private fun onResultStateChanged(state: Resource<*>) {
        // The spinner shows only while loading; the failure panel is shown for every other state,
        // but Success hides it again right away.
        binding.pbExchanges.updateVisibility(state is Resource.Loading)
        binding.failed.clFailedRequest.updateVisibility(state !is Resource.Loading)
        when (state) {
            is Resource.Success<*> -> {
                binding.failed.clFailedRequest.hideView()
                viewModel.loadSrcExchanges(isSell)
            }

            is Resource.Error -> {
                binding.failed.clFailedRequest.setVisible()
                // The error message is passed through JsonUtils.translate before it is displayed.
                binding.failed.txtFailedRequest.text = JsonUtils.translate(requireContext(), state.message)
            }

            else -> {}
        }
    }

    private fun onRetryClick(view: View) {
        viewModel.fetchExchanges()
    }

    private lateinit var binding: SelectExchangeMarketBinding
    private fun onSearchTextChanged(sequence: CharSequence?) {
        if (sequence != null) {
            filterExchanges(sequence.toString())
        }
    }

    /**
     * Rebuilds the list for the adapter's current mode from the matching all* copy, so an empty
     * query restores every entry.
     */
    private fun filterExchanges(s: String) {
        val isSource = adapter.isSrcMode()
        if (isSource) {
            if (s.isEmpty()) {
                srcExchanges.clear()
                srcExchanges.addAll(allSrcExchanges)
                adapter.setItems(srcExchanges)
            } else {
                srcExchanges.clear()
                for (exchange in allSrcExchanges) {
                    val properSrc = exchange.properSrc(isSell)
                    val fullName = JsonUtils.translate(requireContext(), properSrc.lowercase())
                    // The query is lowercased and matched against the lowercased code or the
                    // translated name, so typing "BT" matches a code "btc". The translated name
                    // itself is not lowercased.
                    if (properSrc.lowercase().contains(s.lowercase()) ||
                        fullName.contains(s.lowercase())
                    ) {
                        srcExchanges.add(exchange)
                    }
                }
                adapter.setItems(srcExchanges)
            }
        } else {
            if (s.isEmpty()) {
                destExchanges.clear()
                destExchanges.addAll(allDestExchanges)
                adapter.setItems(destExchanges)
            } else {
                destExchanges.clear()
                for (exchange in allDestExchanges) {
                    val properDest = exchange.properDest(isSell)
                    val fullName = JsonUtils.translate(requireContext(), properDest.lowercase())
                    if (properDest.lowercase().contains(s.lowercase()) ||
                        fullName.contains(s.lowercase())
                    ) {
                        destExchanges.add(exchange)
                    }
                }
                adapter.setItems(destExchanges)
            }
        }
    }

    fun bindClickListeners() {
        binding.btnConfirm.setOnClickListener {
            // Acts only when exchange already has a dest and the source list is not empty;
            // otherwise the button does nothing.
            if (exchange.dest.isNotEmpty() && srcExchanges.isNotEmpty()) {
                for (exchange in srcExchanges) {
                    if (exchange.selected) {
                        this.exchange.dest = exchange.properSrc(isSell)
                    }
                }
                adapter.setSrcMode(false)
                type = "dest"
                updateSelectionIcons(type)
                viewModel.loadDestExchanges(this.exchange.properSrc(isSell), isSell)
            }
        }
        binding.btnSource.setOnClickListener {
            // Shows srcExchanges as it stands, including any filter still applied from the search
            // box.
            adapter.setSrcMode(true)
            adapter.setItems(srcExchanges)
            adapter.notifyDataSetChanged()
            type = "src"
            updateSelectionIcons(type)
        }
    }

    override fun onItemClick(itemView: View, position: Int) {
        if (adapter.isSrcMode()) {
            // position indexes srcExchanges, the list the adapter was last given in source mode,
            // which may be a filtered subset.
            binding.tvSrcName.text = srcExchanges[position].properSrc(isSell).mapRlsToIrt()
            binding.ivSrcExchange.loadImageUrl(
                "https://cdn.exchange-assets.example/crypto/${
                    srcExchanges[position].properSrc(isSell).mapRlsToIrt().lowercase(Locale.getDefault())
                }.png",
                requireContext()
            )
            // When buying, the chosen source code is written into exchange.dest here; when
            // selling, dest is set from the destination pick instead.
            if (isSell.not()) {
                exchange.dest = srcExchanges[position].properSrc(isSell)
            }
            // Filtered and unfiltered lists share the same ExChange objects, so both are cleared
            // before the new selection is marked.
            for (item in srcExchanges) {
                item.selected = false
            }
            for (item in allSrcExchanges) {
                item.selected = false
            }
            for (item in allSrcExchanges) {
                if (item.dest == srcExchanges[position].properSrc(isSell)) {
                    item.selected = true
                }
            }
            srcExchanges[position].selected = true
            adapter.setSrcMode(false)
            type = "dest"
            updateSelectionIcons(type)
            // Switching to destination mode first lets onDestListChanged show the list that this
            // call loads.
            viewModel.loadDestExchanges(srcExchanges[position].properSrc(isSell), isSell)
        } else {
            binding.tvDstName.text = destExchanges[position].properDest(isSell).mapRlsToIrt()
            binding.ivDstExchange.loadImageUrl(
                "https://cdn.exchange-assets.example/crypto/${
                    destExchanges[position].properDest(isSell).mapRlsToIrt().lowercase()
                }.png",
                requireContext()
            )
            // src always comes from the picked destination entry, while dest is taken from it only
            // when selling.
            exchange.src = destExchanges[position].src
            if (isSell) {
                exchange.dest = destExchanges[position].dest
            }
            // sheetResult is lateinit, so setResultListener must be called before a destination is
            // picked, or this line throws.
            sheetResult.onResult(exchange)
            dismiss()
        }
    }

    /**
     * Readable from outside but replaced only by this class; it holds the source entries the
     * adapter currently shows.
     */
    var srcExchanges = ArrayList<ExChange>()
        private set
    private val destExchanges = ArrayList<ExChange>()
    private val allSrcExchanges = ArrayList<ExChange>()
    private val allDestExchanges = ArrayList<ExChange>()

    val viewModel: ExchangeViewModel by viewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Sizing runs on show, when the dialog's bottom sheet container can be found.
            setOnShowListener { di ->
                (di as BottomSheetDialog).let { dialog ->
                    configureBottomSheet(dialog)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // Both keys are required: the !! throws if "type" or "exchange" is missing, and
            // without arguments these lateinit fields stay unset.
            type = getString("type")!!
            exchange = getParcelable("exchange")!!
            isSell = getBoolean("sell")
        }
        // Built here, before any view exists, so onCreateView can attach it and isSell reaches the
        // adapter.
        adapter = ExchangeAdapter(requireContext(), this, requireActivity(), isSell)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SelectExchangeMarketBinding.inflate(inflater, container, false)
        binding.rvExchanges.adapter = adapter
        applyRtlRotation()
        return binding.root
    }

    // Mirrors the arrow icons for the English layout.
    fun applyRtlRotation() {
        // Only the exact language value "en" flips the arrows; rotationY 180 mirrors them
        // horizontally.
        if (App.getInstance().getUserPreferences().getLanguage() == "en") {
            binding.ivSrcArrow.rotationY = 180f
            binding.ivDstArrow.rotationY = 180f
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets the adapter mode before the observers are added, since the list callbacks check
        // isSrcMode to choose where incoming data goes.
        updateSelectionIcons(type)
        viewModel.loadSrcExchanges(isSell)
        viewModel.getSrcExchanges().observe(viewLifecycleOwner, ::onSrcListChanged)
        viewModel.getDestExchanges().observe(viewLifecycleOwner, ::onDestListChanged)
        viewModel.getExchangesState().observe(viewLifecycleOwner, ::onResultStateChanged)
        binding.failed.btnRetry.setOnClickListener(::onRetryClick)
        // textChanges emits the current text when subscribed, so the filter first runs with the
        // empty box and copies the all* list into the shown one.
        binding.etSearch.textChanges().subscribe(::onSearchTextChanged)
        bindClickListeners()
    }

    fun updateSelectionIcons(type: String) {
        // "src" (any case) selects source mode and highlights the source arrow; every other value
        // selects destination mode.
        if (type.equals("src", ignoreCase = true)) {
            adapter.setSrcMode(true)
            binding.ivSrcArrow.setImageResource(R.drawable.ic_src_exchange)
            binding.ivDstArrow.setImageResource(R.drawable.ic_dest_exchange_unslcted)
        } else {
            adapter.setSrcMode(false)
            binding.ivSrcArrow.setImageResource(R.drawable.ic_src_exchange_unselected)
            binding.ivDstArrow.setImageResource(R.drawable.ic_dst_exchange)
        }
    }

    fun updateSelectedItem(isSrc: Boolean, exchange: ExChange) {
        if (isSrc) {
            // Unlike onItemClick, the header name is uppercased here.
            binding.tvSrcName.text = exchange.properSrc(isSell).mapRlsToIrt().uppercase()
            binding.ivSrcExchange.loadImageUrl(
                "https://cdn.exchange-assets.example/crypto/${
                    exchange.properSrc(isSell).mapRlsToIrt().lowercase()
                }.png", requireContext()
            )
        } else {
            binding.tvDstName.text = exchange.properDest(isSell).mapRlsToIrt().uppercase()
            binding.ivDstExchange.loadImageUrl(
                "https://cdn.exchange-assets.example/crypto/${
                    exchange.properDest(isSell).mapRlsToIrt().lowercase()
                }.png", requireContext()
            )
        }
    }

    fun setResultListener(sheetResult: SheetResult) {
        // Must be called before the user picks a destination; the sheet reports the edited
        // exchange only through this listener.
        this.sheetResult = sheetResult
    }
}
