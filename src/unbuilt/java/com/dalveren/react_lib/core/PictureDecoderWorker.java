/*
 * A thread that drives a render loop. run calls setUp, which here always succeeds, and then
 * renderLoop. renderLoop draws frames until the thread is interrupted or the renderer returns a
 * negative time, and passes each frame time to frameTimer. Afterwards it may signal end of input
 * to the codec, and it marks itself finished. Exceptions go to callback.onException, and an
 * interrupted loop ends with callback.onCancelled.
 */
package com.dalveren.react_lib.core;

import android.media.MediaCodec;
import android.opengl.GLES20;
import android.util.Log;

public class PictureDecoderWorker extends MediaDecodeThread {
    public static final String TAG = "PVPictureDecoderWorker";

    public final VideoRenderer renderer;
    public final VideoCompressConfig surface;
    public final FrameRenderer frameTimer;
    public final long timeOffset;
    public final DecodeCallback callback;
    public final MediaCodec codec;
    public final boolean signalEndOfStream;

    /**
     * volatile so that another thread polling isFinished sees the write.
     */
    public volatile boolean finished = false;

    public PictureDecoderWorker(VideoRenderer renderer, VideoCompressConfig surface,
                         DecodeCallback callback, FrameRenderer frameTimer, MediaCodec codec, long timeOffset, boolean signalEndOfStream) {
        super("VideoDecoderWorker");
        this.renderer = renderer;
        this.surface = surface;
        this.codec = codec;
        this.callback = callback;
        this.frameTimer = frameTimer;
        this.timeOffset = timeOffset;
        this.signalEndOfStream = signalEndOfStream;
    }

    @Override
    public void run() {
        try {
            if (!this.setUp()) {
                // 报告有错误
                callback.onError("PVideoDecoderWorker setup faile, the video has not audio or filepath is error");
                return;
            }

            renderLoop();

            // A normal end, with no interrupt, calls nothing on callback.
            if (isInterrupted()) {
                callback.onCancelled();
            }
        } catch (Exception e) {
            Log.d(TAG, "PVPictureDecoderWorker run with Exception:" + e.getMessage());
            callback.onException(e);
        }
    }

    @Override
    public boolean setUp() {
        return true;
    }

    /**
     * 核心的 render 循环
     */
    public final void renderLoop() {
        frameTimer.start();
        renderer.initSurface(this.surface);

        long frameTimeUs;
        try {
            while (!isInterrupted()) {
                final long msec = System.currentTimeMillis();
                GLES20.glClearColor(1f, 1f, 1f, 1f);
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

                frameTimeUs = renderer.render(msec);
                if (frameTimeUs < 0)
                    break;

                // The offset is added before scaling by 1000: a frame time of 40,000 with an
                // offset of 1,000,000 gives 1,040,000,000.
                frameTimer.setFrameTime((frameTimeUs + timeOffset) * 1000);
                frameTimer.advance();
            }
        } finally {
            renderer.release();
            frameTimer.stop();
        }

        // Skipped when the loop throws; in that case finished stays false and end of stream is
        // never signalled.
        if (signalEndOfStream) {
            codec.signalEndOfInputStream();
        }
        finished = true;
    }

    public boolean isFinished() {
        return finished;
    }
}
