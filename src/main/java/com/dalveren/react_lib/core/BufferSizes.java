package com.dalveren.react_lib.core;

/**
 * Buffer size constants.
 *
 */
public final class BufferSizes {
    /**
     * Small buffer size (512 bytes).
     */
    public static final int SMALL_BUFFER = 512;

    /**
     * Medium buffer size (4KB).
     */
    public static final int MEDIUM_BUFFER = 4 * 1024;

    /**
     * Large buffer size (8KB).
     */
    public static final int LARGE_BUFFER = 8 * 1024;
}
