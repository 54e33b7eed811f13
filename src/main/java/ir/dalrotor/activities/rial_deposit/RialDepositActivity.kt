/*
 * Lets the user enter a deposit amount, choose a confirmed bank card and send a deposit request;
 * on success it opens the returned "next" URL and closes. onCreate reads the wallet from the
 * "wallet" extra, or from the database under "rls" when the parsed wallet is null, then shows the
 * balance, loads cards and wires the amount field and buttons. A deposit click checks the amount
 * range and calls submitDeposit, which builds DepositRequestParams from the amount and
 * selectedCard. selectedCard is set by loadBankCards or the picker sheet and read when the request
 * is built, and savedButtonText carries the button label from setLoading(true) to
 * setLoading(false).
 */
package ir.dalrotor.activities.rial_deposit

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.dalrotor.R
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.jakewharton.rxbinding4.widget.textChanges
import ir.dalrotor.App
import ir.dalrotor.JsonUtils
import ir.dalrotor.NumberFormatter
import ir.dalrotor.ValueType
import ir.dalrotor.ViewIds
import ir.dalrotor.activities.HistoryActivity
import ir.dalrotor.api.ApiResponse
import ir.dalrotor.callbacks.SheetResult
import ir.dalrotor.databinding.ActivityRialDepositBinding
import ir.dalrotor.fragments.bottom_sheets.AddBankCardSheetFragment
import ir.dalrotor.models.BankCard
import ir.dalrotor.models.Wallet
import ir.dalrotor.utils.BankLogos
import ir.dalrotor.utils.CurrencyUtils
import ir.dalrotor.utils.PersianNumberWords
import ir.dalrotor.utils.hideView
import ir.dalrotor.utils.makeInvisible
import ir.dalrotor.utils.setVisible
import ir.dalrotor.utils.showLongToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.math.BigDecimal

class RialDepositActivity : Hilt_RialDepositActivity<ActivityRialDepositBinding>() {

    /**
     * Holds only the non-null, confirmed cards from the stored profile; loadBankCards clears and
     * refills it.
     */
    private val bankCards = mutableListOf<BankCard>()
    /**
     * Stays null until loadBankCards finds a card or the picker sheet returns one; submitDeposit
     * sends nothing while it is null.
     */
    private var selectedCard: BankCard? = null
    /**
     * Holds the deposit button label while the progress indicator replaces it, so
     * setLoading(false) can put it back.
     */
    private var savedButtonText: String = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = ContextCompat.getColor(this, R.color.new_toolbar_color)
        val walletIntent = intent.getStringExtra("wallet")
        val wallet = JsonUtils.fromJson(walletIntent, Wallet::class.java)

        // The spelled-out amount is only kept for languages starting with "fa".
        if (!App.getInstance().userPreferences.language.startsWith("fa")) {
                binding.tvAmountPersian.makeInvisible()
        }

        // Both branches open HistoryActivity with the wallet as JSON and then finish this screen;
        // with no wallet the "rls" wallet is read from the database on the IO dispatcher first.
        binding.btnHistory.setOnClickListener {
            if (wallet == null) {
                lifecycleScope.launch(Dispatchers.IO) {
                    val wallet2 = App.getInstance().database.walletDao().findWallet("rls")
                    val intent = Intent(this@RialDepositActivity, HistoryActivity::class.java)
                    intent.putExtra("wallet", JsonUtils.toJson(wallet2))
                    startActivity(intent)
                    finish()
                }
            } else {
                val intent = Intent(this, HistoryActivity::class.java)
                intent.putExtra("wallet", JsonUtils.toJson(wallet))
                startActivity(intent)
                finish()
            }
        }

        // The database read runs on the IO dispatcher, and runOnUiThread moves the view update
        // back to the main thread.
        if (wallet == null)
            lifecycleScope.launch(Dispatchers.IO) {
                val wallet2 = App.getInstance().database.walletDao().findWallet("rls")
                runOnUiThread { showBalance(wallet2) }
            }
        else showBalance(wallet)


        loadBankCards()

        binding.cardSelectCart.setOnClickListener {
            showCardPicker()
        }

        binding.btnAddCart.setOnClickListener {
            showCardPicker()
        }


        // Limits the input to the decimal places configured for "irt".
        binding.etAmount.setPrecious(NumberFormatter.precision(CurrencyUtils.getDecimals("irt"), ValueType.AMOUNT, true))

