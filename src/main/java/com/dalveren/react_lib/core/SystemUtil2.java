package com.dalveren.react_lib.core;

import org.jetbrains.annotations.NotNull;

/**
 * Encapsulates system utility functions.
 */
public final class SystemUtil2 {

    /**
     * Read once when the class loads. Later changes in available processors are not reflected.
     */
    public static final int processorCount = Runtime.getRuntime().availableProcessors();

    /** Number of available processors in the system. */
    public static final int getProcessorCount() {
        return processorCount;
    }

    /** Getter for System Property that may be protected by the Security Manager. */
    @Nullable2
    public static final String getSystemProperty(@NotNull String name) {
        // Returns null both when the property is unset and when a SecurityException denies access.
        try {
            return System.getProperty(name);
        } catch (SecurityException e) {
            return null;
        }
    }
}
