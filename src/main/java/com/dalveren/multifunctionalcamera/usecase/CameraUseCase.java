package com.dalveren.multifunctionalcamera.usecase;

import androidx.annotation.NonNull;

import com.otaliastudios.cameraview.CameraView;

/** Drives the camera for one function: bound to the camera, started by take, stopped by cancel. */
public interface CameraUseCase {
    void bind(@NonNull CameraView camera);

    void take();

    void cancel();

    void release();
}
