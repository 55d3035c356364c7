package com.dalveren.react_lib.core;

import android.content.Context;

import java.io.File;

/**
 * Fallback loader of a native library: loads lib<name>.so from the app's native library folder
 * when System.loadLibrary could not find it.
 */
public final class LibraryLoader {

    private LibraryLoader() {
    }

    public static void loadLibrary2(Context context, String libraryName) {
        File library = new File(context.getApplicationInfo().nativeLibraryDir, System.mapLibraryName(libraryName));
        System.load(library.getAbsolutePath());
    }
}
