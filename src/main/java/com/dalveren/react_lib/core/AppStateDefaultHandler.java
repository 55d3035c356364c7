package com.dalveren.react_lib.core;

/**
 * AdapterCore's fallback while no AppStateAdapter is adapted.
 */
public class AppStateDefaultHandler implements AppStateAdapter {
    public volatile boolean keepAlive;

    @Override
    public void setKeepAlive(boolean keepAlive) {
        this.keepAlive = keepAlive;
    }

    @Override
    public boolean isKeepAlive() {
        return keepAlive;
    }
}
