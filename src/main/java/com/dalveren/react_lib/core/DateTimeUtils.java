package com.dalveren.react_lib.core;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date strings of the upgrade and notice dialogs. A date string is read with the pattern passed
 * alongside it; an empty string stands for now. A date or pattern that cannot be read gives "".
 */
public final class DateTimeUtils {

    public static final String MINUTE_PATTERN = "yyyy-MM-dd HH:mm";
    public static final String[] MONTH_ABBREVIATIONS = {"Jan", "Feb", "Mar", "Apr", "May", "Jun",
            "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

    private DateTimeUtils() {
    }

    public static Date parse(String date, String pattern) {
        if (date == null || date.isEmpty()) {
            return new Date();
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setLenient(false);
            return format.parse(date);
        } catch (ParseException | IllegalArgumentException | NullPointerException e) {
            return null;
        }
    }

    private static int field(String date, String pattern, int field) {
        Date d = parse(date, pattern);
        if (d == null) {
            return -1;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        return calendar.get(field);
    }

    /** Day of month, 1-31. */
    public static String getDayOfMonth(String date, String pattern) {
        int day = field(date, pattern, Calendar.DAY_OF_MONTH);
        return day < 0 ? "" : String.valueOf(day);
    }

    /** Month number, 1-12. */
    public static String getMonthOfDate(String date, String pattern) {
        int month = field(date, pattern, Calendar.MONTH);
        return month < 0 ? "" : String.valueOf(month + 1);
    }

    /** "1" -> "Jan" ... "12" -> "Dec"; anything else -> "". */
    public static String getMonthAbbreviation(String month) {
        try {
            int m = Integer.parseInt(month.trim());
            return m >= 1 && m <= 12 ? MONTH_ABBREVIATIONS[m - 1] : "";
        } catch (NumberFormatException | NullPointerException e) {
            return "";
        }
    }

    public static boolean isValidMinuteDate(String date) {
        return date != null && !date.isEmpty() && parse(date, MINUTE_PATTERN) != null;
    }

    public static String formatMinute(long millis) {
        return new SimpleDateFormat(MINUTE_PATTERN, Locale.US).format(new Date(millis));
    }

    /** 1 when first is after second, -1 when before, 0 when equal or either cannot be read. */
    public static int compareDates(String first, String second, String pattern) {
        Date a = parse(first, pattern);
        Date b = parse(second, pattern);
        if (a == null || b == null || first.isEmpty() || second == null || second.isEmpty()) {
            return 0;
        }
        return Integer.signum(a.compareTo(b));
    }
}
