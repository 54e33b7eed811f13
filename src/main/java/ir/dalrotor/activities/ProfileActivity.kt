/*
 * Shows the user's profile screen. It observes the view model's profile state and fills in the
 * name, masked mobile, masked email, fee, monthly trade total and level badge from the JSON
 * response, and it keeps the bank card and bank account lists in step with two adapters. onCreate
 * must call setupAdapters before observeProfile, because the observer calls notifyDataSetChanged
 * on the lateinit adapters. The retry button, adding a card or account, and coming back from the
 * mobile change flow all call refreshProfile, and the new state arrives through the same observer.
 * Much of the branching reads the profile stored in sessionManager, not the response.
 */
package ir.dalrotor.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.JsonElement
import dagger.hilt.android.AndroidEntryPoint
import ir.dalrotor.App
import ir.dalrotor.JsonUtils
import ir.dalrotor.NumberFormatter
import ir.dalrotor.UserPreferences
import ir.dalrotor.ValueType
import ir.dalrotor.adapters.BankAccountAdapter
import ir.dalrotor.adapters.BankCardAdapter
import ir.dalrotor.binding.ProfileBinding
import ir.dalrotor.ActionCallback
import ir.dalrotor.callbacks.SheetResult
import ir.dalrotor.changemobile.ui.activities.ChangeMobileActivity
import ir.dalrotor.changemobile.ui.fragments.ChangeMobileProcessSheetFragment
import ir.dalrotor.data.Resource
import ir.dalrotor.fragments.AddBankAccountFragment
import ir.dalrotor.fragments.AddBankCardFragment
import ir.dalrotor.fragments.authentication.AuthMismatchFragment
import ir.dalrotor.fragments.authentication.AuthMobileCorrectionFragment
import ir.dalrotor.fragments.authentication.AuthSuccessFragment
import ir.dalrotor.models.BankAccount
import ir.dalrotor.models.BankCard
import ir.dalrotor.models.User
import ir.dalrotor.utils.CurrencyUtils
import ir.dalrotor.utils.hideView
import ir.dalrotor.utils.setVisible
import ir.dalrotor.utils.setVisibilityFlag
import ir.dalrotor.viewmodel.ProfileViewModel
import app.dalrotor.R
import java.util.ArrayList
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Implements the two adapter listeners so it can react when a list becomes empty or an item is
 * added, and implements ActionCallback so onConfirm can open the mobile change screen and close
 * this one.
 */
