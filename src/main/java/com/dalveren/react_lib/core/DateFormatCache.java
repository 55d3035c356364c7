package com.dalveren.react_lib.core;

import java.text.DateFormat;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * <p>Caches {@link Format} instances by pattern, time zone and locale, and caches the
 * localized {@link SimpleDateFormat} patterns derived from {@link DateFormat} styles.</p>
 *
 * <p>Subclasses decide how a format is built for a given pattern in
 * {@link #createFormat(String, TimeZone, Locale)}.</p>
 */
public abstract class DateFormatCache<F extends Format> {

    /**
     * Represents the absence of a style.
     */
    public static final int NONE = -1;

    /**
     * The cache of patterns.
     */
    public static final ConcurrentMap<CacheKey2, String> PATTERN_CACHE =
            new ConcurrentHashMap<>(7);

    /**
     * The cache of user-defined formats.
     */
    public final ConcurrentMap<CacheKey2, F> formatCache =
            new ConcurrentHashMap<>(7);

    /**
     * Cache key built from an array of values; {@code null} elements are allowed.
     */
    public static class CacheKey2 {
        /**
         * Hash is computed lazily and 0 means "not yet computed", so a key whose elements combine
         * to 0 recomputes it on every call.
         */
        public int hash;
        public final Object[] args;

        /**
         * The array is kept by reference, so changing its elements after the key is in a map
         * breaks lookup.
         */
        public CacheKey2(final Object... args) {
            this.args = args;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public int hashCode() {
            if (hash == 0) {
                int rc = 0;
                // Null elements are skipped. For example, element hashes 2, null, 3 give 2*7+3 =
                // 17, the same as 2, 3; equals still tells those keys apart. The int product wraps
                // on overflow.
                for (final Object arg : args) {
                    if (arg != null) {
                        rc = rc * 7 + arg.hashCode();
                    }
                }
                hash = rc;
            }
            return hash;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public boolean equals(final Object obj) {
            // Elements are compared in order, so the same values in another order make a different
            // key.
            return Arrays.equals(args, ((CacheKey2) obj).args);
        }
    }


    /**
     * <p>Returns a date/time pattern compatible with {@link SimpleDateFormat}.</p>
     *
     * @param dateStyle  The {@link DateFormat} style for the date format.
     *   It must be one of {@link DateFormat#SHORT}, {@link DateFormat#MEDIUM},
     *   {@link DateFormat#LONG}, {@link DateFormat#FULL}, or {@code null}.
     * @param timeStyle  The {@link DateFormat} style for the time format.
     *   It must be one of {@link DateFormat#SHORT}, {@link DateFormat#MEDIUM},
     *   {@link DateFormat#LONG}, {@link DateFormat#FULL}, or {@code null}.
     * @param locale  The locale whose date format pattern should be generated.
     * @return a localized date/time pattern
     * @throws IllegalArgumentException if the Locale has no date/time pattern defined
     */
    public static String getPatternForStyles(final Integer dateStyle,
                                             final Integer timeStyle,
                                             final Locale locale) {
        // A null style is part of the key, so date-only, time-only and combined patterns for one
        // locale are cached separately.
        final CacheKey2 key = new CacheKey2(dateStyle, timeStyle, locale);
        String pattern = PATTERN_CACHE.get(key);
        if (pattern == null) {
            SimpleDateFormat formatter;
            try {
                DateFormat df = null;
                // At least one style must be non-null. A null dateStyle selects a time-only
                // pattern and a null timeStyle a date-only one.
                if (dateStyle == null) {
                    df = DateFormat.getTimeInstance(timeStyle, locale);
                } else if (timeStyle == null) {
                    df = DateFormat.getDateInstance(dateStyle, locale);
                } else {
                    df = DateFormat.getDateTimeInstance(dateStyle, timeStyle, locale);
                }
                // Only SimpleDateFormat exposes a pattern string, so any other DateFormat returned
                // for the locale is reported as IllegalArgumentException.
                formatter = (SimpleDateFormat) df;
            } catch (final ClassCastException ex) {
                throw new IllegalArgumentException("No date time pattern for locale: " + locale);
            }
            pattern = formatter.toPattern();
            // The first stored pattern wins, so every caller for a key gets the same string.
            final String previous = PATTERN_CACHE.putIfAbsent(key, pattern);
            if (previous != null) {
                // Another thread already cached it;
                // Return that value instead
                pattern = previous;
            }
        }
        return pattern;
    }

    /**
     * <p>Creates a {@link Format} for the given pattern,
     * time zone and locale. This method is invoked by the public methods in this class
     * when a new format is required.</p>
     *
     * @param pattern  {@link SimpleDateFormat} compatible pattern.
     * @param timeZone time zone to be applied.
     * @param locale   locale.
     * @return a subinstance of {@code <F>} suitable for the given arguments.
     */
    public abstract F createFormat(String pattern, TimeZone timeZone, Locale locale);

    /**
     * <p>Gets a date {@code Format} instance using the specified style, time
     * zone and locale.</p>
     *
     * @param dateStyle  date style: DateFormat.FULL, DateFormat.LONG, DateFormat.MEDIUM, or DateFormat.SHORT.
     * @param timeZone   optional time zone, overrides time zone of formatted date.
     * @param locale     optional locale, overrides system locale.
     * @return a localized standard date format.
     */
    public F getDateFormat(final int dateStyle, final TimeZone timeZone, final Locale locale) {
        // A null time style selects the date-only pattern.
        return getDateTimeFormat(dateStyle, null, timeZone, locale);
    }

    /**
     * <p>Gets a time {@code Format} instance using the specified style, time
     * zone and locale.</p>
     *
     * @param timeStyle time style: DateFormat.FULL, DateFormat.LONG, DateFormat.MEDIUM, or DateFormat.SHORT.
     * @param timeZone optional time zone, overrides time zone of formatted time.
     * @param locale optional locale, overrides system locale.
     * @return a localized standard time format.
     */
    public F getTimeFormat(final int timeStyle, final TimeZone timeZone, final Locale locale) {
        return getDateTimeFormat(null, timeStyle, timeZone, locale);
    }

    /**
     * <p>Gets a date/time {@code Format} instance using the specified style,
     * time zone and locale.</p>
     *
     * @param dateStyle  date style: DateFormat.FULL, DateFormat.LONG, DateFormat.MEDIUM, or DateFormat.SHORT.
     * @param timeStyle time style: DateFormat.FULL, DateFormat.LONG, DateFormat.MEDIUM, or DateFormat.SHORT.
     * @param timeZone optional time zone, overrides time zone of formatted date.
     * @param locale optional locale, overrides system locale.
     * @return a localized standard date/time format.
     * @throws IllegalArgumentException if the Locale has no date/time pattern defined
     */
    public F getDateTimeFormatForStyles(final int dateStyle, final int timeStyle,
                                          final TimeZone timeZone, final Locale locale) {
        return getDateTimeFormat(dateStyle, timeStyle, timeZone, locale);
    }

    /**
     * <p>Gets a date/time format for the specified styles, time zone
     * and locale.</p>
     *
     * @param dateStyle  date style: FULL, LONG, MEDIUM, or SHORT, {@code null} for time only
     * @param timeStyle time style: FULL, LONG, MEDIUM, or SHORT, {@code null} for date only
     * @param timeZone  time zone, {@code null} means use the default Time Zone.
     * @param locale    date/time format symbols, {@code null} means use the default Locale.
     * @return a localized standard date/time format.
     * @throws IllegalArgumentException if the Locale has no date/time pattern defined
     */
    public final F getDateTimeFormat(final Integer dateStyle, final Integer timeStyle,
                                  final TimeZone timeZone, final Locale lc) {
        // The locale is defaulted before the pattern lookup so that null and the default locale
        // share one pattern entry. The time zone is defaulted later, in getCachedFormat.
        Locale locale = lc;
        if (locale == null) {
            locale = Locale.getDefault();
        }
        final String pattern = getPatternForStyles(dateStyle, timeStyle, locale);
        return getCachedFormat(pattern, timeZone, locale);
    }

    /**
     * Short date and time styles in the default time zone and locale.
     */
    public F getDefaultDateTimeFormat() {
        return getDateTimeFormatForStyles(DateFormat.SHORT, DateFormat.SHORT, TimeZone.getDefault(), Locale.getDefault());
    }


    /**
     * <p>Gets a {@code Format} from the cache, creating the instance if
     * necessary.</p>
     *
     * @param pattern  {@link SimpleDateFormat} compatible pattern
     * @param timeZone time zone, {@code null} means use the default Time Zone.
     * @param locale   locale, {@code null} means use the default Locale.
     * @return a pattern based formatter.
     * @throws NullPointerException if pattern is {@code null}
     */
    public F getCachedFormat(final String pattern, final TimeZone timeZone, final Locale locale) {
        Objects.requireNonNull(pattern, "pattern must not be null");

        // Zone and locale are resolved before the key is built, so null and the current default
        // map to the same entry.
        TimeZone actualTimeZone = timeZone;
        if (actualTimeZone == null) {
            actualTimeZone = TimeZone.getDefault();
        }

        Locale actualLocale = locale;
        if (actualLocale == null) {
            actualLocale = Locale.getDefault();
        }

        // This cache belongs to the instance and nothing here removes from it. It grows by one
        // entry per distinct pattern, zone and locale.
        final CacheKey2 key = new CacheKey2(pattern, actualTimeZone, actualLocale);
        F format = formatCache.get(key);
        if (format == null) {
            // Under contention createFormat can run more than once for a key. Only the first
            // stored instance is kept and returned, the rest are dropped, and that instance is
            // shared across threads.
            format = createFormat(pattern, actualTimeZone, actualLocale);
            final F previousFormat = formatCache.putIfAbsent(key, format);
            if (previousFormat != null) {
                // another thread got there first
                format = previousFormat;
            }
        }
        return format;
    }
}
