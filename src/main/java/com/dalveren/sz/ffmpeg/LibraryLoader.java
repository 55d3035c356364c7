package com.dalveren.sz.ffmpeg;

import android.util.Log;

/**
 * Loads a set of native libraries once, on the first availability check. If any of them cannot be
 * loaded the set counts as unavailable (as on a host without the device's .so files).
 */
public final class LibraryLoader {
    private static final String TAG = "LibraryLoader";

    private String[] nativeLibraries;
    private boolean loadAttempted;
    private boolean isAvailable;

    public LibraryLoader(String... libraries) {
        nativeLibraries = libraries;
    }

    /** Replaces the libraries to load; only has an effect before the first check. */
    public synchronized void setLibraries(String... libraries) {
        if (!loadAttempted) {
            nativeLibraries = libraries;
        }
    }

    public synchronized boolean isAvailable() {
        if (loadAttempted) {
            return isAvailable;
        }
        loadAttempted = true;
        try {
            for (String lib : nativeLibraries) {
                System.loadLibrary(lib);
            }
            isAvailable = true;
        } catch (UnsatisfiedLinkError | SecurityException e) {
            Log.w(TAG, "native libraries not available: " + e.getMessage());
        }
        return isAvailable;
    }
}
