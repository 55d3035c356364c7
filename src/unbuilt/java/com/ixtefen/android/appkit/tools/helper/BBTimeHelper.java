/*
 * Formats and parses Unix timestamps for display, choosing a date or time pattern per two-letter
 * country code from five static tables of shared SimpleDateFormat instances. Most format methods
 * take seconds, multiply by 1000 and go through formatWith, which, like the parse in
 * parseToSeconds, holds the class lock because SimpleDateFormat keeps mutable state and is not
 * thread-safe. The relative formatters compare the timestamp's calendar day with the device's
 * current day in the default time zone and return a today or yesterday label, a time, or a full
 * date. Label strings come from app resources through ResourceUtils, and system formats use the
 * application context held by AppHolder.
 */
package com.ixtefen.android.appkit.tools.helper;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.format.DateUtils;

import androidx.annotation.Nullable;

import com.ixtefen.android.appkit.R;
import com.dalveren.react_lib.core.AppHolder;
import com.dalveren.react_lib.core.ResourceUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

public class BBTimeHelper {

    /**
     * Date-only patterns keyed by country code. A code missing from the map makes get return null,
     * and formatWith then throws NullPointerException. Formatters built without a Locale take the
     * default locale and time zone in effect when the class loads.
     */
    public static final HashMap<String, SimpleDateFormat> dateFormats = new HashMap<String, SimpleDateFormat>() {
        {
            put("ID", new SimpleDateFormat("dd-MM-yyyy"));
            put("SG", new SimpleDateFormat("dd-MM-yyyy"));
            put("PH", new SimpleDateFormat("MM/dd/yyyy"));
            put("TW", new SimpleDateFormat("yyyy-MM-dd"));
            put("VN", new SimpleDateFormat("dd-MM-yyyy"));
            put("MY", new SimpleDateFormat("dd-MM-yyyy"));
            put("TH", new SimpleDateFormat("dd-MM-yyyy"));
            put("IR", new SimpleDateFormat("yyyy-MM-dd"));
            put("MM", new SimpleDateFormat("dd-MM-yyyy"));
            put("BR", new SimpleDateFormat("dd/MM/yyyy"));
            put("MX", new SimpleDateFormat("dd/MM/yyyy"));
            put("CO", new SimpleDateFormat("dd/MM/yyyy"));
            put("CL", new SimpleDateFormat("dd/MM/yyyy"));
            put("PL", new SimpleDateFormat("dd/MM/yyyy"));
            put("ES", new SimpleDateFormat("dd/MM/yyyy"));
            put("FR", new SimpleDateFormat("dd/MM/yyyy"));
            put("IN", new SimpleDateFormat("dd-MM-yyyy"));
            put("AR", new SimpleDateFormat("dd/MM/yyyy"));
        }
    };

    /**
     * Date with 24-hour time. The VN entry puts the time first and uses a two-digit year, so it
     * renders as HH:mm followed by dd-MM-yy.
     */
    public static final HashMap<String, SimpleDateFormat> dateTimeFormats = new HashMap<String, SimpleDateFormat>() {
        {
            put("ID", new SimpleDateFormat("dd-MM-yyyy HH:mm"));
            put("SG", new SimpleDateFormat("dd-MM-yyyy HH:mm"));
            put("PH", new SimpleDateFormat("MM/dd/yyyy HH:mm"));
            put("TW", new SimpleDateFormat("yyyy-MM-dd HH:mm"));
            put("VN", new SimpleDateFormat("HH:mm dd-MM-yy"));
            put("MY", new SimpleDateFormat("dd-MM-yyyy HH:mm"));
            put("TH", new SimpleDateFormat("dd-MM-yyyy HH:mm"));
            put("IR", new SimpleDateFormat("yyyy-MM-dd HH:mm"));
            put("MM", new SimpleDateFormat("dd-MM-yyyy HH:mm"));
            put("BR", new SimpleDateFormat("dd/MM/yyyy HH:mm"));
            put("MX", new SimpleDateFormat("dd/MM/yyyy HH:mm"));
            put("CO", new SimpleDateFormat("dd/MM/yyyy HH:mm"));
            put("CL", new SimpleDateFormat("dd/MM/yyyy HH:mm"));
            put("PL", new SimpleDateFormat("dd/MM/yyyy HH:mm"));
            put("ES", new SimpleDateFormat("dd/MM/yyyy HH:mm"));
            put("FR", new SimpleDateFormat("dd/MM/yyyy HH:mm"));
            put("IN", new SimpleDateFormat("dd-MM-yyyy HH:mm"));
            put("AR", new SimpleDateFormat("dd/MM/yyyy HH:mm"));
        }
    };

