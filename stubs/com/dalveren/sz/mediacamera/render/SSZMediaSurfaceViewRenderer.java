// Stand-in for the camera SDK's surface-view renderer (GL preview and capture): draws nothing; a capture hands back its blank frame (null before it has a size).
package com.dalveren.sz.mediacamera.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.SurfaceView;

import com.dalveren.react_lib.core.BitmapCallback;
import com.dalveren.react_lib.core.CameraViewCallback;
import com.dalveren.react_lib.core.CaptureOptions;
import com.dalveren.react_lib.core.EglBase;
import com.dalveren.react_lib.core.FrameProcessor;
import com.dalveren.react_lib.core.MediaRenderer;

public class SSZMediaSurfaceViewRenderer extends SurfaceView implements MediaRenderer {
    public SSZMediaSurfaceViewRenderer(Context context) {
        super(context);
    }

    public void init(EglBase.EglContextHolder glHolder, CameraViewCallback callback) {}

    public void initCapture(EglBase.EglContextHolder glHolder, CameraViewCallback callback, int[] configAttributes,
            CaptureOptions options, FrameProcessor processor) {}

    public void captureBitmap(BitmapCallback callback, CaptureOptions options) {
        post(() -> callback.onBitmapLoaded(getWidth() > 0 && getHeight() > 0
                ? Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888) : null));
    }

    public void release() {}
}
