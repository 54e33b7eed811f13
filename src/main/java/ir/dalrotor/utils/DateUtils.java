/*
 * Converts between the Gregorian and Jalali calendars with whole-day arithmetic, and formats
 * Gregorian dates with SimpleDateFormat. formatDate(int, int, int) goes through toJalali, and
 * persianToGregorian runs the other way. Each of the two counts days from its own fixed starting
 * point and then splits the count into calendar cycles.
 */
package ir.dalrotor.utils;

import android.content.Context;

import ir.dalrotor.JsonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the screens show them: the portfolio's Gregorian dates, and the Iranian (Jalali)
 * calendar dates of the toman withdrawal schedule, written year/month/day without leading zeros
 * (e.g. "1401/1/13").
 */
public final class DateUtils {

    /** Days before each Gregorian month in a non-leap year. */
    private static final int[] DAYS_BEFORE_MONTH = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};

    private DateUtils() {
    }

    /** The Jalali date of the Gregorian year, month (1-12) and day, e.g. 2022, 3, 21 -> "1401/1/1". */
    public static String formatDate(int year, int month, int day) {
        int[] jalali = toJalali(year, month, day);
        return jalali[0] + "/" + jalali[1] + "/" + jalali[2];
    }

    /** The Gregorian {year, month (1-12), day} of a Jalali date, e.g. 1401, 1, 1 -> {2022, 3, 21}. */
    public static int[] persianToGregorian(int jy, int jm, int jd) {
        jy += 1595;
        // Days before a Jalali month: 31 for each of months 1-6, then 186 plus 30 for each month
        // after the sixth. Each 33-year cycle adds 8 leap days.
        long days = -355668 + (365L * jy) + ((jy / 33) * 8L) + (((jy % 33) + 3) / 4) + jd
                + (jm < 7 ? (jm - 1) * 31 : ((jm - 7) * 30) + 186);
        // 146097 days make 400 Gregorian years, 36524 a century and 1461 four years, so the count
        // is taken apart from the largest cycle down.
        long gy = 400 * (days / 146097);
        days %= 146097;
        if (days > 36524) {
            gy += 100 * (--days / 36524);
            days %= 36524;
            if (days >= 365) {
                days++;
            }
        }
        gy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            gy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        long gd = days + 1;
        boolean leap = (gy % 4 == 0 && gy % 100 != 0) || (gy % 400 == 0);
        int[] monthDays = {0, 31, leap ? 29 : 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        int gm = 1;
        while (gm <= 12 && gd > monthDays[gm]) {
            gd -= monthDays[gm];
            gm++;
        }
        return new int[]{(int) gy, gm, (int) gd};
    }

    /** Counts the days since a fixed epoch and splits them into 33-year cycles, 4-year runs and years. */
    static int[] toJalali(int gy, int gm, int gd) {
        // From March on, this year's leap day has already passed, so the leap days are counted
        // with the next year's figure.
        int gy2 = gm > 2 ? gy + 1 : gy;
        int days = 355666 + 365 * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400 + gd + DAYS_BEFORE_MONTH[gm - 1];
        // 12053 is 33 x 365 + 8, one Jalali 33-year cycle.
        int jy = -1595 + 33 * (days / 12053);
        days %= 12053;
        jy += 4 * (days / 1461);
        days %= 1461;
        // The first year of each 1461-day run has 366 days, so past day 365 one day is taken off
        // before dividing. For 2022-03-21 the rest after whole 33-year cycles is 9497; six runs
        // leave 731, which is two more years and day 0, so the result is 1401/1/1.
        if (days > 365) {
            jy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        // The first six months have 31 days, the next five 30, the last 29 or 30.
        int jm = days < 186 ? 1 + days / 31 : 7 + (days - 186) / 30;
        int jd = days < 186 ? 1 + days % 31 : 1 + (days - 186) % 30;
        return new int[]{jy, jm, jd};
    }

    /** A report date ("2024-05-01") as "2024/05/01". */
    public static String formatDate(String date, Context context) {
        return JsonUtils.formatDate(date, false, false, false);
    }

    /** A time in milliseconds as "2024/05/01" (chart axes show its last five characters). */
    public static String formatDate(long millis) {
        // A new formatter is made on each call because SimpleDateFormat keeps mutable state while
        // it formats; Locale.US keeps the digits Latin.
        return new SimpleDateFormat("yyyy/MM/dd", Locale.US).format(new Date(millis));
    }

    /** Today, as "2024/05/01". */
    public static String getCurrentDate(Context context) {
        return new SimpleDateFormat("yyyy/MM/dd", Locale.US).format(new Date());
    }
}