    /**
     * Same layouts as dateTimeFormats but with a 12-hour clock. Locale.US fixes the marker to AM
     * or PM whatever the device language.
     */
    public static final HashMap<String, SimpleDateFormat> dateTimeFormatsAmPm = new HashMap<String, SimpleDateFormat>() {
        {
            put("ID", new SimpleDateFormat("dd-MM-yyyy h:mm a", Locale.US));
            put("SG", new SimpleDateFormat("dd-MM-yyyy h:mm a", Locale.US));
            put("PH", new SimpleDateFormat("MM/dd/yyyy h:mm a", Locale.US));
            put("TW", new SimpleDateFormat("yyyy-MM-dd h:mm a", Locale.US));
            put("VN", new SimpleDateFormat("h:mm a dd-MM-yy", Locale.US));
            put("MY", new SimpleDateFormat("dd-MM-yyyy h:mm a", Locale.US));
            put("TH", new SimpleDateFormat("dd-MM-yyyy h:mm a", Locale.US));
            put("IR", new SimpleDateFormat("yyyy-MM-dd h:mm a", Locale.US));
            put("MM", new SimpleDateFormat("dd-MM-yyyy h:mm a", Locale.US));
            put("BR", new SimpleDateFormat("dd/MM/yyyy h:mm a", Locale.US));
            put("MX", new SimpleDateFormat("dd/MM/yyyy h:mm a", Locale.US));
            put("CO", new SimpleDateFormat("dd/MM/yyyy h:mm a", Locale.US));
            put("CL", new SimpleDateFormat("dd/MM/yyyy h:mm a", Locale.US));
            put("PL", new SimpleDateFormat("dd/MM/yyyy h:mm a", Locale.US));
            put("ES", new SimpleDateFormat("dd/MM/yyyy h:mm a", Locale.US));
            put("FR", new SimpleDateFormat("dd/MM/yyyy h:mm a", Locale.US));
            put("IN", new SimpleDateFormat("dd-MM-yyyy h:mm a", Locale.US));
            put("AR", new SimpleDateFormat("dd/MM/yyyy h:mm a", Locale.US));
        }
    };

    /**
     * Every entry is the same HH:mm pattern, but each country key holds its own instance.
     */
    public static final HashMap<String, SimpleDateFormat> timeFormats = new HashMap<String, SimpleDateFormat>() {
        {
            put("ID", new SimpleDateFormat("HH:mm"));
            put("SG", new SimpleDateFormat("HH:mm"));
            put("PH", new SimpleDateFormat("HH:mm"));
            put("TW", new SimpleDateFormat("HH:mm"));
            put("VN", new SimpleDateFormat("HH:mm"));
            put("MY", new SimpleDateFormat("HH:mm"));
            put("TH", new SimpleDateFormat("HH:mm"));
            put("IR", new SimpleDateFormat("HH:mm"));
            put("MM", new SimpleDateFormat("HH:mm"));
            put("BR", new SimpleDateFormat("HH:mm"));
            put("MX", new SimpleDateFormat("HH:mm"));
            put("CO", new SimpleDateFormat("HH:mm"));
            put("CL", new SimpleDateFormat("HH:mm"));
            put("PL", new SimpleDateFormat("HH:mm"));
            put("ES", new SimpleDateFormat("HH:mm"));
            put("FR", new SimpleDateFormat("HH:mm"));
            put("IN", new SimpleDateFormat("HH:mm"));
            put("AR", new SimpleDateFormat("HH:mm"));
        }
    };

    /**
     * Every entry is h:mm a in Locale.US, again one instance per key.
     */
    public static final HashMap<String, SimpleDateFormat> timeFormatsAmPm = new HashMap<String, SimpleDateFormat>() {
        {
            put("ID", new SimpleDateFormat("h:mm a", Locale.US));
            put("SG", new SimpleDateFormat("h:mm a", Locale.US));
            put("PH", new SimpleDateFormat("h:mm a", Locale.US));
            put("TW", new SimpleDateFormat("h:mm a", Locale.US));
            put("VN", new SimpleDateFormat("h:mm a", Locale.US));
            put("MY", new SimpleDateFormat("h:mm a", Locale.US));
            put("TH", new SimpleDateFormat("h:mm a", Locale.US));
            put("IR", new SimpleDateFormat("h:mm a", Locale.US));
            put("MM", new SimpleDateFormat("h:mm a", Locale.US));
            put("BR", new SimpleDateFormat("h:mm a", Locale.US));
            put("MX", new SimpleDateFormat("h:mm a", Locale.US));
            put("CO", new SimpleDateFormat("h:mm a", Locale.US));
            put("CL", new SimpleDateFormat("h:mm a", Locale.US));
            put("PL", new SimpleDateFormat("h:mm a", Locale.US));
            put("ES", new SimpleDateFormat("h:mm a", Locale.US));
            put("FR", new SimpleDateFormat("h:mm a", Locale.US));
            put("IN", new SimpleDateFormat("h:mm a", Locale.US));
            put("AR", new SimpleDateFormat("h:mm a", Locale.US));
        }
    };

