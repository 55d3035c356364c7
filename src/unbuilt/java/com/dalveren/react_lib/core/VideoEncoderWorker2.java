/*
 * Worker thread that takes raw YUV frames from a shared input queue, encodes them with either a
 * MediaCodec encoder or a native software encoder reached through SSZEncoderUtils, and writes the
 * compressed samples to a muxer. run drives the lifecycle: setUp chooses an encoder and allocates
 * buffers, encodeLoop polls frames until the queue signals end of stream and then drains what the
 * encoder still holds, and release frees the codec and the native context. The useSoftEncode flag,
 * settled in setUp, picks every later branch, including the I420 or NV12 layout told to the queue.
 * Progress, stats, state and errors all go to the listener.
 */
package com.dalveren.react_lib.core;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.SystemClock;
import android.util.Log;

import com.dalveren.sz.videoutils.SSZEncoderUtils;
import com.dalveren.szconfigurationcenter.SceneType;
import com.dalveren.videorecorder.report.entity.SSZTranscodeParams;
import com.dalveren.videorecorder.videoprocessor.SSZAVProcessType;
import com.dalveren.videorecorder.videoprocessor.SampleType;

import java.nio.ByteBuffer;

public class VideoEncoderWorker2 extends ThreadWorker {

    public static final String TAG = "VideoCommonEncoderWorker";
    public static final boolean DEBUG = false;
    /**
     * Progress is reported once per 10 written samples, not on every frame.
     */
    public static final int PROGRESS_INTERVAL = 10;

    public final RenderSurface params;
    public final MuxerWrapper muxer;
    public final DecodeCallback listener;
    /**
     * Shared with the frame producer: this worker sets its mode and state, polls frames, returns
     * each buffer with recycleBuffer and flushes it at end of stream.
     */
    public final CodecContract.InputBufferQueue frameQueue;
    public MediaFormat videoFormat;
    public MediaFormat outputFormat;
    public MediaCodec codec;
    public MediaCodecInfo encoderInfo;
    public ByteBuffer inputBuffer;
    public ByteBuffer softOutputBuffer;
    /**
     * Scratch copy of one frame, alignedWidth*alignedHeight*3/2 bytes; for 1280x720 that is
     * 1,382,400 bytes, reused for every frame.
     */
    public byte[] yuvBuffer;
    /**
     * Picked by chooseColorFormat; stays 0 when the encoder lists no format in the accepted range.
     */
    public int colorFormat;
    /**
     * Native handle from initJniVideoContext, needed by every SSZEncoderUtils call and closed in
     * release.
     */
    public long jniContext;
    /**
     * Set to true only after openSoftEncoder succeeds and reset to false by startMediaCodec, so it
     * names the encoder that actually started.
     */
    public boolean useSoftEncode = false;
    public long encodeCostMs = 0;
    public long frameStartMs = 0;
    /**
     * Reused between frames and overwritten on each call, so a returned reference is valid only
     * until the next frame is converted.
     */
    public byte[] convertedBuffer = null;
    public int frameCount = 0;

    public VideoEncoderWorker2(RenderSurface param, MuxerWrapper muxer,
                       DecodeCallback listener, CodecContract.InputBufferQueue frameQueue) {
        super(TAG);
        this.params = param;
        this.muxer = muxer;
        this.listener = listener;
        this.frameQueue = frameQueue;
    }

    /**
     * Reports currentPresentationMs / durationMs * 100 on every tenth call; e.g. 5000 of 10000
     * gives 50. Values above 100 are clamped, and a zero duration with a non-zero position also
     * yields 100.
     */
    public final void outputProgress() {
        frameCount++;
        if (frameCount % PROGRESS_INTERVAL == 0) {
            int progress = (int) (currentPresentationMs * 1.0f / params.durationMs * 100);
            if (progress > 100) {
                progress = 100;
            }
            listener.reportProgress(progress);
        }
    }

    /**
     * Stops and releases the codec only if one was created; the native context is closed in every
     * case, and the soft encoder only when it was used.
     */
    public final void release() {
        if (codec != null) {
            Log.i(TAG, "stop vencoder");
            codec.stop();
            codec.release();
            codec = null;
        }
        if (useSoftEncode) {
            SSZEncoderUtils.delayedCloseSoftEncoder(jniContext);
        }
        SSZEncoderUtils.closeJniVideoContext(jniContext);
    }

