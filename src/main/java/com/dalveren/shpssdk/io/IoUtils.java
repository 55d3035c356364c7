package com.dalveren.shpssdk.io;

import java.io.Closeable;

/** Closes streams, cursors and sockets, ignoring nulls and close failures. */
public final class IoUtils {
    private IoUtils() {
    }

    public static void closeQuietly(Closeable... closeables) {
        for (Closeable c : closeables) {
            try {
                if (c != null) c.close();
            } catch (Throwable ignored) {
            }
        }
    }

    public static void closeAll(Closeable... closeables) {
        closeQuietly(closeables);
    }
}
