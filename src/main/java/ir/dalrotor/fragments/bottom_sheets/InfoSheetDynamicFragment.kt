/*
 * Builds an info sheet that only closes, where every piece is a resource id read from its
 * arguments. newInstance is the only place those arguments are written, and onCreateView reads
 * each key back through the same constant, so a key change must be made in both.
 */
package ir.dalrotor.fragments.bottom_sheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.dalrotor.R
import ir.dalrotor.UserPreferences

/**
 * A sheet that explains something, all from resources: an icon, a title, its text and the label
 * of the button that closes it. A colour of 0 leaves the title in the theme's colour.
 */
class InfoSheetDynamicFragment : Hilt_InfoSheetDynamicFragment() {

    lateinit var sessionManager: UserPreferences

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Throws if the sheet was created without newInstance, since there is then no argument
        // bundle.
        val args = requireArguments()
        val view = inflater.inflate(R.layout.info_sheet_dynamic, container, false)
        // A missing key reads as 0, which is not a valid resource id.
        view.findViewById<ImageView>(R.id.iv_info_icon).setImageResource(args.getInt(ICON))
        val title = view.findViewById<TextView>(R.id.tv_info_title)
        title.setText(args.getInt(TITLE))
        // COLOR holds a colour resource id that ContextCompat resolves against the current theme;
        // 0 skips the call entirely.
        if (args.getInt(COLOR) != 0) title.setTextColor(ContextCompat.getColor(requireContext(), args.getInt(COLOR)))
        view.findViewById<TextView>(R.id.tv_info_message).setText(args.getInt(MESSAGE))
        val button = view.findViewById<TextView>(R.id.btn_info_ok)
        button.setText(args.getInt(BUTTON))
        button.setOnClickListener { dismiss() }
        return view
    }

    companion object {
        private const val ICON = "icon"
        private const val TITLE = "title"
        private const val MESSAGE = "message"
        private const val BUTTON = "button"
        private const val COLOR = "color"

        @JvmStatic
        fun newInstance(icon: Int, title: Int, message: Int, button: Int, color: Int) = InfoSheetDynamicFragment().apply {
            arguments = Bundle().apply {
                putInt(ICON, icon)
                putInt(TITLE, title)
                putInt(MESSAGE, message)
                putInt(BUTTON, button)
                putInt(COLOR, color)
            }
        }
    }
}
