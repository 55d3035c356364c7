/*
 * Thread that runs a MediaCodec video encoder fed through an input surface and writes its encoded
 * output to a muxer. run calls setUp, which configures and starts the codec and hands the surface
 * and codec to surfaceCallback. It then calls drainOutput, which pulls output buffers until end of
 * stream, interruption or the inherited stop flag. Progress, timing, errors and the final outcome
 * all go to progressListener, and release always runs last.
 */
package com.dalveren.react_lib.core;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.SystemClock;
import android.util.Log;

import com.dalveren.videorecorder.videoprocessor.SSZAVProcessType;
import com.dalveren.videorecorder.videoprocessor.SampleType;

import java.nio.ByteBuffer;

public class VideoEncoderWorker extends MediaDecodeThread {

    public static final String TAG = "VideoEncoderWorker";
    public static final boolean DEBUG = false;
    /**
     * Surface input format, matching the createInputSurface call in setUp that feeds frames to the
     * encoder.
     */
    public static int COLOR_FORMAT = MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface;
    /**
     * 10000 microseconds, so each dequeue waits at most 10 ms before the loop checks its exit
     * conditions again.
     */
    public static final long TIMEOUT_US = 10000;
    public static final int PROGRESS_INTERVAL = 10;
    public final DecodeCallback progressListener;
    public final RenderSurface config;
    public final MuxerWrapper muxer;
    public MediaFormat mediaFormat;
    public CodecContract.CodecHolder surfaceCallback;
    /**
     * Written under this object's lock when end of stream arrives, which ends drainOutput's loop.
     */
    public boolean encodingFinished = false;
    public int frameCount = 0;
    /**
     * Adds up only the time spent inside handleOutputBuffer, not the time spent waiting in
     * dequeue.
     */
    public long encodeElapsedMs = 0;
    public long bufferStartMs = 0;
    public int progressCounter = 0;
    public MediaFormat outputFormat;
    public FrameRenderer inputSurface;

    public VideoEncoderWorker(RenderSurface config, MuxerWrapper muxer, DecodeCallback progressListener, CodecContract.CodecHolder surfaceCallback) {
        super(TAG);
        this.config = config;
        this.muxer = muxer;
        this.progressListener = progressListener;
        this.surfaceCallback = surfaceCallback;
    }

    public final void outputProgress() {
        // Reports on every tenth written sample. For example, at the 10th sample with
        // currentPresentationMs 5000 and durationMs 10000, it reports (int)(0.5 * 100) = 50.
        if (++progressCounter % PROGRESS_INTERVAL == 0) {
            int progress = (int) ((float) this.currentPresentationMs / this.config.durationMs * 100f);
            progressListener.onProgress(progress);
        }
    }

    public final void release() {
        if (mediaCodec != null) {
            mediaCodec.release();
            // Clearing the field makes a second release call do nothing.
            mediaCodec = null;
        }
    }

