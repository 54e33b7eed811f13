/*
 * Runs the screen for withdrawing from a rial wallet to one of the user's confirmed bank accounts.
 * In onCreate it reads the wallet from the intent as JSON, loads the limits and fee rate from
 * stored options, and wires the amount field so each edit recomputes the fee, the final amount and
 * the button state. submitWithdrawal checks the balance and the limits, then sends a Withdrawal
 * with an optional one-time code. A reply that asks for two-factor auth opens
 * TFABottomSheetFragment, and the code it returns comes back through onTfaCodeEntered and
 * resubmits. For the selected bank, showScheduleText builds a schedule message from the current
 * time, the weekday and isHoliday, and nextOpenDay moves that same Calendar forward.
 */
package ir.dalrotor.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.dalrotor.R
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.jakewharton.rxbinding4.widget.textChanges
import ir.dalrotor.App
import ir.dalrotor.JsonUtils
import ir.dalrotor.NumberFormatter
import ir.dalrotor.UserPreferences
import ir.dalrotor.ValueType
import ir.dalrotor.api.ApiCallback
import ir.dalrotor.api.ApiResponse
import ir.dalrotor.binding.ActivityRialWithdrawalBinding
import ir.dalrotor.callbacks.SheetResult
import ir.dalrotor.fragments.TFABottomSheetFragment
import ir.dalrotor.fragments.bottom_sheets.AddBankCardSheetFragment
import ir.dalrotor.fragments.bottom_sheets.RialWithdrawalConfirmSheet
import ir.dalrotor.models.BankAccount
import ir.dalrotor.models.Transaction
import ir.dalrotor.models.Wallet
import ir.dalrotor.models.Withdrawal
import ir.dalrotor.utils.BankLogos
import ir.dalrotor.utils.CurrencyUtils
import ir.dalrotor.utils.DateUtils
import ir.dalrotor.utils.hideView
import ir.dalrotor.utils.isRialCode
import ir.dalrotor.utils.showLongToast
import ir.dalrotor.utils.visible
import java.util.Calendar

