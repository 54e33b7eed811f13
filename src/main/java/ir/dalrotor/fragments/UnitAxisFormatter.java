/*
 * Labels axes by truncating the value to a whole number first and then integer-dividing by ten:
 * 1239.9 becomes 1239, then 123.
 */
package ir.dalrotor.fragments;

import com.github.mikephil.charting.formatter.DefaultAxisValueFormatter;

import ir.dalrotor.utils.ViewUtilsKt;

public final class UnitAxisFormatter extends DefaultAxisValueFormatter {
    UnitAxisFormatter() {
        super(0);
    }

    @Override
    public String getFormattedValue(float value) {
        return ViewUtilsKt.formatCompactNumber((long) value / 10);
    }
}
