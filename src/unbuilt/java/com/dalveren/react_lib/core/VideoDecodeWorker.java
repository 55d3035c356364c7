/*
 * Worker thread that plays a list of VideoRenderer sources one after another into an offscreen GL
 * framebuffer. It converts each frame to a YUV layout with RgbToYuvRenderer and queues the pixels
 * on an encoder input queue. run() makes the EGL context current, then setUp() allocates encoder
 * buffers, waits for the encoder and initialises every renderer. The loop then renders the current
 * source into rgbBuffer and calls onRenderDone to read back and queue the frame. A negative
 * timestamp advances to the next renderer, and after the last one end of stream is signalled.
 * Timing statistics go to DecodeCallback, and releaseResources frees GL objects on this same
 * thread.
 */
package com.dalveren.react_lib.core;

import android.opengl.GLES20;
import android.os.SystemClock;
import android.util.Log;

import com.dalveren.videorecorder.report.SSZVideoRecorderReport;
import com.dalveren.videorecorder.report.entity.SSZTranscodeParams;
import com.dalveren.videorecorder.videoprocessor.SSZAVProcessType;

import java.nio.ByteBuffer;
import java.util.List;

public class VideoDecodeWorker extends Thread implements Renderer {
    public static final String TAG = "VideoCommonDecodeWorker";
    /**
     * Set true only by setUp once the encoder is ready and cleared by the loop's exception
     * handler. releaseResources reads it to decide whether to free renderers and buffers.
     */
    public boolean running = false;
    public EglBase eglCore;
    public FrameBufferHolder rgbBuffer = null;
    /**
     * Conversion target that receives RgbToYuvRenderer output before readback into the encoder
     * buffer.
     */
    public FrameBufferHolder yuvBuffer = null;
    public RgbToYuvRenderer flipFilter = null;
    public List<VideoRenderer> renderList;
    public CodecContract.InputBufferQueue encoder;
    public DecodeCallback decodeCallback;
    public long frameDuration;
    public int width;
    public int height;
    /**
     * Index of the renderer currently playing. renderCount is fixed by setUp to the list size.
     */
    public int renderIndex;
    public int renderCount;
    public RenderSurface config;
    /**
     * Makes sure onFirstFrame is delivered once per worker.
     */
    public boolean firstFrameSent = false;
    /**
     * Records that the loop stopped by exception, since running is already false then.
     */
    private boolean loopFailed = false;

    /**
     * Timing counters in elapsedRealtime milliseconds. totalDrawTime covers readback and queueing
     * per frame, and totalRenderTime covers renderer draw calls only.
     */
    public int renderedFrames = 0;
    public long lastRenderTime = 0;
    public long totalDrawTime = 0;
    public long renderStartTime = 0;
    public long totalRenderTime = 0;

    public VideoDecodeWorker(RenderSurface config, DecodeCallback callback,
                             CodecContract.InputBufferQueue encoder, List<VideoRenderer> renderList) {
        super(TAG);
        // Dimensions come from the config's aligned width and height, and the same values size the
        // EGL surface and both framebuffers.
        if (eglCore == null) {
            eglCore = EglBase.createDefault();
        }
        this.encoder = encoder;
        this.config = config;
        this.decodeCallback = callback;
        this.renderList = renderList;
        this.width = config.alignedWidth;
        this.height = config.alignedHeight;
        eglCore.setSize(width, height);
        rgbBuffer = new FrameBufferHolder();
        rgbBuffer.setSize(width, height);
        yuvBuffer = new FrameBufferHolder();
        // Each RGBA pixel holds four bytes, so a quarter-width row carries width bytes, and 1.5 ×
        // height rows give width × height × 3 / 2 bytes. For 1280×720 that is 320×1080×4 =
        // 1,382,400 bytes, the same as the buffer size set in setUp.
        yuvBuffer.setSize(width / 4, height * 3 / 2);
        flipFilter = new RgbToYuvRenderer(0f, -1f);
        // The output format follows the encoder's mode and is set again on every loop pass, so a
        // mode change is picked up on the next frame.
        flipFilter.setFormat(encoder.getMode());
    }

    @Override
    public void onRenderDone(long presentationTimeUs) {

        // Marks the start of readback so that totalDrawTime measures only this method's work.
        lastRenderTime = SystemClock.elapsedRealtime();

        // Only the first queued frame is also read back as a full width × height bitmap for
        // onFirstFrame, and only when a callback exists.
        if (!firstFrameSent && decodeCallback != null) {
            decodeCallback.onFirstFrame(MediaCodecFactory.readPixelsToBitmap(0, 0, width, height));
            firstFrameSent = true;
        }

        yuvBuffer.begin();
        // Draws the rgbBuffer texture into yuvBuffer, after which the encoder hands out a buffer
        // to fill.
        flipFilter.renderPlanes(rgbBuffer.getTextureId(), presentationTimeUs);
        ByteBuffer buffer = encoder.takeBuffer();
        // Reads width/4 × height*3/2 RGBA pixels, which is exactly the bufferSize bytes allocated
        // in setUp.
        GLES20.glReadPixels(0, 0, width / 4, height * 3 / 2, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer);
        yuvBuffer.restoreViewport();
        // Timestamp is offset by the summed durations of the earlier renderers; while the first
        // renderer plays, the offset is 0.
        encoder.queueFrame(buffer, presentationTimeUs + frameDuration);

        totalDrawTime += SystemClock.elapsedRealtime() - lastRenderTime;
        renderedFrames += 1;

    }

