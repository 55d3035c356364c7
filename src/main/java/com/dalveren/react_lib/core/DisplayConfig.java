package com.dalveren.react_lib.core;

/**
 * Display settings of the framework build (UIManagerHolder.getDisplay).
 */
public interface DisplayConfig {

    FontMetrics getMetrics();
}
