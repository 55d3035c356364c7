// Stand-in for the push SDK's Camera1 enumerator: lists android.hardware.Camera devices; its capturers open no device.
package com.dalveren.react_lib.core;

import android.hardware.Camera;

public class CameraParamUtils implements CameraEnumerator {
    public final boolean captureToTexture;

    public CameraParamUtils(boolean captureToTexture) {
        this.captureToTexture = captureToTexture;
    }

    @Override
    public String[] getDeviceNames() {
        String[] names = new String[Camera.getNumberOfCameras()];
        for (int i = 0; i < names.length; i++) {
            names[i] = String.valueOf(i);
        }
        return names;
    }

    @Override
    public boolean isFrontFacing(String deviceName) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(Integer.parseInt(deviceName), info);
        return info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    @Override
    public CameraCapturer createCapturer(String deviceName, CameraConfig config) {
        return new CameraCapturer(deviceName);
    }
}
