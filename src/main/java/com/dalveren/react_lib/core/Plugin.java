package com.dalveren.react_lib.core;

/**
 * A business life-cycle plugin: PluginRegistry2 calls onInit when it is registered and unInit
 * when it is unregistered.
 */
public interface Plugin {
    void onInit();

    void unInit();
}
