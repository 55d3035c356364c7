package com.dalveren.react_lib.core;

import android.util.Log;

/**
 * The default behaviour of the Logger13 members, for loggers that only write the plain level
 * lines: formatted messages, stack traces and flags all end up in the logger's own
 * two-argument level methods.
 */
public final class LoggerHelper {

    private LoggerHelper() {
    }

    public static String format(Logger13 logger, String format, Object... args) {
        if (format == null || args == null || args.length == 0) {
            return format;
        }
        try {
            return String.format(format, args);
        } catch (RuntimeException e) {
            return format;
        }
    }

    private static String withStack(String message, Throwable error) {
        return error == null ? message : message + '\n' + Log.getStackTraceString(error);
    }

    public static void debug(Logger13 logger, String tag, String message, Object... args) {
        logger.d(tag, format(logger, message, args));
    }

    public static void debug(Logger13 logger, String tag, String message, Throwable error) {
        logger.d(tag, withStack(message, error));
    }

    public static void info(Logger13 logger, String tag, String message, Object... args) {
        logger.i(tag, format(logger, message, args));
    }

    public static void info(Logger13 logger, String tag, String message, Throwable error) {
        logger.i(tag, withStack(message, error));
    }

    public static void warn(Logger13 logger, String tag, String message, Object... args) {
        logger.w(tag, format(logger, message, args));
    }

    public static void warn(Logger13 logger, String tag, String message, Throwable error) {
        logger.w(tag, withStack(message, error));
    }

    public static void error(Logger13 logger, String tag, String message, Object... args) {
        logger.e(tag, format(logger, message, args));
    }

    public static void error(Logger13 logger, String tag, String message, Throwable error) {
        logger.e(tag, withStack(message, error));
    }

    public static void verbose(Logger13 logger, String tag, String message, Throwable error) {
        logger.v(tag, withStack(message, error));
    }

    public static void formatDebug(Logger13 logger, String tag, String format, Object... args) {
        logger.d(tag, format(logger, format, args));
    }

    public static void formatInfo(Logger13 logger, String tag, String format, Object... args) {
        logger.i(tag, format(logger, format, args));
    }

    public static void logConditional(Logger13 logger, boolean flag, String tag, String format, Object... args) {
        if (flag) {
            logger.d(tag, format(logger, format, args));
        }
    }

    public static void logBoolean(Logger13 logger, String tag, String message, boolean flag) {
        logger.i(tag, message + ' ' + flag);
    }

    public static void logFlag(Logger13 logger, String tag, String message, boolean flag) {
        logger.i(tag, message + ' ' + flag);
    }

    public static void logWithFlag(Logger13 logger, String tag, String message, Throwable error, boolean flag) {
        logger.e(tag, withStack(message + ' ' + flag, error));
    }

    public static void exception(Logger13 logger, String tag, String message, Throwable error) {
        logger.e(tag, withStack(message, error));
    }

    public static void logPair(Logger13 logger, String tag, String content) {
        logger.i(tag, content);
    }

    public static void logState(Logger13 logger, String parameter, boolean flag) {
        logger.i(parameter, String.valueOf(flag));
    }

    public static void logDuration(Logger13 logger, String parameter, long begin, long end) {
        logger.i(parameter, (end - begin) + "ms");
    }

    public static void logTiming(Logger13 logger, String tag, long begin, long end, boolean flush) {
        logger.i(tag, begin + " - " + end);
    }

    public static void logMessage(Logger13 logger, String message) {
        logger.i("Logger", message);
    }

    /** Plain level lines have no file to flush. */
    public static void setEnabled(Logger13 logger, boolean enabled) {
    }

    /** Plain level lines are not written to a file, so there is nothing to upload. */
    public static void logTask(Logger13 logger, String prefix, Logger13.TaskCallback callback) {
        if (callback != null) {
            callback.failed(prefix);
        }
    }
}
