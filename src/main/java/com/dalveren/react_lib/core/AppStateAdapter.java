package com.dalveren.react_lib.core;

/**
 * Application state slot of AdapterCore; the host adapts its own implementation.
 */
public interface AppStateAdapter {
    /** Whether the login session is kept alive (renewed) while the app is not active. */
    void setKeepAlive(boolean keepAlive);

    boolean isKeepAlive();
}
