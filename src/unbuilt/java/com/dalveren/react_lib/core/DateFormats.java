/*
 * Builds calendars and date formatters pinned to UTC, so day values are computed and shown without
 * local zone shifts. A replaceable TimeSource, kept in an AtomicReference and falling back to
 * TimeSource.getDefault(), supplies the current calendar for getTodayUtc. Day-only values come
 * from copying a calendar's year, month and day into a cleared UTC calendar. Each format getter
 * sets the UTC zone on a java.text or ICU formatter. The compact format is the medium format with
 * its year removed by stripYearPattern, which relies on findSkippingQuotes.
 */
package com.dalveren.react_lib.core;

import android.annotation.TargetApi;
import android.content.res.Resources;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicReference;

public class DateFormats {

    public static final String UTC_ID = "UTC";

    /**
     * The AtomicReference makes a set on one thread visible to a get on another; null means the
     * default source is used.
     */
    public static AtomicReference<TimeSource> timeSource = new AtomicReference<>();

    public static void setTimeSource(@Nullable TimeSource timeSource) {
        DateFormats.timeSource.set(timeSource);
    }

    public static TimeSource getTimeSource() {
        TimeSource timeSource = DateFormats.timeSource.get();
        return timeSource == null ? TimeSource.getDefault() : timeSource;
    }

    public static TimeZone getUtcTimeZone() {
        return TimeZone.getTimeZone(UTC_ID);
    }

    @TargetApi(Build.VERSION_CODES.N)
    public static android.icu.util.TimeZone getUtcIcuTimeZone() {
        return android.icu.util.TimeZone.getTimeZone(UTC_ID);
    }

    public static Calendar getUtcCalendar() {
        return createUtcCalendar(null);
    }

    public static Calendar createUtcCalendar(@Nullable Calendar rawCalendar) {
        Calendar utcCalendar = Calendar.getInstance(getUtcTimeZone());
        if (rawCalendar == null) {
            // A null input gives a cleared calendar with every field unset, whose time is 0 (the
            // epoch).
            utcCalendar.clear();
        } else {
            utcCalendar.setTimeInMillis(rawCalendar.getTimeInMillis());
        }
        return utcCalendar;
    }

    public static Calendar getTodayUtc() {
        // Time-of-day fields are cleared on the TimeSource calendar before its zone is switched to
        // UTC.
        Calendar utc = getTimeSource().getCalendar();
        utc.set(Calendar.HOUR_OF_DAY, 0);
        utc.set(Calendar.MINUTE, 0);
        utc.set(Calendar.SECOND, 0);
        utc.set(Calendar.MILLISECOND, 0);
        utc.setTimeZone(getUtcTimeZone());
        return utc;
    }

    public static Calendar getDayUtc(Calendar rawCalendar) {
        Calendar utc = createUtcCalendar(rawCalendar);
        Calendar date = getUtcCalendar();
        // Only year, month and day are copied into a cleared UTC calendar, so an instant at 23:30
        // UTC maps to 00:00 UTC of that same UTC day.
        date.set(utc.get(Calendar.YEAR), utc.get(Calendar.MONTH), utc.get(Calendar.DAY_OF_MONTH));
        return date;
    }

    public static long getUtcDayMillis(long dateMillis) {
        Calendar date = getUtcCalendar();
        date.setTimeInMillis(dateMillis);
        // For example, 90,000,000 ms (25 hours after the epoch) returns 86,400,000, the start of
        // that UTC day.
        return getDayUtc(date).getTimeInMillis();
    }

    public static DateFormat getUtcDateFormat(int style, Locale locale) {
        DateFormat format = DateFormat.getDateInstance(style, locale);
        format.setTimeZone(getUtcTimeZone());
        return format;
    }

