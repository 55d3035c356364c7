package com.dalveren.react_lib.core;

import com.dalveren.sz.ffmpeg.FfmpegLibrary;

/**
 * Loads the ffmpeg native libraries once; the native encoder/decoder classes call it from their
 * static initializer, before any native method runs. Goes through FfmpegLibrary's loader, which
 * loads the set once and reports it unavailable where the .so files are missing.
 */
public final class FfmpegLoader {

    private FfmpegLoader() {
    }

    public static boolean loadLibraries() {
        return FfmpegLibrary.isAvailable();
    }
}
