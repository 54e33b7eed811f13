/*
 * Labels axes as percentages: zero prints "0%", and other values use Java's float text, so 12.5
 * prints "12.5%".
 */
package ir.dalrotor.fragments;

import com.github.mikephil.charting.formatter.DefaultAxisValueFormatter;

public final class PercentAxisFormatter extends DefaultAxisValueFormatter {
    PercentAxisFormatter() {
        super(0);
    }

    @Override
    public String getFormattedValue(float value) {
        return value == 0.0f ? "0%" : value + "%";
    }
}
