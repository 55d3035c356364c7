package com.dalveren.react_lib.core;

/**
 * Event slot of AdapterCore (user activity, log-out and unauthorized events); the host adapts its own implementation.
 */
public interface EventAdapter {
    default void onLogout() {  }
    default void onAccountLocked() {  }
    default void onKickedOut() {  }
    /** A key or touch event reached an activity (the user is active). */
    default void markUserActive(boolean active) {  }
}
