/*
 * Callback that receives the previous and current values of an initializing flag.
 */
package com.dalveren.react_lib.core;

public interface StateChangeListener {
    void onStateChanged(boolean previousInitializing, boolean currentInitializing);
}
