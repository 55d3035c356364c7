/*
 * Worker thread that reads the video track at options.outputPath with a MediaExtractor and feeds
 * its samples to a MediaCodec. Output frames that fall within the options' start/end window are
 * rendered to codecConfig's surface. Each rendered frame is then timestamped on the frame timer,
 * followed by a buffer swap. run drives the sequence: setUp first, then decodeLoop, then a
 * callback for completion, setup failure or error, and finally release. inputEos stops input
 * feeding, finished ends the loop, and released keeps release from running twice. When
 * end-of-stream output arrives and signalEndOfStream is set, the separately supplied codec is told
 * that its input has ended.
 */
package com.dalveren.react_lib.core;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.util.Log;

import java.nio.ByteBuffer;

public class VideoDecoderWorker extends ThreadWorker {
    public final static String TAG = "PVideoDecoderWorker";
    public final static boolean VERBOSE = false;
    public boolean finished = false;
    public boolean inputEos = false;
    public boolean signalEndOfStream;
    public boolean released = false;
    public final RenderSurface options;
    public final DecodeCallback callback;
    public MediaExtractor extractor;
    public MediaCodec codec;
    public FrameTimer muxer;
    public int inputCount = 0;
    public int outputCount = 0;
    public int trackIndex;
    public MediaFormat trackFormat;
    public CodecConfig codecConfig;
    public long timeOffset;

    public VideoDecoderWorker(RenderSurface options, DecodeCallback callback, FrameTimer muxer, MediaCodec codec, boolean signalEndOfStream, long timeOffset) {
        super("VideoDecoderWorker");
        this.options = options;
        this.callback = callback;
        this.muxer = muxer;
        this.codec = codec;
        this.signalEndOfStream = signalEndOfStream;
        this.timeOffset = timeOffset;
    }

    /**
     * Repeat calls return at once because of the released flag. codecConfig and the frame timer
     * are torn down only while the timer is attached, and only after it has been made current.
     */
    public final void release() {
        if (released) {
            return;
        }
        GlUtils.releaseAll();
        if(extractor !=null){
            extractor.release();
            extractor = null;
        }
        if(mediaCodec !=null){
            mediaCodec.release();
            mediaCodec = null;
        }
        if(muxer!=null && muxer.isAttached()){
            muxer.makeCurrent();
            if(codecConfig!=null){
                codecConfig.release();
                codecConfig =null;
            }
            muxer.release();
        }
        released = true;
    }

