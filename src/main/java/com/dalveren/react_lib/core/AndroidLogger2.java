/*
 * Android logger that sends the five basic levels and wtf straight to android.util.Log. Every
 * other method, including the formatting, timing, flag and three-argument overloads, hands itself
 * to a matching static LoggerHelper method. Any output those helpers produce depends on that
 * helper code, which may call back into the basic level methods of this instance.
 */
package com.dalveren.react_lib.core;

import android.util.Log;

import androidx.annotation.NonNull;

public class AndroidLogger2 implements Logger13 {

    /**
     * Tag and message go to Log.d unchanged. The same holds for e, i, v, w and wtf below, each
     * using its own Log level.
     */
    @Override
    public void d(@NonNull String tag, @NonNull String msg) {
        Log.d(tag, msg);
    }

    @Override
    public void e(@NonNull String tag, @NonNull String msg) {
        Log.e(tag, msg);
    }

    @Override
    public void i(@NonNull String tag, @NonNull String msg) {
        Log.i(tag, msg);
    }

    @Override
    public void v(@NonNull String tag, @NonNull String msg) {
        Log.v(tag, msg);
    }

    @Override
    public void w(@NonNull String tag, @NonNull String msg) {
        Log.w(tag, msg);
    }

    @Override
    public void wtf(@NonNull String tag, @NonNull String msg) {
        Log.wtf(tag, msg);
    }

    /**
     * From here on, each method passes this logger as the first argument, followed by its own
     * arguments in the same order. Replacing a basic level method therefore changes any output the
     * helper writes through this instance.
     */
    @Override
    public void logTiming(String tag, long begin, long end, boolean flush) {
        LoggerHelper.logTiming(this, tag, begin, end, flush);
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
        LoggerHelper.logBoolean(this, tag, message, flag);
    }

    @Override
    public void logWithFlag(String tag, String message, Throwable throwable, boolean flag) {
        LoggerHelper.logWithFlag(this, tag, message, throwable, flag);
    }

    @Override
    public void logTask(String xlogPrefix, Logger13.TaskCallback taskCallback) {
        LoggerHelper.logTask(this, xlogPrefix, taskCallback);
    }

    /**
     * This is the only delegating method that returns a value, and it returns whatever
     * LoggerHelper.format yields.
     */
    @Override
    public String format(String format, Object... args) {
        return LoggerHelper.format(this, format, args);
    }

    @Override
    public void exception(String tag, String message, Throwable throwable) {
        LoggerHelper.exception(this, tag, message, throwable);
    }

    @Override
    public void logFlag(String tag, String message, boolean flag) {
        LoggerHelper.logFlag(this, tag, message, flag);
    }

    @Override
    public void logPair(String tag, String content) {
        LoggerHelper.logPair(this, tag, content);
    }

    @Override
    public void logState(String parameter, boolean flag) {
        LoggerHelper.logState(this, parameter, flag);
    }

    @Override
    public void logDuration(String parameter, long begin, long end) {
        LoggerHelper.logDuration(this, parameter, begin, end);
    }

    /**
     * Whether a logger is enabled is handled by LoggerHelper, not by this class. The basic level
     * methods above do not check any flag.
     */
    @Override
    public void setEnabled(boolean flag) {
        LoggerHelper.setEnabled(this, flag);
    }

    @Override
    public void logConditional(boolean flag, String tag, String format, Object... args) {
        LoggerHelper.logConditional(this, flag, tag, format, args);
    }

    @Override
    public void logMessage(String msg) {
        LoggerHelper.logMessage(this, msg);
    }

    /**
     * These overloads take two strings plus either a Throwable or varargs and go to LoggerHelper's
     * debug, error, info, verbose and warn methods. Java picks the Throwable overload when the
     * third argument is statically a Throwable.
     */
    @Override
    public void d(String message, String value, Throwable error) {
        LoggerHelper.debug(this, message, value, error);
    }

    @Override
    public void d(String message, String value, Object... args) {
        LoggerHelper.debug(this, message, value, args);
    }

    @Override
    public void e(String message, String value, Throwable error) {
        LoggerHelper.error(this, message, value, error);
    }

    @Override
    public void e(String message, String value, Object... args) {
        LoggerHelper.error(this, message, value, args);
    }

    @Override
    public void i(String message, String value, Throwable error) {
        LoggerHelper.info(this, message, value, error);
    }

    @Override
    public void i(String message, String value, Object... args) {
        LoggerHelper.info(this, message, value, args);
    }

    @Override
    public void v(String message, String value, Throwable error) {
        LoggerHelper.verbose(this, message, value, error);
    }

    @Override
    public void w(String message, String value, Throwable error) {
        LoggerHelper.warn(this, message, value, error);
    }

    @Override
    public void w(String message, String value, Object... args) {
        LoggerHelper.warn(this, message, value, args);
    }
}
