package com.dalveren.react_lib.core;

/**
 * Receives structured events and plain messages.
 */
public interface EventListener2 {
    void onEvent(String event, String type, String extensions, String source, Object state);
    void onMessage(String message);
}
