/*
 * Forwards a box (x1, y1, x2, y2) to native landmark inference and the Config to native
 * initialization; detect calls it once per kept face and reads landmarks plus timing from the
 * returned array.
 */
package com.dalveren.iv.inhousefacedetection;

import android.content.Context;

public class LandmarkDetector {
    private native float[] nativeLandmarkDetectorInference(int x1, int y1, int x2, int y2);

    private native boolean nativeLandmarkDetectorIntialize(Context context, Config config);

    public float[] detectLandmarks_Bytes(int x1, int y1, int x2, int y2) {
        return this.nativeLandmarkDetectorInference(x1, y1, x2, y2);
    }

    public boolean initialize(Context context, Config config) {
        return this.nativeLandmarkDetectorIntialize(context, config);
    }

    static {
        System.loadLibrary("ifd-native-lib");
    }
}
