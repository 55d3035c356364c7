package com.dalveren.react_lib.core;

/**
 * Told by ConfigManager when a config (ConfigManager.TYPE_HIGH or TYPE_DEFAULT) was refreshed.
 */
public interface ConfigListener {
    void newConfigRefresh(int type);
}
