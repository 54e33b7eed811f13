/*
 * Runs the withdrawal screen for one coin on one network, sending funds either to an on-chain
 * address with an optional tag or to a Lightning invoice. The coin and network name come from the
 * launching intent or a later withdrawal event, and are passed to MainViewModel.fetchNetwork. When
 * a network arrives, onNetworkLoaded stores it, starts watching the wallet and switches between
 * the Lightning and normal panels. Text fields are validated live against the network's regex,
 * minimum, fee and the wallet balance. A submit goes through submitWithdrawal to
 * WithdrawalViewModel, and its result opens either a confirm sheet or a two-factor sheet whose
 * code comes back through onTfaCodeEntered and resubmits.
 */
package ir.dalrotor.activities.withdrawal_activity

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.dalrotor.R
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding4.widget.textChanges
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.DexterError
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import ir.dalrotor.App
import ir.dalrotor.UserPreferences
import ir.dalrotor.ValueType
import ir.dalrotor.activities.HistoryActivity
import ir.dalrotor.activities.QRScannerActivity
import ir.dalrotor.binding.ActivityWithdrawalBinding
import ir.dalrotor.coinLabel
import ir.dalrotor.convertToLocale
import ir.dalrotor.data.Resource
import ir.dalrotor.formatAmount
import ir.dalrotor.formatPrecision
import ir.dalrotor.fragments.TFABottomSheetFragment
import ir.dalrotor.fragments.addressbook_sheet.AddressBookSheetFragment
import ir.dalrotor.fragments.bottom_sheets.LndCopySheetFragment
import ir.dalrotor.models.AddressBook
import ir.dalrotor.models.Network
import ir.dalrotor.models.Transaction
import ir.dalrotor.models.Wallet
import ir.dalrotor.models.network.LightningResponse
import ir.dalrotor.models.network.WithdrawalResponse
import ir.dalrotor.parseAmount
import ir.dalrotor.toJson
import ir.dalrotor.utils.SnackbarType
import ir.dalrotor.utils.hideView
import ir.dalrotor.utils.setVisibilityFlag
import ir.dalrotor.utils.showSnackbar
import ir.dalrotor.utils.visible
import ir.dalrotor.viewmodel.MainViewModel
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Implements TfaCodeListener so the two-factor sheet can hand its code back to this activity.
 */
