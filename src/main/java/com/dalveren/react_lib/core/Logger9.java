/*
 * Provides static logging entry points that forward to a lazily created Logger8 delegate, plus
 * crash reporting through ErrorReporter5, soft-exception reporting and an on-disk error log. All
 * state lives in static fields, and attachContext must set appContext before anything works, since
 * ensureInitialized returns false while appContext is null or enabled is false. ensureInitialized
 * runs init under the class lock when no delegate exists. init sets enabled from isDebuggable and
 * creates the delegate only for debuggable builds or when asked. Without a delegate, calls fall
 * back to getNoOpLogger, which writes an error to logcat.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class Logger9 {
    public static ExceptionReporter exceptionReporter;
    public static volatile ErrorLogWriter errorFileWriter;
    public static final String TAG = "Log";
    @Nullable
    public static volatile Logger8 delegate;
    public static Context appContext;
    public static boolean enabled = true;
    public static ErrorReporter5 crashHandler;

    /**
     * The result of ensureInitialized is ignored here. If this call is the first to reach init,
     * forceInit makes init create the delegate even for a non-debuggable build, and the warn then
     * goes through whenever a delegate exists, even after enabled has been cleared.
     */
    public static void logForced(@NonNull String message, @Nullable Object... args) {
        ensureInitialized(true);
        Logger8 currentLogger = delegate;
        if (currentLogger != null) {
            currentLogger.warn(message, args);
        } else {
            getNoOpLogger();
        }
    }

    public static void logEvent(@NonNull String eventName, @Nullable Object... args) {
        Logger8 currentLogger = delegate;
        if (!ensureInitialized(false) || currentLogger == null) {
            getNoOpLogger();
        } else {
            currentLogger.trace(eventName, args);
        }
    }

    public static void logInfo(@NonNull String message, @Nullable Object... args) {
        Logger8 currentLogger = delegate;
        if (!ensureInitialized(false) || currentLogger == null) {
            getNoOpLogger();
        } else {
            currentLogger.verbose(message, args);
        }
    }

    public static void logDebug(@NonNull String message, @Nullable Object... args) {
        Logger8 currentLogger = delegate;
        if (!ensureInitialized(false) || currentLogger == null) {
            getNoOpLogger();
        } else {
            currentLogger.debug(message, args);
        }
    }

    /**
     * Forwards to the delegate's warn method, the same one logForced uses.
     */
    public static void logVerbose(@NonNull String message, @Nullable Object... args) {
        Logger8 currentLogger = delegate;
        if (!ensureInitialized(false) || currentLogger == null) {
            getNoOpLogger();
        } else {
            currentLogger.warn(message, args);
        }
    }

    public static void logWarning(@NonNull String message, @Nullable Object... args) {
        Logger8 currentLogger = delegate;
        if (!ensureInitialized(false) || currentLogger == null) {
            getNoOpLogger();
        } else {
            currentLogger.fatal(message, args);
        }
    }

    public static void logTrace(@NonNull String message, @Nullable Object... args) {
        Logger8 currentLogger = delegate;
        if (!ensureInitialized(false) || currentLogger == null) {
            getNoOpLogger();
        } else {
            currentLogger.info(message, args);
        }
    }

    /**
     * Hands the text to the delegate's setSuffix rather than logging it as a line.
     */
    public static void logMessage(@Nullable String message) {
        Logger8 currentLogger = delegate;
        if (!ensureInitialized(false) || currentLogger == null) {
            getNoOpLogger();
        } else {
            currentLogger.setSuffix(message);
        }
    }

    /**
     * Hands the text to the delegate's setPrefix rather than logging it as a line.
     */
    public static void logText(@Nullable String message) {
        Logger8 currentLogger = delegate;
        if (!ensureInitialized(false) || currentLogger == null) {
            getNoOpLogger();
        } else {
            currentLogger.setPrefix(message);
        }
    }

    public static void logObject(@Nullable Object object) {
        Logger8 currentLogger = delegate;
        if (!ensureInitialized(false) || currentLogger == null) {
            getNoOpLogger();
        } else {
            currentLogger.logObject(object);
        }
    }

    /**
     * Returns the delegate's tagged logger, or a NoOpSafeLogger when logging is disabled or no
     * delegate could be created.
     */
    public static AbstractLogger withTag(@Nullable String tag) {
        Logger8 currentLogger = delegate;
        if (ensureInitialized(false) && currentLogger != null) {
            return currentLogger.tag(tag);
        }
        return getNoOpLogger();
    }

    /**
     * Reports to crashHandler and the error file only when logging is enabled and a context is
     * attached; the delegate is not used. Exceptions from the reporter or the file writer
     * propagate to the caller, unlike in log.
     */
    public static void logException(@NonNull Throwable throwable, @Nullable String message) {
        if (!ensureInitialized(false)) {
            return;
        }
        ErrorReporter5 reporter = crashHandler;
        if (reporter != null) {
            reporter.logError(throwable, message);
            saveToFile(throwable);
        }
    }

    /**
     * Passes false for both isSilent and forceReport, so only the delegate receives the message,
     * with no crash report, file write or soft exception.
     */
    public static void logError(@Nullable Throwable throwable, @NonNull String message, @Nullable Object... args) {
        ensureInitialized(false);
        log(throwable, message, false, false, args);
    }

    /**
     * Runs whether or not ensureInitialized succeeds; nothing is sent until init has set
     * exceptionReporter.
     */
    public static void reportThrowable(@NonNull Throwable throwable) {
        ensureInitialized(false);
        ExceptionReporter cur = exceptionReporter;
        if (cur != null) {
            cur.logSoftException(TAG, throwable);
        }
    }

    /**
     * Keeps the application context rather than the one given, so an Activity passed here is not
     * held; a null context leaves the previous value in place.
     */
    public static void attachContext(Context context) {
        if (context == null) {
            return;
        }
        appContext = context.getApplicationContext();
    }

    /**
     * The two try blocks are independent: a failure while creating the delegate turns logging off
     * but still lets the crash handler and the soft-exception reporter be set up. When neither
     * isDebug nor isDebuggable holds, delegate stays null and enabled becomes false.
     */
    public static void init(@NonNull Context context, boolean isDebug) {
        try {
            enabled = isDebuggable(context);
            if (isDebug || enabled) {
                delegate = new ReactLogger2(context, true);
            }
        } catch (Throwable th) {
            Log.e(TAG, "init log failed", th);
            enabled = false;
        }
        try {
            crashHandler = new ErrorReporter5(context);
            exceptionReporter = com.facebook.react.bridge.ReactSoftExceptionLogger::logSoftException;
        } catch (Throwable th) {
            Log.e(TAG, "init log failed", th);
        }
    }

    /**
     * The delegate is tried first; the reporting steps after it sit inside a catch-all so they
     * cannot throw. For example, log(t, "x", true, false) on an enabled build writes to the
     * delegate, the crash handler and the error file, but not to the soft exception logger.
     */
    public static void log(@Nullable Throwable throwable,
                           @NonNull String message,
                           boolean isSilent,
                           boolean forceReport,
                           @Nullable Object... args) {
        Logger8 currentLogger = delegate;
        if (!ensureInitialized(false) || currentLogger == null) {
            getNoOpLogger();
        } else {
            currentLogger.error(throwable, message, args);
        }
        try {
            if (enabled && isSilent) {
                ErrorReporter5 reporter = crashHandler;
                if (reporter != null) {
                    reporter.logError(throwable, message);
                    saveToFile(throwable);
                }
            }
            if (forceReport) {
                ExceptionReporter cur = exceptionReporter;
                if (cur != null) {
                    cur.logSoftException(TAG, throwable);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the writer lazily with double-checked locking on the volatile errorFileWriter, so
     * concurrent first calls create only one. The writer takes appContext as it is at that moment,
     * a max size of 512000 and the prefix "error".
     */
    public static void saveToFile(Throwable throwable) {
        ErrorLogWriter writer = errorFileWriter;
        if (writer == null) {
            synchronized (Logger9.class) {
                writer = errorFileWriter;
                if (writer == null) {
                    errorFileWriter = writer = new ErrorLogWriter.Builder(appContext)
                            .setMaxSize(512000L)
                            .setPrefix("error")
                            .build();
                }
            }
        }
        writer.writeLog(throwable, null);
    }

    /**
     * True when the package name ends in ".int" or the manifest sets FLAG_DEBUGGABLE, so a ".int"
     * package counts even in a release build. If reading ApplicationInfo fails, the flag stays
     * false.
     */
    public static boolean isDebuggable(Context context) {
        if (context == null) {
            return false;
        }
        boolean isInt = context.getPackageName().endsWith(".int");
        boolean isDebug = false;
        try {
            ApplicationInfo appInfo = context.getApplicationInfo();
            isDebug = (appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            LogFacade.verbose(TAG, "checkLoggable: ", e);
        }
        return isInt || isDebug;
    }

    /**
     * The second null check inside the lock keeps concurrent callers from running init twice. Once
     * init has set enabled to false, every later call returns false at once, without retrying.
     */
    public static boolean ensureInitialized(boolean forceInit) {
        if (!enabled || appContext == null) {
            return false;
        }
        if (delegate == null) {
            synchronized (Logger9.class) {
                if (delegate == null) {
                    init(appContext, forceInit);
                }
            }
            return delegate != null;
        }
        return true;
    }

    /**
     * Each call writes a logcat error and allocates a new NoOpSafeLogger; most callers discard it
     * and use the call only for the warning.
     */
    public static AbstractLogger getNoOpLogger() {
        Log.e(TAG, "Please call init first.");
        return new SafeLogger.NoOpSafeLogger();
    }
}
