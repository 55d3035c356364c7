/*
 * Encodes a list of renderers into one video. Each segment draws frames with OpenGL onto the
 * encoder's input surface, MediaCodec compresses them, and the encoded samples go to the muxer as
 * the video track. run calls setUp, then renderLoop, then reports cancellation, completion or
 * error, and releases the codec, segments and surface in a finally block. Segments play one after
 * another, and their durations build up in timeOffset so timestamps keep rising across segment
 * boundaries.
 */
package com.dalveren.react_lib.core;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.opengl.GLES20;
import android.util.Log;

import com.dalveren.videorecorder.videoprocessor.SampleType;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.List;

public class Picture2VideoWorker extends ThreadWorker {

    public static final String TAG = "Picture2VideoWorker";
    public static final boolean DEBUG_ENABLED = false;
    public static final int PROGRESS_STEP = 10;

    /**
     * Index into segments of the renderer now drawing; only it has had initSurface called.
     */
    public int currentIndex = 0;
    /**
     * Sum of getDuration() over finished segments, added to each new frame's time.
     */
    public long timeOffset = 0;
    /**
     * Wraps the codec's input surface and is made current in setUp, so GLES calls in renderLoop
     * draw into the encoder.
     */
    public FrameRenderer inputSurface;
    public final MuxerWrapper muxer;
    public final VideoCompressConfig config;
    public final DecodeCallback callback;
    public final List<VideoRenderer> segments;
    public int progressCounter = 0;

    public Picture2VideoWorker(VideoCompressConfig config,
        MuxerWrapper muxer,
        DecodeCallback callback, List<VideoRenderer> segments) {
        super("VideoEncoderWorker");
        this.config = config;
        this.muxer = muxer;
        this.callback = callback;
        this.segments = segments;
    }

    /**
     * Reports only on every tenth call. Example: currentPresentationMs 1500, startTimeMs 0,
     * durationMs 3000 gives 50; values above 100 are capped.
     */
    public final void outputProgress() {
        progressCounter++;
        if (progressCounter % PROGRESS_STEP == 0) {
            int progress = (int) ((float) (currentPresentationMs - config.startTimeMs) / config.durationMs * 100.0F);
            if (progress > 100) {
                progress = 100;
            }
            callback.onProgress(progress);
        }
    }

    /**
     * Each resource is null-checked, so this works after a partial setUp; nulling mediaCodec makes
     * a second call skip stop.
     */
    public final void release() {
        if (mediaCodec != null) {
            mediaCodec.stop();
            mediaCodec.release();
            mediaCodec = null;
        }
        if (segments!=null){
            for (int i =0; i < segments.size(); i++) {
                segments.get(i).release();
            }
        }
        if (inputSurface != null) {
            inputSurface.release();
            inputSurface = null;
        }
    }

    @Override
    public void run() {
        try {
            // A false setUp skips rendering and goes straight to onError; the interrupt flag picks
            // cancel over completion.
            if (setUp()) {
                renderLoop();
                if(isInterrupted()) {
                    callback.onCancelled();
                } else {
                    callback.onComplete();
                }
            } else {
                callback.onError("Picture2VideoWorker setup faile, the video has not audio or filepath is error");
            }
        } finally {
            try {
                release();
            } catch (Exception e) {
                // failures while releasing are ignored
            }
        }
    }

