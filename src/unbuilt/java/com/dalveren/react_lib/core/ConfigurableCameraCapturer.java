/*
 * Camera capturer whose front or back facing is fixed at construction and used whenever it opens a
 * Camera1 session.
 */
package com.dalveren.react_lib.core;

import android.content.Context;

import com.dalveren.sz.mediacamera.cameras.SSZMediaCamera1Session;
import com.dalveren.sz.mediacamera.cameras.SSZMediaCameraCapturer;
import com.dalveren.sz.mediacamera.contracts.camera.CameraOpenCallback;

public class ConfigurableCameraCapturer extends SSZMediaCameraCapturer {

    public final boolean frontFacing;

    public ConfigurableCameraCapturer(String id, CameraConfig cameraConfig, boolean frontFacing) {
        // The same facing flag configures the CameraParamUtils passed to the base capturer.
        super(id, cameraConfig, new CameraParamUtils(frontFacing));
        this.frontFacing = frontFacing;
    }

    @Override
    public void openCamera(CameraOpenCallback callback, CameraSessionListener listener, Context context, CameraTextureSource glRender, String cameraId, int frameRate, int width, int height) {
        // Facing comes from the field, not from the caller, and the string id is turned into a
        // numeric id by CameraParamUtils.parseCameraId before the session opens.
        SSZMediaCamera1Session
                .openCamera(callback, listener, frontFacing, context, glRender, CameraParamUtils.parseCameraId(cameraId), frameRate, width, height);
    }

}
