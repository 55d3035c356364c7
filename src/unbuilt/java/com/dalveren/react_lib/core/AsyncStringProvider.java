package com.dalveren.react_lib.core;

public interface AsyncStringProvider {
    /**
     * The string arrives later through the returned Task4 rather than directly.
     */
    Task4<String> getStringAsync(boolean flag);
}
