/*
 * A bottom sheet that loads a coin's networks from the local database on the IO dispatcher, then
 * fills a list whose rows show each network's name and minimum deposit. The coin and the network
 * shown now arrive as fragment arguments set by newInstance. A row click packs the coin and the
 * network id into a map for MainViewModel.selectCoinNetwork and dismisses the sheet. An empty
 * result swaps the title for a no-network message and leaves the list empty.
 */
package ir.dalrotor.activities.deposit_activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dalrotor.R
import ir.dalrotor.App
import ir.dalrotor.UserPreferences
import ir.dalrotor.binding.NetworkSelectRowBinding
import ir.dalrotor.models.Network
import ir.dalrotor.viewmodel.MainViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale

/**
 * Lists the deposit networks of a coin (stored from /v2/options) for the user to pick one. The
 * pick goes to the host activity's MainViewModel as a map under DepositActivityNew.KEYS, which
 * opens the deposit screen, or, inside it, switches its network.
 */
class DepositSelectNetworkSheet : Hilt_DepositSelectNetworkSheet() {

    lateinit var sessionManager: UserPreferences

    private val mainViewModel: MainViewModel by activityViewModels()

    /**
     * Read from the arguments on every access. requireArguments throws if the sheet was built
     * without newInstance, and a missing coin yields an empty string rather than null.
     */
    private val coin: String get() = requireArguments().getString(COIN).orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.sheet_deposit_select_network, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<RecyclerView>(R.id.rv_networks)
        list.layoutManager = LinearLayoutManager(requireContext())
        // Runs in the view's lifecycle scope, so the query is cancelled if the view is destroyed
        // first, and the view lookups after it never touch a destroyed view.
        viewLifecycleOwner.lifecycleScope.launch {
            val networks = withContext(Dispatchers.IO) {
                // Both an unknown coin (a null result) and a coin with no stored networks end up
                // as an empty list.
                App.getInstance().database.coinDao.getCoinWithNetworks(coin)?.networks.orEmpty()
            }
            if (networks.isEmpty()) {
                view.findViewById<TextView>(R.id.tv_title).setText(R.string.no_active_deposite_network)
            }
            // The adapter is set only after loading, so the list stays blank while the query runs.
            list.adapter = NetworkRows(networks, requireArguments().getString(NETWORK_NAME))
        }
    }

    private fun select(network: Network) {
        // The value sent is network.network, the same field the rows compare with the current
        // network, not the display name.
        mainViewModel.selectCoinNetwork(
            mapOf(DepositActivityNew.KEYS.coinKey to coin, DepositActivityNew.KEYS.networkNameKey to network.network)
        )
        dismiss()
    }

    /**
     * Inner, so rows can call the sheet's getString and select.
     */
    private inner class NetworkRows(val networks: List<Network>, val current: String?) :
        RecyclerView.Adapter<NetworkRows.Row>() {

        inner class Row(val binding: NetworkSelectRowBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Row(NetworkSelectRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = networks.size

        override fun onBindViewHolder(holder: Row, position: Int) {
            val network = networks[position]
            holder.binding.tvNetwork.text = network.name
            // A null minDeposit shows as "0". Example: minDeposit "0.001" for coin "btc" fills the
            // string with 0.001 and BTC.
            holder.binding.tvFee.text = getString(R.string.network_min_deposit, network.minDeposit ?: "0", coin.uppercase(Locale.ROOT))
            // The network shown on the deposit screen now is marked with a stroke.
            holder.binding.card.strokeWidth = if (network.network == current) 4 else 0
            holder.binding.card.setOnClickListener { select(network) }
        }
    }

    /**
     * Argument keys. Arguments survive recreation, which is why the coin is read back from them
     * instead of kept in a field.
     */
    companion object {
        private const val COIN = "coin"
        private const val NETWORK_NAME = "network_name"

        /** networkName is the network shown now, or null when none is. */
        @JvmStatic
        fun newInstance(coin: String, networkName: String?): DepositSelectNetworkSheet {
            // Both values go into the arguments bundle, so a sheet recreated by the system still
            // knows its coin and current network.
            val sheet = DepositSelectNetworkSheet()
            sheet.arguments = Bundle().apply {
                putString(COIN, coin)
                putString(NETWORK_NAME, networkName)
            }
            return sheet
        }
    }
}
