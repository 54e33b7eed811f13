// Stand-in for the Persian date picker library's PersianDatePickerDialog (ir.hamsaa.persiandatepicker), which is not served: only the members the app calls.
package ir.hamsaa.persiandatepicker;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.Calendar;

import ir.hamsaa.persiandatepicker.util.PersianCalendar;

/**
 * Picks a day with the platform's date picker and hands it to the listener as a PersianCalendar.
 * The texts and colours are kept for the buttons; a minimum year of THIS_YEAR keeps past years out.
 */
public class PersianDatePickerDialog {
    public static final int THIS_YEAR = -1;

    private final Context context;
    private String positiveButtonString = "OK";
    private String negativeButtonString = "Cancel";
    private String todayButtonString = "Today";
    private boolean todayButtonVisible;
    private int minYear;
    private int actionTextColor;
    private int titleColor;
    private int backgroundColor;
    private boolean showInBottomSheet;
    private Listener listener;

    public PersianDatePickerDialog(Context context) {
        this.context = context;
    }

    public PersianDatePickerDialog setPositiveButtonString(String text) {
        positiveButtonString = text;
        return this;
    }

    public PersianDatePickerDialog setNegativeButton(String text) {
        negativeButtonString = text;
        return this;
    }

    public PersianDatePickerDialog setTodayButton(String text) {
        todayButtonString = text;
        return this;
    }

    public PersianDatePickerDialog setTodayButtonVisible(boolean visible) {
        todayButtonVisible = visible;
        return this;
    }

    public PersianDatePickerDialog setMinYear(int minYear) {
        this.minYear = minYear;
        return this;
    }

    public PersianDatePickerDialog setActionTextColor(int color) {
        actionTextColor = color;
        return this;
    }

    public PersianDatePickerDialog setTitleColor(int color) {
        titleColor = color;
        return this;
    }

    public PersianDatePickerDialog setPickerBackgroundColor(int color) {
        backgroundColor = color;
        return this;
    }

    public PersianDatePickerDialog setShowInBottomSheet(boolean inBottomSheet) {
        showInBottomSheet = inBottomSheet;
        return this;
    }

    public PersianDatePickerDialog setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        Calendar now = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(context, (view, year, month, dayOfMonth) -> {
            if (listener != null) {
                // The platform picker works in the Gregorian calendar and counts months from 0, so
                // month + 1 gives 1 to 12; the library's own picker shows Persian dates.
                listener.onDateSelected(new PersianCalendar(year, month + 1, dayOfMonth));
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        // Only THIS_YEAR limits the picker here; any other minimum year is ignored, while the
        // library uses it as the earliest year offered.
        if (minYear == THIS_YEAR) {
            Calendar start = Calendar.getInstance();
            start.set(now.get(Calendar.YEAR), Calendar.JANUARY, 1, 0, 0, 0);
            dialog.getDatePicker().setMinDate(start.getTimeInMillis());
        }
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveButtonString, dialog);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeButtonString, dialog);
        dialog.setOnCancelListener(d -> {
            if (listener != null) {
                listener.onDismissed();
            }
        });
        dialog.show();
        if (actionTextColor != 0) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(actionTextColor);
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(actionTextColor);
        }
    }
}
