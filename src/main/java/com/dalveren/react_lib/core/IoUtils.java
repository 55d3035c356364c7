package com.dalveren.react_lib.core;

import java.io.Closeable;

/** Stream helpers of the log writer: closing without letting a close error escape. */
public final class IoUtils {

    private IoUtils() {
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }
}
