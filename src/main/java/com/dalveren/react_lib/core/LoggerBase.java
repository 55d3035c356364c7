package com.dalveren.react_lib.core;

/**
 * The sink behind Logger12: level methods by tag.
 */
public interface LoggerBase {
    void v(String tag, String message);
    void d(String tag, String message);
    void i(String tag, String message);
    void w(String tag, String message);
    void e(String tag, String message);
    void wtf(String tag, String message);
    void e(String tag, String message, Throwable throwable);
    void w(String tag, String message, Throwable throwable);
    void logThrowable(String tag, String message, Throwable throwable);
}
