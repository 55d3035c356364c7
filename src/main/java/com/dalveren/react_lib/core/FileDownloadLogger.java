package com.dalveren.react_lib.core;

import android.util.Log;

/**
 * Logger utilities.
 * <p>
 * Wrapper of Log.v Log.d Log.i Log.w and Log.e. Log.v, Log.d and Log.i will be no-op if {@link #debugEnabled} == false
 * <p>
 * The priority of methods (from low to high): Log.v < Log.d < Log.i < Log.w < Log.e
 * <p>
 * We use tag {@link #TAG_PREFIX} + simpleName(Class, such as FileDownloadModel ...) -> AKA: FileDownloader.FileDownloadModel
 */
public class FileDownloadLogger {
    public static boolean debugEnabled = false;

    public static final String TAG_PREFIX = "FileDownloader.";

    public static void printLog(final int level, final Object instanceOrClass,
                                 final Throwable throwable, final String msg,
                                 final Object... args) {
        // Verbose, debug and info are dropped unless debugEnabled is set; warn and error always
        // print. This relies on Log priorities rising from VERBOSE to ERROR.
        if (level < Log.WARN && !debugEnabled)
            return;

        Log.println(level, buildTag(instanceOrClass), NetworkUtils4.formatMessage(msg, args));

        // The stack trace goes to standard error, not to the tagged log line above.
        if (throwable != null)
            throwable.printStackTrace();
    }

    public static String buildTag(Object instanceOrClass) {
        final Class klass;
        // A Class argument is used as is, so static code can pass Foo.class. Anything else is
        // tagged by its runtime class, so a null source throws. Anonymous classes have an empty
        // simple name, so the tag is just "FileDownloader.".
        if (instanceOrClass instanceof Class) {
            klass = (Class) instanceOrClass;
        } else {
            klass = instanceOrClass.getClass();
        }

        return TAG_PREFIX + klass.getSimpleName();
    }

    public static void logAtLevel(final int level, final Object logSource, final String msg, final Object... params) {
        printLog(level, logSource, null, msg, params);
    }

    // Priority: lowest(v)

    public static void logVerbose(final Object logSource, final String msg, final Object... params) {
        logAtLevel(Log.VERBOSE, logSource, msg, params);
    }

    // Priority: low(d)

    public static void logDebug(final Object logSource, final String msg, final Object... params) {
        logAtLevel(Log.DEBUG, logSource, msg, params);
    }

    // Priority: mid(i)

    public static void logInfo(final Object logSource, final String msg, final Object... params) {
        logAtLevel(Log.INFO, logSource, msg, params);
    }

    // Priority: high(w)

    public static void logWarn(final Object logSource, final String msg, final Object... params) {
        logAtLevel(Log.WARN, logSource, msg, params);
    }

    // Priority: highest(e)

    public static void logError(final Object logSource, final String msg, final Object... params) {
        logAtLevel(Log.ERROR, logSource, msg, params);
    }

    /**
     * The only entry point that passes a throwable through.
     */
    public static void logErrorWithThrowable(final Object logSource, final Throwable throwable, final String msg, final Object... params) {
        printLog(Log.ERROR, logSource, throwable, msg, params);
    }
}
