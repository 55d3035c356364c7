package com.dalveren.react_lib.core;

/**
 * Event slot of AdapterCore (user activity, log-out and unauthorized events); the host adapts its own implementation.
 */
public interface EventAdapter {
    default void onLogout() {  }
    default void onAccountLocked() {  }
    default void onKickedOut() {  }
    /** Touches reach the page again (after an overlay check). */
    default void setTouchEnabled(boolean enabled) {  }
    /** The session was found unauthorized (true) or the user chose to continue (false). */
    default void setUnauthorized(boolean unauthorized) {  }
    default void setUserActive(boolean active) {  }
}
