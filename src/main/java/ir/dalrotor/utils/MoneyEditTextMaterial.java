/*
 * An amount field that rewrites its own text after every change: the integer part gets comma
 * grouping and the decimal part is cut to precision digits. setupWatcher runs from the
 * three-argument constructor, which the two-argument one calls. It adds the watcher, sets decimal
 * number input and limits the text to 15 characters. setValue writes a number with ten decimals,
 * and the watcher then reformats it like typed text.
 */
package ir.dalrotor.utils;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import app.dalrotor.R;

import com.google.android.material.textfield.TextInputEditText;

import ir.dalrotor.Utils;
import ir.dalrotor.ValueType;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class MoneyEditTextMaterial extends TextInputEditText {
    private String currency = "irt";

    /**
     * The largest number of digits kept after the decimal point; 0 keeps the integer part only.
     */
    int precision = 2;

    public MoneyEditTextMaterial(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.editTextStyle);
    }

    private void setupWatcher() {
        addTextChangedListener(new AmountTextWatcher(this));
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
    }


    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setType(ValueType type) {
    }

    public void setPrecious(int temp) {
        this.precision = temp;
    }

    public void setValue(double value) {
        // Any currency code ending in "rls" is divided by 10 first, so 50000 becomes 5000.
        if (currency.endsWith("rls"))
            value = value / 10;
        // Locale.US makes the separator ".", the one the watcher looks for. With precision 2,
        // setValue(1234.5) writes "1234.5000000000", which the watcher turns into "1,234.50".
        DecimalFormat format = new DecimalFormat("0.0000000000", new DecimalFormatSymbols(Locale.US));
        super.setText(format.format(value));
    }

    public MoneyEditTextMaterial(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupWatcher();
    }

    private class AmountTextWatcher implements TextWatcher {

        private EditText editText;

        AmountTextWatcher(EditText editText) {
            this.editText = editText;
        }

        private String formatDecimal(String value) {
            // A lone dot is kept so the user can start typing a fraction.
            if (value.equals("."))
                return ".";
            if (value.contains("\u066b") && value.endsWith(".")) {
                value = value.substring(0, value.length() - 1);
            }
            // The pattern has one 0 per typed decimal digit, up to precision. "12.345" with
            // precision 2 gives "#,##0.00" and shows "12.34"; "12." gives "#,##0.", which keeps
            // the dot on screen while the user types on.
            String out = buildDecimalPattern(Utils.normalizeNumber(value));
            BigDecimal decimal = new BigDecimal(Utils.normalizeNumber(value));
            DecimalFormat formatter;
            if (precision==0)
                formatter = new DecimalFormat("#,##0", new DecimalFormatSymbols(Locale.US));
            else
                formatter = new DecimalFormat("#,##0." + out, new DecimalFormatSymbols(Locale.US));
            // DOWN truncates extra digits instead of rounding, so "1.999" stays "1.99" rather than
            // becoming "2.00".
            formatter.setRoundingMode(RoundingMode.DOWN);
            return formatter.format(decimal);
        }

        private String formatInteger(String value) {
            BigDecimal decimal = new BigDecimal(Utils.cleanNumber(value, ""));
            DecimalFormat formatter = new DecimalFormat("#,###", new DecimalFormatSymbols(Locale.US));
            formatter.setRoundingMode(RoundingMode.DOWN);
            return formatter.format(decimal);
        }

        private String buildDecimalPattern(String value) {
            StringBuilder out = new StringBuilder();
            int len = value.length() - 1 - value.indexOf(".");
            int pattern = precision;
            for (int i = 0; i < len; i++) {
                if (i >= pattern)
                    break;
                out.append("0");
            }
            return out.toString();
        }

        private String formatInput(String s) {
            String response;
            if (!s.contains(".") && !s.contains("\u066b")) {
                response = formatInteger(s);
            } else {
                response = formatDecimal(s);
            }
            return response;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Commas added by the previous pass are stripped so the digits can be parsed again.
            String origin = editable.toString().replaceAll("[,]", "");
            // An empty field is left empty instead of being formatted.
            if (origin.isEmpty())
                return;
            String formatted = formatInput(origin);

            // The watcher is detached around setText because setText would otherwise call
            // afterTextChanged again without end. The cursor moves to the end because formatting
            // changes the length.
            editText.removeTextChangedListener(this);
            editText.setText(formatted);
            editText.setSelection(editText.getText().length());
            editText.addTextChangedListener(this);
        }
    }
}
