package com.dalveren.multifunctionalcamera.listener;

import androidx.annotation.NonNull;

import com.otaliastudios.cameraview.CameraException;

import java.util.ArrayList;
import java.util.List;

/** Hands the camera's events to the view's listeners (the live list: later additions are reached too). */
public class ListenerDispatcher extends com.otaliastudios.cameraview.CameraListener {
    private final List<CameraListener> listeners;

    public ListenerDispatcher(@NonNull List<CameraListener> listeners) {
        this.listeners = listeners;
    }

    @Override
    public void onCameraError(@NonNull CameraException exception) {
        for (CameraListener listener : new ArrayList<>(listeners)) listener.onCameraError(exception);
    }
}
