/*
 * newInstance puts the topic in the arguments, and onViewCreated turns it into two resource names
 * and resolves them by name at runtime, so adding a topic means adding its two strings and no
 * code. The binding is held only between onCreateView and onDestroyView.
 */
package ir.dalrotor.fragments.bottom_sheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ir.dalrotor.binding.HelpSheetBinding

/**
 * Help about one topic of a screen ("trade", "otpEnabled"...): the strings help_<topic>_title and
 * help_<topic>_body, each area adding its topics' strings.
 */
class HelpSheetFragment : BottomSheetDialogFragment() {
    private var binding: HelpSheetBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = HelpSheetBinding.inflate(inflater, container, false)
        binding = b
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding ?: return
        val topic = arguments?.getString(TOPIC) ?: ""
        // Example: topic "trade" looks up help_trade_title here and help_trade_body on the next
        // line.
        b.title.text = text("help_${topic}_title")
        b.body.text = text("help_${topic}_body")
        b.btnClose.setOnClickListener { dismiss() }
    }

    private fun text(name: String): String {
        // getIdentifier returns 0 when no string has that name; the sheet then shows empty text
        // instead of getString throwing Resources.NotFoundException.
        val id = resources.getIdentifier(name, "string", requireContext().packageName)
        return if (id == 0) "" else getString(id)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the views be collected while the fragment instance outlives
        // them.
        binding = null
    }

    companion object {
        private const val TOPIC = "topic"

        @JvmStatic
        fun newInstance(topic: String): HelpSheetFragment {
            val sheet = HelpSheetFragment()
            sheet.arguments = Bundle().apply { putString(TOPIC, topic) }
            return sheet
        }
    }
}
