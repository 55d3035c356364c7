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
    /** A key or touch event reached an activity (the user is active). */
    default void setUserActive(boolean active) {  }
    /** The user logged in (true) or out (false). */
    default void setLoggedIn(boolean loggedIn) {  }
    /** An app event (path and its data) for the host's event channel. */
    default void send(android.content.Context context, String path, android.os.Bundle data) {  }
    /** The other name the containers call {@link #setUserActive}. */
    default void markUserActive(boolean active) { setUserActive(active); }
    /** The session-expiry dialog is up: a log-out in the background waits for the user. */
    java.util.concurrent.atomic.AtomicBoolean EXEMPTION = new java.util.concurrent.atomic.AtomicBoolean();
    default void setExemptionActive(boolean active) { EXEMPTION.set(active); }
    default boolean isExemptionActive() { return EXEMPTION.get(); }
}
