package com.dalveren.multifunctionalcamera.listener;

import androidx.annotation.NonNull;

import com.otaliastudios.cameraview.CameraException;

/** Camera events of a FunctionalCameraView; override what you need. */
public abstract class CameraListener {
    public void onCameraError(@NonNull CameraException exception) {
    }
}
