package com.dalveren.react_lib.core;

public interface ConfigRefreshListener {
    /**
     * Receives the int flag passed with each config refresh.
     */
    void newConfigRefresh(int flag);
}