    @Override
    public void run() {

        try {

            if (setUp()) {
                drainOutput();

                // Reported only after a successful drain; the failure paths below skip it.
                progressListener.reportTiming(30, encodeElapsedMs);

                // Only an interrupt leads to onCancel; leaving the loop through the stop flag or
                // end of stream reports onFinish.
                if (isInterrupted()) {
                    progressListener.onCancel();
                } else {
                    progressListener.onFinish();
                }

            } else {
                progressListener.onFail("VideoEncoderWorker-setUp faile, the video has not audio or filepath is error");
            }

        } catch (MediaCodec.CodecException e) {
            String msg = "VideoEncoderWorker-MediaCodecException failed with message:" + Log.getStackTraceString(e);
            progressListener.reportError(13, msg);
            Log.e("videoffmpegrender", msg);
            progressListener.onFail("VideoEncoderWorker encode faile, the video encode throw codec exception");
        } catch (Exception e) {
            String msg = "VideoEncoderWorker-run-Exception failed with message:" + Log.getStackTraceString(e);
            progressListener.reportError(13, msg);
            progressListener.reportInfo(14, 2006);
            Log.e("videoffmpegrender", msg);

            progressListener.onFail("VideoEncoderWorker encode faile, the video encode throw exception");

        }
        // Runs after success or failure alike, and its own try keeps a failing release from
        // escaping run.
        try {
            release();

        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    @Override
    public boolean setUp() {

        if (config == null) {
            String msg = "VideoDecoderWorker setup fail with: config = null";
            progressListener.reportError(13, msg);
            progressListener.reportInfo(14, 2003);
            return false;
        }

        // Any exception from here on is reported and turns into false, which run reports through
        // onFail.
        try {
            MediaCodecInfo mediaCodecInfo = MediaUtils.findEncoderForType(config.mimeType);
            if (mediaCodecInfo == null) {
                final String err = "Unable to find an appropriate codec for " + config.mimeType;
                Log.e(TAG, err);
                progressListener.reportError(13, err);
                progressListener.reportInfo(14, 2003);
                return false;
            }

            int oddWidth = config.alignedWidth;
            int oddHeight = config.alignedHeight;

            // Uses the aligned dimensions from config rather than any raw size.
            mediaFormat = MediaFormat.createVideoFormat(config.mimeType, oddWidth, oddHeight);
            mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, COLOR_FORMAT);
            progressListener.reportInfo(31, COLOR_FORMAT);
            mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, config.bitrate);
            mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, config.frameRate);
            mediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, config.iFrameInterval);

            mediaCodec = MediaCodec.createByCodecName(mediaCodecInfo.getName());
            // MediaCodec requires configure, then createInputSurface, then start, in that order;
            // the input surface can only be created between configure and start.
            mediaCodec.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            inputSurface = new FrameRenderer(mediaCodec.createInputSurface());
            mediaCodec.start();
            // The surface and codec go to surfaceCallback only after start, so whatever receives
            // them gets a running encoder.
            surfaceCallback.setCallback(inputSurface);
            surfaceCallback.setDecoder(mediaCodec);

            progressListener.setProcessType(SSZAVProcessType.TYPE_MEDIACODEC);

            return true;

        } catch (Exception e) {
            String msg = "VideoEncoderWorker-setUp failed with message:" + Log.getStackTraceString(e);
            progressListener.reportError(13, msg);
            progressListener.reportInfo(14, 2003);
            Log.e("videoffmpegrender", msg);
            return false;
        }
    }

    public final void drainOutput() {

        while (!isInterrupted() && !isStopThread && !encodingFinished) {
            // Negative results other than a format change, such as a timed-out dequeue, are
            // ignored and the loop tries again.
            int bufferId = mediaCodec.dequeueOutputBuffer(info, TIMEOUT_US);

            if (bufferId >= 0) {
                bufferStartMs = SystemClock.elapsedRealtime();
                handleOutputBuffer(bufferId, info);
                encodeElapsedMs += SystemClock.elapsedRealtime() - bufferStartMs;
            } else if (bufferId == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                outputFormat = mediaCodec.getOutputFormat();
                // The video track is added when the codec reports its output format, which
                // MediaCodec does before it delivers encoded frames.
                muxer.addTrack(outputFormat, SampleType.VIDEO);
            }
        }
    }

    public final void handleOutputBuffer(int index, MediaCodec.BufferInfo info) {

        ByteBuffer buffer = getOutputBuffer(index);
        // Codec-config buffers are released without being written or counted in frameCount.
        if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
            mediaCodec.releaseOutputBuffer(index, false);

        } else {
            // Writes only non-empty samples whose timestamp is later than the last one written.
            // For example, after a sample at 33000, another at 33000 is dropped but still released
            // and counted.
            if (info.size != 0 && this.currentPresentationMs < info.presentationTimeUs) {
                muxer.writeSample(SampleType.VIDEO, buffer, info);
                this.currentPresentationMs = info.presentationTimeUs;
                outputProgress();
            }
            mediaCodec.releaseOutputBuffer(index, false);
            frameCount += 1;

            if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                // Locked on this object so the flag is written under the same lock other code can
                // use on this worker.
                synchronized (this) {
                    encodingFinished = true;
                }
            }
        }
    }
}
