/*
 * Formats epoch milliseconds with a SimpleDateFormat built for the given pattern, using US symbols
 * and the device's default time zone.
 */
package ir.dalrotor.utils.mpchartwrapper.format;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Time text for the chart's axis. */
public final class TimeUtils {
    private TimeUtils() {
    }

    public static DateFormat getDateFormat(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US);
    }

    public static String millis2String(long millis, DateFormat format) {
        return format.format(new Date(millis));
    }
}