    public static SimpleDateFormat getUtcSimpleDateFormat(String pattern, Locale locale) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, locale);
        format.setTimeZone(getUtcTimeZone());
        return format;
    }

    @TargetApi(Build.VERSION_CODES.N)
    public static android.icu.text.DateFormat getIcuSkeletonFormat(String skeleton, Locale locale) {
        android.icu.text.DateFormat format = android.icu.text.DateFormat.getInstanceForSkeleton(skeleton, locale);
        format.setTimeZone(getUtcIcuTimeZone());
        return format;
    }

    public static SimpleDateFormat getDefaultSimpleDateFormat(String pattern) {
        return getUtcSimpleDateFormat(pattern, Locale.getDefault());
    }

    public static DateFormat getMediumDateFormatDefault() {
        return getMediumDateFormat(Locale.getDefault());
    }

    public static DateFormat getMediumDateFormat(Locale locale) {
        return getUtcDateFormat(DateFormat.MEDIUM, locale);
    }

    public static DateFormat getFullDateFormatDefault() {
        return getFullDateFormat(Locale.getDefault());
    }

    public static DateFormat getFullDateFormat(Locale locale) {
        return getUtcDateFormat(DateFormat.FULL, locale);
    }

    public static DateFormat getCompactDateFormatDefault() {
        return getCompactDateFormat(Locale.getDefault());
    }

    public static DateFormat getCompactDateFormat(Locale locale) {
        // The cast requires getDateInstance to return a SimpleDateFormat; any other DateFormat
        // throws ClassCastException here.
        SimpleDateFormat compactFormat = (SimpleDateFormat) getMediumDateFormat(locale);
        String compactPattern = stripYearPattern(compactFormat.toPattern());
        compactFormat.applyPattern(compactPattern);
        return compactFormat;
    }

    // Removes the year part of a date pattern, together with its separators.
    @NonNull
    public static String stripYearPattern(@NonNull String pattern) {
        final String yearLetters = "yY";
        // The search goes forward from index 0 for the first unquoted y or Y; a result equal to
        // the length means there is no year, so the pattern is returned unchanged.
        int yearPos = findSkippingQuotes(pattern, yearLetters, 1, 0);
        if (yearPos >= pattern.length()) {
            return pattern;
        }

        final String dayLetters = "EMd";
        // The search goes forward from the year for a weekday, month or day letter; if none
        // follows, dayPos equals the length.
        int dayPos = findSkippingQuotes(pattern, dayLetters, 1, yearPos);

        String subPattern;
        if (dayPos < pattern.length()) {
            String dayLettersAndSpaces = dayLetters + ",";
            // Year before the day fields: "y MMM d" has yearPos 0, dayPos 2, and the backward
            // search runs off the start to -1, so "y " is cut and the result is "MMM d".
            int dayEnd = findSkippingQuotes(pattern, dayLettersAndSpaces, -1, yearPos);
            subPattern = pattern.substring(dayEnd + 1, dayPos);
        } else {
            // Year after the day fields: in "MMM d, y", yearPos is 7 and dayPos is 8, and the
            // backward search finds d at 4, so ", y" is cut, leaving "MMM d".
            int dayEnd = findSkippingQuotes(pattern, dayLetters, -1, yearPos);
            subPattern = pattern.substring(dayEnd + 1, dayPos);
        }

        // Every occurrence of the cut text becomes one space, and trim drops any space left at
        // either end.
        return pattern.replace(subPattern, " ").trim();
    }

    // Steps through the pattern until a character of characterSequence is found, skipping quoted text.
    public static int findSkippingQuotes(@NonNull String pattern,
                                         @NonNull String characterSequence,
                                         int increment,
                                         int startIndex) {
        int i = startIndex;
        // If nothing matches, i leaves the range and is returned as the length (forward) or -1
        // (backward), which callers treat as not found.
        for (; i >= 0 && i < pattern.length(); i += increment) {
            if (characterSequence.indexOf(pattern.charAt(i)) != -1) {
                return i;
            }
            // A quote opens literal text: the inner loop walks to the closing quote and the loop
            // step moves past it, so letters inside quotes never match.
            if (pattern.charAt(i) == '\'') {
                do {
                    i += increment;
                } while (i >= 0 && i < pattern.length() && pattern.charAt(i) != '\'');
            }
        }
        return i;
    }

    @TargetApi(Build.VERSION_CODES.N)
    public static android.icu.text.DateFormat getYearMonthDayIcuFormat(Locale locale) {
        // Skeletons name fields rather than order, so ICU picks the locale's own arrangement and
        // separators.
        return getIcuSkeletonFormat("yMMMd", locale);
    }

    @TargetApi(Build.VERSION_CODES.N)
    public static android.icu.text.DateFormat getYearWeekdayMonthDayIcuFormat(Locale locale) {
        return getIcuSkeletonFormat("yMMMEd", locale);
    }

    @TargetApi(Build.VERSION_CODES.N)
    public static android.icu.text.DateFormat getMonthDayIcuFormat(Locale locale) {
        return getIcuSkeletonFormat("MMMd", locale);
    }

    @TargetApi(Build.VERSION_CODES.N)
    public static android.icu.text.DateFormat getWeekdayMonthDayIcuFormat(Locale locale) {
        return getIcuSkeletonFormat("MMMEd", locale);
    }

    public static SimpleDateFormat getNumericDateFormat() {
        SimpleDateFormat shortFormat = (SimpleDateFormat) DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault());
        // All whitespace is removed from the locale's short pattern, so "d. M. y" would become
        // "d.M.y".
        String shortPattern = shortFormat.toLocalizedPattern().replaceAll("\\s+", "");
        SimpleDateFormat slashFormat = new SimpleDateFormat(shortPattern, Locale.getDefault());
        slashFormat.setTimeZone(getUtcTimeZone());
        // Non-lenient parsing rejects out-of-range fields, such as month 13, instead of rolling
        // them into the next year.
        slashFormat.setLenient(false);
        return slashFormat;
    }

    public static String getDatePatternWithLabels(Resources resources, SimpleDateFormat format) {
        String pattern = format.toLocalizedPattern();
        String yearAbbr = resources.getString(R.string.mtrl_picker_text_input_year_abbr);
        String monthAbbr = resources.getString(R.string.mtrl_picker_text_input_month_abbr);
        String dateAbbr = resources.getString(R.string.mtrl_picker_text_input_day_abbr);

        // Each d, M and y character in the localized pattern is replaced by the matching localized
        // label from the Material picker resources.
        return pattern.replaceAll("d", dateAbbr).replaceAll("M", monthAbbr).replaceAll("y", yearAbbr);
    }
}