        // Runs on each edit: an empty field resets the button to grey with its default label,
        // clears the words, the error and the end icon; otherwise the label and the words are
        // rebuilt from the parsed amount.
        binding.etAmount.textChanges().subscribe {
            if (it.length == 0) {
                binding.btnDeposit.backgroundTintList = ContextCompat.getColorStateList(this, R.color.gray_exchange)
                binding.btnDeposit.setTextColor(ContextCompat.getColorStateList(this, R.color.gray_exchange2))
                binding.btnDeposit.text = getString(R.string.deposit_toman)
                binding.tvAmountPersian.text = ""
                setAmountError(false, "")
                binding.tilAmount.isEndIconVisible = false
            } else {
                binding.tilAmount.isEndIconVisible = true
                val price = JsonUtils.parseAmount(binding.etAmount.text.toString(), "irt")
                binding.btnDeposit.text = getString(R.string.deposit) + " " +
                        NumberFormatter.format(
                            price,
                            CurrencyUtils.getDecimals("irt"),
                            ValueType.AMOUNT,
                            true
                        ) + " " + getString(R.string.toman)
                // The words use the amount divided by ten and truncated, e.g. 12345 gives the
                // words for 1234.
                binding.tvAmountPersian.text = PersianNumberWords.of((price / 10).toLong()) + " " + getString(R.string.toman)

                // Accepted card deposit range
                if (price in 10000.0..250000000.0) {
                    binding.btnDeposit.backgroundTintList = ContextCompat.getColorStateList(this, R.color.purple_app)
                    binding.btnDeposit.setTextColor(ContextCompat.getColorStateList(this, R.color.colorWhite))
                    setAmountError(false, "")
                } else {
                    binding.btnDeposit.backgroundTintList = ContextCompat.getColorStateList(this, R.color.gray_exchange)
                    binding.btnDeposit.setTextColor(ContextCompat.getColorStateList(this, R.color.gray_exchange2))
                }
            }
        }

