/*
 * Formats a millisecond timestamp as a date, or as a date with hours and minutes, in the device's
 * default time zone.
 */
package com.example.paychat.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatUtils {

    private static final String PATTERN_DATE = "yyyy-MM-dd";
    private static final String PATTERN_DATE_TIME = "yyyy-MM-dd HH:mm";

    //毫秒时间戳转字符串, withTime adds hours and minutes
    public static String long2Str(long timestamp, boolean withTime) {
        // Each call builds a new SimpleDateFormat, so no formatter instance is shared between
        // calls or threads.
        return new SimpleDateFormat(withTime ? PATTERN_DATE_TIME : PATTERN_DATE, Locale.CHINA).format(new Date(timestamp));
    }
}
