/*
 * Thin Java front for a native face box detector: each public method forwards to a native method
 * in ifd-native-lib, which the static block loads when the class initializes. detectBox_Bytes
 * passes no image, so it works on whatever image the native side currently holds;
 * IVInhouseFaceDetection.detect sets that image right before calling it.
 */
package com.dalveren.iv.inhousefacedetection;

import android.content.Context;

public class FaceDetector {
    private native void nativeFaceDetectorFinalize();

    private native float[] nativeFaceDetectorInference();

    private native boolean nativeFaceDetectorIntialize(Context context, Config config);

    private native void nativeFaceDetectorSetNmsBoxThreshold(float threshold);

    private native void nativeFaceDetectorSetPostNmsFaceConfThreshold(float threshold);

    public float[] detectBox_Bytes() {
        return this.nativeFaceDetectorInference();
    }

    public void finalizeFaceDetector() {
        this.nativeFaceDetectorFinalize();
    }

    public boolean initialize(Context context, Config config) {
        return this.nativeFaceDetectorIntialize(context, config);
    }

    public void setNmsBoxThreshold(float threshold) {
        this.nativeFaceDetectorSetNmsBoxThreshold(threshold);
    }

    public void setPostNmsFaceConfThreshold(float threshold) {
        this.nativeFaceDetectorSetPostNmsFaceConfThreshold(threshold);
    }

    static {
        // If the library can't be found, loadLibrary throws UnsatisfiedLinkError during class
        // initialization.
        System.loadLibrary("ifd-native-lib");
    }
}