    @Override
    public void run() {
        // On success the queue state is set to 1 before encoding; on failure it is set to -1 and
        // the error is reported through onError, reportState and reportFailure.
        if (setUp()) {
            frameQueue.setState(1);
            encodeLoop();
            listener.reportStats(30, encodeCostMs);
            // An interrupted thread ends encodeLoop early, so it is reported as cancelled instead
            // of complete.
            if (isInterrupted()) {
                listener.onCancelled();
            } else {
                listener.onComplete();
            }
        } else {
            frameQueue.setState(-1);
            listener.onError(13, TAG + "-setUp fail, may hardencode startfail or start the soft encode twice");
            listener.reportState(14, 2003);
            listener.reportFailure(TAG + "-setUp fail, may hardencode startfail or start the soft encode twice");
        }
        // Release runs on both paths and its exceptions are dropped so cleanup failure cannot
        // escape the thread.
        try {
            release();
        } catch (Exception e) {
            //ignore
        }
    }

    @Override
    public boolean setUp() {
        if (params == null ) return false;

        try {
            // init JNI video context
            jniContext = SSZEncoderUtils.initJniVideoContext(
                    VideoConfigManager.getInstance().getSceneSwitchValue(SceneType.SCENE_CONVERT));
            Log.d("EncodeParam", "width * height = " + params.alignedWidth + " * " + params.alignedHeight
                    + " ,videoFrameRate:" + params.frameRate + " ,iFrameInterval:" + params.iFrameInterval);
            // Also sets encoderInfo, which startMediaCodec needs for the codec name, so this must
            // run before any start attempt.
            colorFormat = chooseColorFormat();

            videoFormat = MediaFormat.createVideoFormat(params.mimeType, params.alignedWidth, params.alignedHeight);
            videoFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, colorFormat);
            videoFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 0);
            videoFormat.setInteger(MediaFormat.KEY_BIT_RATE, params.bitrate);
            videoFormat.setInteger(MediaFormat.KEY_FRAME_RATE, params.frameRate);
            videoFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, params.iFrameInterval);

            // Both start methods set useSoftEncode only on success, so after this block the flag
            // matches whichever encoder started, including after a fallback.
            if (VideoConfigManager.getInstance().isInBlackList(SceneType.SCENE_CONVERT)) {
                //在黑名单中，只使用软编
                if (!startSoftEncoder()) {
                    return false;
                }
            } else if (params.keepAspectRatio) {
                //先尝试软编，失败时使用MediaCodec
                if (!startSoftEncoder()) {
                    if (!startMediaCodec()) {
                        return false;
                    }
                }
            } else {
                //先尝试MediaCodec编码，失败时软编
                if (!startMediaCodec()) {
                    if (!startSoftEncoder()) {
                        return false;
                    }
                }
            }

            // 808596553 is the I420 FourCC, 842094158 the NV12 FourCC
            frameQueue.setMode(useSoftEncode
                    || colorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar
                    ? 808596553 : 842094158);
            // Soft encoding always reports the I420 code; MediaCodec reports it only for
            // COLOR_FormatYUV420Planar and NV12 otherwise.
            listener.reportState(31,
                    useSoftEncode || colorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar
                            ? 808596553 : 842094158);
            yuvBuffer = new byte[(params.alignedWidth * params.alignedHeight * 3) / 2];
            // Runs after the encoder is chosen because the buffer allocated depends on
            // useSoftEncode.
            allocateBuffers();
            // The software path gets no format-change event, so its track is added now from
            // videoFormat; the MediaCodec path adds its track when the codec reports
            // INFO_OUTPUT_FORMAT_CHANGED.
            if (useSoftEncode) {
                Log.d(TAG, "VideoCommonEncoderWorker - start useSoftEncode");
                muxer.addTrack(videoFormat, SampleType.VIDEO);
                listener.reportState(26, 1);
            } else {
                Log.d(TAG, "VideoCommonEncoderWorker - start useMediacodecEncode");
                listener.reportState(26, 2);
            }
            listener.reportProcessType(useSoftEncode? SSZAVProcessType.TYPE_X264: SSZAVProcessType.TYPE_MEDIACODEC);
            return true;
        } catch (Exception e) {
            // Any exception while building the format or starting an encoder is reported here with
            // its stack trace, and run then adds its own failure reports.
            listener.onError(13, Log.getStackTraceString(e));
            return false;
        }
    }

    /**
     * Copies width*height*3/2 bytes from the frame into yuvBuffer, then returns either a
     * YuvConverter result or a plain copy, both held in the reused convertedBuffer.
     */
    public final byte[] convertFrame(ByteBuffer buffer, int width, int height) {
        byte[] yuvData = yuvBuffer;
        int dataLen = (width * height * 3) / 2;
        buffer.get(yuvData, 0, dataLen);
        int sourceDataType = (useSoftEncode || colorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar)
                ? 808596553 : 842094158;
        // Only MediaCodec calls this in encodeLoop, so this branch is taken when colorFormat is
        // COLOR_FormatYUV420Planar.
        if (sourceDataType == 808596553) {
            convertedBuffer = YuvConverter.convert(yuvBuffer, convertedBuffer, width, height);
            return convertedBuffer;
        }
        // The copy buffer is reallocated only when its length differs, so a fixed frame size
        // allocates once.
        if (convertedBuffer == null || convertedBuffer.length != dataLen) {
            convertedBuffer = new byte[dataLen];
        }
        System.arraycopy(yuvBuffer, 0, convertedBuffer, 0, dataLen);
        return convertedBuffer;
    }

    /**
     * Only one buffer is allocated: the soft path needs an output buffer of width*height bytes
     * (921,600 for 1280x720), and MediaCodec a full frame-sized input buffer.
     */
    public final void allocateBuffers() {
        if (useSoftEncode) {
            softOutputBuffer = ByteBuffer.allocateDirect(params.alignedWidth * params.alignedHeight);
        } else {
            inputBuffer = ByteBuffer.allocateDirect((params.alignedWidth * params.alignedHeight * 3) / 2);
        }
    }

    public final void encodeWithMediaCodec(byte[] data, long timestampUs) {
        ByteBuffer[] inputBuffers = codec.getInputBuffers();
        ByteBuffer[] outputBuffers = codec.getOutputBuffers();

        // Timeout -1 blocks until the codec frees an input buffer.
        int inputBufferIndex = codec.dequeueInputBuffer(-1);
        if (inputBufferIndex >= 0) {
            ByteBuffer tempBuffer = inputBuffers[inputBufferIndex];
            // A null slot drops this frame without draining any output.
            if (tempBuffer == null) {
                return;
            }
            tempBuffer.clear();
            tempBuffer.put(data, 0, data.length);
            codec.queueInputBuffer(inputBufferIndex, 0, data.length, timestampUs, 0);
        }

        int outputBufferIndex;
        // Drains with timeout 0, taking only output that is ready now and stopping at the first
        // negative index.
        do {
            outputBufferIndex = codec.dequeueOutputBuffer(info, 0);
            if (outputBufferIndex >= 0) {
                // Codec-config buffers are not written as samples but still have to be released.
                if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0) {
                    ByteBuffer outBuffer = outputBuffers[outputBufferIndex];
                    currentPresentationMs = info.presentationTimeUs;
                    muxer.writeSample(SampleType.VIDEO, outBuffer, info);
                    outputProgress();
                }
                codec.releaseOutputBuffer(outputBufferIndex, false);
            }
        } while (outputBufferIndex >= 0);

        // A format change ends the drain, so the track is added here and any remaining output is
        // collected on the next call.
        if (outputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
            outputFormat = codec.getOutputFormat();
            muxer.addTrack(outputFormat, SampleType.VIDEO);
        }
    }

    /**
     * Returns true only when the native encoder produced bytes for this call; a frame it holds
     * back comes out later during the end-of-stream drain.
     */
    public final boolean encodeWithSoftEncoder(ByteBuffer inputBuffer, int width, int height, long timestampUs) {
        byte[] yuvData = yuvBuffer;
        int dataLen = (width * height * 3) / 2;
        inputBuffer.get(yuvData, 0, dataLen);
        int outFrameSize = 0;
        convertedBuffer = YuvConverter.convert(yuvBuffer, convertedBuffer, width, height);
        // encodeLoop calls this only when useSoftEncode is true, so rawDataType is the I420 code
        // on that path.
        int rawDataType = (useSoftEncode || colorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar)
                ? 808596553 : 842094158;
        // softEncode returns the encoded byte count written into softOutputBuffer; zero or less
        // means no output yet.
        if ((outFrameSize = SSZEncoderUtils.softEncode(jniContext, info, softOutputBuffer, convertedBuffer, 0, timestampUs,
                808596553,
                rawDataType, width, height, false, 0)) > 0) {
            // Position, limit and slice restrict the view to the encoded bytes, so the muxer
            // writes only outFrameSize bytes.
            softOutputBuffer.position(0);
            softOutputBuffer.limit(outFrameSize);
            ByteBuffer outBuffer = softOutputBuffer.slice();
            muxer.writeSample(SampleType.VIDEO, outBuffer, info);
            currentPresentationMs = info.presentationTimeUs;
            outputProgress();
            return true;
        } else {
            return false;
        }
    }

    // simplify choose color format
    // only support COLOR_FormatYUV420Planar, COLOR_FormatYUV420PackedPlanar,
    // COLOR_FormatYUV420SemiPlanar; the highest supported one is chosen
    public final int chooseColorFormat() {
        // Uses the first encoder found for the MIME type.
        encoderInfo = findEncoder(null);
        MediaCodecInfo.CodecCapabilities capabilities = encoderInfo.getCapabilitiesForType(params.mimeType);
        int selectColorFormat = 0;
        for (int i = 0; i < capabilities.colorFormats.length; i++) {
            int cf = capabilities.colorFormats[i];
            Log.i(TAG, String.format("vencoder %s supports color fomart 0x%x(%d)", encoderInfo.getName(), cf, cf));
            // Accepts formats 19 to 21 and keeps the largest; an encoder listing 19 and 21 gets
            // 21, COLOR_FormatYUV420SemiPlanar.
            if (cf >= MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar
                    && cf <= MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar) {
                if (cf > selectColorFormat) {
                    selectColorFormat = cf;
                }
            }
        }

        // Profile levels are only logged and do not affect the choice.
        for (int i = 0; i < capabilities.profileLevels.length; i++) {
            MediaCodecInfo.CodecProfileLevel pl = capabilities.profileLevels[i];
            Log.i(TAG, String.format("vencoder %s support profile %d, level %d", encoderInfo.getName(), pl.profile, pl.level));
        }

        Log.i(TAG, String.format("vencoder %s choose color format 0x%x(%d)", encoderInfo.getName(), selectColorFormat, selectColorFormat));
        return selectColorFormat;
    }

    // returns the first encoder that supports the mime type and, if a name is given, whose name contains it
    public final MediaCodecInfo findEncoder(String name) {
        // Decoders are skipped and MIME types compare case-insensitively; null is returned when no
        // encoder matches.
        int numCodecs = MediaCodecList.getCodecCount();
        for (int i = 0; i < numCodecs; i++) {
            MediaCodecInfo info = MediaCodecList.getCodecInfoAt(i);
            if (!(info.isEncoder())){
                continue;
            }
            String[] types = info.getSupportedTypes();
            for (int j = 0; j < types.length; j++) {
                if (types[j].equalsIgnoreCase(params.mimeType)) {
                    Log.i(TAG, String.format("vencoder %s types: %s", info.getName(), types[j]));
                    if (name == null) {
                        return info;
                    } else if (info.getName().contains(name)) {
                        return info;
                    }
                }
            }
        }
        return null;
    }

    public final boolean startMediaCodec() {
        try {
            codec = MediaCodec.createByCodecName(encoderInfo.getName());
            // Configured without a surface, so frames must be fed through byte input buffers as
            // encodeWithMediaCodec does.
            codec.configure(videoFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            codec.start();

            useSoftEncode = false;
            return true;
        } catch (Exception e) {
            Log.e(TAG, "create vencoder failed.");
            e.printStackTrace();
            return false;
        }
    }

    public final boolean startSoftEncoder() {
        // Encoder size, frame rate, key-frame interval and bit rate come from params, the same
        // values used for videoFormat.
        SSZEncoderUtils.setEncoderConfig(
                jniContext,
                2,
                1,
                params.alignedWidth,
                params.alignedHeight,
                params.frameRate,
                params.iFrameInterval,
                params.bitrate,
                "veryfast");

        // useSoftEncode stays unchanged if the native encoder fails to open, leaving room for a
        // MediaCodec fallback.
        if (!SSZEncoderUtils.openSoftEncoder(jniContext)) {
            return false;
        }
        useSoftEncode = true;
        return true;
    }

    public final void encodeLoop() {
        CodecContract.QueuedFrame frame;
        SSZTranscodeParams transcodeParams = listener.getTranscodeParams();
        // Labels the transcode report: the soft path is X264 when the scene switch is 0 and
        // OpenH264 otherwise, and the data type follows the same I420 or NV12 rule as setUp.
        if (transcodeParams != null) {
            int scene = VideoConfigManager.getInstance().getSceneSwitchValue(SceneType.SCENE_CONVERT);
            transcodeParams.setEncodeType(useSoftEncode ? (scene == 0 ? "X264" : "OpenH264") : "MediaCodec");
            transcodeParams.setEncodeDatatype((useSoftEncode
                    || colorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar) ? "I420" : "NV12");
        }

        while (!isInterrupted() && !isStopThread) {
            frame = frameQueue.pollFrame();
            // pollFrame can return null, in which case only the end-of-stream check runs and the
            // loop polls again.
            if (frame != null) {
                frameStartMs = SystemClock.elapsedRealtime();
                if (useSoftEncode) {
                    encodeWithSoftEncoder(frame.buffer, params.alignedWidth, params.alignedHeight, frame.timestampUs);
                } else {
                    byte[] dataBuffer = convertFrame(frame.buffer, params.alignedWidth, params.alignedHeight);
                    encodeWithMediaCodec(dataBuffer, frame.timestampUs);
                }
                // The buffer goes back to the queue only after the encoder has read it.
                frameQueue.recycleBuffer(frame.buffer);
                encodeCostMs += SystemClock.elapsedRealtime() - frameStartMs;
            }
            // End of stream is checked on every pass, after any frame taken on that pass has been
            // encoded.
            if (frameQueue.isEndOfStream()) {
                // drain the frames still buffered in the soft encoder
                if (useSoftEncode) {
                    // delayedFrames stays true while the native encoder still holds frames; each
                    // delayedSoftEncode call can write one.
                    while (SSZEncoderUtils.delayedFrames(jniContext)) {
                        int outFrameSize;
                        if ((outFrameSize = SSZEncoderUtils.delayedSoftEncode(jniContext, info, softOutputBuffer)) > 0) {
                            softOutputBuffer.position(0);
                            softOutputBuffer.limit(outFrameSize);
                            ByteBuffer outBuffer = softOutputBuffer.slice();
                            muxer.writeSample(SampleType.VIDEO, outBuffer, info);
                            currentPresentationMs = info.presentationTimeUs;
                            outputProgress();
                        }
                    }
                } else {
                    // signal end of stream and drain the frames still buffered in the codec
                    int eosIndex = codec.dequeueInputBuffer(-1);
                    // The end-of-stream marker is queued as an empty buffer after waiting for a
                    // free input slot.
                    if (eosIndex >= 0) {
                        codec.queueInputBuffer(eosIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                    }
                    ByteBuffer[] outputBuffers = codec.getOutputBuffers();
                    while (true) {
                        // Timeout -1 blocks for each output, so this loop ends only when a buffer
                        // carries the end-of-stream flag.
                        int outIndex = codec.dequeueOutputBuffer(info, -1);
                        if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                            outputFormat = codec.getOutputFormat();
                            muxer.addTrack(outputFormat, SampleType.VIDEO);
                        } else if (outIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                            // The output array is refetched so later indexes refer to current
                            // buffers.
                            outputBuffers = codec.getOutputBuffers();
                        } else if (outIndex >= 0) {
                            // Empty and codec-config buffers are released without being written.
                            if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && info.size > 0) {
                                currentPresentationMs = info.presentationTimeUs;
                                muxer.writeSample(SampleType.VIDEO, outputBuffers[outIndex], info);
                                outputProgress();
                            }
                            codec.releaseOutputBuffer(outIndex, false);
                            if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                                break;
                            }
                        }
                    }
                }
                // The queue is flushed once the encoder is drained, and the worker loop then ends.
                frameQueue.flush();
                break;
            }
        }
    }
}
