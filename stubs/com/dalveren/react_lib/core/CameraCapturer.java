// Stand-in for the push SDK's camera capturer: opens no camera device and reports no frames.
package com.dalveren.react_lib.core;

import android.content.Context;

public class CameraCapturer implements ZoomCallback, CaptureOptions {
    public final String cameraName;
    public boolean capturing;

    public CameraCapturer(String cameraName) {
        this.cameraName = cameraName;
    }

    public void initialize(CameraTextureSource texture, Context context, FrameSampler sampler) {}

    public void startCapture(int width, int height, int frameRate) {
        capturing = true;
    }

    public void stopCapture() throws InterruptedException {
        capturing = false;
    }

    public void setSourceOption(int type) {}

    public void setSourceListener(SourceListener listener) {}

    /** No device, no torch. */
    public boolean setTorch(boolean on) {
        return false;
    }

    public void dispose() {
        capturing = false;
    }

    @Override public void onDrag(BoundsCallback callback, float x, float y) {}

    @Override public void onScale(float value) {}
}
