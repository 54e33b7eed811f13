/*
 * Asks the user to confirm cancelling either one open order or all open orders. The order and the
 * cancel-all flag travel in the fragment arguments: newInstance writes the order as a Gson JSON
 * string and the flag as a boolean, and onCreate reads them back, so a sheet the system makes
 * again gets the same values. onViewCreated picks between the cancel-all texts, with the order
 * layouts hidden, and the order details that showOrder fills, then wires the two buttons. For one
 * order, confirming disables the button, calls OpenOrder.cancel, reports the outcome to the
 * listener and dismisses the sheet. For cancel-all, confirming only reports true and leaves the
 * sheet open. The listener is a plain field and is not kept in the arguments, so a sheet the
 * system makes again has none until setOnResultListener is called again.
 */
package ir.dalrotor.fragments.bottom_sheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.dalrotor.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ir.dalrotor.App
import ir.dalrotor.JsonUtils
import ir.dalrotor.NumberFormatter
import ir.dalrotor.ValueType
import ir.dalrotor.api.ApiCallback
import ir.dalrotor.api.ApiResponse
import ir.dalrotor.binding.CancelOrderBottomSheetBinding
import ir.dalrotor.models.OpenOrder
import ir.dalrotor.utils.CurrencyUtils
import ir.dalrotor.utils.ViewUtilsKt
import java.util.Locale

/**
 * Asks before cancelling one open order (which this sheet then cancels on the server) or all of
 * them (which the screen then cancels). The listener hears true once the order is canceled, or
 * once the user confirms cancelling all.
 */
class CancelOrderSheetFragment : BottomSheetDialogFragment() {

    /** Told whether the cancel went ahead. */
    fun interface OnResultListener {
        fun onResult(result: Boolean)
    }

    /**
     * Non-null only between onCreateView and onDestroyView; it is cleared there so the fragment
     * does not keep the destroyed view tree.
     */
    private var binding: CancelOrderBottomSheetBinding? = null
    /**
     * Null when the arguments lack an order or newInstance got null: Gson writes null as the text
     * "null", and fromJson reads that back as null.
     */
    private var order: OpenOrder? = null
    private var cancelAll = false
    /**
     * Every call on it is a safe call, so results given before it is set, or after the sheet is
     * made again, go nowhere.
     */
    private var listener: OnResultListener? = null

    fun setOnResultListener(listener: OnResultListener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read from the arguments, so a sheet the system makes again asks about the same order.
        order = App.getInstance().gson.fromJson(arguments?.getString("order"), OpenOrder::class.java)
        // A missing key reads as false from getBoolean, and a missing bundle becomes false through
        // the elvis.
        cancelAll = arguments?.getBoolean("cancelAll") ?: false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = CancelOrderBottomSheetBinding.inflate(inflater, container, false)
        binding = b
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no bound view there is nothing to fill or wire.
        val b = binding ?: return
        // The field is a mutable var, so a local copy is needed for the null check to smart-cast
        // here and inside the click lambda below.
        val order = order
        // A null order is treated as cancel-all even when cancelAll is false. For example,
        // newInstance(null, false) shows the cancel-all texts, and confirming reports true.
        if (cancelAll || order == null) {
            b.tvTitle.setText(R.string.trading_cancel_all_title)
            b.tvDescription.setText(R.string.trading_cancel_all_description)
            b.firstLayout.visibility = View.GONE
            b.secondLayout.visibility = View.GONE
        } else {
            showOrder(b, order)
        }
        // Dismisses without calling the listener, so the caller hears nothing on a plain close.
        b.btnCancel.setOnClickListener { dismiss() }
        b.btnSubmitCancelOrder.setOnClickListener {
            // Here the sheet neither calls the server nor dismisses itself; the listener does the
            // cancelling and decides when the sheet goes.
            if (cancelAll || order == null) {
                listener?.onResult(true)
                return@setOnClickListener
            }
            // Disabled before the request so that a second tap cannot send a second cancel. It is
            // never enabled again, because both outcomes below dismiss the sheet.
            b.btnSubmitCancelOrder.isEnabled = false
            order.cancel(object : ApiCallback {
                override fun onResponse(response: ApiResponse) {
                    // On a failed response the server's errorCode is turned into a localized
                    // message for the toast, and the listener still hears false.
                    val canceled = response.isSuccess
                    if (!canceled) App.getInstance().showToast(JsonUtils.translate(App.getInstance(), response.errorCode))
                    listener?.onResult(canceled)
                    // The answer may arrive after the sheet was dismissed or removed. dismiss
                    // works through the fragment's manager, so it is called only while the sheet
                    // is still added.
                    if (isAdded) dismiss()
                }

                // The message passed in is not shown; every network failure gets the same
                // unreachable-network toast.
                override fun onFailure(message: String) {
                    App.getInstance().showToast(App.getInstance().getString(R.string.unreachable_network))
                    listener?.onResult(false)
                    if (isAdded) dismiss()
                }
            })
        }
    }