    /**
     * The seconds value is already a long here, so the multiplication by 1000 is done in long
     * arithmetic.
     */
    public static String formatDate(final long timeSeconds, String countryCode) {
        return formatWith(dateFormats.get(countryCode), timeSeconds * 1000);
    }

    /**
     * Widening to long before the call keeps the later multiplication by 1000 out of int range
     * limits.
     */
    public static String formatDate(final int timeSeconds, String countryCode) {
        return formatDate((long) timeSeconds, countryCode);
    }

    public static String formatDateTime(final long timeSeconds, String countryCode) {
        return formatWith(dateTimeFormats.get(countryCode), timeSeconds * 1000);
    }

    public static String formatDateTime(final int timeSeconds, String countryCode) {
        return formatDateTime((long) timeSeconds, countryCode);
    }

    public static String formatDateTimeAmPm(final long timeSeconds, String countryCode) {
        // toUpperCase keeps the AM/PM marker in capitals. The rest of the output is digits and
        // separators, so only the marker can change.
        return formatWith(dateTimeFormatsAmPm.get(countryCode), timeSeconds * 1000).toUpperCase();
    }

    public static String formatDateTimeAmPm(final int timeSeconds, String countryCode) {
        return formatDateTimeAmPm((long) timeSeconds, countryCode);
    }
    /**
     * Every formatting path through the country maps ends here. Being static synchronized, it
     * takes the BBTimeHelper.class lock, the same lock parseToSeconds takes, so two threads never
     * use one shared formatter at once. dateTime is passed as a boxed Long of milliseconds, which
     * SimpleDateFormat accepts as a Number.
     */
    public static synchronized String formatWith(SimpleDateFormat simpleDateFormat, Object dateTime){
        return simpleDateFormat.format(dateTime);
    }
    public static String formatTime(final long timeSeconds, String countryCode) {
        return formatWith(timeFormats.get(countryCode), timeSeconds * 1000);
    }

    public static String formatTime(final int timeSeconds, String countryCode) {
        return formatTime((long) timeSeconds, countryCode);
    }

    public static String formatTimeAmPm(final long timeSeconds, String countryCode) {
        return formatWith(timeFormatsAmPm.get(countryCode), timeSeconds * 1000).toUpperCase();
    }

    public static String formatTimeAmPm(final int timeSeconds, String countryCode) {
        return formatTimeAmPm((long) timeSeconds, countryCode);
    }

