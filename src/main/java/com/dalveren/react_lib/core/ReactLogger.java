/*
 * Implements Logger13 by routing each call either to android.util.Log or to Logger4, chosen per
 * call by the static useCustomLogger flag. The varargs and formatting methods hand this instance
 * and their arguments to LoggerHelper. The event, timing and task methods go to LiveLogManager
 * whatever the flag says, with XLogFlushHelper.shouldFlush deciding the flush argument from the
 * tag and a flag. setEnabled reaches the XlogConfig singleton to flush its appender.
 */
package com.dalveren.react_lib.core;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.sz.loguploader.LiveLogManager;

public class ReactLogger implements Logger13 {

    /**
     * Static and volatile, so one write switches every ReactLogger on all threads at once. It
     * reads false until set, which sends output to android.util.Log.
     */
    public static volatile boolean useCustomLogger;

    @Override
    public void d(@NonNull String tag, @NonNull String message) {
        if (!useCustomLogger) {
            Log.d(tag, message);
        } else {
            Logger4.debug(tag, message);
        }

    }

    @Override
    public void e(@NonNull String tag, @NonNull String message) {
        if (!useCustomLogger) {
            Log.e(tag, message);
        } else {
            Logger4.error(tag, message);
        }
    }

    @Override
    public void i(@NonNull String tag, @NonNull String message) {
        if (!useCustomLogger) {
            Log.i(tag, message);
        } else {
            Logger4.info(tag, message);
        }
    }

    @Override
    public void v(@NonNull String tag, @NonNull String message) {
        if (!useCustomLogger) {
            Log.v(tag, message);
        } else {
            Logger4.verbose(tag, message);
        }
    }

    @Override
    public void w(@NonNull String tag, @NonNull String message) {
        if (!useCustomLogger) {
            Log.w(tag, message);
        } else {
            Logger4.warn(tag, message);
        }
    }

    /**
     * On the default path this writes at error level through Log.e, the same as e(tag, message).
     * Only the custom path uses the separate Logger4.logError entry.
     */
    @Override
    public void log(@NonNull String tag, @NonNull String message) {
        if (!useCustomLogger) {
            Log.e(tag, message);
        } else {
            Logger4.logError(tag, message);
        }
    }

    /**
     * The flag only reaches Logger4.logFlag. On the default path the message is written with Log.e
     * and the flag is not used.
     */
    @Override
    public void logFlag(String tag, String message, boolean flag) {
        if (!useCustomLogger) {
            Log.e(tag, message);
        } else {
            Logger4.logFlag(tag, message, flag);
        }
    }


    /**
     * The Throwable overloads mirror the two-argument ones, passing the throwable to Log or to the
     * matching Logger4 WithThrowable method.
     */
    @Override
    public void d(@NonNull String tag, @NonNull String message, Throwable throwable) {
        if (!useCustomLogger) {
            Log.d(tag, message, throwable);
        } else {
            Logger4.debugWithThrowable(tag, message, throwable);
        }
    }

    @Override
    public void e(@NonNull String tag, @NonNull String message, Throwable throwable) {
        if (!useCustomLogger) {
            Log.e(tag, message, throwable);
        } else {
            Logger4.errorWithThrowable(tag, message, throwable);
        }
    }

    @Override
    public void i(@NonNull String tag, @NonNull String message, Throwable throwable) {
        if (!useCustomLogger) {
            Log.i(tag, message, throwable);
        } else {
            Logger4.infoWithThrowable(tag, message, throwable);
        }
    }

    @Override
    public void v(@NonNull String tag, @NonNull String message, Throwable throwable) {
        if (!useCustomLogger) {
            Log.v(tag, message, throwable);
        } else {
            Logger4.verboseWithThrowable(tag, message, throwable);
        }
    }

    @Override
    public void w(@NonNull String tag, @NonNull String message, Throwable throwable) {
        if (!useCustomLogger) {
            Log.w(tag, message, throwable);
        } else {
            Logger4.warnWithThrowable(tag, message, throwable);
        }
    }

