/*
 * Builds Calendar instances that either follow the current clock or are pinned to a fixed epoch
 * time, optionally in a fixed time zone; NOW pins neither, and getDefault returns it.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.Nullable;

import java.util.Calendar;
import java.util.TimeZone;

public class CalendarProvider {
  public static final CalendarProvider NOW = new CalendarProvider(null, null);
  @Nullable public final Long fixedTimeMs;
  @Nullable public final TimeZone fixedTimeZone;

  public CalendarProvider(@Nullable final Long fixedTimeMs, @Nullable final TimeZone fixedTimeZone) {
    this.fixedTimeMs = fixedTimeMs;
    this.fixedTimeZone = fixedTimeZone;
  }

  public static CalendarProvider ofTime(long epochMs) {
    return new CalendarProvider(epochMs, null);
  }

  public static CalendarProvider ofTimeAndZone(long epochMs, @Nullable TimeZone timeZone) {
    return new CalendarProvider(epochMs, timeZone);
  }

  public static CalendarProvider getDefault() {
    return NOW;
  }

  public Calendar getCalendar() {
    return getCalendar(fixedTimeZone);
  }

  public Calendar getCalendar(@Nullable TimeZone timeZone) {
    // Each call creates a new Calendar, so callers can change the result without affecting later
    // calls.
    Calendar cal;
    if (timeZone == null) {
      cal = Calendar.getInstance();
    } else {
      cal = Calendar.getInstance(timeZone);
    }
    // A null zone uses the default zone. For example, ofTime(0) gives the epoch instant shown in
    // the default zone.
    if (fixedTimeMs != null) {
      cal.setTimeInMillis(fixedTimeMs);
    }
    return cal;
  }
}
