/*
 * Implements the CrashConfig logging methods by forwarding each one, with or without a Throwable,
 * to the same level on AdapterCore.getLogHandler(). The handler is fetched on every call and never
 * stored, so this class holds no state of its own.
 */
package com.dalveren.react_lib.core;

public class LogDelegate2 implements CrashConfig {


    @Override
    public void d(String tag, String msg) {
        // Whatever getLogHandler returns at call time receives the message; if it returns null,
        // the call throws NullPointerException.
        AdapterCore.getLogHandler().d(tag, msg);

    }

    @Override
    public void e(String tag, String msg) {
        AdapterCore.getLogHandler().e(tag, msg);
    }

    @Override
    public void i(String tag, String msg) {
        AdapterCore.getLogHandler().i(tag, msg);
    }

    @Override
    public void v(String tag, String msg) {
        AdapterCore.getLogHandler().v(tag, msg);
    }

    @Override
    public void w(String tag, String msg) {
        AdapterCore.getLogHandler().w(tag, msg);
    }

    @Override
    public void d(String tag, String msg, Throwable tr) {
        AdapterCore.getLogHandler().d(tag, msg, tr);
    }

    @Override
    public void e(String tag, String msg, Throwable tr) {
        AdapterCore.getLogHandler().e(tag, msg, tr);
    }

    @Override
    public void i(String tag, String msg, Throwable tr) {
        AdapterCore.getLogHandler().i(tag, msg, tr);
    }

    @Override
    public void v(String tag, String msg, Throwable tr) {
        AdapterCore.getLogHandler().v(tag, msg, tr);
    }

    @Override
    public void w(String tag, String msg, Throwable tr) {
        AdapterCore.getLogHandler().w(tag, msg, tr);
    }
}