    @Override
    public void run() {
        // GL calls act on the context current on the calling thread, so this has to happen on the
        // worker thread before setUp or any drawing.
        eglCore.makeCurrent();
        if (setUp()) {
            // run() needs a non-null decodeCallback; only onRenderDone checks it for null.
            SSZTranscodeParams params = decodeCallback.getTranscodeParams();
            if (params != null) {
                params.setDecodeType("Ffmpeg");
            }
            GLES20.glViewport(0, 0, width, height);
            while (running) {
                renderStartTime = SystemClock.elapsedRealtime();

                try {
                    flipFilter.setFormat(encoder.getMode());

                    rgbBuffer.begin();

                    // The return value is the next presentation timestamp, and a negative value
                    // means this renderer has finished.
                    long nextPTS = renderList.get(renderIndex).render(0);

                    totalRenderTime += SystemClock.elapsedRealtime() - renderStartTime;

                    rgbBuffer.restoreViewport();

                    // With two renderers, the first finishing moves renderIndex to 1 and adds
                    // renderer 0's duration to frameDuration, and that pass queues nothing. The
                    // second finishing makes renderIndex 2, which is at least renderCount 2, so
                    // end of stream is marked and the loop breaks with running still true.
                    if (nextPTS < 0) {
                        renderIndex++;
                        if (renderIndex >= renderCount) {
                            encoder.markEndOfStream();
                            break;
                        }
                        frameDuration += renderList.get(renderIndex - 1).getDuration();
                    } else if (renderList.get(renderIndex).getRenderType() != 2) {
                        onRenderDone(nextPTS);
                    }
                } catch (Exception e) {
                    String msg = "VideoCommonDecodeWorker run with Exception:" + Log.getStackTraceString(e);
                    Log.e(TAG, msg);
                    decodeCallback.reportError(13, msg);
                    decodeCallback.reportErrorCode(14, 2005);
                    decodeCallback.onErrorMessage(msg);
                    running = false;
                    loopFailed = true;
                }
            }
        }
        // Reported even when setUp failed, in which case the total is 0.
        decodeCallback.reportStat(28, totalRenderTime);

        releaseResources();
    }

    /**
     * Frees shader programs first, then reports the average readback time in whole milliseconds by
     * integer division, for example 1000 ms over 300 frames gives 3. The frame-count check avoids
     * dividing by zero.
     */
    public final void releaseResources() {
        ShaderProgram.releaseAll();

        if (renderedFrames > 0) {
            decodeCallback.reportStat(32, (totalDrawTime / renderedFrames));
        }

        // Runs while running is still true: after end of stream, or when setUp failed after
        // awaitReady. Also runs after an exception in the loop, which clears running first.
        if (running || loopFailed) {
            if (renderList != null) {
                for (int i = 0; i < renderList.size(); i++) {
                    renderList.get(i).release();
                }
            }

            // The flipFilter check guards the release of both framebuffers as well as the filter.
            if (flipFilter != null) {
                yuvBuffer.release();
                rgbBuffer.release();
                flipFilter.release();
            }

        }

        if (eglCore != null) {
            eglCore.swapBuffers();
        }

    }

    /**
     * Returns true only when the encoder becomes ready, config and renderList are non-null and
     * every renderer initialises. running turns true before renderers are checked, so a renderer
     * failure returns false with running still true. For 1280×720 the encoder buffer size is
     * 1,382,400 bytes.
     */
    public final boolean setUp() {
        int bufferSize = width * height * 3 / 2;
        encoder.allocateBuffers(bufferSize);
        if (encoder.awaitReady()) {
            running = true;

            if (config != null) {
                flipFilter.setRenderSize(width, height, width, height);

                if (renderList != null) {
                    for (int i = 0; i < renderList.size(); i++) {
                        // The first renderer that fails to initialise stops setUp. Its report goes
                        // through the SSZVideoRecorderReport map and onErrorMessage instead of the
                        // general report below.
                        if (!renderList.get(i).initSurface(config)) {
                            SSZVideoRecorderReport.getInstance(null).getReportMap().putString(13, "VideoCommonDecodeWorker setup faile, the video has not audio or filepath is error");
                            SSZVideoRecorderReport.getInstance(null).getReportMap().putInteger(14, 2001);
                            decodeCallback.onErrorMessage("VideoCommonDecodeWorker-setUp faile, the video has not audio or filepath is error");
                            return false;
                        }
                    }
                    // Playback starts at the first renderer, and the count is fixed here, so later
                    // changes to the list's size are not seen by the loop.
                    renderIndex = 0;
                    renderCount = renderList.size();

                    decodeCallback.setProcessType(SSZAVProcessType.TYPE_FFMPEG);
                    return true;
                }
            }
        }

        // Reached when the encoder never became ready or config or renderList is null.
        decodeCallback.reportError(13, "VideoCommonDecodeWorker setUp bridge.waitToStart no  mRenderList:" + renderList + " mConfig: " + config);
        decodeCallback.reportErrorCode(14, 2001);
        return false;
    }
}