    @Override
    public boolean setUp() {
        if (segments == null || segments.size() <=0) {
            return false;
        }
        // Configure the MediaCodec encoder
        MediaFormat format = MediaFormat.createVideoFormat(config.mimeType, config.alignedWidth, config.alignedHeight);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        format.setInteger(MediaFormat.KEY_BIT_RATE, config.bitrate);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, config.frameRate);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, config.iFrameInterval);
        try {
            mediaCodec = MediaCodec.createEncoderByType(config.mimeType);
        } catch (Exception e) {
            return false;
        }
        mediaCodec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        inputSurface = new FrameRenderer(mediaCodec.createInputSurface());
        inputSurface.makeCurrent();

        // start the encoder
        mediaCodec.start();
        currentIndex = 0;
        segments.get(currentIndex).initSurface(config);

        return true;
    }

    /**
     * Each pass clears to transparent black and asks the current segment to render. A negative
     * result means that segment is done: advance, or after the last one send end of stream and
     * stop.
     */
    public final void renderLoop() {

        while (!isInterrupted()) {
            long loopStart = System.currentTimeMillis();

            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
            GLES20.glClear(GLES20.GL_DEPTH_BUFFER_BIT | GLES20.GL_COLOR_BUFFER_BIT);

            long presentationUs = segments.get(currentIndex).render(loopStart);

            if (presentationUs < 0) {// swap to next video
                currentIndex ++;
                if (currentIndex >= segments.size()) {
                    drainEncoder(true);
                    break;
                }
                // The offset is the sum of the previous segments' durations and is added to the next
                // segment's timestamps.
                timeOffset += segments.get(currentIndex - 1).getDuration();
                segments.get( currentIndex ).initSurface(config);
            } else {
                // Example: finished segments of 3000 and 2000 and a frame at 500 give (500 + 5000)
                // * 1000 = 5500000.
                inputSurface.setPresentationTimeUs((presentationUs + timeOffset) * 1000);
                inputSurface.swapBuffers();
                drainEncoder(false);
            }
            outputProgress();
        }
    }

    /**
     * With endOfStream false, this drains only what is ready and returns on the first timeout;
     * with true, it signals end of input and keeps waiting until a buffer carries the
     * end-of-stream flag.
     */
    public final void drainEncoder(boolean endOfStream) {
        if (endOfStream) {
            mediaCodec.signalEndOfInputStream();
        }

        ByteBuffer[] encoderOutputBuffers = mediaCodec.getOutputBuffers();

        while (true) {
            // Waits up to 10000 microseconds (10 ms) for an output buffer.
            int encoderIndex = mediaCodec.dequeueOutputBuffer(info, 10000L);
            if (encoderIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                if (!endOfStream) {
                    break;
                }
            } else if (encoderIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                encoderOutputBuffers = mediaCodec.getOutputBuffers();
            } else if (encoderIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                MediaFormat newFormat = mediaCodec.getOutputFormat();
                Log.d(TAG, "encoder output format changed: " + newFormat);
                // The track is added when the format first appears, before any sample is written
                // to it.
                muxer.addTrack(newFormat, SampleType.VIDEO);
            }else if (encoderIndex < 0) {
                Log.w(TAG, "unexpected result from encoder.dequeueOutputBuffer: " + encoderIndex);
            } else {
                ByteBuffer encodedData = encoderOutputBuffers[encoderIndex];

                if (encodedData == null) {
                    throw new RuntimeException("encoderOutputBuffer " + encoderIndex + " was null");
                }
                if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    // The codec config data was pulled out and fed to the muxer when we got
                    // the INFO_OUTPUT_FORMAT_CHANGED status.  Ignore it.
                    info.size = 0;
                }

                if (info.size != 0) {
                    ((Buffer) encodedData).position(info.offset);
                    ((Buffer) encodedData).limit(info.offset + info.size);
                    // Updated for each written sample; outputProgress reads it.
                    currentPresentationMs = info.presentationTimeUs;
                    muxer.writeSample(SampleType.VIDEO, encodedData, info);
                }

                // Every dequeued buffer goes back to the codec, including zero-size config
                // buffers, or the encoder would run out of output buffers.
                mediaCodec.releaseOutputBuffer(encoderIndex, false);

                // Check EOS
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    if (!endOfStream) {
                        Log.w(TAG, "reached end of stream unexpectedly");
                    }
                    break; // out of while
                }
            }
        }
    }
}
