package com.dalveren.react_lib.core;

import android.util.Size;

/** Receives the camera's preview frames (NV21 bytes, sensor rotation, timestamp) and its preview-size and start events. */
public interface FrameProcessorDelegate {
    void onFrameAvailable(byte[] data, int width, int height, int rotation, long timestamp);

    void onPreviewSizeChanged(Size size);

    void onStart();
}
