/*
 * Shows the user's wallets from the local database as a searchable list and, when the view model
 * reports a deposit or withdrawal choice, opens the matching screen and closes itself. onCreate
 * reads the AdapterMode from the "type" extra, builds the adapter, and loads every wallet on the
 * IO dispatcher into the wallets list before handing it to the adapter on the main thread. Each
 * search-box change runs filterWallets, which rebuilds filteredWallets from wallets and swaps it
 * into the adapter.
 */
package ir.dalrotor.activities

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.jakewharton.rxbinding4.widget.textChanges
import ir.dalrotor.AdapterMode
import ir.dalrotor.App
import ir.dalrotor.JsonUtils
import ir.dalrotor.activities.deposit_activity.DepositActivityNew
import ir.dalrotor.activities.withdrawal_activity.WithdrawalActivityNew
import ir.dalrotor.adapters.WalletAdapter
import ir.dalrotor.binding.SelectWalletBinding
import ir.dalrotor.database.WalletDao
import ir.dalrotor.models.Wallet
import ir.dalrotor.showProperCurrency
import ir.dalrotor.viewmodel.MainViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SelectWalletActivity : SelectWalletBaseActivity<SelectWalletBinding>() {

    /**
     * Its depositEvent and withdrawalEvent LiveData are observed in onCreate and drive the two
     * navigation methods.
     */
    val viewModel: MainViewModel by viewModels()

    lateinit var walletDao: WalletDao

    /**
     * Full list loaded once from walletDao; filterWallets only reads it, so clearing a query can
     * restore every wallet.
     */
    val wallets = arrayListOf<Wallet>()
    var adapter: WalletAdapter? = null
        private set
    /**
     * Reused buffer that is cleared and refilled on each query before being passed to the adapter.
     */
    private val filteredWallets = arrayListOf<Wallet>()


    /**
     * Copies the network-name and coin entries from the event map into the intent under the same
     * keys; a key missing from the map puts a null extra. Finishing removes this picker from the
     * back stack.
     */
    private fun navigateToDeposit(data: Map<String, String>) {
        startActivity(Intent(this, DepositActivityNew::class.java).apply {
            putExtra(
                DepositActivityNew.KEYS.networkNameKey,
                data[DepositActivityNew.KEYS.networkNameKey]
            )
            putExtra(
                DepositActivityNew.KEYS.coinKey,
                data[DepositActivityNew.KEYS.coinKey]
            )
        })
        finish()
    }

    /**
     * Uses DepositActivityNew's key names here too, so WithdrawalActivityNew must read the same
     * keys.
     */
    private fun navigateToWithdrawal(data: Map<String, String>) {
        startActivity(Intent(this, WithdrawalActivityNew::class.java).apply {
            putExtra(
                DepositActivityNew.KEYS.networkNameKey,
                data[DepositActivityNew.KEYS.networkNameKey]
            )
            putExtra(
                DepositActivityNew.KEYS.coinKey,
                data[DepositActivityNew.KEYS.coinKey]
            )
        })
        finish()
    }

    // Matches the query against the currency code, its localized name and its sign
    private fun filterWallets(query: String) {
        // Clearing first makes each query start from the full list; an empty query keeps every
        // wallet, since contains("") is always true.
        filteredWallets.clear()
        wallets.forEach { wallet ->
            if (wallet == null) return@forEach
            val name = wallet.getCurrency(true)
            // The first two checks lowercase both sides, but the sign check lowercases only the
            // sign, so a query of "BTC" can match the name "btc" but never a sign.
            if (name.lowercase().contains(query.lowercase())
                || JsonUtils.convertToLocale(this, name.lowercase())
                    .lowercase()
                    .contains(query.lowercase())
                || JsonUtils.CurrencySign.getSignWithValue(showProperCurrency(wallet.currency).lowercase())
                    .lowercase()
                    .contains(query)
            ) {
                filteredWallets.add(wallet)
            }
        }
        // Relies on adapter already being assigned in onCreate before any query arrives.
        adapter!!.setWallets(filteredWallets)
    }

    private fun onQueryChanged(query: CharSequence?) {
        // A null emission is ignored and leaves the current list unchanged.
        query?.let { filterWallets(it.toString()) }
    }

    override fun getToolbar(): Toolbar {
            binding as SelectWalletBinding
            return binding.toolbar
        }

    override fun createBinding(): SelectWalletBinding {
        return SelectWalletBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding as SelectWalletBinding

        // The same mode value sets the localized title and configures the adapter.
        val type = intent.getSerializableExtra("type") as AdapterMode?
        walletDao = App.getInstance().database.walletDao()

        binding.title.text = JsonUtils.convertToLocale(this, type.toString())
        adapter = WalletAdapter(this, type!!)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.itemAnimator = DefaultItemAnimator()
        binding.recyclerView.adapter = adapter
        binding.recyclerView.isNestedScrollingEnabled = false
        binding.recyclerView.isVerticalScrollBarEnabled = false

        // The DAO read runs off the main thread; addAll appends, so the list holds whatever this
        // single load returned.
        lifecycleScope.launch(Dispatchers.IO) {
            val allWallets = walletDao.getWalletList()
            wallets.addAll(allWallets)
            // Switches back to Main because the adapter updates the RecyclerView.
            withContext(Dispatchers.Main) {
                adapter!!.setWallets(wallets)
            }
        }
        // Filters on any text already in the box; at this point the async load may not have filled
        // wallets yet.
        binding.searchInput.text?.let { filterWallets(it.toString()) }
        binding.searchInput.textChanges()
            .subscribe { onQueryChanged(it) }

        // Each event opens the target screen and finishes this one.
        viewModel.depositEvent.observe(this) {
            navigateToDeposit(it)
        }

        viewModel.withdrawalEvent.observe(this) {
            navigateToWithdrawal(it)
        }


    }
}
