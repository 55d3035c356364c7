// Stand-in for SoLoader (com.facebook.soloader), the native library loader of React Native, Fresco
// and Yoga. No native library can load on the JVM: init keeps nothing and loadLibrary reports the
// library loaded without loading it, so the React host builds (its JS executor factory is chosen)
// while no JS and no native code runs. Called members only.
package com.facebook.soloader;

import android.content.Context;

import java.io.File;

public class SoLoader {

    public static void init(Context context, int flags) {
    }

    public static void init(Context context, boolean nativeExopackage) {
    }

    public static boolean loadLibrary(String shortName) {
        return true;
    }

    public static File unpackLibraryAndDependencies(String shortName) {
        return null;
    }
}
