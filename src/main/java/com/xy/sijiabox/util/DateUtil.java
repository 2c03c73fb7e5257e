package com.xy.sijiabox.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting and parsing with SimpleDateFormat patterns such as "yyyy-MM-dd HH:mm:ss".
 */
public class DateUtil {

    /**
     * date formatted with pattern, e.g. dateStr(now, "MMdd") gives "0315".
     */
    public static String dateStr(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static String date2String(Date date, String pattern) {
        return dateStr(date, pattern);
    }

    /**
     * Milliseconds since the epoch of time read with pattern; -1 when it cannot be read.
     */
    public static long dateTimeStamp(String time, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return -1;
        }
    }

    /** The current year, e.g. 2024. */
    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /** The current month, 1 to 12. */
    public static int getMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }
}
