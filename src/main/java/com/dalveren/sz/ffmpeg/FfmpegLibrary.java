package com.dalveren.sz.ffmpeg;

import androidx.annotation.Nullable;

/**
 * Static holder for the decoder's native libraries. It is never instantiated.
 */
public final class FfmpegLibrary {

  private static final String TAG = "FfmpegLibrary";
  /**
   * Default library names. setLibraries can replace them through the loader.
   */
  private static final LibraryLoader LOADER = new LibraryLoader("ffmpegsz", "sszffmpegdec");

  private FfmpegLibrary() {}

  /** Overrides the names of the FFmpeg native libraries. */
  public static void setLibraries(String... libraries) {
    LOADER.setLibraries(libraries);
  }

  /** Returns whether the underlying FFmpeg library is available. */
  public static boolean isAvailable() {
    return LOADER.isAvailable();
  }

  /** Returns the version of the underlying library if available, or null otherwise. */
  @Nullable
  public static String getVersion() {
    // The native version call runs only after the loader reports the libraries available.
    // Otherwise this returns null without touching native code.
    return isAvailable() ? ffmpegGetVersion() : null;
  }

  public static native String ffmpegGetVersion();

  public static native boolean ffmpegHasDecoder(String codecName);
}
