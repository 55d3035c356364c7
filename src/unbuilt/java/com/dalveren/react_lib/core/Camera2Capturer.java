/*
 * Specialises SSZMediaCameraCapturer for the camera2 API, targeted at API 21. It gives the base
 * class a Camera2Provider and forwards the session-open call to SSZMediaCamera2Session together
 * with the CameraManager taken from the context.
 */
package com.dalveren.react_lib.core;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.camera2.CameraManager;

import com.dalveren.sz.mediacamera.cameras.SSZMediaCamera2Session;
import com.dalveren.sz.mediacamera.cameras.SSZMediaCameraCapturer;

@TargetApi(21)
public class Camera2Capturer extends SSZMediaCameraCapturer {

    public final Context context;
    public final CameraManager cameraManager;

    public Camera2Capturer(Context context, String cameraName, CameraConfig config) {
        super(cameraName, config, new Camera2Provider(context));
        this.context = context;
        this.cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
    }

    @Override
    public void ˮ(com.dalveren.sz.mediacamera.contracts.camera.a openCallback, CameraSessionListener events, Context context,
                  CameraTextureSource texture, String cameraName, int width, int height, int framerate) {
        // The CameraManager fetched once in the constructor is added here; the other arguments
        // pass through unchanged.
        SSZMediaCamera2Session.ˮ(openCallback, events, context, cameraManager, texture, cameraName, width, height, framerate);
    }

}
