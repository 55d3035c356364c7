package com.dalveren.react_lib.core;

/**
 * Event slot of AdapterCore (user activity, log-out and unauthorized events); the host adapts its own implementation.
 */
public interface EventAdapter {
    default void onLogout() {  }
    default void onAccountLocked() {  }
    default void onKickedOut() {  }
    default void setUserActive(boolean active) {  }
    default void setTouchEnabled(boolean enabled) {  }
}
