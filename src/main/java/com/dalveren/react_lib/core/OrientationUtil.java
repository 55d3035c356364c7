package com.dalveren.react_lib.core;

import android.app.Activity;
import android.view.Surface;

/** Turns between the camera sensor and the screen. */
public final class OrientationUtil {
    private OrientationUtil() {
    }

    /** Sensor orientation combined with the display rotation; facing 0 is the front lens (mirrored). */
    public static int calculateRotation(Activity activity, int facing, int sensorOrientation) {
        int degrees = 0;
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90: degrees = 90; break;
            case Surface.ROTATION_180: degrees = 180; break;
            case Surface.ROTATION_270: degrees = 270; break;
            default: break;
        }
        return facing == 0 ? (sensorOrientation + degrees) % 360 : (sensorOrientation - degrees + 360) % 360;
    }

    /** The display orientation for the camera (as Camera.setDisplayOrientation takes it); facing 0 is the front lens. */
    public static int getCameraDisplayOrientation(Activity activity, int facing, int sensorOrientation) {
        int result = calculateRotation(activity, facing, sensorOrientation);
        return facing == 0 ? (360 - result) % 360 : result;
    }
}
