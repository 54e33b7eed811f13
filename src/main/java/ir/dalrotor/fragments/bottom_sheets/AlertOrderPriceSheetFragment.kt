/*
 * The message is built from two string arguments set by newInstance: the minimum total and the
 * quote currency. onViewCreated formats the minimum with the display currency's precision and
 * labels it as toman for a rial quote or as the upper-cased quote code otherwise. Both buttons
 * report to the OnConfirmListener and then dismiss. The listener is a plain field, so it is not
 * restored with the arguments.
 */
package ir.dalrotor.fragments.bottom_sheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dalrotor.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ir.dalrotor.NumberFormatter
import ir.dalrotor.ValueType
import ir.dalrotor.binding.AlertOrderPriceSheetBinding
import ir.dalrotor.utils.CurrencyUtils
import ir.dalrotor.utils.ViewUtilsKt
import java.util.Locale

/**
 * Tells that amount × price falls under the market's minimum order total, and offers to raise the
 * amount. The listener hears true for raising it, false for leaving the order as it is.
 */
class AlertOrderPriceSheetFragment : BottomSheetDialogFragment() {

    fun interface OnConfirmListener {
        fun onConfirm(confirm: Boolean)
    }

    private var binding: AlertOrderPriceSheetBinding? = null
    private var listener: OnConfirmListener? = null

    fun setOnConfirmListener(listener: OnConfirmListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = AlertOrderPriceSheetBinding.inflate(inflater, container, false)
        binding = b
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding ?: return
        // Missing arguments fall back to an empty quote and a minimum of 0.0, and an unparsable
        // minimum string also shows as 0.
        val quote = arguments?.getString(QUOTE) ?: ""
        val minimum = arguments?.getString(MINIMUM)?.toDoubleOrNull() ?: 0.0
        // One rial flag picks the toman label and is also passed to NumberFormatter, so the label
        // and the formatting agree.
        val rial = ViewUtilsKt.isRial(quote)
        // Locale.ROOT keeps upper-casing independent of the device language; for example, usdt
        // shows as USDT.
        val unit = if (rial) getString(R.string.toman) else quote.uppercase(Locale.ROOT)
        // Precision is looked up by the display form of the quote, not the raw code.
        val shown = NumberFormatter.format(minimum, CurrencyUtils.CurrencyFormatter.getCurrencyPrecision(ViewUtilsKt.toDisplayCurrency(quote)), ValueType.AMOUNT, rial)
        b.message.text = getString(R.string.trading_order_below_minimum, shown, unit)
        b.btnConfirm.setOnClickListener {
            // The listener runs before dismiss. Without a listener the tap only closes the sheet.
            listener?.onConfirm(true)
            dismiss()
        }
        b.btnCancel.setOnClickListener {
            listener?.onConfirm(false)
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, onViewCreated would return early on the null binding.
        binding = null
    }

    companion object {
        private const val MINIMUM = "minimum"
        private const val QUOTE = "quote"

        /** minimum: the smallest order total (in the quote's stored unit, rial for rls). */
        fun newInstance(minimum: String, quoteCurrency: String): AlertOrderPriceSheetFragment {
            val sheet = AlertOrderPriceSheetFragment()
            sheet.arguments = Bundle().apply {
                putString(MINIMUM, minimum)
                putString(QUOTE, quoteCurrency)
            }
            return sheet
        }
    }
}
