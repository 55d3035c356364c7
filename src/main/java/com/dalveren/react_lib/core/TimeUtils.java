package com.dalveren.react_lib.core;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Time text of the log uploader's signed requests and its config times (both in seconds). */
public final class TimeUtils {

    private TimeUtils() {
    }

    /** The request timestamp: current Unix time in seconds. */
    public static String currentTimestamp() {
        return String.valueOf(System.currentTimeMillis() / 1000L);
    }

    /** A time in seconds as "yyyy-MM-dd HH:mm:ss" in the device's time zone. */
    public static String formatTime(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date(seconds * 1000L));
    }
}
