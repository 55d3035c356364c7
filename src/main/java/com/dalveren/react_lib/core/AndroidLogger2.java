package com.dalveren.react_lib.core;

import android.util.Log;

import androidx.annotation.NonNull;

/**
 * Logger13 backed by android.util.Log. The two-argument level methods write straight to Log; every
 * other method is handed to LoggerHelper together with this instance.
 */
public class AndroidLogger2 implements Logger13 {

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
     * These composite and formatting variants hold no logic here. LoggerHelper receives this
     * logger as its first argument and does the work.
     */
    @Override
    public void logTiming(String str, long a, long b, boolean flag) {
        LoggerHelper.logTiming(this, str, a, b, flag);
    }

    @Override
    public void formatDebug(String str, String str2, Object... objArr) {
        LoggerHelper.formatDebug(this, str, str2, objArr);
    }

    @Override
    public void formatInfo(String str, String str2, Object... objArr) {
        LoggerHelper.formatInfo(this, str, str2, objArr);
    }

    @Override
    public void logBoolean(String str, String str2, boolean flag) {
        LoggerHelper.logBoolean(this, str, str2, flag);
    }

    @Override
    public void logWithFlag(String str, String str2, Throwable th, boolean flag) {
        LoggerHelper.logWithFlag(this, str, str2, th, flag);
    }

    @Override
    public void logTask(String str, Logger13.TaskCallback taskCallback) {
        LoggerHelper.logTask(this, str, taskCallback);
    }

    @Override
    public String format(String str, Object... objArr) {
        return LoggerHelper.format(this, str, objArr);
    }

    @Override
    public void exception(String str, String str2, Throwable th) {
        LoggerHelper.exception(this, str, str2, th);
    }

    @Override
    public void logFlag(String str, String str2, boolean flag) {
        LoggerHelper.logFlag(this, str, str2, flag);
    }

    @Override
    public void logPair(String str, String str2) {
        LoggerHelper.logPair(this, str, str2);
    }

    @Override
    public void logState(String str, boolean flag) {
        LoggerHelper.logState(this, str, flag);
    }

    @Override
    public void logDuration(String str, long a, long b) {
        LoggerHelper.logDuration(this, str, a, b);
    }

    @Override
    public void setEnabled(boolean flag) {
        LoggerHelper.setEnabled(this, flag);
    }

    @Override
    public void logConditional(boolean flag, String str, String str2, Object... objArr) {
        LoggerHelper.logConditional(this, flag, str, str2, objArr);
    }

    @Override
    public void logMessage(String str) {
        LoggerHelper.logMessage(this, str);
    }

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
