/*
 * Collects and checks the amount for a digital gift card before moving on to the design step.
 * Currency and balance come from the gift info in the activity-scoped GiftViewModel. The minimum
 * arrives through its LiveData, and updateMinimumText stores it in minimumAmount and shows it in a
 * hint line. Typed text recolors that hint. The submit handler checks the currency, empty input,
 * the balance and the minimum in that order, then navigates and writes the currency and amount
 * back to the shared view model. Tapping the currency opens an asset sheet.
 */
package ir.dalrotor.fragments.gift

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController

import app.dalrotor.R

import com.jakewharton.rxbinding4.widget.textChanges

import ir.dalrotor.JsonUtils
import ir.dalrotor.NumberFormatter
import ir.dalrotor.ValueType
import ir.dalrotor.binding.FragmentGiftCardDigitalAmountBinding
import ir.dalrotor.fragments.gift.viewmodel.GiftViewModel
import ir.dalrotor.utils.CurrencyUtils
import ir.dalrotor.utils.CustomSnackbar
import ir.dalrotor.utils.SnackbarType
import ir.dalrotor.utils.isRialCode
import ir.dalrotor.utils.resolveThemeAttribute
import ir.dalrotor.utils.setVisible

class GiftCardDigitalAmountFragment : Hilt_GiftCardDigitalAmountFragment() {

    lateinit var binding: FragmentGiftCardDigitalAmountBinding
    /**
     * The view model is scoped to the host activity, so the currency and amount set here can be
     * read by other fragments of that activity that use the same view model.
     */
    val viewModel: GiftViewModel by activityViewModels()
    lateinit var direction: NavDirections
    /**
     * Stays 0.0 unless the gift info carries a non-empty balance string. At 0.0, any positive
     * amount fails the balance check.
     */
    private var balance = 0.0
    private var minimumAmount = 0.0
    var currency: String = ""
        private set

    private fun getPrecision(): Int = NumberFormatter.precision(
        CurrencyUtils.normalize(currency + "irt"),
        ValueType.AMOUNT,
        currency.isRialCode()
    )

    private fun hideKeyboard(view: View) {
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    private fun updateMinimumText(min: Double?) {
        // A null or non-positive minimum becomes 0.0. When the currency's precision is above 3,
        // the received minimum is replaced by 0.001. For example, a minimum of 5.0 stays 5.0 at
        // precision 2 but becomes 0.001 at precision 8.
        minimumAmount = if (min == null || min <= 0) 0.0 else if (getPrecision() > 3) 0.001 else min
        binding.tvMinimum.setVisible()
        binding.tvMinimum.setTextColor(
            resolveThemeAttribute(requireContext(), R.attr.colorWhite)
        )
        binding.tvMinimum.text = getString(
            R.string.gift_min_order,
            NumberFormatter.format(
                minimumAmount,
                CurrencyUtils.symbol(currency),
                ValueType.AMOUNT,
                false
            ) + "  " + currency.uppercase()
        )
    }

    private fun onAmountTextChanged(text: CharSequence) {
        if (text.isNotEmpty()) {
            // An entry below the minimum turns the hint red. Any other entry, and empty text,
            // restore the theme color.
            if (text.toString().toAmountValue(currency) < minimumAmount)
                binding.tvMinimum.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.red_color)
                )
            else
                binding.tvMinimum.setTextColor(
                    resolveThemeAttribute(requireContext(), R.attr.colorWhite)
                )
        } else
            binding.tvMinimum.setTextColor(
                resolveThemeAttribute(requireContext(), R.attr.colorWhite)
            )
    }

    private fun onSubmitClick() {
        val amount = binding.etAmount.text.toString().toAmountValue(currency)

        // Only the first failing check is shown. For example, with a balance of 10 and a minimum
        // of 1, "0.5" passes the balance check and fails as too low, while "1,200" parses to 1200
        // and fails on balance.
        if (binding.tvCurrency.text.toString().isEmpty())
            showError(getString(R.string.invalid_crypto_type))
        else if (binding.etAmount.text.toString().isEmpty())
            showError(getString(R.string.invalid_crypto_amount))
        else if (amount > balance)
            showError(getString(R.string.low_balance))
        else if (amount < minimumAmount)
            showError(getString(R.string.amount_too_low))
        else {
            // Navigation happens before the view model is updated. The amount is stored as the raw
            // text, including any separators.
            direction = GiftCardDigitalAmountFragmentDirections.toGiftCardDesign()
            findNavController().navigate(direction)

            viewModel.setCurrency(currency)
            viewModel.setAmount(binding.etAmount.text.toString())
        }
    }

    private fun onCurrencyClick() {
        hideKeyboard(binding.tvCurrency)

        val navController = findNavController()
        val codeink = navController.currentDestination

        codeink?.let { link ->
            if (link.id == R.id.giftCardDigitalAmount) {
                direction = GiftCardDigitalAmountFragmentDirections.toAssetsSheet()
                navController.navigate(direction)
            }
        }
    }

    private fun showError(message: String) {
        val builder = CustomSnackbar.Builder(binding.root, SnackbarType.FAILED)
        builder.setMessage(message)
        builder.build().show()
    }

    // Strips thousands separators; an empty or lone "." input counts as zero
    private fun String.toAmountValue(currency: String): Double {
        val amount = replace(Regex(","), "")
        return if (amount.isEmpty() || amount == ".") 0.0 else JsonUtils.parseAmount(amount, currency)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentGiftCardDigitalAmountBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        currency = viewModel.getGiftInfo().currency ?: ""
        binding.tvCurrency.setText(currency)

        viewModel.getMinimumAmount().observe(viewLifecycleOwner, this::updateMinimumText)

        binding.etAmount.textChanges()
            .subscribe(this::onAmountTextChanged)

        if (viewModel.getGiftInfo().gift_type == "physical")
            binding.tvNotice.text = getString(R.string.physical_gift_notice2)
        else
            binding.tvNotice.text = getString(R.string.digital_gift_notice)

        // The balance is fetched and the input precision set only when the currency is non-empty.
        // Precision is capped at 3 decimals, so 8 becomes 3 and 2 stays 2.
        if (viewModel.getGiftInfo().currency?.isNotEmpty() == true) {
            viewModel.fetchBalance(currency)
            val precious = getPrecision()
            binding.etAmount.setNumberPrecious(if (precious > 3) 3 else precious)
        }

        val giftBalance = viewModel.getGiftInfo().balance
        if (giftBalance != null && giftBalance.isNotEmpty())
            balance = giftBalance.toDouble()

        binding.btnSubmit.setOnClickListener { onSubmitClick() }

        binding.tvCurrency.setOnClickListener { onCurrencyClick() }
    }

}
