/*
 * Thin static wrappers around three vvvuuuwu calls: running a detection with an AssetManager,
 * starting one with a Context and DetectParams, and setting a debug flag. Only runDetect guards
 * its call. If that call throws an Exception, runDetect logs a warning through AdapterCore's log
 * handler and returns the fallback code instead.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.content.res.AssetManager;

import com.dalveren.bke.lib.jni.tee.DetectCallback;
import com.dalveren.bke.lib.jni.tee.vvvuuuwu;
import com.dalveren.bke.lib.tee.DetectParams;

public class DetectorWrapper {

    public static final String TAG = "DetectorWrapper";

    public static int runDetect(DetectCallback callback, AssetManager assetManager, boolean isDebug) {
        // Stays -1 when vvvuuuwu.vuvuwwv throws an Exception, so callers get -1 rather than the
        // exception. An Error is not caught and still propagates.
        int result = -1;
        try {
            result = vvvuuuwu.vuvuwwv(callback, assetManager, isDebug);
        } catch (Exception e) {
            AdapterCore.getLogHandler().w(TAG, "<vvvuuuwu.vuvuwwv> is throw: ", e);
        }
        return result;
    }

    /**
     * Unlike runDetect, this has no try block, so any exception reaches the caller.
     */
    public static void startDetect(Context context, DetectParams params, DetectCallback callback) {
        vvvuuuwu.vuvuwuu(context, params, callback);
    }

    public static void setDebugMode(boolean isDebug) {
        vvvuuuwu.vuvuwvu(isDebug);
    }
}
