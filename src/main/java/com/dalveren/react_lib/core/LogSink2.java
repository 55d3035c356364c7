/*
 * Single-method sink that receives a priority, a tag and a message.
 */
package com.dalveren.react_lib.core;

public interface LogSink2 {
    void log(int priority, String tag, String message);
}
