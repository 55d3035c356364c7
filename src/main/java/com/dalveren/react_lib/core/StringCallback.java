package com.dalveren.react_lib.core;

/**
 * Receives one string message (the trace handler of TraceTransManager gets each trace as JSON).
 */
public interface StringCallback {
    void accept(String value);
}
