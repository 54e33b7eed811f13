/*
 * Filters text entering an editable field so only ASCII digits 0-9 get through, and optionally
 * caps the field's total length. Android calls filter with the incoming range and the span being
 * replaced. Returning null keeps the input unchanged; any other value replaces it. Each rejected
 * character shows a message through the App instance.
 */
package ir.dalrotor.utils.digits;

import android.text.InputFilter;
import android.text.Spanned;

import app.dalrotor.R;

import ir.dalrotor.App;

import kotlin.text.Regex;

/**
 * Lets only digits through and, when a maximum is given, caps the field's length.
 */
public final class DigitLimitFilter implements InputFilter {

    /**
     * Maximum length of the whole field; null means no limit.
     */
    private final Integer maxDigits;

    public DigitLimitFilter(Integer num) {
        this.maxDigits = num;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(source, "source");
        StringBuilder digits = new StringBuilder();
        int index = start;
        while (index < end) {
            int nextIndex = index + 1;
            char charAt = source.charAt(index);
            String valueOf = String.valueOf(charAt);
            if (new Regex("[0-9]").matches(valueOf)) {
                Integer num = this.maxDigits;
                // With no limit, digits collect one at a time and the walk runs to the end of the
                // range.
                if (num == null) {
                    digits.append(charAt);
                } else {
                    kotlin.jvm.internal.Intrinsics.checkNotNull(dest);
                    // Room left in the field once the replaced range is removed
                    int intValue = num - (dest.length() - (dend - dstart));
                    if (intValue <= 0) {
                        return "";
                    }
                    // With a limit, the first digit decides the whole result: all digits of the
                    // range are kept up to the room left. For example, limit 4, field "123" and
                    // input "45" give "4".
                    String onlyDigits = source.subSequence(start, end).toString().replaceAll("[^0-9]", "");
                    if (intValue >= onlyDigits.length()) {
                        return onlyDigits.length() == end - start ? null : onlyDigits;
                    }
                    int keepEnd = intValue;
                    // Never cut a surrogate pair in half
                    if (Character.isHighSurrogate(onlyDigits.charAt(keepEnd - 1)) && (keepEnd = keepEnd - 1) == 0) {
                        return "";
                    }
                    return onlyDigits.subSequence(0, keepEnd);
                }
            } else {
                App app = App.getInstance();
                app.showMessage(App.getInstance().getString(R.string.invalid_input_for_numbers));
            }
            index = nextIndex;
        }
        // Null tells the framework to accept the input unchanged.
        if (digits.length() == end - start) {
            return null;
        }
        return digits.toString();
    }
}
