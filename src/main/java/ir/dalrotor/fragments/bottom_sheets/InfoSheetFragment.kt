/*
 * Shows a title and message passed as plain strings and closes on its one button. newInstance
 * writes both strings and onCreateView reads them back under the same keys.
 */
package ir.dalrotor.fragments.bottom_sheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.dalrotor.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A sheet that explains something: a title, its text and a button that closes it.
 */
class InfoSheetFragment : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.info_sheet, container, false)
        // getString gives null for a missing key, which leaves the field empty.
        view.findViewById<TextView>(R.id.tv_info_title).text = requireArguments().getString(TITLE)
        view.findViewById<TextView>(R.id.tv_info_message).text = requireArguments().getString(MESSAGE)
        // Looked up as a plain View because only the click is needed.
        view.findViewById<View>(R.id.btn_info_ok).setOnClickListener { dismiss() }
        return view
    }

    companion object {
        private const val TITLE = "title"
        private const val MESSAGE = "message"

        @JvmStatic
        fun newInstance(title: String, message: String) = InfoSheetFragment().apply {
            arguments = Bundle().apply {
                putString(TITLE, title)
                putString(MESSAGE, message)
            }
        }
    }
}
