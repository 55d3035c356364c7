package com.dalveren.react_lib.core;

/**
 * Application state slot of AdapterCore; the host adapts its own implementation.
 */
public interface AppStateAdapter {
}