    /**
     * Unlike the overloads above, these do not test useCustomLogger here; they pass this instance
     * and the raw arguments to LoggerHelper.
     */
    @Override
    public void d(String tag, String message, Object... args) {
        LoggerHelper.debug(this, tag, message, args);
    }

    @Override
    public void e(String tag, String message, Object... args) {
        LoggerHelper.error(this, tag, message, args);
    }

    @Override
    public void i(String tag, String message, Object... args) {
        LoggerHelper.info(this, tag, message, args);
    }

    @Override
    public void w(String tag, String message, Object... args) {
        LoggerHelper.warn(this, tag, message, args);
    }

    /**
     * Asks LiveLogManager to upload the log range between begin and end. The caller's flush
     * request goes through XLogFlushHelper.shouldFlush with the tag before it is passed on.
     */
    @Override
    public void logTiming(String tag, long begin, long end, boolean flush) {
        LiveLogManager.uploadLogRange(tag, begin, end,
                XLogFlushHelper.shouldFlush(tag, flush));
    }

    @Override
    public void formatDebug(String tag, String messageFormat, Object... args) {
        LoggerHelper.formatDebug(this, tag, messageFormat, args);
    }

    @Override
    public void formatInfo(String tag, String messageFormat, Object... args) {
        LoggerHelper.formatInfo(this, tag, messageFormat, args);
    }

    @Override
    public void logBoolean(String tag, String message, boolean flag) {
        LiveLogManager.reportEventWithExtra(tag, message,
                XLogFlushHelper.shouldFlush(tag, flag));
    }

    @Override
    public void logWithFlag(String tag, String message, Throwable throwable, boolean flag) {
        LoggerHelper.logWithFlag(this, tag, message, throwable, flag);
    }

    /**
     * Registers the callback with LiveLogManager under the given prefix, which may be null.
     */
    @Override
    public void logTask(@Nullable String xlogPrefix, Logger13.TaskCallback callback) {
        LiveLogManager.registerCallback(xlogPrefix, callback);
    }

    @Override
    public String format(String format, Object... args) {
        return LoggerHelper.format(this, format, args);
    }

    @Override
    public void exception(String tag, String message, Throwable throwable) {
        LoggerHelper.exception(this, tag, message, throwable);
    }

    /**
     * Same call as logBoolean, but the flush request passed to shouldFlush is always true.
     */
    @Override
    public void logPair(@Nullable String tag, @Nullable String content) {
        LiveLogManager.reportEventWithExtra(tag, content,
                XLogFlushHelper.shouldFlush(tag, true));
    }

    @Override
    public void logState(String parameter, boolean flag) {
        LiveLogManager.reportEvent(parameter,
                XLogFlushHelper.shouldFlush(parameter, flag));
    }

    /**
     * Like logTiming, with the flush request fixed to true.
     */
    @Override
    public void logDuration(@Nullable String parameter, long begin, long end) {
        LiveLogManager.uploadLogRange(parameter, begin, end,
                XLogFlushHelper.shouldFlush(parameter, true));
    }

    /**
     * Does not toggle any field; it forwards the flag to XlogConfig.flushLogs, which calls the
     * xlog appenderFlushSync with it.
     */
    @Override
    public void setEnabled(boolean enabled) {
        XlogConfig.getInstance().flushLogs(enabled);
    }

    @Override
    public void logConditional(boolean flag, String tag, String format, Object... args) {
        LoggerHelper.logConditional(this, flag, tag, format, args);
    }

    /**
     * Reports the message as an event through LiveLogManager, with shouldFlush applied to the
     * message and a true request.
     */
    @Override
    public void logMessage(@Nullable String msg) {
        LiveLogManager.reportEvent(msg,
                XLogFlushHelper.shouldFlush(msg, true));
    }
}
