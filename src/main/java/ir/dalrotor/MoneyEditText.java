/*
 * A text field that formats as the user types. A TextWatcher added in every constructor rewrites
 * the text through group after each change, and setValue writes a number in with its decimals cut.
 * currency and numberPrecious are set by the screen and read both by setValue and by every later
 * regrouping, so they take effect only from the next value or edit.
 */
package ir.dalrotor;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Number field of the order form. It groups the digits with commas while the user types and keeps
 * at most numberPrecious decimals. A currency ending in "rls" shows rial values in toman (÷ 10),
 * the unit JsonUtils.parseNumber turns the text back from.
 */
public class MoneyEditText extends TextInputEditText {
    /**
     * Must stay non-null, because setValue calls endsWith on it.
     */
    private String currency = "";
    /**
     * The maximum number of decimals kept, both when writing a value and while typing; zero or
     * less drops the fraction.
     */
    private int numberPrecious = 8;

    public MoneyEditText(Context context) {
        super(context);
        init();
    }

    public MoneyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MoneyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The soft keyboard offers digits with a decimal point; the grouping commas come from the
        // watcher.
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        addTextChangedListener(new GroupingWatcher());
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setNumberPrecious(int numberPrecious) {
        this.numberPrecious = numberPrecious;
    }

    /** Shows value, cut (not rounded) to numberPrecious decimals; 0 leaves the field empty. */
    public void setValue(double value) {
        // Rial values are shown in toman, so 12505 rials appears as 1250.5.
        if (currency.endsWith("rls")) value = value / 10;
        if (value == 0 || Double.isNaN(value) || Double.isInfinite(value)) {
            setText("");
            return;
        }
        // Example with numberPrecious 2: 1234.56789 becomes 1234.56 (cut, not rounded), and 1.50
        // loses its trailing zero to show "1.5". BigDecimal.valueOf goes through the double's
        // decimal text.
        BigDecimal cut = BigDecimal.valueOf(value).setScale(Math.max(0, numberPrecious), RoundingMode.DOWN).stripTrailingZeros();
        // A value below one step, such as 0.004 with two decimals, cuts to zero and leaves the
        // field empty.
        setText(cut.signum() == 0 ? "" : cut.toPlainString());
    }

    /** "1234567.891" becomes "1,234,567.891"; a trailing point is kept while typing. */
    String group(String raw) {
        // Existing commas are dropped so that the whole part is regrouped from scratch after every
        // edit.
        String plain = JsonUtils.normalizeDigits(raw).replace(",", "");
        if (plain.isEmpty() || plain.equals(".")) return plain;
        int dot = plain.indexOf('.');
        String whole = dot < 0 ? plain : plain.substring(0, dot);
        // Extra points are dropped from the fraction, so "1.2.3" becomes "1.23".
        String fraction = dot < 0 ? null : plain.substring(dot + 1).replace(".", "");
        // Any character other than a digit, such as a minus sign, returns the text untouched, so
        // the watcher leaves it alone.
        if (!whole.matches("[0-9]*") || (fraction != null && !fraction.matches("[0-9]*"))) return raw;
        // An empty whole part, as in ".5", stays empty instead of becoming "0".
        String grouped = whole.isEmpty() ? "" : new DecimalFormat("#,##0", new DecimalFormatSymbols(Locale.US)).format(new BigDecimal(whole));
        if (fraction == null) return grouped;
        if (numberPrecious <= 0) return grouped;
        // Example with numberPrecious 2: "1234.567" becomes "1,234.56", and "12." keeps its point
        // as "12.".
        return grouped + "." + (fraction.length() > numberPrecious ? fraction.substring(0, numberPrecious) : fraction);
    }

    private class GroupingWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            String text = editable.toString();
            String formatted = group(text);
            // This stops the loop: text that is already grouped is left as it is.
            if (formatted.equals(text)) return;
            // Detached while rewriting, so the new text doesn't come back here.
            removeTextChangedListener(this);
            setText(formatted);
            // setText moves the cursor to the start, so it is put at the end; an edit in the
            // middle therefore makes the cursor jump to the end.
            setSelection(formatted.length());
            addTextChangedListener(this);
        }
    }
}