    @Override
    public void run() {
        try
        {
            // A failed setup reports onSetupError and skips decoding entirely; onComplete is then
            // never called.
            if(!setUp()){
                callback.onSetupError(String.format("PVideoDecoderWorker setup faile, the video has not audio or filepath is error"));
            } else {
                decodeLoop();
                // An interrupted thread leaves decodeLoop early, and in that case no completion is
                // reported.
                if (!isInterrupted()) {
                    callback.onComplete();
                }
            }
        }catch (Exception e){
            Log.d(TAG, String.format("PVideoDecoderWorker run with Exception:%s", e.getMessage()));
            callback.onError(e);
        }
        // release runs after every outcome above; its exceptions are printed rather than thrown
        // out of run.
        try {
            release();
        } catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean setUp() {
        // Any exception during setup also yields false, so an extractor created before the failure
        // is released later by release.
        if (options == null) {
            return false;
        }
        try {
            extractor = createExtractor(options.outputPath);
            trackIndex = MediaCodecFactory.selectVideoTrack(extractor);
            if (trackIndex < 0) {
                return false;
            }
            trackFormat = extractor.getTrackFormat(trackIndex);
            if(trackFormat==null){
                return false;
            }
            extractor.selectTrack(trackIndex);
            // SEEK_TO_PREVIOUS_SYNC lands on a sync frame at or before the start time, so earlier
            // frames may be decoded but are filtered out at the render check.
            extractor.seekTo(options.startTimeMs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);

            muxer.makeCurrent();
            codecConfig = new CodecConfig.CodecConfigBuilder().setVideoWidth(options.videoWidth)
                    .setVideoHeight(options.videoHeight)
                    .setAlignedWidth(options.alignedWidth)
                    .setAlignedHeight(options.alignedHeight)
                    .setVideoSources(options.videoSources)
                    .setAudioSources(options.audioSources)
                    .setWatermark(options.watermark)
                    .build();
            mediaCodec = MediaCodecFactory.createEncoder(trackFormat, codecConfig.getSurface());
            mediaCodec.start();
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    public final void decodeLoop() {
        // Each pass feeds at most one input buffer and drains at most one output buffer. Each
        // dequeue waits up to 10000 microseconds (10 ms), so the loop also notices interrupts.
        while (!isInterrupted() && !finished) {
            if(!inputEos){
                int inputIdx = mediaCodec.dequeueInputBuffer(10000L);
                if (inputIdx >= 0) {
                    ByteBuffer inputNdx  = getInputBuffer(inputIdx);
                    int sampleSize = extractor.readSampleData(inputNdx, 0);
                    // A negative size means the extractor has no more samples, so an empty buffer
                    // carrying only the end-of-stream flag is queued.
                    if (sampleSize < 0) {
                        mediaCodec.queueInputBuffer(inputIdx, 0, 0, 0L,MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        inputEos = true;
                    } else {
                        currentPresentationMs = extractor.getSampleTime();
                        // A sample past the end of the window is not queued; end of stream is
                        // signalled in its place.
                        if(currentPresentationMs > options.endTimeMs){
                            mediaCodec.queueInputBuffer(inputIdx, 0, 0, 0L,MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputEos = true;
                        }else {
                            int flags = extractor.getSampleFlags();
                            // advance() returning false means this sample is the last, so the
                            // end-of-stream flag travels with it rather than in a separate buffer.
                            inputEos = !extractor.advance();
                            if (inputEos) {
                                flags |= MediaCodec.BUFFER_FLAG_END_OF_STREAM;
                            }
                            if (sampleSize >= 0) {
                                mediaCodec.queueInputBuffer(inputIdx, 0, sampleSize, currentPresentationMs, flags);
                            }
                        }
                    }
                    // Counts every input buffer dequeued, including end-of-stream buffers.
                    inputCount++;
                }
            }
            int outputIdx = mediaCodec.dequeueOutputBuffer(info, 10000L);
            if (outputIdx >= 0) {
                // Check if decoder reported codec config data
                if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    mediaCodec.releaseOutputBuffer(outputIdx, false);
                    continue;
                }
                boolean render = false;
                // Empty buffers are never rendered. Passing render=true to releaseOutputBuffer
                // sends the frame to the codec's output surface.
                if (info.size != 0) {
                    render = info.presentationTimeUs >= options.startTimeMs && info.presentationTimeUs <= options.endTimeMs;
                }
                mediaCodec.releaseOutputBuffer(outputIdx, render);
                if (render) {
                    try {
                        muxer.makeCurrent();
                        codecConfig.awaitFrame();
                        codecConfig.setTimestamp(info.presentationTimeUs);
                        // Worked example: presentationTimeUs 33366 with timeOffset 1000000 gives
                        // (33366 + 1000000) * 1000 = 1033366000.
                        muxer.setPresentationTime(info.presentationTimeUs * 1000 + timeOffset * 1000);
                        muxer.swapBuffers();
                        muxer.release();
                    } catch (Throwable e) {
                        Log.d(TAG, String.format("PVideoDecoderWorker doDecode with Exception:%s", e.getMessage()));
                        callback.onError(e);
                    }
                }
                // End-of-stream output ends the loop. Release errors here are swallowed, and the
                // released flag turns run's later release call into a no-op.
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    if (signalEndOfStream) {
                        codec.signalEndOfInputStream();
                    }
                    try{
                        release();
                    }catch (Exception ex){
                    }
                    finished = true;
                }
                outputCount++;
            }
        }
    }

    /**
     * Becomes true only after end-of-stream output is seen, not after an interrupt or a failed
     * setup.
     */
    public boolean isFinished() {
        return finished;
    }
}
