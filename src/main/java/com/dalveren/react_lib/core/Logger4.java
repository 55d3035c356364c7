package com.dalveren.react_lib.core;

import android.util.Log;

/**
 * Static log facade of the app. Every level writes to android.util.Log; the message is formatted
 * with the extra arguments where it holds format specifiers, otherwise the arguments are appended.
 * A Throwable as last argument is logged with its stack trace.
 */
public class Logger4 {

    public static final String TAG = "BKE";
    /** Folder name of the log files handed to the log uploader. */
    public static String logDir = "BKE";

    /** Key/value attached to crash reports; written to the log. */
    public static void setCustomKey(String key, String value) {
        write(Log.INFO, TAG, key + "=" + value);
    }

    private static void write(int level, String tag, Object message, Object... args) {
        Throwable tr = null;
        int count = args == null ? 0 : args.length;
        if (count > 0 && args[count - 1] instanceof Throwable) {
            tr = (Throwable) args[count - 1];
            count--;
        }
        String text = String.valueOf(message);
        if (count > 0) {
            Object[] values = new Object[count];
            System.arraycopy(args, 0, values, 0, count);
            if (text.indexOf('%') >= 0) {
                try {
                    text = String.format(text, values);
                } catch (RuntimeException ignored) {
                    text = append(text, values);
                }
            } else {
                text = append(text, values);
            }
        }
        if (tr != null) {
            text = text + '\n' + Log.getStackTraceString(tr);
        }
        Log.println(level, tag == null ? TAG : tag, text);
    }

    private static String append(String text, Object[] values) {
        StringBuilder sb = new StringBuilder(text);
        for (Object value : values) {
            sb.append(' ').append(value);
        }
        return sb.toString();
    }

    public static void v(String tag, Object message, Object... args) { write(Log.VERBOSE, tag, message, args); }
    public static void d(String tag, Object message, Object... args) { write(Log.DEBUG, tag, message, args); }
    public static void i(String tag, Object message, Object... args) { write(Log.INFO, tag, message, args); }
    public static void w(String tag, Object message, Object... args) { write(Log.WARN, tag, message, args); }
    public static void e(String tag, Object message, Object... args) { write(Log.ERROR, tag, message, args); }
    public static void wtf(String tag, Object message, Object... args) { write(Log.ASSERT, tag, message, args); }

    public static void verbose(String tag, Object message, Object... args) { write(Log.VERBOSE, tag, message, args); }
    public static void debug(String tag, Object message, Object... args) { write(Log.DEBUG, tag, message, args); }
    public static void info(String tag, Object message, Object... args) { write(Log.INFO, tag, message, args); }
    public static void warn(String tag, Object message, Object... args) { write(Log.WARN, tag, message, args); }
    public static void warning(String tag, Object message, Object... args) { write(Log.WARN, tag, message, args); }
    public static void error(String tag, Object message, Object... args) { write(Log.ERROR, tag, message, args); }
    public static void exception(String tag, Object message, Object... args) { write(Log.ERROR, tag, message, args); }

    public static void log(String tag, Object message, Object... args) { write(Log.INFO, tag, message, args); }
    public static void trace(String tag, Object message, Object... args) { write(Log.DEBUG, tag, message, args); }
    public static void logVerbose(String tag, Object message, Object... args) { write(Log.VERBOSE, tag, message, args); }
    public static void logDebug(String tag, Object message, Object... args) { write(Log.DEBUG, tag, message, args); }
    public static void logInfo(String tag, Object message, Object... args) { write(Log.INFO, tag, message, args); }
    public static void logWarn(String tag, Object message, Object... args) { write(Log.WARN, tag, message, args); }
    public static void logError(String tag, Object message, Object... args) { write(Log.ERROR, tag, message, args); }

    public static void debugFormat(String tag, String format, Object... args) { write(Log.DEBUG, tag, format, args); }
    public static void infoFormat(String tag, String format, Object... args) { write(Log.INFO, tag, format, args); }
    public static void errorFormat(String tag, String format, Object... args) { write(Log.ERROR, tag, format, args); }
    public static void logFormat(String tag, String format, Object... args) { write(Log.INFO, tag, format, args); }
    public static void debugWith(String tag, String message, Object... args) { write(Log.DEBUG, tag, message, args); }
    public static void errorWithArgs(String tag, String message, Object... args) { write(Log.ERROR, tag, message, args); }
    public static void logFlags(String tag, String message, Object... flags) { write(Log.INFO, tag, message, flags); }

    public static void logFlag(String tag, String message, boolean flag) { write(Log.INFO, tag, message, flag); }
    public static void logDuration(String tag, String message, long durationMs) { write(Log.INFO, tag, message + durationMs + "ms"); }

    public static void verboseWithThrowable(String tag, String message, Throwable tr) { write(Log.VERBOSE, tag, message, tr); }
    public static void debugWithThrowable(String tag, String message, Throwable tr) { write(Log.DEBUG, tag, message, tr); }
    public static void infoWithThrowable(String tag, String message, Throwable tr) { write(Log.INFO, tag, message, tr); }
    public static void warnWithThrowable(String tag, String message, Throwable tr) { write(Log.WARN, tag, message, tr); }
    public static void errorWithThrowable(String tag, String message, Throwable tr) { write(Log.ERROR, tag, message, tr); }
    public static void warnWithCause(String tag, String message, Throwable tr) { write(Log.WARN, tag, message, tr); }
    public static void errorWithCause(String tag, String message, Throwable tr) { write(Log.ERROR, tag, message, tr); }
}
