/*
 * Fills the shared coin-confirm layout from string arguments and offers cancel and done buttons.
 * Cancel builds a Withdrawal that carries only the id and asks it to cancel; a success shows a
 * toast and closes the sheet if it is still attached.
 */
package ir.dalrotor.fragments.bottom_sheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.dalrotor.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ir.dalrotor.App
import ir.dalrotor.api.ApiCallback
import ir.dalrotor.api.ApiResponse
import ir.dalrotor.models.Withdrawal

/**
 * Shown when a toman withdrawal was accepted: the amount and the IBAN of the bank account it goes
 * to. While pending, the withdrawal can be cancelled here, which frees its amount again.
 */
class RialWithdrawalConfirmSheet : BottomSheetDialogFragment() {

    /**
     * Reuses the coin withdrawal layout, so rows that do not apply are hidden in onViewCreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.sheet_coin_confirm, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        // The amount is shown as passed, without formatting, followed by the currency label.
        view.findViewById<TextView>(R.id.tv_amount).text = args.getString(AMOUNT) + " " + getString(R.string.toman)
        view.findViewById<TextView>(R.id.tv_destination).text = getString(R.string.withdrawal_iban, args.getString(IBAN))
        // No tag is shown for this withdrawal.
        view.findViewById<View>(R.id.tv_tag).visibility = View.GONE
        view.findViewById<View>(R.id.btn_cancel_withdrawal).setOnClickListener { cancelWithdrawal() }
        view.findViewById<View>(R.id.btn_done).setOnClickListener { dismiss() }
    }

    private fun cancelWithdrawal() {
        val withdrawal = Withdrawal()
        // The id arrives as a string; a missing or non-numeric value throws here.
        withdrawal.setId(requireArguments().getString(ID)!!.toInt())
        // A refused cancel is reported by Withdrawal.cancel itself.
        withdrawal.cancel(object : ApiCallback {
            override fun onResponse(response: ApiResponse) {
                // Uses the application instance because the sheet may already be gone when the
                // response arrives.
                App.getInstance().showToast(App.getInstance().getString(R.string.withdrawal_canceled))
                // The response can come after the sheet has been dismissed or detached, so dismiss
                // runs only while it is added.
                if (isAdded) dismiss()
            }

            override fun onFailure(message: String) {}
        })
    }

    companion object {
        private const val AMOUNT = "amount"
        private const val IBAN = "iban"
        private const val ID = "id"
        private const val WALLET = "wallet"

        @JvmStatic
        fun newInstance(amount: String, iban: String, id: String, wallet: String): RialWithdrawalConfirmSheet {
            val sheet = RialWithdrawalConfirmSheet()
            sheet.arguments = Bundle().apply {
                putString(AMOUNT, amount)
                putString(IBAN, iban)
                putString(ID, id)
                putString(WALLET, wallet)
            }
            return sheet
        }
    }
}
