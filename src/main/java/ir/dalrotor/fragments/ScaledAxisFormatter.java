/*
 * Labels axes with the value divided by ten in floating point and truncated toward zero, so 1234.5
 * becomes 123 before compact formatting.
 */
package ir.dalrotor.fragments;

import com.github.mikephil.charting.formatter.DefaultAxisValueFormatter;

import ir.dalrotor.utils.ViewUtilsKt;

public final class ScaledAxisFormatter extends DefaultAxisValueFormatter {
    ScaledAxisFormatter() {
        super(0);
    }

    @Override
    public String getFormattedValue(float value) {
        return ViewUtilsKt.formatCompactNumber((long) (value / 10));
    }
}
