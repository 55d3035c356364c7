package com.dalveren.react_lib.core;

/**
 * AdapterCore's fallback tracking handler while none is adapted: events are only logged.
 */
public class TrackingDefaultHandler implements EventListener2 {
    public static final String TAG = "TrackingDefaultHandler";

    @Override
    public void onEvent(String event, String type, String extensions, String source, Object state) {
        AdapterCore.getLogHandler().d(TAG, "onEvent " + event + " " + type + " " + source);
    }

    @Override
    public void onMessage(String message) {
        AdapterCore.getLogHandler().d(TAG, "onMessage " + message);
    }
}