@AndroidEntryPoint
class ProfileActivity : ProfileBaseActivity<ProfileBinding>(), BankCardAdapter.BankCardListener,
    BankAccountAdapter.BankAccountListener, ActionCallback {

    val viewModel: ProfileViewModel by viewModels()
    /**
     * Set to true on the first Success and never reset. Once it is true, the shimmer no longer
     * follows Loading states, and later errors no longer show the failure panel.
     */
    private var dataLoaded = false
    @Inject
    lateinit var sessionManager: UserPreferences
    /**
     * Matched in onActivityResult against the request code of the activity that returns.
     */
    private val requestCode = 1
    /**
     * These lists are handed to the adapters in setupAdapters and are only changed in place, never
     * replaced.
     */
    private val bankCards = ArrayList<BankCard>()
    private val bankAccounts = ArrayList<BankAccount>()
    lateinit var bankCardAdapter: BankCardAdapter
    lateinit var bankAccountAdapter: BankAccountAdapter
    /**
     * Raw mobile from the latest response, or from the phone extra in onActivityResult. Both
     * maskPhone and the level-44 edit check read it.
     */
    private var mobile: String = ""

    // Refreshes the profile when the launched activity reports result code 160.
    private val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == 160) {
            viewModel.refreshProfile()
        }
    }

    /**
     * Hides the failure panel and asks for the profile again. The new state comes back through the
     * observer set up in observeProfile.
     */
    private fun onRetryClick(view: View) {
        hideView(binding.include.clFailedRequest)
        viewModel.refreshProfile()
    }

    /**
     * Chooses a screen from the stored profile. An unverified mobileIdentity shows the mismatch
     * dialog. A pending selfie shows the success dialog. When neither selfie nor auto_kyc is
     * pending or verified, it opens step two. When only auto_kyc is pending, it shows the success
     * dialog. If nothing is pending but selfie or auto_kyc is already verified, the tap does
     * nothing.
     */
    private fun onVerificationClick(view: View) {
        if (!sessionManager.getProfile().verifications.mobileIdentity) {
            AuthMismatchFragment().show(supportFragmentManager, "")
        } else if (sessionManager.getProfile().pendingVerifications.selfie) {
            AuthSuccessFragment().show(supportFragmentManager, "")
        } else if (!sessionManager.getProfile().pendingVerifications.selfie && !sessionManager.getProfile().pendingVerifications.auto_kyc) {
            if (!sessionManager.getProfile().verifications.selfie && !sessionManager.getProfile().verifications.auto_kyc) {
                startActivity(Intent(this, AuthenticationStepTwoActivity::class.java))
            }
        } else AuthSuccessFragment().show(supportFragmentManager, "")
    }

    private fun onUserLevelClick(view: View) {
        startActivity(Intent(this, UserLevelActivity::class.java))
    }

    private fun onAddBankCardClick(view: View) {
        val fragment = AddBankCardFragment()
        fragment.show(supportFragmentManager, fragment.tag)
        // Runs the show transaction at once, so the dialog is attached before isCancelable is set.
        supportFragmentManager.executePendingTransactions()
        fragment.isCancelable = true
    }

    private fun onAddBankAccountClick(view: View) {
        val fragment = AddBankAccountFragment()
        fragment.show(supportFragmentManager, fragment.tag)
        supportFragmentManager.executePendingTransactions()
        fragment.setCancelable(true)
    }

    /**
     * Only 11-character input is masked; any other length returns an empty string. It keeps the
     * first four and last two characters with five asterisks between them. For example,
     * 09123456789 gives 0912*****89. When the language starts with fa, the two parts are swapped,
     * giving 89*****0912.
     */
    private fun maskPhone(phoneNumber: String): String {
        var maskedPhone = ""

        if (phoneNumber.length == 11) {
            maskedPhone = if (App.getInstance().getUserPreferences().getLanguage().startsWith("fa")) {
                phoneNumber.substring(9) + "*****" + phoneNumber.substring(0, 4)
            } else {
                phoneNumber.substring(0, 4) + "*****" + phoneNumber.substring(9)
            }
        }

        return maskedPhone;
    }

    /**
     * Returns a dash for a missing, JSON-null or empty value, and the element's string otherwise.
     * It never actually returns null, so callers use !! on the result.
     */
    private fun valueOrDash(element: JsonElement?): String? {
        return if (element == null || element.isJsonNull || element.asString.isEmpty()) "-" else element.asString
    }

    /**
     * Observes [viewModel.profileData] and routes every state (Loading / Success / Error)
     * to the matching UI updates.
     */
    private fun observeProfile() {
        viewModel.profileData.observe(this) { state ->
            // Toggle the shimmer skeleton only until the data has been loaded once.
            if (!dataLoaded) {
                // Loading shows the skeleton; Success and Error hide it.
                setVisibilityFlag(binding.shimmerProfile, state is Resource.Loading)
            }

            when (state) {
                is Resource.Success -> {
                    // Hide "+ Card / + Account" loaders that may have been spinning.
                    binding.progressAddCard.visibility = View.GONE
                    binding.progressAddAccount.visibility = View.GONE
                    // With visible set to false, this shows both add buttons again.
                    setCardButtonsVisible(false, false)
                    dataLoaded = true

                    // Reads the stored profile before this response is saved below, so the check
                    // uses the previously saved state. The dialog appears on every Success while
                    // the mobile identity stays unverified.
                    if (!sessionManager.getProfile().verifications.mobileIdentity) {
                        AuthMobileCorrectionFragment(this, true).show(supportFragmentManager, "")
                    }

                    // Any failure while parsing the user, reading tradeStats.monthTradesCount or
                    // saving is caught and ignored. In that case the stored profile and the badge
                    // keep their previous state.
                    try {
                        val user = App.getInstance().getGson().fromJson(state.data.getAsJsonObject("profile"), User::class.java)
                        // Only a positive count sets hasTrade. For example, 3 sets it to true,
                        // while 0 leaves whatever value came from parsing.
                        if (state.data.getAsJsonObject("tradeStats").get("monthTradesCount").asInt > 0) {
                            user.hasTrade = true
                        }
                        App.getInstance().getUserPreferences().saveProfile(user)
                        setUserLevelBadge(user)
                    } catch (e: Exception) {
                    }

                    // Fee
                    val profileJson = state.data.getAsJsonObject("profile")
                    if (!profileJson.isJsonNull) {
                        val optionsField = profileJson.getAsJsonObject("options")
                        if (!optionsField.isJsonNull) {
                            val feeJsonElement = optionsField.get("fee")
                            valueOrDash(feeJsonElement)?.let { feeStr ->
                                val displayValue = if (feeStr.contains(".")) {
                                    // Cuts the fee to at most two decimals without rounding. For
                                    // example, 0.12345 gives indexOf 1 plus 3, which is 4, so the
                                    // result is 0.12. For 1.5, minOf caps the end at length 3, so
                                    // it stays 1.5. A dash from valueOrDash is shown as -%.
                                    feeStr.substring(0, minOf(feeStr.length, feeStr.indexOf(".") + 3))
                                } else feeStr
                                binding.fee.text = "$displayValue%"
                            }
                        }
                    }

                    // Trade stats
                    val tradeStats = state.data.get("tradeStats")
                    if (tradeStats != null && !tradeStats.isJsonNull) {
                        val optJosn = tradeStats.asJsonObject.get("monthTradesTotal")
                        if (!optJosn.isJsonNull) {
                            // Formats the monthly total using the irt currency info as an AMOUNT
                            // value.
                            val monthTradesTotal = optJosn.asDouble
                            val currencyInfo =
                                CurrencyUtils.CurrencyFormatter.getCurrency("irt")
                            binding.tradeValue.text =
                                NumberFormatter.format(
                                    monthTradesTotal,
                                    currencyInfo,
                                    ValueType.AMOUNT, true
                                )
                        }
                    }

                    // Profile info
                    if (!state.data.getAsJsonObject("profile").isJsonNull) {
                        val profile = state.data.getAsJsonObject("profile")

                        val firstName = profile.get("firstName")
                        // A missing, null or empty first name hides the name row and its divider.
                        // Otherwise a missing last name shows as a dash after the first name.
                        if (firstName != null && firstName != null && !firstName.isJsonNull && firstName.asString != "") {
                            binding.txtUserName.text =
                                valueOrDash(profile.get("firstName")) + " " + valueOrDash(
                                    profile.get("lastName")
                                )
                        } else {
                            hideView(binding.txtUserName)
                            hideView(binding.lineUserName)
                        }

                        // A missing mobile becomes a dash, which maskPhone turns into an empty
                        // string, so only the label and a space are shown.
                        mobile = valueOrDash(profile.get("mobile"))!!
                        binding.phone.text = getString(R.string.mobile_label) + " " + maskPhone(mobile)
                        binding.phone.textDirection = View.TEXT_DIRECTION_LTR

                        // The branch depends on the stored profile's email and the length of the
                        // email in this response, and the text is built from that response email.
                        val responseEmail = valueOrDash(profile.get("email"))!!
                        if (sessionManager.getProfile().email != null && responseEmail.length >= 3) {
                            val email = valueOrDash(profile.get("email"))!!

                            val substringEmail = email.substring(0, 2)

                            val substringEmail2 = valueOrDash(profile.get("email"))!!
                                .substring(valueOrDash(profile.get("email"))!!.length -3)

                            binding.txtUserEmail.text = getString(R.string.email_label) + " " + substringEmail + "*****" + substringEmail2
                        } else {
                            hideView(binding.txtUserEmail)
                            hideView(binding.lineEmail)
                        }

                        // Edit mobile button — shown for level 44 when the mobile number can't be masked.
                        if (sessionManager.getProfile().level == 44){
                            val mask = maskPhone(mobile)
                            if (mask.isEmpty()) {
                                setVisible(binding.btnEditMobile)
                            }
                        }
                        // The listener is attached on every Success, even when the button stays
                        // hidden.
                        binding.btnEditMobile.setOnClickListener { onEditMobileClick(it) }
                    }

                    // Bank cards
                    val cardArray = JsonUtils.fromJson(
                        state.data.getAsJsonObject("profile").getAsJsonArray("bankCards"),
                        Array<BankCard>::class.java
                    )
                    // Clearing and refilling keeps the same list objects the adapters hold, so
                    // notifyDataSetChanged below shows the new items.
                    bankCards.clear()
                    bankCards.addAll(listOf(*cardArray))

                    val accountArray = JsonUtils.fromJson(
                        state.data.getAsJsonObject("profile").getAsJsonArray("bankAccounts"),
                        Array<BankAccount>::class.java
                    )
                    bankAccounts.clear()
                    bankAccounts.addAll(listOf(*accountArray))

                    // An empty list shows the noCards placeholder here. A non-empty list is the
                    // only case that hides it again.
                    bankCardAdapter.notifyDataSetChanged()
                    if (bankCards.isEmpty()) {
                        setVisible(binding.noCards)
                    } else {
                        hideView(binding.noCards)
                    }
                    bankAccountAdapter.notifyDataSetChanged()
                    if (bankAccounts.isEmpty()) {
                        setVisible(binding.noAccounts)
                    } else {
                        hideView(binding.noAccounts)
                    }

                    // The scroll content first becomes visible on a Success.
                    setVisible(binding.nvProfile)
                }

                is Resource.Error -> {
                    binding.progressAddCard.visibility = View.GONE
                    binding.progressAddAccount.visibility = View.GONE
                    setCardButtonsVisible(false, false)

                    // After a successful load, a later error only clears the progress spinners and
                    // restores the add buttons, so the old data stays on screen.
                    if (!dataLoaded) {
                        setVisible(binding.include.clFailedRequest)
                        binding.include.txtFailedRequest.text = state.message
                        Toast.makeText(this, state.message, Toast.LENGTH_SHORT).show()
                    }
                }

                is Resource.Loading -> { /* shimmer already toggled above */ }
            }
        }


    }

    /**
     * Opens a confirmation sheet. Only the result string confirm launches ChangeMobileActivity
     * through activityResultLauncher, and any other result does nothing.
     */
    private fun onEditMobileClick(view: View) {
        val bottomSheetFragment = ChangeMobileProcessSheetFragment()
        bottomSheetFragment.updateSheetResult(object : SheetResult {
            override fun <T> onResult(result: T) {
                if (result == "confirm") {
                    activityResultLauncher.launch(
                        Intent(this@ProfileActivity, ChangeMobileActivity::class.java)
                    )
                }
            }
        })
        bottomSheetFragment.show(supportFragmentManager, "")
    }

    override fun createBinding(): ProfileBinding {
        return ProfileBinding.inflate(layoutInflater)
    }

    fun setClickListeners() {
        binding.btnUserLevel.setOnClickListener { onUserLevelClick(it) }
        binding.btnAddBankCard.setOnClickListener { onAddBankCardClick(it) }
        binding.btnAddBankAccount.setOnClickListener { onAddBankAccountClick(it) }
        binding.upgrade.setOnClickListener { onVerificationClick(it) }
    }

    /**
     * Each adapter gets this activity as its listener, so it receives the empty-list and
     * item-added callbacks.
     */
    fun setupAdapters() {
        bankCardAdapter = BankCardAdapter(this, bankCards)
        bankCardAdapter.setListener(this)
        binding.bankCardsRecyclerView.adapter = bankCardAdapter

        bankAccountAdapter = BankAccountAdapter(this, bankAccounts)
        bankAccountAdapter.setListener(this)
        binding.bankAccountsRecyclerView.adapter = bankAccountAdapter
    }

    /**
     * Sets the title, medal and the three segments l1 to l3 from the level. Levels 0 and 40 change
     * only the title. Any level not listed falls to the else branch, which shows brandLayout and
     * all three segments enabled.
     */
    fun setUserLevelBadge(user: User) {
        when (user.level) {
            0 -> binding.title.text = resources.getString(R.string.not_verified)
            40 -> binding.title.text = getString(R.string.zero)
            44 -> {
                binding.title.text = getString(R.string.user_level_1)
                binding.imvMedal.setBackgroundResource(R.drawable.ic_medal_3)
                binding.l1.setBackgroundResource(R.drawable.ic_group_enable)
                binding.l2.setBackgroundResource(R.drawable.ic_group_d)
                binding.l3.setBackgroundResource(R.drawable.ic_group_d)
            }
            45 -> {
                binding.title.text = getString(R.string.trader)
                binding.title.text = getString(R.string.trader_user)
                binding.traiderLayout.visibility = View.VISIBLE
                // For level 45, uses the two-segment medal only when bank account, bank card,
                // identity and mobile are all verified in the stored profile. Email must also be
                // verified unless isIgnoreTfa is set. Otherwise only the first segment is enabled.
                if (sessionManager.getProfile().verifications
                        .bankAccount && sessionManager.getProfile().verifications
                        .bankCard && sessionManager.getProfile().verifications
                        .identity && sessionManager.getProfile().verifications
                        .mobile && (sessionManager.getProfile().verifications
                        .email || sessionManager.isIgnoreTfa)
                ) {
                    binding.imvMedal.setBackgroundResource(R.drawable.ic_medal_2)
                    binding.l1.setBackgroundResource(R.drawable.ic_group_enable)
                    binding.l2.setBackgroundResource(R.drawable.ic_group_enable)
                    binding.l3.setBackgroundResource(R.drawable.ic_group_d)
                } else {
                    binding.imvMedal.setBackgroundResource(R.drawable.ic_medal_3)
                    binding.l1.setBackgroundResource(R.drawable.ic_group_enable)
                    binding.l2.setBackgroundResource(R.drawable.ic_group_d)
                    binding.l3.setBackgroundResource(R.drawable.ic_group_d)
                }
            }
            46 -> {
                binding.title.text = getString(R.string.user_level_2)
                binding.imvMedal.setBackgroundResource(R.drawable.ic_medal_2)
                binding.l1.setBackgroundResource(R.drawable.ic_group_enable)
                binding.l2.setBackgroundResource(R.drawable.ic_group_enable)
                binding.l3.setBackgroundResource(R.drawable.ic_group_d)
            }
            90 -> {
                binding.title.text = getString(R.string.user_level_3)
                binding.imvMedal.setBackgroundResource(R.drawable.ic_medal_1)
                binding.l1.setBackgroundResource(R.drawable.ic_group_enable)
                binding.l2.setBackgroundResource(R.drawable.ic_group_enable)
                binding.l3.setBackgroundResource(R.drawable.ic_group_enable)
            }
            92 -> {
                binding.title.text = getString(R.string.special_account)
                binding.spetialLayout.visibility = View.VISIBLE
                binding.imvMedal.setBackgroundResource(R.drawable.ic_medal_1)
                binding.l1.setBackgroundResource(R.drawable.ic_group_enable)
                binding.l2.setBackgroundResource(R.drawable.ic_group_enable)
                binding.l3.setBackgroundResource(R.drawable.ic_group_enable)
            }
            else -> {
                binding.title.text = getString(R.string.dalrotor_user)
                binding.brandLayout.visibility = View.VISIBLE
                binding.imvMedal.setBackgroundResource(R.drawable.ic_medal_1)
                binding.l1.setBackgroundResource(R.drawable.ic_group_enable)
                binding.l2.setBackgroundResource(R.drawable.ic_group_enable)
                binding.l3.setBackgroundResource(R.drawable.ic_group_enable)
            }
        }
    }

    /**
     * Only shows the placeholder; it never hides it. Hiding is left to the Success branch of the
     * observer.
     */
    override fun onCardsEmptyChanged(count: Int) {
        if (count == 0) {
            binding.noCards.visibility = View.VISIBLE
        }
    }

    override fun getToolbar(): Toolbar {
        return binding.toolbar
    }

    /**
     * A returned phone is kept only if it is exactly 11 characters. The field is then redrawn with
     * the mask alone, without the mobile label that the Success branch adds.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK && data != null) {
            val phone = data.getStringExtra("phone")
            if (phone != null && phone.length == 11) {
                mobile = phone
            }
            binding.phone.text = maskPhone(mobile)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // FLAG_SECURE blocks screenshots and keeps this window's content out of screen recordings
        // and the recent-apps thumbnail.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        setupAdapters()
        observeProfile()
        binding.include.btnRetry.setOnClickListener { onRetryClick(it) }
        setClickListeners()

        val toolBar = findViewById<Toolbar>(R.id.toolbar)

        // A scrollFlags value of 0 keeps the toolbar fixed instead of letting it scroll with the
        // content.
        var params: AppBarLayout.LayoutParams =
            toolBar.layoutParams as AppBarLayout.LayoutParams
        params.scrollFlags = 0

        // Sets the upgrade button's first visibility from the stored profile. It is hidden for
        // levels 0 and 40. For 44 and 45 it is shown only when the same verification set checked
        // in setUserLevelBadge passes. Other levels keep the layout's default.
        if (sessionManager.getProfile().level != null && sessionManager.getProfile().level == 0) {
            binding.upgrade.visibility = View.GONE
        } else if (sessionManager.getProfile().level != null && sessionManager.getProfile().level == 40) {
            binding.upgrade.visibility = View.GONE
        }
        if (sessionManager.getProfile().level != null && sessionManager.getProfile().level == 44) {
            if (sessionManager.getProfile().verifications
                    .bankAccount && sessionManager.getProfile().verifications
                    .bankCard && sessionManager.getProfile().verifications
                    .identity && sessionManager.getProfile().verifications
                    .mobile && (sessionManager.getProfile().verifications
                    .email || sessionManager.isIgnoreTfa)
            ) {
                binding.upgrade.visibility = View.VISIBLE
            } else {
                binding.upgrade.visibility = View.GONE
            }
        }

        if (sessionManager.getProfile().level != null && sessionManager.getProfile().level == 45) {
            if (sessionManager.getProfile().verifications
                    .bankAccount && sessionManager.getProfile().verifications
                    .bankCard && sessionManager.getProfile().verifications
                    .identity && sessionManager.getProfile().verifications
                    .mobile && (sessionManager.getProfile().verifications
                    .email || sessionManager.isIgnoreTfa)
            ) {
                binding.upgrade.visibility = View.VISIBLE
            } else {
                binding.upgrade.visibility = View.GONE
            }
        }
    }

    override fun onAccountsEmptyChanged(count: Int) {
        if (count == 0) {
            binding.noAccounts.visibility = View.VISIBLE
        }
    }

    /**
     * Only a false visible argument has any effect: it shows both add buttons whatever isCard is.
     * A true value leaves the buttons as they are.
     */
    fun setCardButtonsVisible(
        isCard: Boolean,
        visible: Boolean
    ) {
        if (isCard) {
            if (!visible) {
                setVisible(binding.btnAddBankCard)
                setVisible(binding.btnAddBankAccount)
            }
        } else {
            if (!visible) {
                setVisible(binding.btnAddBankCard)
                setVisible(binding.btnAddBankAccount)
            }
        }
    }

    /**
     * Logs a card or account analytics event and shows the matching spinner. After a 750 ms delay
     * it calls refreshProfile, and the observer hides both spinners on the next Success or Error.
     */
    override fun onCardOrAccountAdded(
        isCard: Boolean

    ) {
        if (isCard) {
            App.getInstance().getAnalytics().logEvent("bank_card_added")
            binding.progressAddCard.visibility = View.VISIBLE
        } else {
            App.getInstance().getAnalytics().logEvent("bank_account_added")
            binding.progressAddAccount.visibility = View.VISIBLE
        }
        setCardButtonsVisible(isCard, true)
        CoroutineScope(Dispatchers.Main).launch {
            delay(750)
            viewModel.refreshProfile()
        }
    }

    /**
     * Starts the mobile change screen directly rather than through activityResultLauncher, so no
     * result code is handled. It then finishes this activity.
     */
    override fun onConfirm() {
        startActivity(Intent(this, ChangeMobileActivity::class.java))
        finish()
    }
}
