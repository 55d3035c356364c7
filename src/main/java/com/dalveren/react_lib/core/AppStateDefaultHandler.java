package com.dalveren.react_lib.core;

/**
 * AdapterCore's fallback while no AppStateAdapter is adapted.
 */
public class AppStateDefaultHandler implements AppStateAdapter {
}
