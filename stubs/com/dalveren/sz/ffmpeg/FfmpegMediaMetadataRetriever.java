// Stand-in for the native ffmpeg frame retriever (libszffmpeg, not loadable on a JVM): opens nothing,
// and a frame request reports an error, so callers keep their empty slots.
package com.dalveren.sz.ffmpeg;

import android.graphics.Bitmap;

public class FfmpegMediaMetadataRetriever {
    public interface OnBitmapAvaiable {
        boolean onBitmap(Bitmap bitmap, int index, long frameTime, int width, int height);

        void onDone(long frameTime);

        void onError(String error);
    }

    public FfmpegMediaMetadataRetriever(int threads, int format) {
    }

    public void setDataSource(String path) {
    }

    public void getFrameInternal(long startUs, long endUs, int count, int width, int height, OnBitmapAvaiable callback) {
        callback.onError("ffmpeg is not available");
    }

    public void release() {
    }
}
