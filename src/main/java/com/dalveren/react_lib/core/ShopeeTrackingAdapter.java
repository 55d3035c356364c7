package com.dalveren.react_lib.core;

/**
 * The app's tracking slot of AdapterCore: tracking events and messages go to the log handler.
 */
public class ShopeeTrackingAdapter implements EventListener2 {

    public static final String TAG = "TrackingAdapter";

    @Override
    public void onEvent(String event, String type, String extensions, String source, Object state) {
        AdapterCore.getLogHandler().i(TAG, "event " + event + " type " + type + " source " + source + " " + extensions);
    }

    @Override
    public void onMessage(String message) {
        AdapterCore.getLogHandler().i(TAG, message);
    }
}
