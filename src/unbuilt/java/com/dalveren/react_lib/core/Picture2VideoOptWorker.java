/*
 * Encodes a list of VideoRenderer sources into one video track. setUp creates a Surface-input
 * MediaCodec encoder and makes its GL surface current. renderAll then renders each source frame by
 * frame, with times shifted by timeOffsetUs so the sources play back to back, and drainEncoder
 * sends the encoded output to the MuxerWrapper after every frame. A source of render type 0 keeps
 * one key-frame sample and one other sample, repeated to fill its duration. run reports errors,
 * cancellation or completion to the DecodeCallback and releases everything in a finally block.
 */
package com.dalveren.react_lib.core;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.opengl.GLES20;
import android.util.Log;

import com.dalveren.videorecorder.utils.TimeUnit;
import com.dalveren.videorecorder.videoprocessor.SampleType;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * 仅处理Picture2Video合并过程
 */
public class Picture2VideoOptWorker extends MediaDecodeThread {
    public static final String TAG = "Picture2VideoOptWorker";
    public static final boolean VERBOSE = false;
    public final VideoCompressConfig config;
    public final MuxerWrapper muxer;
    public final DecodeCallback listener;
    public final List<VideoRenderer> sources;

    public FrameRenderer inputSurface;

    /**
     * renderAll resets these before each source; drainEncoder uses them only for render type 0
     * sources.
     */
    public boolean hasConfigFrame = false;
    public boolean hasDataFrame = false;
    public EncodedSample configSample = null;
    public EncodedSample dataSample = null;
    /**
     * Added to each source's output time so the next source's samples follow the previous one;
     * renderAll adds each finished source's duration to it.
     */
    public long timeOffsetUs = 0;
    /**
     * Index into sources of the one being rendered; renderAll stops after the last.
     */
    public int sourceIndex = 0;
    // 输出进度的频值
    public static final int FRAME_INTERVAL = 10;
    public int progressCount = 0;

    public Picture2VideoOptWorker(VideoCompressConfig conf, MuxerWrapper muxer, DecodeCallback listener, List<VideoRenderer> sources) {
        super(TAG);
        this.config = conf;
        this.muxer = muxer;
        this.listener = listener;
        this.sources = sources;
    }

    /**
     * 输出进度
     */
    public final void outputProgress() {
        progressCount++;
        if (progressCount % FRAME_INTERVAL == 0) {
            // Example: 2500 past startTimeMs with durationMs 5000 gives 2500 / 5000 * 100 = 50;
            // results above 100 are capped at 100.
            int progress = (int) ((float) (currentPresentationMs - config.startTimeMs) / config.durationMs * 100f);
            if (progress > 100) {
                progress = 100;
            }
            listener.onProgress(progress);
        }
    }

    /**
     * Nulling mediaCodec and inputSurface lets a repeated call skip those two, but the sources are
     * released on every call.
     */
    public final void release() {
        if (mediaCodec != null) {
            mediaCodec.stop();
            mediaCodec.release();
            mediaCodec = null;
        }
        if (sources != null) {
            for (int i = 0; i < sources.size(); i++) {
                VideoRenderer source = sources.get(i);
                source.release();
            }
        }
        if (inputSurface != null) {
            inputSurface.release();
            inputSurface = null;
        }
    }

    @Override
    public void run() {
        // If setUp returns false, the error callback fires and release still runs in the finally
        // block.
        boolean success = setUp();
        try {
            if (!success) {
                listener.onError("Picture2VideoOptWorker setup faile, the video has not audio or filepath is error");
            } else {
                renderAll();
                // An interrupt ends renderAll early, so it is reported as cancellation instead of
                // completion.
                if (isInterrupted()) {
                    listener.onCancelled();
                } else {
                    listener.onComplete();
                }
            }
        } finally {
            try {
                release();
            } catch (Exception e) {
                //ignore
            }
        }
    }

