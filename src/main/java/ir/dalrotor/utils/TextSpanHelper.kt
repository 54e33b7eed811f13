/*
 * Formats a localized note and, for Persian, prefixes a right-to-left mark. It then bolds each
 * given substring by finding where it first occurs in the note.
 */
package ir.dalrotor.utils

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import app.dalrotor.R

/**
 * Builds the deposit screen's notes with their values in bold. In Persian the text starts with a
 * right-to-left mark, so the Latin values keep their place in the sentence.
 */
object TextSpanHelper {

    fun minDepositText(minDeposit: String, currency: String, context: Context, language: String): SpannableStringBuilder =
        build(context.getString(R.string.min_deposit_text, minDeposit, currency), language, "$minDeposit $currency")

    fun contractAddressText(currency: String, addressEnd: String, context: Context, language: String): SpannableStringBuilder =
        build(context.getString(R.string.contract_address_text, currency, addressEnd), language, currency, addressEnd)

    private fun build(text: String, language: String, vararg bold: String): SpannableStringBuilder {
        val out = SpannableStringBuilder()
        if (language.startsWith("fa")) out.append('\u200F')
        // Span positions are shifted by this offset, which is 1 when the mark was added and 0
        // otherwise, because indexOf searches the text without the mark.
        val start = out.length
        out.append(text)
        for (part in bold) {
            // Only the first occurrence of each part is made bold, and a part that is absent from
            // the text is skipped without error.
            val at = text.indexOf(part)
            if (at >= 0) {
                out.setSpan(StyleSpan(Typeface.BOLD), start + at, start + at + part.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return out
    }
}
