/*
 * Provides one static entry point that takes a compress callback and a nullable file.
 */
package com.dalveren.react_lib.core;

import java.io.File;

public final class FileHandlers {

    public static void handle(ImageCompressor.CompressCallback cb, @Nullable2 File file) {
        // No-op.
    }
}
