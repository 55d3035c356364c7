package com.dalveren.react_lib.core;

/**
 * Receives the log messages the log filter accepted (MLog reports them off the caller's thread).
 */
public interface LogFormatter {
    void report(String message);
}
