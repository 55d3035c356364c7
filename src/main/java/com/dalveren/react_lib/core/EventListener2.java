package com.dalveren.react_lib.core;

/**
 * Receives structured events and plain messages.
 */
public interface EventListener2 {
    void onEvent(String event, String type, String extensions, String source, Object state);
    void onMessage(String message);

    /** The callers' name for {@link #onEvent}. */
    default void track(String event, String type, String extensions, String source, Object state) {
        onEvent(event, type, extensions, source, state);
    }

    /** The callers' name for {@link #onMessage}. */
    default void track(String message) {
        onMessage(message);
    }

    /** A page shown (or failed to) on the given screen: reported as its page name. */
    default void trackPage(android.app.Activity activity, String page) {
        onMessage(page);
    }
}