    /**
     * A null src or dst becomes an empty string. The market key is src followed directly by the
     * display form of dst, so "btc" with a dst shown as "usdt" gives "btcusdt". That key chooses
     * the price and amount precision below.
     */
    private fun showOrder(b: CancelOrderBottomSheetBinding, order: OpenOrder) {
        val src = order.src ?: ""
        val dst = order.dst ?: ""
        val market = src + ViewUtilsKt.toDisplayCurrency(dst)
        b.tvTitle.setText(R.string.trading_cancel_order_title)
        b.tvDescription.setText(R.string.trading_cancel_order_description)
        // Locale.ROOT keeps the upper-casing the same on every device locale; a locale such as
        // Turkish would change how "i" is upper-cased.
        b.openOrderMarketPair.text = String.format("%s / %s", src.uppercase(Locale.ROOT), ViewUtilsKt.toDisplayCurrency(dst).uppercase(Locale.ROOT))
        b.openOrderSrcFullName.text = JsonUtils.getLocalizedName(requireContext(), src)
        b.openOrderDstFullName.text = JsonUtils.getLocalizedName(requireContext(), dst)
        b.openOrderSideAndType.text = String.format("%s %s", JsonUtils.getLocalizedName(requireContext(), order.side), order.type ?: "")
        // The rial flag comes from the raw dst, while the precision lookup uses the market key
        // built from the display form.
        b.openOrderPrice.text = NumberFormatter.format(order.price, CurrencyUtils.CurrencyFormatter.getPricePrecision(market), ValueType.PRICE, ViewUtilsKt.isRial(dst))
        b.tvCurrency.text = ViewUtilsKt.toDisplayCurrency(dst).uppercase(Locale.ROOT)
        b.openOrderAmount.text = order.getAmountDisplay(false)
        b.tvSrcCurrency.text = src.uppercase(Locale.ROOT)
        // matchedAmount is turned into a double before formatting, with the amount precision of
        // the same market and the rial flag always false.
        b.openOrderMatchedAmount.text = NumberFormatter.format(order.matchedAmount.toDouble(), CurrencyUtils.CurrencyFormatter.getAmountPrecision(market), ValueType.AMOUNT, false)
        // The icons are fetched by file name: the raw src for the first and the display form of
        // dst for the second.
        ViewUtilsKt.loadImageUrl(b.ivIconSrc, "https://cdn.exchange.example/crypto/$src.png", requireContext())
        ViewUtilsKt.loadImageUrl(b.ivIconDst, "https://cdn.exchange.example/crypto/${ViewUtilsKt.toDisplayCurrency(dst)}.png", requireContext())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        /** order: the order to cancel, or null with cancelAll true for all of them. */
        fun newInstance(order: OpenOrder?, cancelAll: Boolean): CancelOrderSheetFragment {
            val sheet = CancelOrderSheetFragment()
            // The order is kept as JSON text in the arguments rather than as a live object, so it
            // survives the fragment being made again.
            sheet.arguments = bundleOf("order" to App.getInstance().gson.toJson(order), "cancelAll" to cancelAll)
            return sheet
        }
    }
}
