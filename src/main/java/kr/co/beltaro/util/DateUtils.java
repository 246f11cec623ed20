/*
 * Formats epoch milliseconds or a Date with a SimpleDateFormat pattern in the default locale and
 * time zone.
 */
package kr.co.beltaro.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static String toStringWithPattern(long milliSecond, String pattern){
        return toStringWithPattern(new Date(milliSecond), pattern);
    }

    /**
     * A new formatter on each call lets this run on any thread, since SimpleDateFormat instances
     * are not thread-safe.
     */
    public static String toStringWithPattern(Date date, String pattern){
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