        // Repeats the watcher's bounds: below 10000 and above 250000000 each show their own error
        // and stop, and anything else goes on to submitDeposit, which still needs a selected card.
        binding.btnDeposit.setOnClickListener {
            val price = JsonUtils.parseAmount(binding.etAmount.text.toString(), "irt")
            if (price < 10000.0) {
                val err = getString(R.string.low_shetab_amount)
                setAmountError(true, err)
                return@setOnClickListener
            }
            if (price > 250000000.0) {
                val err = getString(R.string.high_shetab_amount)
                setAmountError(true, err)
                return@setOnClickListener
            }
            submitDeposit(price)
        }

    }

    override fun getToolbar(): Toolbar {
        return binding.toolbar
    }

    override fun createBinding(): ActivityRialDepositBinding {
        return ActivityRialDepositBinding.inflate(layoutInflater)
    }

    /**
     * The sheet receives the current selection as JSON; a result that is not a BankCard is
     * ignored.
     */
    private fun showCardPicker() {
        val sheet = AddBankCardSheetFragment.newInstance(false, Gson().toJson(selectedCard))
        sheet.setOnResultListener(object : SheetResult {
            override fun <T : Any> onResult(result: T) {
                if(result is BankCard){
                    setSelectedCard(result)
                    showSelectedCard()
                }
            }
        })

        sheet.show(this.supportFragmentManager, null)
    }

    /**
     * Shows activeBalance with the "irt" decimal setting, followed by the toman label.
     */
    private fun showBalance(wallet: Wallet) {
        binding.tvBalance.text =
            " " + NumberFormatter.format(wallet.activeBalance.toDouble(), CurrencyUtils.getDecimals("irt"), ValueType.AMOUNT, true) + " " + getString(
                R.string.toman
            )
    }

    /**
     * When show is false the message is ignored and any error is cleared.
     */
    private fun setAmountError(show: Boolean, message: String?) {
        if (show) {
            binding.tilAmount.error = message
        } else {
            binding.tilAmount.error = null
        }
    }

    /**
     * Does nothing without a selection; the logo key is "s" plus the first six characters of
     * realNumber with dashes removed, e.g. "1234-5678-..." gives "s123456", and with no matching
     * logo the previous image stays.
     */
    private fun showSelectedCard() {
        if (selectedCard != null) {
            binding.tvBankName.text = selectedCard!!.bank
            binding.tvCardNumber.text = selectedCard!!.number
            val splash = BankLogos.getLogos()
            val icon = splash["s" + selectedCard!!.realNumber.replace("-", "").substring(0, 6)]
            if (icon != null) {
                binding.ivBankLogo.setImageResource(icon)
            }
        }
    }

    /**
     * Must be called with true before false: false restores whatever label was saved, which is the
     * empty initial value if true was never called.
     */
    fun setLoading(loading: Boolean) {
        if (loading) {
            savedButtonText = findViewById<MaterialButton>(ViewIds.btn_deposit).text.toString()
            binding.btnDeposit.text = ""
            binding.progress.setVisible()
        } else {
            binding.progress.hideView()
            binding.btnDeposit.text = savedButtonText
        }
    }

    fun getSelectedCard(): BankCard? {
        return selectedCard
    }

    fun setSelectedCard(card: BankCard?) {
        selectedCard = card
    }

    /**
     * Checking selectedCard here keeps DepositRequestParams from reading a null card.
     */
    fun submitDeposit(amount: Double) {
        if (selectedCard == null) {
            showLongToast(this, getString(R.string.first_add_bank_card))
            return
        }
        setLoading(true)
        App.getInstance().api.depositShetab(DepositRequestParams(amount, this)).enqueue(object :
            Callback<JsonObject> {
            override fun onResponse(
                call: Call<JsonObject>,
                response: Response<JsonObject>
            ) {
                // Loading ends before any check, so the button label returns even when a forbidden
                // reply or empty body ends handling silently.
                setLoading(false)
                val res = ApiResponse(response)
                if (res.isForbidden) return
                if (res.body == null) return

                var errorOrLimit = false
                var message = getString(R.string.failed)
                // On a failed reply the code field is translated first; errorOrLimit is set only
                // when the code or message equals RialDepositLimitation, and only then does
                // handling stop after the toast.
                if (!res.isSuccess) {
                    var codeTranslated = false

                    // Gson's toString on a string value keeps its quotes, which is why the
                    // comparisons include escaped quotes, and a translation equal to the raw text
                    // counts as untranslated.
                    if (res.body.has("code")) {
                        message = JsonUtils.convertToLocale(this@RialDepositActivity, res.body.get("code").toString())
                        errorOrLimit =
                            res.body.get("code").toString() == "\"RialDepositLimitation\""
                        if (message != res.body.get("code").toString()) {
                            codeTranslated = true
                        }
                    }

                    // Fall back to the message field when the code has no translation
                    if (!codeTranslated && res.body.has("message")) {
                        message = JsonUtils.convertToLocale(this@RialDepositActivity, res.body.get("message").toString())
                        if (res.body.get("message").toString() == "\"RialDepositLimitation\"") {
                            errorOrLimit = true
                        }
                    }

                    App.getInstance()
                        .showToast(message)
                    // Failures other than the limitation still fall through to the deposit check
                    // below, which can show a second toast.
                    if (errorOrLimit) return
                }


                // Gson returns null here when the reply has no "deposit" member.
                val deposit = res.body.getAsJsonObject("deposit")

                if (deposit == null) {
                    App.getInstance().showToast(getString(R.string.failed))
                    return
                }

                if (!deposit.has("next")) {
                    App.getInstance().showToast(getString(R.string.failed))
                    return
                }

                // A "#" link counts as failure just like a missing one.
                if (deposit.get("next").asString == "#") {
                    App.getInstance().showToast(getString(R.string.failed))
                    return
                }

                // The started flag is stored before the gateway URL is opened and this screen
                // finishes.
                App.getInstance().userPreferences.setDepositStarted(true)

                val url = res.body.get("deposit").asJsonObject.get("next").asString
                App.getInstance().openUrl(url)

                finish()
            }

            // Transport failures clear loading and show a generic network error, and the screen
            // stays open.
            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                setLoading(false)
                App.getInstance().showToast(getString(R.string.network_error))
            }

        })
    }

    /**
     * With no confirmed cards only the add button shows and selectedCard keeps its value;
     * otherwise the last confirmed card in the profile list is selected and shown.
     */
    fun loadBankCards() {
        bankCards.clear()
        bankCards += App.getInstance().userPreferences.profile.bankCards.filter {
                card -> card != null && card.confirmed
        }
        if (bankCards.isEmpty()) {
            binding.btnAddCart.setVisible()
            binding.cardSelectCart.hideView()
        } else {
            binding.btnAddCart.hideView()
            binding.cardSelectCart.setVisible()
            setSelectedCard(bankCards[bankCards.size - 1])
            showSelectedCard()
        }
    }

    // Deposit request body; the gateway redirects back into the app with the amount
    internal class DepositRequestParams(
        amount: Double,
        activity: RialDepositActivity
    ) : HashMap<String, String>() {
        init {
            // The amount goes in plain digits with its fraction, e.g. 50000.0 as "50000.0" and
            // never as "1.0E7", while the redirect URL gets the truncated 50000.
            put("amount", BigDecimal.valueOf(amount).toPlainString())
            put("nextRedirectUrl", "example-app://open?amount=" + amount.toInt())
            // Non-null here because submitDeposit returns early when no card is selected.
            put("selectedCard", activity.selectedCard!!.id.toString())
        }
    }
}
