/*
 * Loads the bkutils native library during class initialization and declares its native entry
 * points, two of which take a DetectCallback for results. The libLoaded flag is shared with
 * NativeEncryptUtils so the library load is not repeated. The two kept static methods only read
 * app-wide state from AppProxy and TeConfigManager.
 */
package com.dalveren.bke.lib.jni.tee;

import android.content.Context;
import android.content.res.AssetManager;

import androidx.annotation.Keep;

import com.dalveren.bke.lib.tee.DetectParams;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.NativeLibLoader;
import com.dalveren.react_lib.core.TeConfigManager;

public class NativeDetector {

    public static final String LIB_NAME = "bkutils";
    public static final String TAG = "NativeDetector";

    /**
     * Set to true once the static block has loaded bkutils; NativeEncryptUtils checks and sets
     * this same flag before loading it.
     */
    public static boolean libLoaded = false;

    static {
        NativeLibLoader.loadLibrary(LIB_NAME);
        libLoaded = true;
    }

    public static native void vuvuwvu(boolean enabled);

    public static native int vuvuwwv(DetectCallback callback, AssetManager assetManager, boolean isDebug);

    public static native void vuvuwuu(Context context, DetectParams params, DetectCallback callback);

    @Keep
    public static boolean isTeeSupported() {
        return AppProxy.getInstance().isDebugOnlyMode();
    }

    @Keep
    public static String getVersion() {
        return TeConfigManager.getConfigContent();
    }
}
