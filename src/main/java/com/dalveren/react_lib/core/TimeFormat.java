/*
 * Static helpers that turn a millisecond timestamp into a date string in the default locale and a
 * second count into a zero-padded clock string.
 */
package com.dalveren.react_lib.core;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeFormat {

  // time: ms
  public static String formatDate(long time, String pattern) {
    if (TextUtils.isEmpty(pattern)) {
      return "";
    }
    Date date = new Date(time);
    SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
    return sdf.format(date);
  }

  public static String formatDuration(long seconds) {
    if (seconds <= 0) {
      return "00:00";
    }
    int sec = (int) seconds;
    String displayMS = "";
    // Under an hour the result is mm:ss, e.g. 125 seconds gives 02:05.
    if (sec / 60 < 60) {
      displayMS =
          padTwoDigits(sec / 60)
              + ":"
              + padTwoDigits(sec % 60 == 0 ? 0 : sec % 60);
    } else {
      // At 100 hours or more the result is capped at 99:59:59; otherwise it is hh:mm:ss, e.g. 3725
      // seconds gives 01:02:05.
      if (sec / 60 / 60 > 99) {
        return "99:59:59";
      }
      displayMS =
          padTwoDigits(sec / 3600)
              + ":"
              + padTwoDigits(sec / 60 % 60)
              + ":"
              + padTwoDigits((int) (seconds - (sec / 3600) * 60 * 60 - (sec / 60 % 60) * 60));
    }

    return displayMS;
  }

  public static String padTwoDigits(int val) {
    // Only 0 to 9 get a leading zero, so negatives and values of 10 or more print unchanged.
    if (val >= 0 && val < 10) {
      return "0" + Integer.toString(val);
    } else {
      return Integer.toString(val);
    }
  }
}
