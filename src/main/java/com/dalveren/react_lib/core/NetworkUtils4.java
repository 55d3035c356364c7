package com.dalveren.react_lib.core;

import java.util.Locale;

public final class NetworkUtils4 {
    public static String formatMessage(String msg, Object... args) {
        return String.format(Locale.ENGLISH, msg, args);
    }

    public static String toThreadNamePrefix(String name) {
        return FileDownloadLogger.TAG_PREFIX + name + "-";
    }
}
