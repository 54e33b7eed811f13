/*
 * Renders one string as a QR bitmap in onCreateView and, when asked, shows that same string with a
 * copy action. All three values travel in the argument bundle that newInstance writes.
 */
package ir.dalrotor.fragments.bottom_sheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.dalrotor.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ir.dalrotor.App
import ir.dalrotor.utils.QrCodeGenerator
import ir.dalrotor.utils.ViewUtilsKt

/**
 * Shows text as a QR code under a title: a deposit address or memo, or the 2FA setup's otpauth
 * link. With showContent the text itself is shown too, with a copy button.
 */
class QrCodeSheet : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.qr_code_sheet, container, false)
        val args = requireArguments()
        // A missing content key becomes an empty string, so the generator always gets a non-null
        // value.
        val content = args.getString(CONTENT).orEmpty()
        view.findViewById<TextView>(R.id.qr_title).text = args.getString(TITLE)
        // The bitmap is made again each time the view is created, including after a configuration
        // change.
        view.findViewById<ImageView>(R.id.qr_image).setImageBitmap(QrCodeGenerator.generate(content))
        val contentText = view.findViewById<TextView>(R.id.qr_content)
        val copy = view.findViewById<Button>(R.id.copy_button)
        // A missing flag reads as false, which hides the text and the copy button.
        if (args.getBoolean(SHOW_CONTENT)) {
            contentText.text = content
            copy.setOnClickListener {
                // Copies exactly the encoded string, so what is pasted matches the code.
                ViewUtilsKt.copyToClipboard(requireContext(), content)
                App.getInstance().showToast(getString(R.string.copy_successful))
            }
        } else {
            // GONE rather than INVISIBLE, so the hidden rows take no space under the code.
            contentText.visibility = View.GONE
            copy.visibility = View.GONE
        }
        return view
    }

    companion object {
        private const val TITLE = "title"
        private const val CONTENT = "content"
        private const val SHOW_CONTENT = "show_content"

        @JvmStatic
        fun newInstance(title: String, content: String, showContent: Boolean): QrCodeSheet {
            val sheet = QrCodeSheet()
            sheet.arguments = Bundle().apply {
                putString(TITLE, title)
                putString(CONTENT, content)
                putBoolean(SHOW_CONTENT, showContent)
            }
            return sheet
        }
    }
}