class RialWithdrawalActivity: RialWithdrawalBaseActivity<ActivityRialWithdrawalBinding>(),
    TFABottomSheetFragment.TfaCodeListener {
    /**
     * Filled in onCreate from the "wallet" extra. Every amount check and every formatted number
     * reads activeBalance and currency from it, so it must be set before the amount field's text
     * subscription starts.
     */
    lateinit var wallet: Wallet
    var selectedAccount: BankAccount? = null
    /**
     * These defaults stay in force unless loadWithdrawalLimits finds an "rls" entry. Both
     * onAmountChanged (button colour) and submitWithdrawal (error messages) compare the parsed
     * amount against minAmount and maxAmount.
     */
    var minAmount = 150_000.0
        private set
    var maxAmount = 5_000_000_000.0
        private set
    private var fee = 0.0
    /**
     * Passed with the amount to Withdrawal.calculateFeeRial. The resulting fee field is recomputed
     * on every non-empty text change and then subtracted for the final amount.
     */
    private var feeRate = 40_000.0
    var currency = ""
        private set
    /**
     * Holds only confirmed, non-null accounts from the stored profile. loadBankAccounts refills it
     * and picks the default selection from it.
     */
    private val bankAccounts = mutableListOf<BankAccount>()
    lateinit var sessionManager: UserPreferences
    var noTag = false
        private set
    /**
     * Holds the button label while setLoading(true) blanks the button, so that setLoading(false)
     * can put it back.
     */
    private var buttonText = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = ContextCompat.getColor(this, R.color.new_toolbar_color)
        binding.btnHistory.setOnClickListener { view -> openHistory(view) }
        // Runs before the text subscription below, so any amount check made afterwards already
        // sees the stored limits instead of the defaults.
        loadWithdrawalLimits()

        wallet = JsonUtils.fromJson(intent.getStringExtra("wallet"), Wallet::class.java)
        currency = wallet.getCurrency(false)
        // Sets the field's decimal precision from the currency type, so the field is configured
        // before its first text emission.
        binding.etAmount.setPrecious(NumberFormatter.getPrecision(CurrencyUtils.getCurrencyType(currency), ValueType.AMOUNT, true))
        binding.tvBalance.text = NumberFormatter.formatNumber(
            wallet.activeBalance.toDouble(),
            CurrencyUtils.getCurrencyType(currency),
            ValueType.AMOUNT,
            isRialCode(currency)
        ) + " " + getString(R.string.toman)
        // RxBinding's textChanges emits the current text as soon as it is subscribed.
        // onAmountChanged therefore runs once right away, usually with empty text, and resets the
        // fee, final amount and button to their idle state.
        binding.etAmount.textChanges()
            .subscribe { amount ->
                onAmountChanged(amount)
            }
        binding.tilAmount.setStartIconOnClickListener { view -> showFullBalance(view) }
        binding.btnWithdraw.setOnClickListener { view -> onWithdrawClick(view) }
        // When at least one confirmed account exists, this picks a default account and fills in
        // the bank views and the schedule text through showSelectedAccount.
        loadBankAccounts()
        bindClickListeners()
        binding.tvPricing.setOnClickListener { view -> openPricing(view) }
    }

    override fun createBinding(): ActivityRialWithdrawalBinding {
        return ActivityRialWithdrawalBinding.inflate(layoutInflater)
    }

    // reads the rial withdrawal limits and fee from the stored options; the defaults stay on failure
    fun loadWithdrawalLimits() {
        try {
            val json = sessionManager.optionsV2
            // The stored options are expected to be a JSON array of objects, each with a "coin"
            // string. Entries for other coins are ignored.
            val array = Gson().fromJson(json, JsonArray::class.java)
            for (element in array) {
                val obj = element.asJsonObject
                val coin = obj.get("coin").asString
                // Matching ignores case, so "RLS" and "rls" both select this entry.
                if (coin.equals("rls", true)) {
                    val networkList = obj.getAsJsonObject("networkList")
                    val network = networkList.getAsJsonObject("FIATMONEY")
                    // Underscores are removed before parsing, so "150_000" becomes 150000.0. If a
                    // later field is missing or malformed, the exception is swallowed, but any
                    // limits already assigned above it keep their new values.
                    minAmount = network.get("withdrawMin").asString.replace("_", "").toDouble()
                    maxAmount = network.get("withdrawMax").asString.replace("_", "").toDouble()
                    feeRate = network.get("withdrawFee").asString.replace("_", "").toDouble()
                }
            }
        } catch (e: Exception) {
        }
    }

    private fun openHistory(view: View) {
        // Inside apply, this refers to the HistoryActivity class object, which is why the Intent
        // is built with the activity as an explicit context.
        HistoryActivity::class.java.apply {
            val intent = Intent(this@RialWithdrawalActivity, this)
            intent.putExtra("type", Transaction.TYPE.withdrawal)
            intent.putExtra("wallet", JsonUtils.toJson(wallet))
            startActivity(intent)
            // This activity is closed after the history screen starts, so going back from history
            // does not return here.
            finish()
        }
    }

    override fun getToolbar(): Toolbar {
        return binding.toolbar
    }

    private fun onAmountChanged(amount: CharSequence?) {
        // A null emission leaves every view as it was.
        if (amount == null) {
            return
        }
        // An empty field resets the fee, the final amount and the button to their idle state and
        // hides the error. Apart from a pending request (setLoading), this is the only path that
        // disables the button.
        if (amount.isEmpty()) {
            binding.btnWithdraw.backgroundTintList = ContextCompat.getColorStateList(
                this@RialWithdrawalActivity,
                R.color.gray_exchange
            )
            binding.btnWithdraw.setTextColor(
                ContextCompat.getColorStateList(
                    this@RialWithdrawalActivity,
                    R.color.gray_exchange2
                )
            )
            binding.btnWithdraw.text =getString(R.string.irt_withdrawal)
            binding.tvFee.text = String.format(
                "0 %s",
                getString(R.string.toman)
            )
            binding.tvFinalAmount.text = NumberFormatter.formatNumber(
                0.0,
                CurrencyUtils.getCurrencyType(currency),
                ValueType.AMOUNT,
                isRialCode(currency)
            )
            binding.btnWithdraw.isEnabled = false
            showError(false, "")
            binding.tilAmount.isEndIconVisible = false
            return
        }
        binding.tilAmount.isEndIconVisible = true
        // The text is turned into a number for the wallet's currency, and that value drives the
        // fee, the final amount and the range check.
        val amountValue = JsonUtils.parseAmount(amount.toString(), currency)
        fee = Withdrawal.calculateFeeRial(amountValue, feeRate)
        // fee is converted to Int and then integer-divided by ten, so the remainder is dropped.
        // For example, a fee of 40005.0 shows as 4000.
        binding.tvFee.text = String.format(
            "%s %s",
            fee.toInt() / 10,
            getString(R.string.toman)
        )
        binding.tvFinalAmount.text = NumberFormatter.formatNumber(
            amountValue - fee,
            CurrencyUtils.getCurrencyType(currency),
            ValueType.AMOUNT,
            isRialCode(currency)
        )

        // The button label is always formatted as the "irt" type with the rial flag on, whatever
        // the wallet's own currency is.
        binding.btnWithdraw.text = getString(R.string.withdrawal) + " " + NumberFormatter.formatNumber(
            amountValue - fee,
            CurrencyUtils.getCurrencyType("irt"),
            ValueType.AMOUNT,
            true
        ) + " " + getString(R.string.toman)

        // The purple/white style appears only when the amount is within [minAmount, maxAmount] and
        // also no more than the active balance. With the defaults and a balance of 1,000,000, an
        // entry of 200,000 turns purple, while 100,000 or 2,000,000 stays gray.
        if (amountValue >= minAmount && amountValue <= maxAmount) {
            if (amountValue <= wallet.activeBalance.toDouble()) {
                binding.btnWithdraw.backgroundTintList = ContextCompat.getColorStateList(
                    this@RialWithdrawalActivity,
                    R.color.purple_app
                )
                binding.btnWithdraw.setTextColor(
                    ContextCompat.getColorStateList(
                        this@RialWithdrawalActivity,
                        R.color.colorWhite
                    )
                )
            } else {
                binding.btnWithdraw.backgroundTintList = ContextCompat.getColorStateList(
                    this@RialWithdrawalActivity,
                    R.color.gray_exchange
                )
                binding.btnWithdraw.setTextColor(
                    ContextCompat.getColorStateList(
                        this@RialWithdrawalActivity,
                        R.color.gray_exchange2
                    )
                )
            }
        } else {
            binding.btnWithdraw.backgroundTintList = ContextCompat.getColorStateList(
                this@RialWithdrawalActivity,
                R.color.gray_exchange
            )
            binding.btnWithdraw.setTextColor(
                ContextCompat.getColorStateList(
                    this@RialWithdrawalActivity,
                    R.color.gray_exchange2
                )
            )
        }
        // Only a balance shortfall shows a message while typing. Amounts outside the limits are
        // reported later, by submitWithdrawal.
        showError(
            amountValue > wallet.activeBalance.toDouble(),
            getString(R.string.low_balance_withdrawal)
        )

        // Every non-empty amount enables the button, even one that is out of range or over the
        // balance. submitWithdrawal repeats those checks when the button is pressed.
        binding.btnWithdraw.isEnabled = true
    }

    private fun showFullBalance(view: View) {
        val formattedBalance = NumberFormatter.formatNumber(
            wallet.activeBalance.toDouble(),
            CurrencyUtils.getCurrencyType(currency),
            ValueType.WITHDRAWAL,
            isRialCode(currency)
        )
        // Any "/" in the formatted balance becomes "." before the text is set. Setting the text
        // fires the textChanges subscription, so onAmountChanged recomputes everything for the
        // full balance.
        binding.etAmount.setText(formattedBalance.replace("/", "."))
    }

    private fun onWithdrawClick(view: View) {
        submitWithdrawal("")
    }

    private fun openPricing(view: View) {
        val appInstance = App.getInstance()
        appInstance.openUrl("https://exchange.example/pricing#rialWithdrawalSchedule")
    }

    private fun openAddBankCard() {
        // The current selection is passed as JSON. When nothing is selected, Gson serialises the
        // null as "null".
        val addBankCardSheet = AddBankCardSheetFragment.newInstance(true, Gson().toJson(selectedAccount))
        addBankCardSheet.setOnResultListener(object : SheetResult {
            override fun <T : Any> onResult(result: T) {
                (result as? BankAccount)?.let {
                    selectedAccount = it
                    showSelectedAccount()
                }
            }
        })
        addBankCardSheet.show(supportFragmentManager, null)
    }

    fun loadBankAccounts() {
        // Clearing first keeps repeated calls from leaving duplicate entries in the list.
        bankAccounts.clear()
        val bankAccountsList =
            App.getInstance().userPreferences.profile.bankAccounts.filter { bankAccount ->
                bankAccount != null && bankAccount.confirmed
            }
        bankAccounts.addAll(bankAccountsList)
        if (bankAccounts.isEmpty()) {
            binding.btnAddAcount.visible()
            binding.cardSelectAcount.hideView()
        } else {
            binding.btnAddAcount.hideView()
            binding.cardSelectAcount.visible()
            // The last confirmed account in profile order becomes the default selection.
            selectedAccount = bankAccounts[bankAccounts.size - 1]
            showSelectedAccount()
        }
    }

    @SuppressLint("SimpleDateFormat")
    private fun parseTime(time: String): java.util.Date {

        // Only hour and minute are parsed, so every result falls on the same base day in the
        // default time zone. That is why results from different calls can be compared with < and >
        // as times of day.
        val f = java.text.SimpleDateFormat("HH:mm")
        return f.parse(time)
    }

    // Fridays and the listed dates count as holidays
    fun isHoliday(today: String, weekdayIndex: Int): Boolean {

        val holidayList = listOf(
            "1400/12/29",
                "1401/1/1",
                "1401/1/2",
                "1401/1/3",
                "1401/1/4",
                "1401/1/5",
                "1401/1/13",
                "1401/2/3",
                "1401/2/12",
                "1401/2/13",
                "1401/3/5",
                "1401/3/14",
                "1401/3/15",
                "1401/4/19",
                "1401/4/27",
                "1401/5/16",
                "1401/5/17",
                "1401/7/3",
                "1401/7/5",
                "1401/7/13",
                "1401/10/6",
                "1401/11/15",
                "1401/11/22",
                "1401/11/29",
                "1401/11/17",
                "1401/12/29")

        // In java.util.Calendar, DAY_OF_WEEK 6 is FRIDAY, so every Friday counts as a holiday
        // whatever the date is.
        if (weekdayIndex == 6) {
            return true
        }
        // This is an exact string match, so today must come from the same DateUtils.formatDate
        // output and use the same separators and no zero padding, as in the entries above.
        return holidayList.any {
            it == today
        }

    }

    private fun onSelectCardClick(view: View) {
        openAddBankCard()
    }

    private fun onAddAccountClick(view: View) {
        openAddBankCard()
    }

    fun bindClickListeners() {
        binding.cardSelectAcount.setOnClickListener { view -> onSelectCardClick(view) }
        binding.btnAddAcount.setOnClickListener { view -> onAddAccountClick(view) }
    }

    @SuppressLint("SetTextI18n")
    private fun showSelectedAccount() {
        val selected = selectedAccount
        if (selected != null) {
            // The schedule text depends only on the bank name, and it is recomputed each time the
            // selection changes.
            showScheduleText(selected.bank)
            binding.tvBankName.text = selected.bank
            binding.tvShaba.text = selected.getshaba()
            val logos = BankLogos.getLogos()
            // The logo is looked up by a key that NumberFormatter.getBankKey derives from the
            // shaba string.
            val resId = logos[NumberFormatter.getBankKey(selected.getshaba())]
            if (resId != null) {
                binding.ivBankLogo.setImageResource(resId)
            } else {
                // Resource id 0 leaves the image view without a drawable, which clears the
                // previous bank's logo.
                binding.ivBankLogo.setImageResource(0)
            }
        }
    }

    fun setLoading(loading: Boolean) {
        if (loading) {
            // The label is saved before it is blanked. setLoading(false) restores it, so the two
            // calls must be paired, as they are in both API callbacks.
            buttonText = binding.btnWithdraw.text.toString()
            binding.btnWithdraw.text = ""
            binding.btnWithdraw.isEnabled = false
            binding.progress.visible()

        } else {
            binding.progress.hideView()
            binding.btnWithdraw.text = buttonText
            // After loading ends, the button is re-enabled whenever the field still has any text,
            // the same rule onAmountChanged applies.
            binding.btnWithdraw.isEnabled = !binding.etAmount.text.isNullOrEmpty()

        }
    }

    private fun showError(isShow: Boolean, message: String) {
        // When hidden, the text is also cleared, so an old message cannot reappear if the view is
        // shown again without new text.
        if (isShow) {
            binding.tvError.visible()
            binding.tvError.text = message
        } else {
            binding.tvError.hideView()
            binding.tvError.text = ""
        }
    }

    private fun showTFAForm() {
        // Waits until the activity is RESUMED before showing the sheet through
        // supportFragmentManager.
        lifecycleScope.launchWhenResumed {
            val bundle = Bundle()
            // The sheet reads these arguments. The TfaCodeListener this activity implements
            // receives the entered code.
            bundle.putString("request_type", "withdraw")
            bundle.putBoolean("isRial", true)
            val tfaBottomSheetFragment = TFABottomSheetFragment()
            tfaBottomSheetFragment.arguments = bundle
            tfaBottomSheetFragment.show(supportFragmentManager, tfaBottomSheetFragment.tag)
        }
    }


    /** The code entered in TFABottomSheetFragment ("withdraw") resubmits the withdrawal. */
    override fun onTfaCodeEntered(tfaCode: String) {
        submitWithdrawal(tfaCode)
    }

    /**
     * Checks run in this order: a selected account, then non-null text, then balance, then the
     * minimum, then the maximum, and the first failure stops the method. For example, with the
     * default minimum and a balance of 50,000, an entry of 100,000 shows the low-balance message
     * rather than the minimum message.
     */
    fun submitWithdrawal(otp: String?) {
        selectedAccount?.let {
            // Only null text returns here. An empty string still goes on to JsonUtils.parseAmount.
            val amountValue = binding.etAmount.text?.let {
                JsonUtils.parseAmount(it.toString(), currency)
            } ?: return
            var address: String? = null
            // The address sent to the server is the selected account's id as a string, not its
            // shaba. findIban later maps that id back to a shaba.
            selectedAccount?.let { account ->
                address = account.id.toString()
            }
            if (amountValue > wallet.activeBalance.toDouble()) {
                showError(true, getString(R.string.low_balance_withdrawal))
                return
            }

            if (address == null) {
                return
            }
            val amount = amountValue

            // The minimum is formatted like every other amount and followed by the toman label,
            // then put into the withdrawal_amount_at_least template.
            if (amount < minAmount) {
                val amountString = NumberFormatter.formatNumber(
                    minAmount,
                    CurrencyUtils.getCurrencyType(currency),
                    ValueType.AMOUNT,
                    isRialCode(currency)
                ) + " " + getString(R.string.toman)

                val message =
                    String.format(getString(R.string.withdrawal_amount_at_least), amountString)
                showError(true, message)
                return
            }

            if (amount > maxAmount) {
                val amountString = NumberFormatter.formatNumber(
                    maxAmount,
                    CurrencyUtils.getCurrencyType(currency),
                    ValueType.AMOUNT,
                    isRialCode(currency)
                ) + " " + getString(R.string.toman)


                val message =
                    String.format(getString(R.string.withdrawal_amount_at_most), amountString)
                showError(true, message)
                return
            }

            // Blanks and disables the button until a callback calls setLoading(false), which
            // blocks a second submission while a request is pending.
            setLoading(true)

            // The request uses getCurrency(true), while the display code in this activity uses
            // getCurrency(false).
            val withdrawal = Withdrawal().apply {
                walletId = wallet.id
                currency = wallet.getCurrency(true)
                this.amount = amount
                this.address = address
                tag = ""
                network = null
                // The qualified this is needed because, inside apply, an unqualified noTag would
                // resolve to the Withdrawal's own property.
                noTag = this@RialWithdrawalActivity.noTag
            }

            // otp is "" on a button press and the entered code when the call comes from
            // onTfaCodeEntered.
            withdrawal.withdraw(otp, object : ApiCallback {
                override fun onResponse(res: ApiResponse) {
                    // Loading is turned off first, so every outcome below starts from a restored,
                    // re-enabled button.
                    setLoading(false)

                    // A forbidden response shows only the 403 toast and skips the success and
                    // error handling.
                    if (res.isForbidden) {
                        App.getInstance().showToast(getString(R.string.err_403))
                        return
                    }

                    if (res.isSuccess) {
                        val preferences = App.getInstance().userPreferences
                        // Saves the withdrawal defaults with the rial flag and the lowercased
                        // request currency, and no third value.
                        preferences.saveWithdrawDefaults(
                            withdrawal.isRial(),
                            wallet.getCurrency(true).lowercase(),
                            null
                        )

                        val customFormatedAmount = NumberFormatter.formatNumber(
                            amount,
                            CurrencyUtils.getCurrencyType(currency),
                            ValueType.AMOUNT,
                            isRialCode(currency))

                        // This maps the account id sent as the address back to that account's
                        // shaba.
                        val iban = findIban(address)
                        // The response body must contain a "withdraw" object whose "id" can be
                        // read as a string, or this line throws.
                        val id = res.body.getAsJsonObject("withdraw")["id"].asString
                        val walletStr = JsonUtils.toJson(wallet)

                        // The confirmation sheet is shown only while the activity is at least
                        // STARTED. A response that arrives later still saves the defaults but
                        // shows no sheet.
                        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                            RialWithdrawalConfirmSheet.newInstance(
                                customFormatedAmount,
                                iban!!,
                                id,
                                walletStr
                            ).show(supportFragmentManager, null)
                        }
                    } else {
                        // An error body without a "message" field produces no feedback, apart from
                        // the button being restored above.
                        val rawMessage = res.body?.get("message")
                        if (rawMessage != null) {
                            // This server message starts the two-factor step, and the code entered
                            // there resubmits the whole request.
                            if (rawMessage.asString == "msgInvalid2FA") {
                                showTFAForm()
                            } else {
                                val errorMessage =
                                    JsonUtils.getErrorMessage(
                                        this@RialWithdrawalActivity,
                                        rawMessage.toString()
                                            .replace("\"".toRegex(), "")
                                    )
                                App.getInstance().showToast(errorMessage)
                            }
                        }
                    }
                }

                // On a network failure the toast is shown first and then the button is restored,
                // and the form keeps its input so it can be resubmitted.
                override fun onFailure(error: String) {
                    App.getInstance().showToast(getString(R.string.network_error))
                    setLoading(false)
                }
            })
        } ?: showLongToast(
            this, getString(R.string.first_add_bank_acount)
        )
    }

    /**
     * Searches every account in the stored profile, confirmed or not, by comparing its id as a
     * string. It returns null when no id matches.
     */
    fun findIban(id: String?): String? {
        val bankAccounts = App.getInstance().userPreferences.profile.bankAccounts
        for (bankAcc in bankAccounts) {
            if (bankAcc.id.toString() == id) {
                return bankAcc.getshaba()
            }
        }
        return null
    }

    @SuppressLint("SetTextI18n", "SimpleDateFormat")
    fun showScheduleText(acount: String) {

        val c = Calendar.getInstance()
        // Calendar months are zero-based, hence the +1. DateUtils.formatDate produces the string
        // that isHoliday compares against its list.
        val today = DateUtils.formatDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH))
        val weekdayIndex = c.get(Calendar.DAY_OF_WEEK)


        // Picks one of two schedules by comparing the bank name with a fixed literal. Every other
        // bank uses the second schedule further below.
        if (acount == "آینده") {

            // Hour and minute are joined without zero padding, for example "9:5". parseTime reads
            // that as 09:05.
            val ct = c.get(Calendar.HOUR_OF_DAY).toString() + ":" + c.get(Calendar.MINUTE).toString()
            val currentTime = parseTime(ct)
            val midnightStart = parseTime("00:00")
            val morningTimeStart = parseTime("08:00")
            val morningTimeEnd = parseTime("09:00")
            val noonTimeEnd = parseTime("20:00")
            val afternoonTimeEnd = parseTime("21:00")
            val nightTimeEnd = parseTime("22:00")
            val midnightTimeEnd = parseTime("23:00")
            val midnightTimeEnd2 = parseTime("23:59")


            //در ابتدا بررسی می شود که آیا تعطیل است یا خیر
            if(isHoliday(today, weekdayIndex)){

                val todayShown = getWeekdayName(weekdayIndex)

                // All comparisons are strict, so the branches are checked in order and at most one
                // of them sets the text.
                if (currentTime > midnightStart && currentTime < morningTimeStart) {
                    binding.tvSchedule.text = NumberFormatter.formatText(getString(R.string.until_9_morning, "$todayShown $today"))
                }
                else if (currentTime > morningTimeStart && currentTime < morningTimeEnd) {
                    binding.tvSchedule.text = NumberFormatter.formatText(getString(R.string.until_12_noon, "$todayShown $today"))
                }
                else if (currentTime > morningTimeEnd && currentTime < noonTimeEnd) {
                    // The hour shown is four hours after the current hour, so at 10:40 the message
                    // reads "14:00" with today's name and date.
                    val c_hour_plus_4 = c.get(Calendar.HOUR_OF_DAY) + 4
                    binding.tvSchedule.text = NumberFormatter.formatText(getString(R.string.until_hour, "$c_hour_plus_4:00 $todayShown $today"))

                }
                else if (currentTime > noonTimeEnd && currentTime < afternoonTimeEnd) {
                    // With false, nextOpenDay moves c forward exactly one day and returns that
                    // day's weekday name and date, even if that day is a holiday.
                    val tmp = nextOpenDay(c, false)
                    binding.tvSchedule.text = NumberFormatter.formatText(getString(R.string.until_hour, "00:00 $tmp"))
                }
                else if (currentTime > afternoonTimeEnd && currentTime < nightTimeEnd) {
                    val tmp = nextOpenDay(c, false)
                    binding.tvSchedule.text  = NumberFormatter.formatText(getString(R.string.until_hour, "01:00 $tmp"))
                }
                else if (currentTime > nightTimeEnd && currentTime < midnightTimeEnd) {
                    val tmp = nextOpenDay(c, false)
                    binding.tvSchedule.text  = NumberFormatter.formatText(getString(R.string.until_hour, "02:00 $tmp"))
                }
                else if (currentTime > nightTimeEnd && currentTime < midnightTimeEnd) {
                    val tmp = nextOpenDay(c, false)
                    binding.tvSchedule.text  = NumberFormatter.formatText(getString(R.string.until_hour, "03:00 $tmp"))
                }
            }


            //حالا می رویم سراغ ايامی که تعطیل نیستند!
            else {
                val todayShown = getWeekdayName(weekdayIndex)
                if (currentTime > midnightStart && currentTime < morningTimeStart) {
                    binding.tvSchedule.text = NumberFormatter.formatText(getString(R.string.until_9_morning, "$todayShown $today"))
                }
                else if (currentTime > morningTimeStart && currentTime < morningTimeEnd) {
                    binding.tvSchedule.text = NumberFormatter.formatText(getString(R.string.until_12_noon, "$todayShown $today"))
                }
                else if (currentTime > morningTimeEnd && currentTime < afternoonTimeEnd) {
                    // Adds one hour before minute 45 and two hours from minute 45 on. At 14:30
                    // this gives "15:00", and at 14:50 it gives "16:00".
                    val tmp21 = if(c.get(Calendar.MINUTE) < 45 ){
                        (c.get(Calendar.HOUR_OF_DAY).toInt() + 1).toString()
                    }else{
                        (c.get(Calendar.HOUR_OF_DAY).toInt() + 2).toString()
                    }.toString()
                    binding.tvSchedule.text = NumberFormatter.formatText(getString(R.string.until_hour, "$tmp21:00 $todayShown $today"))
                }


                else if (currentTime > afternoonTimeEnd && currentTime < nightTimeEnd) {
                    binding.tvSchedule.text  = NumberFormatter.formatText(getString(R.string.until_23_night, "$todayShown $today"))
                }
                else if (currentTime > nightTimeEnd && currentTime < midnightTimeEnd2) {
                    // This moves c one day forward and shows the next calendar day with the
                    // until_9_morning text.
                    val tmp41 = nextOpenDay(c, false)
                    binding.tvSchedule.text  = NumberFormatter.formatText(getString(R.string.until_9_morning, "$tmp41"))
                }


            }

        }


        else {
            // The second schedule is built the same way, from the current time compared against
            // fixed times of day.
            val ct = c.get(Calendar.HOUR_OF_DAY).toString() + ":" + c.get(Calendar.MINUTE).toString()
            val currentTime = parseTime(ct)
            val midnightStart = parseTime("00:00")
            val morningTimeStart = parseTime("09:00")
            val morningTimeEnd = parseTime("12:30")
            val nightTimeEnd = parseTime("22:00")
            val midnightTimeEnd = parseTime("23:59")



            //در ابتدا بررسی می شود که آیا تعطیل است یا خیر
            if(isHoliday(today, weekdayIndex)){

                //روزهای تعطیل تا کی تعطیلند و در کدام روز باز میشوند
                val futureDays = nextOpenDay(c, true)

                if (currentTime > midnightStart && currentTime < nightTimeEnd) {
                    binding.tvSchedule.text = NumberFormatter.formatText(getString(R.string.four_to_seven_morning, futureDays))
                }
                else {
                    binding.tvSchedule.text  = NumberFormatter.formatText(getString(R.string.until_12_noon, futureDays))
                }


            }
            else {
                val todayShown = getWeekdayName(weekdayIndex)


                // On a working day, each window shows today's name and date, except from 12:30 on,
                // which names the next non-holiday.
                if (currentTime > midnightStart && currentTime < morningTimeStart) {
                    binding.tvSchedule.text = NumberFormatter.formatText(getString(R.string.until_12_noon, "$todayShown $today"))
                }
                else if (currentTime > morningTimeStart && currentTime < morningTimeEnd) {
                    binding.tvSchedule.text = NumberFormatter.formatText(getString(R.string.until_15_noon, "$todayShown $today"))
                }
                else if (currentTime > morningTimeEnd && currentTime < nightTimeEnd) {
                    // Passing true skips Fridays and listed holidays. Starting from a Thursday,
                    // for instance, it skips Friday and returns Saturday when that day is not on
                    // the list.
                    binding.tvSchedule.text = NumberFormatter.formatText(getString(R.string.four_to_seven_morning, nextOpenDay(c, true)))
                }
                else if (currentTime > nightTimeEnd && (currentTime < midnightTimeEnd)) {
                    binding.tvSchedule.text  =NumberFormatter.formatText(getString(R.string.until_12_noon, nextOpenDay(c, true)))
                }

            }
        }

    }




    fun getWeekdayName(index: Int) : String {
       // The indices follow Calendar.DAY_OF_WEEK. Index 1 (SUNDAY), and any value outside 2..7,
       // falls through to the Sunday name.
       return when(index){
            2 -> getString(R.string.Monday)
            3 -> getString(R.string.Tuesday)
            4 -> getString(R.string.Wednesday)
            5 -> getString(R.string.Thursday)
            6 -> getString(R.string.Friday)
            7 -> getString(R.string.Saturday)
            else -> getString(R.string.Sunday)
        }

    }

    // advances the calendar to the next day, or to the next non-holiday when isMandelbi is set
    fun nextOpenDay(c: Calendar, isMandelbi: Boolean): String {

        // The loop always moves forward at least one day and stops at the first date that
        // isHoliday rejects. Only Fridays and a finite list count as holidays, so it always stops.
        if(isMandelbi){
            var checkHoliday = true
            var newDate: Any? = ""
            var newIndex =0
            while(checkHoliday){
                // This mutates the Calendar the caller passed in, so the caller's c no longer
                // refers to today after this call.
                c.add(Calendar.DATE, 1);
                newDate = DateUtils.formatDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH))
                newIndex = c.get(Calendar.DAY_OF_WEEK)
                checkHoliday = isHoliday(newDate.toString(),newIndex )
            }
            return getWeekdayName(newIndex) + " " + newDate
        }else{
            // Without skipping, the result is simply tomorrow's weekday name and formatted date.
            c.add(Calendar.DATE, 1);
            val newDate = DateUtils.formatDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH))
            val newIndex = c.get(Calendar.DAY_OF_WEEK)
            return getWeekdayName(newIndex) + " " + newDate
        }

    }
}
