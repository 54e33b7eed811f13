/*
 * Bottom sheet whose newInstance packs the withdrawal's amount, destination, id, tag and kind into
 * the fragment arguments. onViewCreated reads those values back to fill the views. The cancel
 * button sends the stored id through a fresh Withdrawal object. Keeping the values in arguments
 * rather than fields lets them survive the fragment being recreated.
 */
package ir.dalrotor.activities.withdrawal_activity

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
 * Shown when a crypto withdrawal was accepted: what the recipient gets, where it goes (the address
 * or, for Lightning, the invoice) and the tag. While pending, the withdrawal can be cancelled here
 * (POST /users/wallets/withdraw-cancel), which frees its amount in the wallet again.
 */
class CoinConfirmSheet : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.sheet_coin_confirm, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        view.findViewById<TextView>(R.id.tv_amount).text = args.getString(AMOUNT)
        // The destination string is inserted into a format string chosen by LIGHTNING, so the same
        // view reads as an invoice line or an address line.
        view.findViewById<TextView>(R.id.tv_destination).text = getString(
            if (args.getBoolean(LIGHTNING)) R.string.withdrawal_invoice else R.string.withdrawal_address,
            args.getString(DESTINATION)
        )
        val tag = view.findViewById<TextView>(R.id.tv_tag)
        val tagText = args.getString(TAG)
        // A null or empty tag hides the row entirely instead of showing the tag label with nothing
        // after it.
        if (tagText.isNullOrEmpty()) tag.visibility = View.GONE
        else tag.text = getString(R.string.withdrawal_tag, tagText)
        view.findViewById<View>(R.id.btn_cancel_withdrawal).setOnClickListener { cancelWithdrawal() }
        view.findViewById<View>(R.id.btn_done).setOnClickListener { dismiss() }
    }

    private fun cancelWithdrawal() {
        val withdrawal = Withdrawal()
        // The id travels as a string and is parsed here; a null id or one that is not a number
        // throws at this point.
        withdrawal.setId(requireArguments().getString(ID)!!.toInt())
        // A refused cancel is reported by Withdrawal.cancel itself.
        withdrawal.cancel(object : ApiCallback {
            override fun onResponse(response: ApiResponse) {
                // The toast goes through the application instance, so it still shows if the sheet
                // was closed while the request ran.
                App.getInstance().showToast(App.getInstance().getString(R.string.withdrawal_canceled))
                // The reply can arrive after the sheet is gone; dismiss needs the fragment still
                // attached, so isAdded guards it.
                if (isAdded) dismiss()
            }

            override fun onFailure(message: String) {}
        })
    }

    companion object {
        private const val AMOUNT = "amount"
        private const val DESTINATION = "destination"
        private const val ID = "id"
        private const val TAG = "tag"
        private const val WALLET = "wallet"
        private const val LIGHTNING = "lightning"

        /** destination is the address, or the invoice when lightning is true. */
        @JvmStatic
        fun newInstance(
            amount: String, destination: String?, id: String, tag: String?, wallet: String, lightning: Boolean
        ): CoinConfirmSheet {
            val sheet = CoinConfirmSheet()
            sheet.arguments = Bundle().apply {
                putString(AMOUNT, amount)
                putString(DESTINATION, destination)
                putString(ID, id)
                putString(TAG, tag)
                putString(WALLET, wallet)
                putBoolean(LIGHTNING, lightning)
            }
            return sheet
        }
    }
}
