/*
 * Shows a deposit invoice that arrives as a fragment argument. newInstance stores the string under
 * the INVOICE key, and onViewCreated reads it back, sets it as text, renders it through
 * QrCodeGenerator and wires the copy button.
 */
package ir.dalrotor.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.dalrotor.R
import ir.dalrotor.utils.QrCodeGenerator
import ir.dalrotor.utils.ViewUtilsKt

/**
 * Shows a Lightning invoice made for a deposit: its QR code, its text and a copy button.
 */
class LightningAddressFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_lightning_address, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments() throws if no arguments bundle was set; a missing key gives an empty
        // string here instead of null.
        val invoice = requireArguments().getString(INVOICE).orEmpty()
        view.findViewById<TextView>(R.id.tv_invoice).text = invoice
        view.findViewById<ImageView>(R.id.iv_qr).setImageBitmap(QrCodeGenerator.generate(invoice))
        view.findViewById<View>(R.id.btn_copy).setOnClickListener {
            // Copies the same string that the text view and QR code show.
            ViewUtilsKt.copyToClipboard(requireContext(), invoice)
        }
    }

    companion object {
        /**
         * The one key shared by newInstance and onViewCreated; both sides must use it.
         */
        private const val INVOICE = "invoice"

        @JvmStatic
        fun newInstance(invoice: String): LightningAddressFragment {
            val fragment = LightningAddressFragment()
            // The invoice travels in arguments rather than a field, so the platform keeps it when
            // it recreates the fragment.
            fragment.arguments = Bundle().apply { putString(INVOICE, invoice) }
            return fragment
        }
    }
}
