/*
 * Lets the user create a new address-book entry, or edit an existing one when the launching intent
 * carries an "address" extra holding that entry as JSON. onCreate wires the form. A chosen wallet
 * arrives through showWalletInfo. The end icons on the address and tag fields ask for camera
 * permission and open the QR scanner, and onActivityResult cleans the scanned text into the
 * matching field. On submit the form is checked in order (wallet, title, address, tag), then the
 * whole stored list is read from AddressBookStorage, changed and written back as one JSON array
 * before the address book notifier is told and the screen closes.
 */
package ir.dalrotor.activities.address_book.add_address

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.dalrotor.R
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.DexterError
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import ir.dalrotor.App
import ir.dalrotor.JsonUtils
import ir.dalrotor.activities.QRScannerActivity
import ir.dalrotor.activities.ThemedActivity
import ir.dalrotor.activities.address_book.wallet_list.WalletListFragment
import ir.dalrotor.binding.AddAddressBinding
import ir.dalrotor.models.AddressBook
import ir.dalrotor.models.Wallet
import ir.dalrotor.utils.AddressBookStorage
import ir.dalrotor.utils.hideView
import ir.dalrotor.utils.loadImageUrl
import ir.dalrotor.utils.setVisible
import ir.dalrotor.viewmodel.AddressBookViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements WalletSelectionListener so that a chosen wallet reaches the form through
 * showWalletInfo.
 */
class AddAddressActivity : ThemedActivity(), WalletSelectionListener {


    lateinit var binding: AddAddressBinding
    lateinit var viewModel: AddressBookViewModel
    /**
     * Null until a wallet is chosen or loaded for editing; submit stops at its first check while
     * this is null.
     */
    var selectedWallet: Wallet? = null
    /**
     * Parsed from the intent JSON; in edit mode this same object is updated in place and written
     * back.
     */
    var editingAddress: AddressBook? = null
        private set
    var editMode: Boolean = false
        private set
    /**
     * Indexes only the current user's entries, not the full stored list; it defaults to 0 when the
     * "position" extra is absent.
     */
    var addressPosition: Int = 0
        private set