    @Override
    public boolean setUp() {
        if (sources == null || sources.size() <= 0) {
            return false;
        }

        // Set some properties.  Failing to specify some of these can cause the MediaCodec
        // configure() call to throw an unhelpful exception.
        MediaFormat format = MediaFormat.createVideoFormat(config.mimeType,
                config.alignedWidth, config.alignedHeight);
        // The Surface color format makes the encoder take frames from its input Surface instead of
        // from input byte buffers.
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT,
                MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        format.setInteger(MediaFormat.KEY_BIT_RATE, config.bitrate);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, config.frameRate);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, config.iFrameInterval);

        // Create a MediaCodec for the desired codec, then configure it as an encoder with
        // our desired properties.  Request a Surface to use for input.
        try {
            mediaCodec = MediaCodec.createEncoderByType(config.mimeType);
        } catch (Exception e) {
            return false;
        }

        // createInputSurface has to come after configure and before start, as MediaCodec requires.
        mediaCodec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        inputSurface = new FrameRenderer(mediaCodec.createInputSurface());
        // Makes the surface's GL context current on this thread, where the GLES20 calls in
        // renderSource also run.
        inputSurface.makeCurrent();
        mediaCodec.start();

        return true;
    }

    /**
     * Each pass prepares one source, renders it to the end and adds its duration to timeOffsetUs.
     * For example, durations of 2,000,000 and 3,000,000 give the second source an offset of
     * 2,000,000. The end-of-stream drain runs only after the last source, so an interrupt skips
     * it.
     */
    public final void renderAll() {
        while (!isInterrupted()) {
            VideoRenderer source = sources.get(sourceIndex);
            source.initSurface(config);
            hasConfigFrame = false;
            hasDataFrame = false;
            renderSource(source);
            timeOffsetUs += source.getDuration();
            sourceIndex++;
            if (sourceIndex >= sources.size()) {
                drainEncoder(null, true);
                break;
            }
        }
    }

    /**
     * Each pass clears the frame, lets the source draw, stamps and submits the frame, then drains;
     * a negative render time or a false result from drainEncoder ends the source.
     */
    public final void renderSource(VideoRenderer source) {
        boolean result = true;
        while (result) {
            long renderTimeUs = System.currentTimeMillis();
            GLES20.glClearColor(0, 0, 0, 0);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
            long outputTimeUs = source.render(renderTimeUs);
            if (outputTimeUs < 0) {
                return;
            }
            // Example: output time 40,000 at offset 2,000,000 is stamped (40,000 + 2,000,000) *
            // 1000 = 2,040,000,000.
            inputSurface.setPresentationTime((outputTimeUs + timeOffsetUs) * 1000);
            inputSurface.swapBuffers();
            result = drainEncoder(source, false);
            outputProgress();
        }
    }

    /**
     * Takes output until none is ready, or at end of stream until the end flag arrives; it returns
     * false only after a render-type-0 source's repeated frames are written.
     */
    public final boolean drainEncoder(VideoRenderer source, boolean endOfStream) {
        // The end-of-stream call signals the codec, then drains its remaining output.
        if (endOfStream) {
            mediaCodec.signalEndOfInputStream();
        }

        // we only save first configFrame and first dataFrame when render image
        // and write all of when render video
        boolean savingMedia = source != null && source.getRenderType() == 0;

        // source is null on the final end-of-stream call, so that call writes every sample
        // straight to the muxer.
        ByteBuffer[] encoderOutputBuffers = mediaCodec.getOutputBuffers();
        while (true) {
            // Each dequeue waits up to 10,000 us for a buffer.
            int encoderStatus = mediaCodec.dequeueOutputBuffer(info, 10000);
            // At end of stream an empty poll loops again instead of breaking, so the drain waits
            // for the end flag.
            if (encoderStatus == MediaCodec.INFO_TRY_AGAIN_LATER) {
                // no output available yet
                if (!endOfStream) {
                    break;      // out of while
                }
            } else if (encoderStatus == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                // not expected for an encoder
                encoderOutputBuffers = mediaCodec.getOutputBuffers();
            } else if (encoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // should happen before receiving buffers, and should only happen once
                MediaFormat newFormat = mediaCodec.getOutputFormat();
                Log.d(TAG, "encoder output format changed: " + newFormat);

                muxer.addTrack(newFormat, SampleType.VIDEO);
            } else if (encoderStatus < 0) {
                Log.w(TAG, "unexpected result from encoder.dequeueOutputBuffer: " +
                        encoderStatus);
                // let's ignore it
            } else {
                ByteBuffer encodedData = encoderOutputBuffers[encoderStatus];
                if (encodedData == null) {
                    throw new RuntimeException("encoderOutputBuffer " + encoderStatus +
                            " was null");
                }

                if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    // The codec config data was pulled out and fed to the muxer when we got
                    // the INFO_OUTPUT_FORMAT_CHANGED status.  Ignore it.
                    info.size = 0;
                }

                if (info.size != 0) {
                    // adjust the ByteBuffer values to match BufferInfo
                    encodedData.position(info.offset);
                    encodedData.limit(info.offset + info.size);

                    if (savingMedia) {
                        // This is an equality test, not a bit test, so a key frame that carries
                        // any other flag too is kept as the data sample.
                        if (info.flags == MediaCodec.BUFFER_FLAG_KEY_FRAME) {
                            hasConfigFrame = true;
                            // Later samples replace earlier ones until one of each kind has been
                            // seen.
                            configSample = new EncodedSample(encodedData, info);
                        } else {
                            hasDataFrame = true;
                            dataSample = new EncodedSample(encodedData, info);
                        }
                        if (hasConfigFrame && hasDataFrame) {
                            // Released here because the break skips the release call below.
                            mediaCodec.releaseOutputBuffer(encoderStatus, false);
                            break;
                        }
                    } else {
                        // Records the last written time, which outputProgress reads.
                        currentPresentationMs = info.presentationTimeUs;
                        muxer.writeSample(SampleType.VIDEO, encodedData, info);
                    }
                }

                mediaCodec.releaseOutputBuffer(encoderStatus, false);

                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    if (!endOfStream) {
                        Log.w(TAG, "reached end of stream unexpectedly");
                    }
                    break;      // out of while
                }
            }
        }

        // The key-frame sample is written once with its encoded time, then the data sample is
        // rewritten frameCount - 1 times at even spacing after timeOffsetUs.
        if (savingMedia) {
            if (hasConfigFrame && hasDataFrame) {
                muxer.writeSample(SampleType.VIDEO, configSample.buffer, configSample.info);
                // Example: frameRate 30 and duration 2,000,000 give 30 * 2,000,000 / 1,000,000 =
                // 60, so 59 data samples follow, the first at offset 1 * 1,000,000 / 30 = 33,333.
                int frameCount = (int) (config.frameRate * source.getDuration() / TimeUnit.MILLISECONDS.toMicros(1000));
                long frameDelay = TimeUnit.MILLISECONDS.toMicros(1000);
                long offsetTimeUs;
                for (int i = 0; i < frameCount - 1; i++) {
                    offsetTimeUs = (i + 1) * frameDelay / config.frameRate;
                    dataSample.setPresentationTimeUs(timeOffsetUs + offsetTimeUs);
                    currentPresentationMs = dataSample.info.presentationTimeUs;
                    muxer.writeSample(SampleType.VIDEO, dataSample.buffer, dataSample.info);
                }
                // False tells renderSource this source is finished.
                return false;
            }
        }

        return true;
    }

    /**
     * Holds one frame from copyRemaining with its own BufferInfo at offset 0, so the same sample
     * can be written again with a new time through setPresentationTimeUs.
     */
    public class EncodedSample {
        public ByteBuffer buffer;
        public MediaCodec.BufferInfo info;

        public EncodedSample(ByteBuffer buffer, MediaCodec.BufferInfo info) {
            this.buffer = ByteBufferUtils.copyRemaining(buffer);
            this.info = new MediaCodec.BufferInfo();
            this.info.set(0, info.size, info.presentationTimeUs, info.flags);
        }

        public void setPresentationTimeUs(long presentationTimeUs) {
            if (info != null) {
                info.presentationTimeUs = presentationTimeUs;
            }
        }
    }
}
