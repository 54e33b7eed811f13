// Stand-in for the Persian date picker library's Listener (ir.hamsaa.persiandatepicker), which is not served: only the members the app calls.
package ir.hamsaa.persiandatepicker;

import ir.hamsaa.persiandatepicker.util.PersianCalendar;

/** Told the date the user picked, or that the picker closed without one. */
public interface Listener {
    void onDateSelected(PersianCalendar persianCalendar);

    void onDismissed();
}
