package com.dalveren.react_lib.core;

/**
 * Chooses which log messages XlogConfig's log formatter reports to the monitor.
 */
public interface LogFilter {
    boolean accept(String message);
}
