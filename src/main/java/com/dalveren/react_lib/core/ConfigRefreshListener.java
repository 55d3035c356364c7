/*
 * Config listener that also receives refresh notifications carrying an integer flag.
 */
package com.dalveren.react_lib.core;

public interface ConfigRefreshListener extends ConfigListener {
    void newConfigRefresh(int flag);
}
