// Stand-in for the Persian date picker library's PersianCalendar (ir.hamsaa.persiandatepicker), which is not served: only the members the app calls.
package ir.hamsaa.persiandatepicker.util;

import java.util.GregorianCalendar;

/** A date with its Solar Hijri (Persian) year, month (1-12) and day, computed from the Gregorian date. */
public class PersianCalendar extends GregorianCalendar {
    private int persianYear;
    private int persianMonth;
    private int persianDay;

    public PersianCalendar() {
        super();
        computePersian();
    }

    public PersianCalendar(int gregorianYear, int gregorianMonth, int gregorianDay) {
        super(gregorianYear, gregorianMonth - 1, gregorianDay);
        computePersian();
    }

    public int getPersianYear() {
        return persianYear;
    }

    public int getPersianMonth() {
        return persianMonth;
    }

    public int getPersianDay() {
        return persianDay;
    }

    /** The usual arithmetic Gregorian to Solar Hijri conversion (valid for the years in use). */
    private void computePersian() {
        int gy = get(YEAR);
        int gm = get(MONTH) + 1;
        int gd = get(DAY_OF_MONTH);
        int[] gDaysBeforeMonth = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
        int gy2 = gm > 2 ? gy + 1 : gy;
        long days = 355666 + (365L * gy) + ((gy2 + 3) / 4) - ((gy2 + 99) / 100) + ((gy2 + 399) / 400)
                + gd + gDaysBeforeMonth[gm - 1];
        long jy = -1595 + (33 * (days / 12053));
        days %= 12053;
        jy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            jy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        int jm;
        int jd;
        if (days < 186) {
            jm = 1 + (int) (days / 31);
            jd = 1 + (int) (days % 31);
        } else {
            jm = 7 + (int) ((days - 186) / 30);
            jd = 1 + (int) ((days - 186) % 30);
        }
        persianYear = (int) jy;
        persianMonth = jm;
        persianDay = jd;
    }
}
