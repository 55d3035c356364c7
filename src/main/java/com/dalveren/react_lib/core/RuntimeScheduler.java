package com.dalveren.react_lib.core;

/**
 * The bridge of the React Native framework build in use.
 */
public interface RuntimeScheduler {
    void setExceptionReporter(ExceptionReporter reporter);
}
