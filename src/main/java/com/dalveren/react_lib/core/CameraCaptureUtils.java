/*
 * Picks a camera capturer from a CameraEnumerator, preferring cameras that face the requested
 * direction. findCapturer walks the device names twice. The first pass covers names whose
 * front-facing flag matches the wish and the second covers the rest; it returns the first non-null
 * capturer, or null if none is produced. The four factory methods differ only in the enumerator
 * they build (CameraParamUtils from a Camera2 flag, or Camera2Provider from a Context) and in
 * whether front is fixed or passed in.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.util.Log;

public final class CameraCaptureUtils {

    public static final String TAG = "SSZCameraCaptureUtils";

    public static CameraCapturer findCapturer(CameraEnumerator cameraEnumerator,
            CameraConfig config, boolean wantedFront) {
        String[] deviceNames = cameraEnumerator.getDeviceNames();

        Log.d(TAG, "Looking for front facing cameras.");
        for (String name : deviceNames) {
            if (cameraEnumerator.isFrontFacing(name) == wantedFront) {
                Log.d(TAG, "Creating front facing camera capturer.");
                CameraCapturer capturer = cameraEnumerator.createCapturer(name, config);

                // A null result does not end the search; it moves on to the next matching name.
                if (capturer != null) {
                    return capturer;
                }
            }
        }

        Log.d(TAG, "Looking for other cameras.");
        for (String name : deviceNames) {
            // For example, wantedFront=true with devices [back0, front1] tries front1 in the first
            // loop and reaches back0 here only if front1 yielded null.
            if (cameraEnumerator.isFrontFacing(name) != wantedFront) {
                Log.d(TAG, "Creating other camera capturer.");
                CameraCapturer capturer = cameraEnumerator.createCapturer(name, config);

                if (capturer != null) {
                    return capturer;
                }
            }
        }

        return null;
    }

    public static CameraCapturer createFrontCapturer(boolean useCamera2, CameraConfig config) {
        CameraEnumerator enumerator = new CameraParamUtils(useCamera2);
        return findCapturer(enumerator, config, true);
    }

    public static CameraCapturer createCapturerPreferring(boolean useCamera2, CameraConfig config, boolean frontFacing) {
        CameraEnumerator enumerator = new CameraParamUtils(useCamera2);
        return findCapturer(enumerator, config, frontFacing);
    }

    public static CameraCapturer createContextCapturer(Context context, CameraConfig config) {
        CameraEnumerator enumerator = new Camera2Provider(context);
        return findCapturer(enumerator, config, true);
    }

    public static CameraCapturer createContextCapturerPreferring(Context context, CameraConfig config, boolean front) {
        CameraEnumerator enumerator = new Camera2Provider(context);
        return findCapturer(enumerator, config, front);
    }

}