    /**
     * Puts a stored entry back into the form. When the wallet needs a tag but the entry has none,
     * the no-tag box is checked, and its listener in onCreate then also disables the tag field.
     */
    fun fillForm(addressBook: AddressBook, wallet_: Wallet) {
        binding.etAddress.setText(addressBook.address)
        binding.etTitle.setText(addressBook.title)
        if (!addressBook.tag.isNullOrEmpty())
            binding.etTag.setText(addressBook.tag)
        if (wallet_.isAddressTagRequired() && addressBook.tag.isNullOrEmpty()) {
            binding.cbNoTag.isChecked = true
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * The request code comes back in onActivityResult and decides which field receives the scan:
     * 1001 for the address, 1002 for the tag.
     */
    private fun startQrScanner(requestCode: Int) {
        val scanIntent = Intent(this, QRScannerActivity::class.java)
        startActivityForResult(scanIntent, requestCode)
    }

    private fun openSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", packageName, null)
        intent.data = uri
        // onActivityResult has no branch for 102, so nothing happens when the user returns from
        // settings.
        startActivityForResult(intent, 102)
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
    }

    private fun showCameraPermissionSnackbar() {
        val snackbar = Snackbar.make(
            binding.root,
            R.string.need_camera_access, Snackbar.LENGTH_LONG
        )
        snackbar.setAction(
            R.string.settings
        ) { openSettings() }
        val sb = snackbar.view
        val tv = sb.findViewById<TextView>(R.id.snackbar_text)
        // Colours are inverted against the theme: a dark theme gets a light background with black
        // text, and a light theme gets a dark background with white text.
        if (!App.getInstance().getUserPreferences().isLightTheme()) {
            snackbar.view.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.colorPrimaryLight
                )
            )
            tv.setTextColor(ContextCompat.getColor(this, R.color.colorBlack))
        } else {
            snackbar.view.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.colorPrimaryDark
                )
            )
            tv.setTextColor(ContextCompat.getColor(this, R.color.colorWhite))

        }
        snackbar.show()
    }

    private fun requestCameraPermission(requestCode: Int) {
        // Only a permanent denial shows the settings snackbar; an ordinary denial does nothing, so
        // tapping the icon again asks again.
        Dexter.withActivity(this)
            .withPermission(Manifest.permission.CAMERA).withListener(object : PermissionListener {
                override fun onPermissionDenied(response: PermissionDeniedResponse) {
                    if (response.isPermanentlyDenied) {
                        showCameraPermissionSnackbar()
                    }
                }

                override fun onPermissionGranted(response: PermissionGrantedResponse) {
                    startQrScanner(requestCode)
                }

                override fun onPermissionRationaleShouldBeShown(
                    permission: PermissionRequest,
                    token: PermissionToken
                ) {
                    // Goes straight on to the system dialog without showing any rationale first.
                    token.continuePermissionRequest()
                }

            }).withErrorListener { error: DexterError? ->
                App.getInstance()
                    .showMessage(getString(R.string.error_occurred))

            }.check()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed scans are ignored; the scanner's text arrives in the "data" extra.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1001 -> {
                    data?.let {
                        val addressValue = it.getStringExtra("data")
                        if (addressValue != null) {
                            binding.etAddress.setText(extractAddress(addressValue))
                        }
                    }
                }

                1002 -> {
                    data?.let {
                        val addressTag = it.getStringExtra("data")
                        if (addressTag != null) {
                            binding.etTag.setText(
                                extractTag(addressTag)
                            )
                        }
                    }
                }
            }
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AddAddressBinding.inflate(layoutInflater)

        viewModel = ViewModelProvider(
            this
        ).get(AddressBookViewModel::class.java)

        // The presence of "address" alone switches on edit mode and swaps the toolbar title and
        // button text for their update strings.
        if (intent.hasExtra("address")) {
            addressPosition = intent.getIntExtra("position", 0)
            editMode = true
            binding.lblToolbarTitle.text =
                resources.getString(R.string.update_address)
            binding.btnSubmit.text =
                resources.getString(R.string.update)

            editingAddress = Gson().fromJson(
                intent.getStringExtra("address"),
                AddressBook::class.java
            )
            // Load the wallet off the main thread, then fill the form on the main thread
            CoroutineScope(Dispatchers.IO).launch {
                // The wallet is looked up by the entry's wallet_src, and the form is filled only
                // after that lookup returns, because fillForm needs the wallet to decide the
                // no-tag box. The binding was inflated above, so its views exist even if this
                // finishes before setContentView.
                val walletDao = App.getInstance().getDatabase().walletDao()
                selectedWallet = walletDao.findWallet(editingAddress!!.wallet_src)
                withContext(Dispatchers.Main) {
                    showWalletInfo(selectedWallet!!)
                    fillForm(editingAddress!!, selectedWallet!!)
                }
            }
        }
        setContentView(binding.root)
        setupToolbar()

        binding.tilAddress.setEndIconOnClickListener {
            requestCameraPermission(1001)
        }
        binding.tilTag.setEndIconOnClickListener {
            requestCameraPermission(1002)
        }
        binding.cbNoTag.setOnCheckedChangeListener { buttonView, isChecked ->
            binding.etTag.isEnabled = !isChecked

        }
        // The wallet list fragment replaces the container and is added to the back stack, so Back
        // returns to this form.
        binding.btnSelectWallet.setOnClickListener {
            val walletListFragment = WalletListFragment()
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(R.id.container_add_address, walletListFragment)
            transaction.addToBackStack(null)
            transaction.commit()
        }


        binding.btnSubmit.setOnClickListener {

            // Checks run in a fixed order and stop at the first failure, showing only that field's
            // error label; labels of later fields keep whatever state they had.
            if (selectedWallet == null) {
                setVisible(binding.lblNoCurrency)
                return@setOnClickListener
            }


            val title = binding.etTitle.text.toString().trim()
            val address =
                binding.etAddress.text.toString()

            if (title.trim().isEmpty()) {
                setVisible(binding.lblTitleError)
                return@setOnClickListener
            } else hideView(binding.lblTitleError)

            if (!isValidAddress(address)) {
                setVisible(binding.lblAddressError)
                return@setOnClickListener
            } else hideView(binding.lblAddressError)


            // The tag stays null when the wallet takes no tag or the no-tag box is checked; only a
            // required tag with the box unchecked must be non-empty. The tag error label is hidden
            // on every path that gets past this check.
            var tag: String? = null
            if (selectedWallet!!.isAddressTagRequired()) {
                if (!binding.cbNoTag.isChecked) {
                    tag = binding.etTag.text.toString()
                    if (tag.isEmpty()) {
                        setVisible(binding.lblTagError)

                        return@setOnClickListener
                    }
                }
            }
            hideView(binding.lblTagError)


            // With no stored profile the click does nothing and shows no message.
            val user = App.getInstance().getUserPreferences().getProfile() ?: return@setOnClickListener


            if (editMode) {
                // The stored array is parsed twice and split by user_id. The current user's
                // entries, in stored order, are what addressPosition indexes, and other users'
                // entries are kept apart. After the edit the list is rebuilt as the user's entries
                // followed by everyone else's, so stored [B1, A1, A2] for user A with position 1
                // is saved as [A1, edited A2, B1].
                val list = AddressBookStorage.load()
                val finalAddresses =
                    arrayListOf<AddressBook>()
                val addressesExceptUserId =
                    arrayListOf<AddressBook>()
                finalAddresses.addAll(
                    Gson()
                        .fromJson(
                            list, Array<AddressBook>::class.java
                        ).filter {
                            it.user_id == user.id
                        })
                addressesExceptUserId.addAll(
                    Gson()
                        .fromJson(
                            list, Array<AddressBook>::class.java
                        ).filter {
                            it.user_id != user.id
                        })

                editingAddress!!.update(
                    selectedWallet!!.currency,
                    address,
                    tag, title
                )

                finalAddresses[addressPosition] = editingAddress!!
                finalAddresses.addAll(addressesExceptUserId)
                AddressBookStorage.save(
                    Gson().toJson(finalAddresses)
                )
                Toast.makeText(
                    this,
                    resources.getString(R.string.update_successful),
                    Toast.LENGTH_SHORT
                ).show()
                App.getInstance().getAddressBookNotifier().notifyChanged()
                onBackPressed()
            } else {
                // A new entry is stamped with the current user's id and put at index 0, ahead of
                // the stored entries of every user; when nothing is stored yet, the list starts
                // empty.
                val addressBook = AddressBook(
                    selectedWallet!!.currency,
                    address,
                    tag, title, user.id
                )


                val list = AddressBookStorage.load()
                val finalAddresses = arrayListOf<AddressBook>()
                if (list != null)
                    finalAddresses.addAll(
                        Gson()
                            .fromJson(
                                list, Array<AddressBook>::class.java
                            )
                    )
                finalAddresses.add(0, addressBook)

                AddressBookStorage.save(
                    Gson().toJson(finalAddresses)
                )
                App.getInstance().getAddressBookNotifier().notifyChanged()
                onBackPressed()
            }


        }
    }

    // Drops a scheme prefix ("...:") and any query part ("?...") from a scanned value
    private fun extractAddress(fullAddress: String): String {
        // This cuts at the first ":" ahead of the first "?", and at that "?". For example, "bitcoin:abc123?amount=1"
        // gives "abc123". A value with neither character is returned whole.
        val end = if (fullAddress.contains("?")) fullAddress.indexOf("?") else fullAddress.length
        // indexOf gives -1 when there is no ":", so adding 1 starts at 0. Only the part before "?"
        // is searched, so a ":" inside the query is ignored.
        val start = fullAddress.substring(0, end).indexOf(":") + 1
        return fullAddress.substring(start, end)
    }

    // Reads the value of a "?tag=" or "&dt=" parameter; returns the input unchanged if neither is present
    private fun extractTag(input: String): String {
        // "?tag=" is preferred over "&dt="; the offsets 5 and 4 are the lengths of those markers,
        // so start points at the first character of the value.
        val start = when {
            input.contains("?tag=") -> input.indexOf("?tag=") + 5
            input.contains("&dt=") -> input.indexOf("&dt=") + 4
            else -> 0
        }

        // start can be 0 only when neither marker was found, because a found marker gives at least
        // 4.
        if (start == 0) return input

        val substring = input.substring(start)

        // The value ends at the first "&", else at "?", else at ","; for example "rAbc?tag=42&x=1"
        // gives start 9, rest "42&x=1", end 2, result "42".
        val end = when {
            substring.contains("&") -> substring.indexOf("&")
            substring.contains("?") -> substring.indexOf("?")
            substring.contains(",") -> substring.indexOf(",")
            else -> substring.length
        }

        return substring.substring(0, end)
    }

    // Accepts letters and digits only, optionally surrounded by whitespace
    private fun isValidAddress(address: String): Boolean {
        // An empty field is rejected here because the pattern alone would match an empty string.
        if (address.isEmpty()) {
            return false
        }
        // Whitespace may sit on either side but not between characters, so " abcd " passes while
        // "ab cd" fails.
        val endResult = Regex("[ \\t\\n\\x0B\\f\\r]*[a-zA-Z0-9]*[ \\t\\n\\x0B\\f\\r]*").matches(address)
        return endResult
    }


    /**
     * Called from onCreate in edit mode and as the WalletSelectionListener callback. It also sets
     * selectedWallet, which is what lets submit pass its first check.
     */
    override fun showWalletInfo(wallet_: Wallet) {
        hideView(binding.lblNoCurrency)
        selectedWallet = wallet_
        setVisible(binding.ivWalletIcon)
        // The icon address is built from the currency as returned by getCurrency(true).
        loadImageUrl(
            binding.ivWalletIcon,
            "https://cdn.walletapp.example/crypto/" + wallet_.getCurrency(true) + ".png",
            this
        )
        binding.lblCurrency.text = wallet_.currency.uppercase()
        binding.lblCurrencyName.text = String.format(
            "( %s )",
            JsonUtils.getCurrencyName(this, wallet_.currency.lowercase())
        )

        // The tag group is shown only for wallets that need a tag, matching the tag check on
        // submit.
        if (wallet_.isAddressTagRequired()) {
            setVisible(binding.gpTag)
        } else {
            hideView(binding.gpTag)
        }
    }
}