    /**
     * Truncates milliseconds to whole seconds.
     */
    public static int currentTimeSeconds() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    /**
     * Returns local midnight of the same day in the default time zone, in seconds. Milliseconds
     * are not cleared, but they are already zero because the input is whole seconds times 1000L.
     * The L keeps that product in long. A local time of 13:45:30 comes back as 00:00:00 on the
     * same day.
     */
    public static int getStartOfDay(int timeInSeconds) {
        Calendar startOfDay = Calendar.getInstance();
        startOfDay.setTimeInMillis(timeInSeconds * 1000L);
        startOfDay.set(Calendar.HOUR_OF_DAY, 0);
        startOfDay.set(Calendar.MINUTE, 0);
        startOfDay.set(Calendar.SECOND, 0);
        return (int) (startOfDay.getTimeInMillis() / 1000);
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * Buckets elapsed seconds by integer division. For example, 7200 s gives 120 minutes and 2
     * hours, so the hour string with 2. 864000 s gives 10 days, which is 1 week. A future
     * timestamp makes escape negative and minutes below 1, so it returns the just-now string.
     */
    public static String formatTimeAgo(final int timeInSeconds) {
        final int escape = currentTimeSeconds() - timeInSeconds;
        final int minutes = escape / 60;
        if (minutes < 1) {
            return ResourceUtils.getString(R.string.time_just_now);
        }
        final int hours = minutes / 60;
        if (hours < 1) {
            return ResourceUtils.getString(R.string.time_x_minutes, minutes);
        }
        final int days = hours / 24;
        final int weeks = days / 7;
        if (days < 1) {
            return ResourceUtils.getString(R.string.time_x_hour, hours);
        }
        if (days >= 1 && days < 7) {
            return ResourceUtils.getString(R.string.time_x_day, days);
        }
        // Seven days or more. weeks truncates, so 13 days still reads as 1 week.
        return ResourceUtils.getString(R.string.time_x_week, weeks);
    }

    /**
     * Returns whole days only, equal to seconds / 86400 truncated. For example, 90000 s gives 1500
     * minutes, then 25 hours, then 1 day.
     */
    public static int toDays(int seconds) {
        int minutes = seconds / 60;
        int sec = seconds % 60;

        int hours = minutes / 60;
        int min = minutes % 60;

        int day = hours / 24;
        int hour = hours % 24;
        return day;
    }

    /**
     * Parses a string in the country's date-only pattern to local midnight, in seconds. An unknown
     * country or a ParseException leaves second at 0, so the caller gets 0 rather than an
     * exception.
     */
    public static int parseToSeconds(String dateString, String countryCode) {
        final SimpleDateFormat formatter = dateFormats.get(countryCode);
        long second = 0;
        if (formatter != null) {
            try {
                // Same lock as the static synchronized formatWith, because this parser is the same
                // instance that formatDate uses.
                synchronized (BBTimeHelper.class) {
                    second = formatter.parse(dateString).getTime();
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return (int) (second / 1000);
    }

    public static String formatRelativeDateTime(int dateTime, String countryCode) {
        return formatRelativeDateTime((long) dateTime, countryCode);
    }

    /**
     * Compares the timestamp's day with today by DAY_OF_YEAR. The relative branch applies only
     * when both fall in the same year, the event day is after today minus 7 and diff is not
     * negative. With today as day 100, day 100 gives the today label plus HH:mm and day 99 gives
     * the yesterday label plus HH:mm. Days 94 to 98, future days and everything else fall back to
     * the full date-time.
     */
    public static String formatRelativeDateTime(long dateTime, String countryCode) {
        final Context ctx = AppHolder.application.getApplicationContext();
        final Calendar serverTime = Calendar.getInstance();
        serverTime.setTimeInMillis(dateTime * 1000);
        final Calendar mobTime = Calendar.getInstance();

        // On the first day of a year the previous day fails this year test, so it gets the full
        // date-time rather than the yesterday label.
        final boolean isSameYear = (serverTime.get(Calendar.YEAR) == mobTime.get(Calendar.YEAR));
        final boolean isInWeek = serverTime.get(Calendar.DAY_OF_YEAR) > (mobTime.get(Calendar.DAY_OF_YEAR) - 7);
        final int diff = mobTime.get(Calendar.DAY_OF_YEAR) - serverTime.get(Calendar.DAY_OF_YEAR);
        if (isSameYear && isInWeek && diff >= 0) {
            switch (diff) {
                case 0:
                    return ResourceUtils.getString(R.string.sp_label_today) + ", " + formatTime(dateTime, countryCode);
                case 1:
                    return ResourceUtils.getString(R.string.sp_label_yesterday) + ", " + formatTime(dateTime, countryCode);
                default:
                    return formatDateTime(dateTime, countryCode);
            }
        } else {
            return formatDateTime(dateTime, countryCode);
        }
    }

    public static String formatRelativeDateTimeAmPm(int dateTime, String countryCode) {
        return formatRelativeDateTimeAmPm((long) dateTime, countryCode);
    }

    /**
     * Uses the same day test as formatRelativeDateTime. Today shows only the 12-hour time with no
     * label, and yesterday gets the label plus that time.
     */
    public static String formatRelativeDateTimeAmPm(long dateTime, String countryCode) {
        final Calendar serverTime = Calendar.getInstance();
        serverTime.setTimeInMillis(dateTime * 1000);
        final Calendar mobTime = Calendar.getInstance();

        final boolean isSameYear = (serverTime.get(Calendar.YEAR) == mobTime.get(Calendar.YEAR));
        final boolean isInWeek = serverTime.get(Calendar.DAY_OF_YEAR) > (mobTime.get(Calendar.DAY_OF_YEAR) - 7);
        final int diff = mobTime.get(Calendar.DAY_OF_YEAR) - serverTime.get(Calendar.DAY_OF_YEAR);
        if (isSameYear && isInWeek && diff >= 0) {
            switch (diff) {
                case 0:
                    return formatTimeAmPm(dateTime, countryCode);
                case 1:
                    return ResourceUtils.getString(R.string.sp_label_yesterday) + ", " + formatTimeAmPm(dateTime, countryCode);
                default:
                    return formatDateTimeAmPm(dateTime, countryCode);
            }
        } else {
            return formatDateTimeAmPm(dateTime, countryCode);
        }
    }

    /**
     * Passes null as todayString, so today resolves to the resource label.
     */
    public static String formatRelativeDate(int dateTime, String countryCode) {
        return formatRelativeDate((long) dateTime, null, countryCode);
    }

    public static String formatRelativeDate(int dateTime, @Nullable String todayString, String countryCode) {
        return formatRelativeDate((long) dateTime, todayString, countryCode);
    }

    public static String formatRelativeDate(long dateTime, String countryCode) {
        return formatRelativeDate(dateTime, null, countryCode);
    }

    /**
     * Date-only variant. For today it returns todayString when that is non-empty, otherwise the
     * resource label; TextUtils.isEmpty treats null and "" alike. Yesterday returns the bare
     * label. Other days inside the window, and everything outside it, fall back to formatDate.
     */
    public static String formatRelativeDate(long dateTime, @Nullable String todayString, String countryCode) {
        final Calendar serverTime = Calendar.getInstance();
        serverTime.setTimeInMillis(dateTime * 1000);
        final Calendar mobTime = Calendar.getInstance();

        final boolean isSameYear = (serverTime.get(Calendar.YEAR) == mobTime.get(Calendar.YEAR));
        final boolean isInWeek = serverTime.get(Calendar.DAY_OF_YEAR) > (mobTime.get(Calendar.DAY_OF_YEAR) - 7);
        final int diff = mobTime.get(Calendar.DAY_OF_YEAR) - serverTime.get(Calendar.DAY_OF_YEAR);
        if (isSameYear && isInWeek && diff >= 0) {
            switch (diff) {
                case 0:
                    return TextUtils.isEmpty(todayString) ? ResourceUtils.getString(R.string.sp_label_today) : todayString;
                case 1:
                    return ResourceUtils.getString(R.string.sp_label_yesterday);
                default:
                    return formatDate(dateTime, countryCode);
            }
        } else {
            return formatDate(dateTime, countryCode);
        }
    }

    // Takes the timestamp in milliseconds, unlike the second-based formatters above.
    public static String formatDayLabel(long timestamp, boolean forceDate, String countryCode) {
        // yesterday and tomorrow are offset from the current moment in the default time zone.
        // Tomorrow is matched on both year and day of year, so the match holds across a year end.
        final Calendar serverTime = Calendar.getInstance();
        serverTime.setTimeInMillis(timestamp);

        final Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);

        final Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);

        final Context ctx = AppHolder.application.getApplicationContext();

        if (serverTime.get(Calendar.YEAR) == tomorrow.get(Calendar.YEAR) &&
                serverTime.get(Calendar.DAY_OF_YEAR) == tomorrow.get(Calendar.DAY_OF_YEAR)) {
            // forceDate swaps the word for an abbreviated month and day, without year, in the
            // device locale.
            if (!forceDate)
                return ResourceUtils.getString(R.string.sp_label_tomorrow);
            else
                return DateUtils.formatDateTime(ctx, timestamp,
                        DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_NO_YEAR);
        } else if (serverTime.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR)) {
            // This branch is taken for any timestamp in the same calendar year as yesterday that
            // is not tomorrow. Only the exact day before today gets the label, unless forceDate is
            // set. Every other such day, past or future, gets the abbreviated month and day.
            if (!forceDate && serverTime.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR))
                return ResourceUtils.getString(R.string.sp_label_yesterday);
            else
                return DateUtils.formatDateTime(ctx, timestamp,
                        DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_NO_YEAR);
        } else {
            // Other years use the country date pattern directly on the millisecond value, so there
            // is no multiplication by 1000 here.
            return formatWith(dateFormats.get(countryCode), timestamp);
        }
    }

    public static String formatDayAndTime(int timestamp, String countryCode) {
        return formatDayAndTime((long) timestamp, countryCode);
    }

    public static String formatDayAndTime(long timestamp, String countryCode) {
        // formatDayLabel expects milliseconds, so the seconds value is scaled once here and the
        // result is shared with formatSystemTime.
        timestamp = timestamp * 1000;
        // With forceDate true the day part is never a word label. It is an abbreviated month and
        // day within yesterday's year, and the country date pattern otherwise.
        String day = formatDayLabel(timestamp, true, countryCode);
        return day + ", " + formatSystemTime(timestamp);
    }

    /**
     * Uses the device's time format from android.text.format.DateFormat, which follows the user's
     * 12- or 24-hour setting rather than the country tables. timestamp is in milliseconds.
     */
    public static String formatSystemTime(long timestamp) {
        final Context ctx = AppHolder.application.getApplicationContext();
        return DateFormat.getTimeFormat(ctx).format(timestamp);
    }
}