class WithdrawalActivityNew : Hilt_WithdrawalActivityNew<ActivityWithdrawalBinding>(),
    TFABottomSheetFragment.TfaCodeListener {

    val mainViewModel: MainViewModel by viewModels()
    val withdrawalViewModel: WithdrawalViewModel by viewModels()
    /**
     * Looked up once in onCreate and read by the Lightning clipboard check and by
     * pasteFromClipboard.
     */
    private var clipboardManager: ClipboardManager? = null

    /**
     * Both start from intent extras and are overwritten by onIntentExtrasLoaded; the pair
     * btc/BTCLN selects the Lightning flow everywhere it is tested.
     */
    lateinit var coin: String
    lateinit var networkName: String
    /**
     * Assigned only in onNetworkLoaded, so handlers that can run before the first network arrives
     * check ::network.isInitialized first.
     */
    lateinit var network: Network
    /**
     * Stays null until the first wallet emission; until then balance checks are skipped and
     * submissions do nothing.
     */
    var wallet: Wallet? = null
        private set

    lateinit var walletRepository: UserPreferences
    /**
     * Holds the amount from the last successful invoice check, and submitWithdrawal compares it
     * with the balance before a Lightning withdrawal.
     */
    var lightningAmount: Double = 0.0
        private set

    /**
     * Ensures the clipboard invoice sheet is offered at most once for this activity instance, even
     * if the network reloads.
     */
    private var lndSheetShown = false
    /**
     * These hold each button's label while its progress spinner replaces it, so the label can be
     * put back when loading ends.
     */
    private var lightningButtonText = ""
    private var withdrawButtonText = ""

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity reaches STARTED; the returned code routes the scan in onQrResult.
     */
    private val qrScannerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> onQrResult(result) }

    override fun getToolbar(): Toolbar? = null

    /**
     * Inflates the layout binding, through which every view in this activity is reached.
     */
    override fun createBinding(): ActivityWithdrawalBinding {
        return ActivityWithdrawalBinding.inflate(layoutInflater)
    }

    /**
     * Wires observers and listeners in a fixed order: the network fetch first, then results and
     * text streams, then clicks.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        // A launch intent without these extras throws here.
        coin = intent.getStringExtra(EXTRA_COIN)!!
        networkName = intent.getStringExtra(EXTRA_NETWORK_NAME)!!

        // The toolbar and the Lightning button both start with the same coin label; the button
        // text is replaced once an invoice is checked.
        binding.tvToolbarTitle.text = getString(
            R.string.withdrawal_toolbar,
            convertToLocale(this, this.coin.lowercase(Locale.ROOT))
        )
        binding.btnWithdrawLightning.text = getString(
            R.string.withdrawal_toolbar,
            convertToLocale(this, this.coin.lowercase(Locale.ROOT))
        )
        // The fetch is started before observing; each network emission, including one from a later
        // withdrawal event, is handled by onNetworkLoaded.
        mainViewModel.fetchNetwork(coin, networkName)
        mainViewModel.getNetwork().observe(this) { onNetworkLoaded(it) }

        // This is the on-chain withdraw result; the Lightning withdraw result is observed
        // separately below.
        withdrawalViewModel.getWithdrawResult().observe(this) { onWithdrawalAddressResult(it) }

        // A withdrawal event swaps coin and network in place without restarting the activity.
        mainViewModel.getWithdrawalEvent().observe(this) { onIntentExtrasLoaded(it) }

        // RxBinding's textChanges emits the current text as soon as it is subscribed. This can
        // happen before the network has loaded, which is why the handlers guard on ::network.
        binding.etAddress.textChanges()
            .subscribe { text -> onAddressTextChanged(text) }

        binding.etAmount.textChanges()
            .subscribe { text -> onAmountTextChanged(text) }

        binding.etTag.textChanges()
            .subscribe { text -> clearTagError(text) }

        // Only recolours the checkbox and clears the tag error; the checkbox value itself is read
        // at submit time.
        binding.cbNoTag.setOnCheckedChangeListener { buttonView, isChecked ->
            onNoTagCheckChanged(
                buttonView,
                isChecked
            )
        }

        // Carries the fee and amount for an entered invoice; it does not carry the withdrawal
        // itself.
        withdrawalViewModel.getLightningInvoiceResult().observe(this) { onWithdrawalLightningResult(it) }

        // Waits for a 350 ms pause in typing so one invoice check is sent instead of one per
        // keystroke. Debounce emits off the main thread, so the handler moves back to Main.
        binding.etInvoice.textChanges()
            .debounce(350, TimeUnit.MILLISECONDS)
            .subscribe { text -> onInvoiceTextChanged(text) }

        withdrawalViewModel.getLightningWithdrawResult().observe(this) { onWithdrawalResult(it) }

        setupClickListeners()
    }

    /**
     * Each end icon starts a camera scan and each start icon opens a picker; tilAmount's start
     * icon fills in the whole balance.
     */
    fun setupClickListeners() {
        binding.networkSelector.setOnClickListener { v ->
            onNetworkSelectClick(v)
        }
        // Scan requests carry a distinct code (address, tag, invoice) so onQrResult knows which
        // field to fill.
        binding.tilAddress.setEndIconOnClickListener { v ->
            onAddressScanClick(v)
        }
        binding.tilTag.setEndIconOnClickListener { v ->
            onTagScanClick(v)
        }
        binding.tilInvoice.setEndIconOnClickListener { v ->
            onLightningScanClick(v)
        }
        // The address and tag start icons open the same address book sheet.
        binding.tilAddress.setStartIconOnClickListener { v ->
            onAddressBookClick(v)
        }
        binding.tilTag.setStartIconOnClickListener { v ->
            onTagBookClick(v)
        }
        binding.btnWithdraw.setOnClickListener { v ->
            onNormalWithdrawClick(v)
        }
        binding.btnWithdrawLightning.setOnClickListener { v ->
            onLightningWithdrawClick(v)
        }
        binding.btnBack.setOnClickListener { v ->
            onBackClick(v)
        }
        binding.tilAmount.setStartIconOnClickListener { v ->
            onMaxClick(v)
        }
        binding.btnHistory.setOnClickListener { v ->
            onHistoryClick(v)
        }
    }

    /**
     * Null emissions are ignored, so the previous network and UI stay as they were.
     */
    private fun onNetworkLoaded(network: Network?) {
        network ?: return
        this.network = network
        // A new wallet observer is registered each time a non-null network arrives.
        mainViewModel.getWallet(coin).observe(this) { wallet -> onWalletLoaded(wallet) }
        updateUiForNetwork()
    }

    /**
     * firstLoad is read before the field is overwritten; it is the only signal that the wallet was
     * missing until now.
     */
    private fun onWalletLoaded(wallet: Wallet) {
        val firstLoad = this.wallet == null
        this.wallet = wallet
        // Only the first wallet emission rechecks a pending invoice; later balance updates do not.
        if (firstLoad && binding.etInvoice.text.toString().isNotEmpty()) {
            onInvoiceTextChanged(binding.etInvoice.text.toString())
        }
        // Uses network, which is always set here because the wallet observer is registered only
        // after network is assigned.
        binding.tvBalance.text = "${this.coin.uppercase(Locale.ROOT)} ${
            formatAmount(
                wallet.activeBalance.toDouble(),
                network.withdrawIntegerMultiple,
                ValueType.WITHDRAWAL,
                false
            )
        }"
    }

    /**
     * Event keys reuse the intent extra names; a missing key throws. The refetch repaints the
     * screen through the network observer.
     */
    private fun onIntentExtrasLoaded(extras: Map<String, String>) {
        coin = extras[EXTRA_COIN]!!
        networkName = extras[EXTRA_NETWORK_NAME]!!
        mainViewModel.fetchNetwork(coin, networkName)
    }

    /**
     * Editing clears the error first, then re-runs validation once a network exists, so a stale
     * error never stays on a corrected address.
     */
    private fun onAddressTextChanged(text: CharSequence?) {
        if (text != null) {
            val address = text.toString()
            binding.tilAddress.error = null
            if (::network.isInitialized) {
                validateAddress(address)
            }
        }
    }

    /**
     * Same pattern as the address field, but validateAmount also rewrites the withdraw button
     * label.
     */
    private fun onAmountTextChanged(text: CharSequence?) {
        if (text != null) {
            binding.tilAmount.error = null
            if (::network.isInitialized) {
                validateAmount(text.toString())
            }
        }
    }

    /**
     * Runs on every network emission and repaints only the panel for the current mode; the fields
     * of the hidden panel are left untouched.
     */
    private fun updateUiForNetwork() {
        binding.tvNetworkType.text = getString(R.string.network_type_title, network.name)
        // Comparison is case-sensitive, so "BTC" or "btcln" takes the normal path.
        val isLightning = coin.equals("btc") && networkName.equals("BTCLN")
        if (isLightning) {
            binding.clLightning.visible()
            binding.clNormalWithdrawal.hideView()
            try {
                // The clipboard is peeked only in Lightning mode. Any failure (no clip, no items)
                // is swallowed and the sheet is simply not shown.
                if (!lndSheetShown) {
                    val clipText = clipboardManager!!.primaryClip!!.getItemAt(0).text
                    if (clipText != null && isLightningInvoice(clipText.toString())) {
                        lndSheetShown = true
                        LndCopySheetFragment().show(supportFragmentManager, "sheet_lnd")
                    }
                }
            } catch (e: Exception) {
                // ClipboardManager may not be available or may throw out of bounds / NPE exceptions
            }
        } else {
            binding.clLightning.hideView()
            binding.clNormalWithdrawal.visible()
            // The fee shown here is the network's flat withdrawFee, the same value validateAmount
            // subtracts to preview the received amount.
            binding.tvNetworkFee.text = getString(
                R.string.network_fee,
                coin.coinLabel().uppercase(Locale.ROOT),
                formatAmount(
                    network.withdrawFee.toDouble(),
                    network.withdrawIntegerMultiple,
                    ValueType.WITHDRAWAL,
                    false
                )
            )
            binding.tilAmount.hint = getString(R.string.withdrawl_amount) + " (${coin.uppercase(Locale.ROOT)})"
            // Limits the decimal places the amount field accepts to the precision derived from the
            // network's withdrawIntegerMultiple.
            binding.etAmount.setPrecious(
                formatPrecision(
                    network.withdrawIntegerMultiple,
                    ValueType.WITHDRAWAL,
                    false
                )
            )
            // The memo group is shown only for networks that need a tag, and submitWithdrawal
            // applies the tag rules only when memoRequired.
            binding.gpMemo.setVisibilityFlag(network.memoRequired)
            // Existing text is revalidated because the regex, minimum and fee may have changed
            // with the network.
            validateAddress(binding.etAddress.text.toString())
            validateAmount(binding.etAmount.text.toString())
        }
    }

    /**
     * An empty address clears the error here; emptiness is reported only at submit time by its own
     * branch.
     */
    fun validateAddress(address: String) {
        if (address.isNotEmpty()) {
            // Kotlin's matches requires the whole string to match the network pattern, not just a
            // substring.
            if (!address.matches(network.addressReg.toRegex())) {
                binding.tilAddress.error = getString(R.string.invalid_address)
                return
            }
        }
        binding.tilAddress.error = null
    }

    /**
     * Updates the withdraw button with the net amount, then shows at most one error: the minimum
     * is checked before the balance.
     */
    private fun validateAmount(amount: String) {
        // With no amount, the button goes back to its plain coin label and the SHIB info line is
        // hidden.
        if (amount.isEmpty()) {
            binding.btnWithdraw.text = getString(
                R.string.withdrawal_toolbar,
                convertToLocale(this, coin.lowercase(Locale.ROOT))
            )
            binding.tilAmount.error = null
            binding.tvInfoShib.hideView()
            return
        }

        val value = parseAmount(amount, coin)

        // SHIB shows an extra info line with the net amount and that amount times 1000.
        if (coin.equals("shib", ignoreCase = true)) {
            // Example: value 5 and fee 1 give receiveThousands (5 − 1) × 1000 = 4000.
            val receiveThousands = (value - network.withdrawFee.toDouble()) * 1000
            // Scales up and back down: (5 × 1000 − 1 × 1000) / 1000 = 4 for the same inputs.
            val receiveValue = ((value * 1000) - (network.withdrawFee.toDouble() * 1000)) / 1000
            val receiveAmount = formatAmount(
                receiveValue,
                network.withdrawIntegerMultiple,
                ValueType.WITHDRAWAL,
                false
            )
            binding.btnWithdraw.text = getString(
                R.string.withdrawal_btn,
                receiveAmount,
                convertToLocale(this, coin.lowercase(Locale.ROOT))
            )
            binding.tvInfoShib.visible()
            binding.tvInfoShib.text = getString(
                R.string.shib_withdrawl_info,
                formatAmount(
                    receiveValue,
                    network.withdrawIntegerMultiple,
                    ValueType.WITHDRAWAL,
                    false
                ),
                formatAmount(
                    receiveThousands,
                    network.withdrawIntegerMultiple,
                    ValueType.WITHDRAWAL,
                    false
                )
            )
        } else {
            // Example: an entered 10 with a fee of 0.5 labels the button with 9.5.
            val receiveAmount = formatAmount(
                value - network.withdrawFee.toDouble(),
                network.withdrawIntegerMultiple,
                ValueType.WITHDRAWAL,
                false
            )
            binding.btnWithdraw.text = getString(
                R.string.withdrawal_btn,
                receiveAmount,
                convertToLocale(this, coin.lowercase(Locale.ROOT))
            )
        }

        // Compared as doubles; 0.9 against a minimum of 1 sets this error and skips the balance
        // check.
        if (value < network.withdrawMin.toDouble()) {
            binding.tilAmount.error = getString(
                R.string.withdrawal_amount_at_least,
                formatAmount(
                    network.withdrawMin.toDouble(),
                    network.withdrawIntegerMultiple,
                    ValueType.WITHDRAWAL,
                    false
                )
            )
            return
        }

        // The gross entered value, fee included, is compared with activeBalance; the check is
        // skipped while the wallet is unknown.
        if (wallet != null && value > wallet!!.activeBalance.toDouble()) {
            binding.tilAmount.error = getString(R.string.insufficient_balance)
            return
        }

        binding.tilAmount.error = null
    }

    /**
     * Matches "lnb" or "lntb" anywhere in the text, not only as a prefix.
     */
    private fun isLightningInvoice(text: String): Boolean {
        return text.contains("lnb") || text.contains("lntb")
    }

    /**
     * Picking a network in the sheet does not touch this activity directly; the new coin and
     * network come back through the withdrawal event.
     */
    private fun onNetworkSelectClick(view: View) {
        WithdrawalSelectNetworkSheet.newInstance(coin, networkName).show(supportFragmentManager, null)
    }

    private fun onAddressBookClick(view: View) {
        openAddressBook()
    }

    /**
     * Setting the text fires the text streams, so address validation and tag-error clearing run as
     * if typed.
     */
    fun applyAddressBook(addressBook: AddressBook) {
        binding.etAddress.setText(addressBook.address)
        // A book entry without a tag ticks "no tag" so a memo-required network accepts an empty
        // tag at submit.
        if (addressBook.tag != null) {
            binding.etTag.setText(addressBook.tag)
            binding.cbNoTag.isChecked = false
        } else {
            binding.etTag.setText("")
            binding.cbNoTag.isChecked = true
        }
    }

    /**
     * Each scan goes through the camera permission request before the scanner is launched.
     */
    private fun onAddressScanClick(view: View) {
        requestCameraPermission(1001)
    }

    private fun onTagScanClick(view: View) {
        requestCameraPermission(1002)
    }

    private fun onTagBookClick(view: View) {
        openAddressBook()
    }

    private fun onLightningScanClick(view: View) {
        requestCameraPermission(1003)
    }

    /**
     * Both submit buttons share submitWithdrawal, which picks the Lightning or normal path from
     * coin and network, not from the button pressed.
     */
    private fun onNormalWithdrawClick(view: View) {
        submitWithdrawal(null)
    }

    private fun onLightningWithdrawClick(view: View) {
        submitWithdrawal(null)
    }

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * Does nothing until a wallet is loaded; otherwise fills the field with the whole active
     * balance.
     */
    private fun onMaxClick(view: View) {
        wallet?.let {
            val formatted = formatAmount(
                it.activeBalance.toDouble(),
                network.withdrawIntegerMultiple,
                ValueType.WITHDRAWAL,
                false
            )
            // Any "/" in the formatted balance is replaced with "." before the field is set, which
            // then triggers amount validation.
            binding.etAmount.setText(formatted.replace("/", "."))
        }
    }

    /**
     * Passes the wallet as JSON, possibly null, and closes this screen after starting history.
     */
    private fun onHistoryClick(view: View) {
        val intent = Intent(this, HistoryActivity::class.java)
        intent.putExtra("type", Transaction.TYPE.withdrawal)
        intent.putExtra("wallet", toJson(wallet))
        startActivity(intent)
        finish()
    }

    /**
     * Any change to the tag, including the initial emission, clears its error; the required-tag
     * check runs again at submit.
     */
    private fun clearTagError(text: CharSequence?) {
        if (text != null && text.toString() != null) {
            binding.tilTag.error = null
        }
    }

    /**
     * Checking "no tag" clears a required-tag error; unchecking does not restore it, since submit
     * re-evaluates.
     */
    private fun onNoTagCheckChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            binding.tilTag.error = null
            binding.cbNoTag.buttonTintList = ColorStateList.valueOf(
                ContextCompat.getColor(this, R.color.purple_app)
            )
        } else {
            binding.cbNoTag.buttonTintList = ColorStateList.valueOf(
                ContextCompat.getColor(this, R.color.gray_exchange2)
            )
        }
    }

    /**
     * Observer callbacks may arrive off the main thread, hence the launch on Dispatchers.Main.
     * A valid invoice entered before the wallet has loaded is checked once the wallet arrives.
     */
    private fun onInvoiceTextChanged(text: CharSequence) {
        // Switches to the main dispatcher before touching the views
        lifecycleScope.launch(Dispatchers.Main) {
            if (text.isEmpty()) {
                binding.tilInvoice.error = null
            } else if (isLightningInvoice(text.toString())) {
                binding.tilInvoice.error = null
                // A null wallet ends the check here without clearing the text, so onWalletLoaded
                // can retry it.
                val currentWallet = wallet ?: return@launch
                val params = HashMap<String, String>()
                params["wallet"] = currentWallet.id.toString()
                params["invoice"] = text.toString()
                // The response comes back through the lightning invoice observer to
                // onWithdrawalLightningResult.
                withdrawalViewModel.checkLightningInvoice(params)
            } else {
                binding.tilInvoice.error = getString(R.string.invalid_invoice)
            }
        }
    }

    /**
     * Only Success and Error are handled; Loading emissions are ignored and show no spinner.
     */
    private fun onWithdrawalLightningResult(resource: Resource<*>) {
        if (resource is Resource.Success) {
            val response = resource.value as LightningResponse
            // A success missing fee or amount leaves the panel and lightningAmount unchanged.
            if (response.fee != null && response.amount != null) {
                lightningAmount = response.amount!!
                // A check is only sent when a wallet is present, so this path runs after a wallet
                // has been set.
                if (lightningAmount > wallet!!.activeBalance.toDouble()) {
                    binding.tilLightningAmount.error = getString(R.string.insufficient_balance)
                } else {
                    binding.tilLightningAmount.error = null
                }
                binding.tilInvoice.error = null
                binding.tvLightningNetworkFee.text = getString(
                    R.string.network_fee,
                    coin.coinLabel().uppercase(Locale.ROOT),
                    formatAmount(
                        response.fee!!,
                        network.withdrawIntegerMultiple,
                        ValueType.WITHDRAWAL,
                        false
                    )
                )
                binding.etLightningAmount.setText(
                    formatAmount(
                        response.amount!!,
                        network.withdrawIntegerMultiple,
                        ValueType.WITHDRAWAL,
                        false
                    )
                )
                // The button shows the net amount: 0.001 with a fee of 0.0001 reads as 0.0009.
                binding.btnWithdrawLightning.text = getString(
                    R.string.withdrawal_btn,
                    formatAmount(
                        response.amount!! - response.fee!!,
                        network.withdrawIntegerMultiple,
                        ValueType.WITHDRAWAL,
                        false
                    ),
                    convertToLocale(this, coin.lowercase(Locale.ROOT))
                )
            }
        } else if (resource is Resource.Error) {
            binding.root.showSnackbar(
                SnackbarType.FAILED,
                convertToLocale(this, resource.message)
            )
        }
    }

    /** The code entered in TFABottomSheetFragment ("withdraw") resubmits the withdrawal. */
    override fun onTfaCodeEntered(tfaCode: String) {
        // The same submit path is rerun with the code, rereading all fields as they are now.
        submitWithdrawal(tfaCode)
    }

    /**
     * tfaCode is null on the first attempt; a withdrawal is sent only when exactly one branch
     * passes its checks, and the first matching branch wins.
     */
    fun submitWithdrawal(tfaCode: String?) {
        when {
            // The Lightning path never looks at the address, tag or amount fields.
            coin.equals("btc") && networkName.equals("BTCLN") -> {
                val invoice = binding.etInvoice.text.toString()
                if (!isLightningInvoice(invoice)) {
                    binding.tilInvoice.error = getString(R.string.invalid_invoice)
                } else {
                    wallet?.let {
                        // lightningAmount is whatever the last invoice check returned, and starts
                        // at 0.0.
                        if (lightningAmount > it.activeBalance.toDouble()) {
                            binding.tilLightningAmount.error = getString(R.string.insufficient_balance)
                        } else {
                            binding.tilInvoice.error = null
                            binding.tilLightningAmount.error = null
                            // Lightning requests always send an empty tag and noTag "false".
                            val requestParams = HashMap<String, String>()
                            requestParams["wallet"] = it.id.toString()
                            requestParams["invoice"] = invoice
                            requestParams["tag"] = ""
                            requestParams["network"] = network.network
                            requestParams["noTag"] = "false"
                            withdrawalViewModel.withdrawLightning(tfaCode, requestParams)
                        }
                    }
                }
            }

            // These three branches only show errors; each stops the submit at the first missing
            // field.
            binding.etAddress.text.toString().trim().isEmpty() -> {
                binding.tilAddress.error = getString(R.string.empty_address)
            }

            // The tag is required only when the network demands one and "no tag" is not ticked.
            network.memoRequired && !binding.cbNoTag.isChecked && binding.etTag.text.toString().trim().isEmpty() -> {
                binding.tilTag.error = getString(R.string.required_tag)
            }

            binding.etAmount.text.toString().trim().isEmpty() -> {
                binding.tilAmount.error = getString(R.string.empty_amount)
            }

            // Submits only when no field shows an error; if any error is set, no branch matches
            // and nothing happens.
            binding.tilAddress.error == null && binding.tilAmount.error == null && (!network.memoRequired || binding.tilTag.error == null) -> {
                val amount = parseAmount(binding.etAmount.text.toString(), coin)
                val address = binding.etAddress.text.toString()
                // Networks without memos always send an empty tag.
                val memo = if (network.memoRequired) binding.etTag.text.toString() else ""
                wallet?.let {
                    val params = HashMap<String, String>()
                    params["wallet"] = it.id.toString()
                    params["amount"] = amount.toString()
                    params["address"] = address
                    params["tag"] = memo
                    params["network"] = network.network
                    // noTag is added only for memo-required networks with the box ticked;
                    // otherwise the key is left out.
                    if (network.memoRequired && binding.cbNoTag.isChecked) {
                        params["noTag"] = "true"
                    }
                    withdrawalViewModel.withdraw(tfaCode, params)
                }
            }
        }
    }

    /**
     * Handles the Lightning withdraw result. The spinner is on only while the resource is Loading,
     * and any other state restores the saved label.
     */
    private fun onWithdrawalResult(resource: Resource<*>) {
        setLightningLoading(resource is Resource.Loading)
        if (resource is Resource.Success) {
            val withdraw = (resource.value as WithdrawalResponse).withdraw
            val feeResult =
                formatAmount(
                    withdraw.amount - network.withdrawFee.toDouble(),
                    network.withdrawIntegerMultiple,
                    ValueType.WITHDRAWAL,
                    false
                )
            // Opens the confirm sheet with the invoice as destination and the trailing flag true;
            // the address flow passes false.
            CoinConfirmSheet.newInstance(
                feeResult,
                withdraw.invoice,
                withdraw.id.toString(),
                withdraw.tag,
                toJson(wallet),
                true
            ).show(supportFragmentManager, null)
            App.getInstance().getAnalytics()
                .logWithdrawal(false, coin, network.name)
        } else if (resource is Resource.Error) {
            // This error message means a two-factor code is needed; the sheet collects it and
            // calls onTfaCodeEntered.
            if (resource.message == "msgInvalid2FA") {
                showTfaSheet()
            } else {
                binding.root.showSnackbar(
                    SnackbarType.FAILED,
                    convertToLocale(this, resource.message)
                )
            }
        }
    }

    /**
     * Cancelled scans or results without data are ignored, and an unknown code leaves every field
     * unchanged.
     */
    private fun onQrResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data ?: return
            // A missing code defaults to 0, which matches no field.
            when (data.getIntExtra("code", 0)) {
                1001 -> binding.etAddress.setText(data.getStringExtra("data"))
                1002 -> binding.etTag.setText(data.getStringExtra("data"))
                1003 -> binding.etInvoice.setText(data.getStringExtra("data"))
            }
        }
    }

    /**
     * Mirrors onWithdrawalResult for on-chain withdrawals: the address is the confirm destination
     * and the address button's spinner is used.
     */
    private fun onWithdrawalAddressResult(resource: Resource<*>) {
        setAddressLoading(resource is Resource.Loading)
        if (resource is Resource.Success) {
            val withdraw = (resource.value as WithdrawalResponse).withdraw
            val feeResult =
                formatAmount(
                    withdraw.amount - network.withdrawFee.toDouble(),
                    network.withdrawIntegerMultiple,
                    ValueType.WITHDRAWAL,
                    false
                )
            // The net amount shown is withdraw.amount minus the network's flat withdrawFee.
            CoinConfirmSheet.newInstance(
                feeResult,
                withdraw.address,
                withdraw.id.toString(),
                withdraw.tag,
                toJson(wallet),
                false
            ).show(supportFragmentManager, null)
            App.getInstance().getAnalytics()
                .logWithdrawal(false, coin, network.name)
        } else if (resource is Resource.Error) {
            if (resource.message == "msgInvalid2FA") {
                showTfaSheet()
            } else {
                binding.root.showSnackbar(
                    SnackbarType.FAILED,
                    convertToLocale(this, resource.message)
                )
            }
        }
    }

    /**
     * Enabled state follows loading, so a second tap cannot resubmit while a request is in flight.
     */
    private fun setAddressLoading(isLoading: Boolean) {
        binding.btnWithdraw.isEnabled = !isLoading
        if (isLoading) {
            // The label is saved before blanking; a second Loading in a row would save the blank
            // text instead.
            withdrawButtonText = binding.btnWithdraw.text.toString()
            binding.btnWithdraw.text = ""
            binding.progress.visible()
        } else {
            binding.btnWithdraw.text = withdrawButtonText
            binding.progress.hideView()
        }
    }

    private fun setLightningLoading(isLoading: Boolean) {
        binding.btnWithdrawLightning.isEnabled = !isLoading
        if (isLoading) {
            lightningButtonText = binding.btnWithdrawLightning.text.toString()
            binding.btnWithdrawLightning.text = ""
            binding.progressLightning.visible()
        } else {
            binding.btnWithdrawLightning.text = lightningButtonText
            binding.progressLightning.hideView()
        }
    }

    /**
     * The sheet is scoped to the current coin.
     */
    private fun openAddressBook() {
        AddressBookSheetFragment.companion.newInstance(coin).show(supportFragmentManager, "sheet")
    }

    /**
     * The request code rides in the intent as the "code" extra, and onQrResult reads it back from
     * the result data.
     */
    private fun launchQrScanner(code: Int) {
        qrScannerLauncher.launch(
            Intent(
                this@WithdrawalActivityNew,
                QRScannerActivity::class.java
            ).putExtra("code", code)
        )
    }

    /**
     * Runs the Dexter camera permission check; a grant launches the scanner with the field code.
     */
    private fun requestCameraPermission(code: Int) {
        Dexter.withActivity(this)
            .withPermission(Manifest.permission.CAMERA)
            .withListener(
                object : PermissionListener {
                    override fun onPermissionGranted(response: PermissionGrantedResponse) {
                        launchQrScanner(code)
                    }

                    // A plain denial does nothing; only a permanent denial offers a way to
                    // settings.
                    override fun onPermissionDenied(response: PermissionDeniedResponse) {
                        if (response.isPermanentlyDenied) {
                            showCameraDeniedSnackbar()
                        }
                    }

                    // No rationale is shown; the request simply continues to the system prompt.
                    override fun onPermissionRationaleShouldBeShown(
                        permission: PermissionRequest,
                        token: PermissionToken
                    ) {
                        token.continuePermissionRequest()
                    }
                }
            )
            .withErrorListener { error -> onPermissionError(error) }
            .check()
    }

    /**
     * Colours are the reverse of the theme: a light background with black text in dark mode, and a
     * dark background with white text in light mode.
     */
    private fun showCameraDeniedSnackbar() {
        val snackbar = Snackbar.make(
            binding.container,
            R.string.need_camera_access,
            Snackbar.LENGTH_LONG
        )
        snackbar.setAction(R.string.settings) {
            openAppSettings()
        }
        val textView =
            snackbar.view.findViewById<TextView>(R.id.snackbar_text)
        if (!App.getInstance().getUserPreferences().isLightTheme()) {
            snackbar.view.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.colorPrimaryLight
                )
            )
            textView.setTextColor(
                ContextCompat.getColor(this, R.color.colorBlack)
            )
        } else {
            snackbar.view.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.colorPrimaryDark
                )
            )
            textView.setTextColor(
                ContextCompat.getColor(this, R.color.colorWhite)
            )
        }
        snackbar.show()
    }

    /**
     * FragmentManager throws if a sheet is committed after state is saved, so below RESUMED the
     * 2FA prompt is skipped and the error is dropped.
     */
    private fun showTfaSheet() {
        if (lifecycle
                .currentState
                .isAtLeast(Lifecycle.State.RESUMED)
        ) {
            // The request type "withdraw" and isRial false are passed as arguments for the sheet
            // to read.
            val args = Bundle()
            args.putString("request_type", "withdraw")
            args.putBoolean("isRial", false)
            val sheetFragment = TFABottomSheetFragment()
            sheetFragment.arguments = args
            sheetFragment.show(
                supportFragmentManager,
                sheetFragment.tag
            )
        }
    }

    /**
     * This action string is the value of Settings.ACTION_APPLICATION_DETAILS_SETTINGS; the package
     * URI opens this app's own page.
     */
    private fun openAppSettings() {
        val intent = Intent(
            "android.settings.APPLICATION_DETAILS_SETTINGS"
        )
        intent.data = Uri.fromParts("package", getPackageName(), null)
        startActivity(intent)
    }

    /**
     * Dexter errors are reported only as a generic toast; the error details are not shown.
     */
    private fun onPermissionError(error: DexterError) {
        App.getInstance().showToast(getString(R.string.error_occurred))
    }

    /**
     * Fills the invoice field from the first clipboard item, which then runs through the debounced
     * invoice check.
     */
    fun pasteFromClipboard() {
        val clipData = clipboardManager?.primaryClip
        val clipItem = clipData?.getItemAt(0)
        binding.etInvoice.setText(clipItem?.text.toString())
    }

    /**
     * These keys name both the intent extras and the entries in the withdrawal event map.
     */
    companion object {
        private const val EXTRA_COIN = "coin"
        private const val EXTRA_NETWORK_NAME = "network_name"
    }
}
