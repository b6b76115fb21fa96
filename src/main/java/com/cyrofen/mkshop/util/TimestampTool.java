package com.cyrofen.mkshop.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Dates and times as the server sends them ("yyyy-MM-dd HH:mm:ss", or a timestamp in seconds)
 * and as the app shows them.
 */
public class TimestampTool {

    /**
     * Today's date, e.g. "2020-03-15".
     */
    public static String getCurrentDate() {
        // SimpleDateFormat is not thread-safe, so a new one is made on each call to let any thread
        // use these methods.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    public static long getCurrentTimeInMills() {
        return System.currentTimeMillis();
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" to milliseconds; 0 for text in another form.
     */
    public static long getTimeInMillis(String time) {
        try {
            // Parsed in the device's time zone and leniently, so an out-of-range month rolls over
            // instead of failing. Text after a valid date and time is ignored.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * A timestamp in seconds to its date, e.g. "1584230400" gives "2020.03.15" in China time.
     */
    public static String getStrDate(String seconds) {
        // Non-digit text throws NumberFormatException, which is not caught here; the 1000L keeps
        // the multiplication in long.
        return new SimpleDateFormat("yyyy.MM.dd").format(new Date(Long.parseLong(seconds) * 1000L));
    }

    /**
     * "今天" or "昨天" for a date ("yyyy-MM-dd", time optional) on those days, otherwise the date
     * itself.
     */
    public static String getDayOrDate(String time) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Calendar yesterday = Calendar.getInstance();
        // Going through Calendar handles month and year edges: the day before the 1st of a month
        // is the last day of the month before.
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // Compared as text prefixes, so the time must start with a zero-padded yyyy-MM-dd; a month
        // written without its zero never matches.
        if (time.startsWith(formatter.format(new Date()))) {
            return "今天";
        } else if (time.startsWith(formatter.format(yesterday.getTime()))) {
            return "昨天";
        }
        return time;
    }
}
