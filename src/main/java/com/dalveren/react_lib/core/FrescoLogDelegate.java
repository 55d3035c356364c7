package com.dalveren.react_lib.core;

import android.util.Log;

import com.facebook.common.logging.LoggingDelegate;

/**
 * Sends the image pipeline's log lines to the app's log handler.
 */
public class FrescoLogDelegate implements LoggingDelegate {

    private int minimumLevel = Log.WARN;

    @Override public void setMinimumLoggingLevel(int level) { minimumLevel = level; }
    @Override public int getMinimumLoggingLevel() { return minimumLevel; }
    @Override public boolean isLoggable(int level) { return level >= minimumLevel; }
    @Override public void v(String tag, String msg) { AdapterCore.getLogHandler().v(tag, msg); }
    @Override public void v(String tag, String msg, Throwable tr) { AdapterCore.getLogHandler().v(tag, msg, tr); }
    @Override public void d(String tag, String msg) { AdapterCore.getLogHandler().d(tag, msg); }
    @Override public void d(String tag, String msg, Throwable tr) { AdapterCore.getLogHandler().d(tag, msg, tr); }
    @Override public void i(String tag, String msg) { AdapterCore.getLogHandler().i(tag, msg); }
    @Override public void i(String tag, String msg, Throwable tr) { AdapterCore.getLogHandler().i(tag, msg, tr); }
    @Override public void w(String tag, String msg) { AdapterCore.getLogHandler().w(tag, msg); }
    @Override public void w(String tag, String msg, Throwable tr) { AdapterCore.getLogHandler().w(tag, msg, tr); }
    @Override public void e(String tag, String msg) { AdapterCore.getLogHandler().e(tag, msg); }
    @Override public void e(String tag, String msg, Throwable tr) { AdapterCore.getLogHandler().e(tag, msg, tr); }
    @Override public void wtf(String tag, String msg) { AdapterCore.getLogHandler().wtf(tag, msg); }
    @Override public void wtf(String tag, String msg, Throwable tr) { AdapterCore.getLogHandler().e(tag, msg, tr); }

    @Override
    public void log(int priority, String tag, String msg) {
        if (priority >= Log.ERROR) {
            e(tag, msg);
        } else if (priority == Log.WARN) {
            w(tag, msg);
        } else if (priority == Log.INFO) {
            i(tag, msg);
        } else {
            d(tag, msg);
        }
    }
}
