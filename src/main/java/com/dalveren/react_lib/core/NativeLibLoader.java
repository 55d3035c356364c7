/*
 * Loads a native library by name and skips names already recorded. It tries System.loadLibrary
 * first and, if that throws, ReLinker with the app context. A name is recorded only after a
 * successful load.
 */
package com.dalveren.react_lib.core;

import android.text.TextUtils;

import com.getkeepsafe.relinker.ReLinker;

import java.util.HashSet;
import java.util.Set;

public class NativeLibLoader {
    public static final String TAG = "SoUtils";
    public static final Set<String> loadedLibraries = new HashSet<String>();

    /**
     * 加载libs下的so
     */
    public static synchronized void loadLibrary(String libraryName) {
        if (TextUtils.isEmpty(libraryName)) {
            AdapterCore
                    .getLogHandler()
                    .e(TAG, "Empty library name");
            return;
        }

        if (loadedLibraries.contains(libraryName)) {
            return;
        }

        boolean loaded = false;
        // Throwable is caught because a missing or broken library surfaces as
        // UnsatisfiedLinkError, which is an Error, not an Exception.
        try {
            System.loadLibrary(libraryName);
            loaded = true;
        } catch (Throwable e) {
            AdapterCore
                    .getLogHandler()
                    .e(TAG, "load library failed" + e);
            // Without a context ReLinker cannot be tried, so the failure is only logged.
            if (AppProxy.getInstance().getContext() == null) {
                AdapterCore
                        .getLogHandler()
                        .e(TAG, "empty context");
            } else {
                try {
                    ReLinker.loadLibrary(AppProxy.getInstance().getContext(), libraryName);
                    loaded = true;
                } catch (Exception e1) {
                    AdapterCore
                            .getLogHandler()
                            .e(TAG, "ReLinker.loadLibrary exception " + e1);
                }
            }
        }
        // A failed name is not added, so the next call tries both loaders again.
        if (loaded) {
            loadedLibraries.add(libraryName);
        }
    }
}
