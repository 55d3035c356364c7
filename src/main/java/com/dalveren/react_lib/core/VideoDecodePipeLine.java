/*
 * Decodes the video track of one file onto a Surface wrapped around a caller's SurfaceTexture,
 * within the trim range startTimeUs to endTimeUs. prepare() opens the extractor, selects the
 * track, seeks near startTimeUs and starts the codec. Each dequeueFrame call then alternates
 * feedInputBuffer, which queues one sample, with drainOutputBuffer, which renders or drops one
 * output buffer. In loop mode, input jumps back to startTimeUs at the range end and loopOffsetUs
 * grows so that queued timestamps keep rising. seekTo and restartCodec reposition or rebuild
 * decoding, and release() frees the extractor, codec and Surface.
 */
package com.dalveren.react_lib.core;

import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.util.Log;
import android.view.Surface;

import com.dalveren.videorecorder.report.SSZVideoRecorderReport;

import java.nio.ByteBuffer;

public class VideoDecodePipeLine {
    /**
     * Results of drainOutputBuffer and dequeueFrame. IDLE means output has ended, RUNNING means a
     * frame was rendered, and DONE means the pass rendered nothing, so dequeueFrame tries again.
     */
    public static final int STATUS_IDLE = 0;
    public static final int STATUS_RUNNING = 1;
    public static final int STATUS_DONE = 2;

    /**
     * Each dequeue of an input or output buffer waits at most 2000 microseconds, so one
     * feed-and-drain pass can block for about 4 ms.
     */
    public static final long DEQUEUE_TIMEOUT_US = 2000;
    public final boolean seekToSync;
    /**
     * When true, the trim end never stops decoding: input wraps back to startTimeUs, and
     * drainOutputBuffer skips its end-of-range checks.
     */
    public final boolean loop;

    public final String sourcePath;

    public ExtractorWrapper extractor;
    public int trackIndex;
    public MediaFormat format;
    public MediaCodec codec;
    public Surface outputSurface;

    public long startTimeUs;  // as trim start
    public long endTimeUs;    // as trim end

    /**
     * inputEos stops feedInputBuffer, and outputEos stops both drainOutputBuffer and the
     * dequeueFrame loop; once set, only seekTo clears them.
     */
    public boolean inputEos = false;
    public boolean outputEos = false;

    /**
     * Holds the time of the last queued sample, with loopOffsetUs already added. It stays -1 until
     * a sample is queued, and restartCodec seeks back to it with loopOffsetUs taken off.
     */
    public long lastSampleTimeUs = -1;
    /**
     * Time of the last rendered frame. It is -1 after seekTo or restartCodec until the next frame
     * renders, and getElapsedUs reads it.
     */
    public long presentationTimeUs = -1;

    public int inputFrameCount = 0;
    public int outputFrameCount = 0;
    /**
     * Lets the first frame at or past endTimeUs render once, when the previous rendered frame was
     * still before the end.
     */
    public long lastOutputTimeUs = -1;

    public boolean useNewBufferApi;
    public MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    /**
     * Kept from prepare so that restartCodec can wrap a new Surface around it.
     */
    public SurfaceTexture surfaceTexture;
    /**
     * Sum of the range lengths added at each wrap. With a range of 1,000,000 to 3,000,000 µs, one
     * wrap makes it 2,000,000, so a source sample at 1,500,000 is queued as 3,500,000.
     */
    public long loopOffsetUs = 0;
    public VideoDecodePipeLine(String sourcePath, long targetStartTimeUs, long targetEndTimeUs, boolean seekToSync, boolean loop) {
        this.sourcePath = sourcePath;
        this.startTimeUs = targetStartTimeUs;
        this.endTimeUs = targetEndTimeUs;
        this.seekToSync = seekToSync;
        this.loop = loop;
        this.useNewBufferApi = true;
    }

    /**
     * Rebuilds the codec and its Surface on the same SurfaceTexture and resumes from the sync
     * frame at or before lastSampleTimeUs minus loopOffsetUs. Returns 0 on success and -1 on failure. It needs a
     * successful prepare() and cannot run after release(), because extractor is then null.
     */
    public int restartCodec() {
        if (extractor == null || surfaceTexture == null) {
            return -1;
        }
        // Subtracting loopOffsetUs turns the stored time back into source time: 3,500,000 with an
        // offset of 2,000,000 seeks to 1,500,000.
        extractor.seekTo(lastSampleTimeUs - loopOffsetUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);

        if (codec != null) {
            try {
                codec.release();
                codec = null;
            } catch (Exception e) {
                /* Ignore exception */
            }
        }

        if (outputSurface != null) {
            outputSurface.release();
            outputSurface = null;
        }

        outputSurface = new Surface(surfaceTexture);

        codec = MediaCodecFactory.createEncoder(format, outputSurface);
        if (codec == null) {
            return -1;
        }

        try {
            codec.start();
            presentationTimeUs = -1;
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }


    /**
     * Each resource is checked and set to null, so a second call does nothing. surfaceTexture is
     * only dropped, because it was handed in by the caller of prepare.
     */
    public void release() {
        // 释放 MediaExtractor 以及 MediaCodec
        Log.d("VIVIEN","release at videoDecodePipeLine:" + sourcePath);
        if (extractor != null) {
            extractor.release();
            extractor = null;
        }

        if (codec != null) {
            codec.release();
            codec = null;
        }

        if (outputSurface != null) {
            outputSurface.release();
            outputSurface = null;
        }
        surfaceTexture = null;
    }

    /**
     * codec must be non-null, so this needs a prepare() that got as far as creating it. The flush
     * discards frames queued before the seek. loopOffsetUs is reset, so timestamps follow source
     * time again, and decoding starts again after an end of stream.
     */
    public void seekTo(long timeStampUs) {
        if (extractor != null) {
            // Lands on the sync frame at or before timeStampUs, so decoding may resume earlier
            // than asked.
            extractor.seekTo(timeStampUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
        }
        codec.flush();
        presentationTimeUs = -1;
        loopOffsetUs = 0;
        inputEos = false;
        outputEos = false;
    }

    public ByteBuffer getInputBuffer(int inputBufferId) {
        if (useNewBufferApi) {
            return codec.getInputBuffer(inputBufferId);
        } else {
            return codec.getInputBuffers()[inputBufferId];
        }
    }

    /**
     * Feeds one sample and drains one buffer per pass until a frame renders or output ends. timeUs
     * is relative to startTimeUs: with startTimeUs 1,000,000 and timeUs 500,000, frames stamped
     * below 1,500,000 are released without rendering.
     */
    public int dequeueFrame(long timeUs) {
        while (!outputEos) {
            feedInputBuffer();
            int dequeStatus = drainOutputBuffer(timeUs);
            if (dequeStatus == STATUS_RUNNING || dequeStatus == STATUS_IDLE) {
                return dequeStatus;
            }
        }

        return STATUS_IDLE;
    }

    //指定最后一帧的时间戳，如果已经dequeue和render的 >= 该值 则return
    public final int drainOutputBuffer(long timeUs) {
        if (outputEos) {
            return STATUS_IDLE;
        }

        int renderStatus = STATUS_DONE;

        int outBufferId = codec.dequeueOutputBuffer(bufferInfo, DEQUEUE_TIMEOUT_US);
        // A negative id covers both a timeout and the codec's status codes; all of them count as
        // DONE, so the caller tries again.
        if (outBufferId < 0) {
            return renderStatus;
        }

        if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
            // Simply ignore codec config buffers.
            codec.releaseOutputBuffer(outBufferId, false);
            return renderStatus;
        }

        // In loop mode the stamps include loopOffsetUs, so this value keeps growing across passes
        // instead of staying inside the range.
        long relativeTimeUs = bufferInfo.presentationTimeUs - startTimeUs;
        boolean shouldRender;
        //如果loop为true render不check trim时间段
        if (loop) {
            shouldRender = (bufferInfo.size != 0) && relativeTimeUs >= timeUs;
        } else {
            // check end time
            shouldRender = (bufferInfo.size != 0)
                    && (bufferInfo.presentationTimeUs >= startTimeUs)
                    && (bufferInfo.presentationTimeUs <= endTimeUs)
                    && (relativeTimeUs >= timeUs);
        }
        // Trace with endTimeUs 3,000,000: if a frame at 3,033,000 follows one at 2,966,000, it
        // renders and its recorded time becomes 3,000,000, which is not past the end. The next
        // frame, say 3,066,000, is then dropped and sets outputEos.
        if (lastOutputTimeUs < endTimeUs && bufferInfo.presentationTimeUs >= endTimeUs && !loop) {
            //过了终点帧把之后的帧渲染掉来过度
            shouldRender = true;
            bufferInfo.presentationTimeUs = endTimeUs;
        }

        // Every dequeued buffer is handed back, rendered or not, so no output buffer is held
        // between calls.
        codec.releaseOutputBuffer(outBufferId, shouldRender);
        outputFrameCount++;
        if (shouldRender) {
            presentationTimeUs = bufferInfo.presentationTimeUs;
            lastOutputTimeUs = bufferInfo.presentationTimeUs;
            renderStatus = STATUS_RUNNING;
        }
        if (((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0 || bufferInfo.presentationTimeUs > endTimeUs) && !loop) {
            outputEos = true;
        }

        return renderStatus;
    }

    /**
     * @return true if success.
     */
    public boolean prepare(SurfaceTexture surfaceTexture) {
        // On failure, the exception message and code 2001 go into the SSZVideoRecorderReport map,
        // in the same way as after a failed codec start below.
        try {
            extractor = new ExtractorWrapper(seekToSync);
            extractor.setDataSource(sourcePath);
        } catch (Exception e) {
            String msg = Log.getStackTraceString(e);
            Log.e("videoffmpegrender", msg);
            SSZVideoRecorderReport.getInstance(null).getReportMap().putString(13, "" + "videoffmpegrender" + e.getMessage());
            SSZVideoRecorderReport.getInstance(null).getReportMap().putInt(14, 2001);
            return false;
        }

        // A negative index means no video track was found. On any false return the fields set so
        // far stay set, and release() frees them.
        trackIndex = MediaCodecFactory.selectVideoTrackFromSource(extractor);
        if (trackIndex < 0) {
            return false;
        }
        format = extractor.getTrackFormat(trackIndex);
        if (format == null) {
            return false;
        }
        extractor.selectTrack(trackIndex);
        // The seek lands on the sync frame at or before startTimeUs, so earlier frames may decode.
        // Without loop, drainOutputBuffer does not render those stamped before startTimeUs.
        extractor.seekTo(startTimeUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);

        String mime = format.getString(MediaFormat.KEY_MIME);
        SSZVideoRecorderReport.getInstance(null).getReportMap().putString(11, mime);

        if (format.containsKey(MediaFormat.KEY_FRAME_RATE)) {
            int frameRate = format.getInteger(MediaFormat.KEY_FRAME_RATE);
            SSZVideoRecorderReport.getInstance(null).getReportMap().putInt(8, frameRate);
        }

        this.surfaceTexture = surfaceTexture;
        outputSurface = new Surface(surfaceTexture);

        codec = MediaCodecFactory.createEncoder(format, outputSurface);
        if (codec == null) {
            return false;
        }

        try {
            codec.start();
        } catch (Exception e) {
            String msg = Log.getStackTraceString(e);

            SSZVideoRecorderReport.getInstance(null).getReportMap().putString(13, "" + "VideoDecodePipeLine: " + e.getMessage());
            SSZVideoRecorderReport.getInstance(null).getReportMap().putInt(14, 2001);
            Log.e("videoffmpegrender", msg);
            return false;
        }

        return true;
    }

    /**
     * Only the bounds change: nothing is sought, loopOffsetUs is kept, and later feed and drain
     * checks use the new values.
     */
    public void setTrimRange(long targetStartTimeUs, long targetEndTimeUs) {
        this.startTimeUs = targetStartTimeUs;
        this.endTimeUs = targetEndTimeUs;
    }


    /**
     * Queues at most one sample per call. When data runs out or a sample lies past endTimeUs, loop
     * mode hands the input buffer back empty, seeks back to startTimeUs and adds the range length
     * to loopOffsetUs. Otherwise an empty EOS buffer is queued.
     */
    public final void feedInputBuffer() {
        if (inputEos) {
            return;
        }
        // A negative id means no input buffer became free within the timeout, so nothing is read
        // or counted.
        int inputBufferId = codec.dequeueInputBuffer(DEQUEUE_TIMEOUT_US);
        if (inputBufferId >= 0) {
            ByteBuffer inputBuffer = getInputBuffer(inputBufferId);
            int sampleSize = extractor.readSampleData(inputBuffer, 0);
            if (sampleSize < 0) {
                if (loop) {
                    // Queuing the empty buffer with no flags gives the slot back without ending
                    // the stream.
                    codec.queueInputBuffer(inputBufferId, 0, 0, 0, 0);
                    extractor.seekTo(startTimeUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                    loopOffsetUs += (endTimeUs - startTimeUs);
                } else {
                    codec.queueInputBuffer(inputBufferId, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                    inputEos = true;
                }
            } else {
                long sampleTimeUs = extractor.getSampleTime();
                // A sample read past endTimeUs is never queued; its data is discarded along with
                // the empty buffer.
                if (sampleTimeUs > endTimeUs) {
                    if (loop) {
                        codec.queueInputBuffer(inputBufferId, 0, 0, 0, 0);
                        extractor.seekTo(startTimeUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                        loopOffsetUs += (endTimeUs - startTimeUs);
                    } else {
                        codec.queueInputBuffer(inputBufferId, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        inputEos = true;
                    }
                } else {
                    int sampleFlags = extractor.getSampleFlags();
                    sampleTimeUs += loopOffsetUs;
                    // advance returning false marks this as the last sample. In loop mode the
                    // rewind happens now, so the next call reads from startTimeUs without spending
                    // an empty buffer; otherwise the EOS flag rides on this sample.
                    inputEos = !extractor.advance();
                    if (inputEos && loop) {
                        // Do not propagate EOS to codec
                        inputEos = false;
                        sampleFlags &= ~MediaCodec.BUFFER_FLAG_END_OF_STREAM;
                        //直接设置seekTo下一次input buffer 自动从头开始位置解码 省去了buffer reset时间
                        extractor.seekTo(startTimeUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                        loopOffsetUs += (endTimeUs - startTimeUs);
                    } else if (inputEos) {
                        sampleFlags |= MediaCodec.BUFFER_FLAG_END_OF_STREAM;
                    }
                    if (sampleSize >= 0) {
                        lastSampleTimeUs = sampleTimeUs;
                        codec.queueInputBuffer(inputBufferId, 0, sampleSize, sampleTimeUs, sampleFlags);
                    }
                }
            }
            inputFrameCount++;
        }
    }

    /**
     * With startTimeUs 1,000,000 and a last rendered frame at 1,400,000, this is 400,000; before
     * any frame renders it is -1 minus startTimeUs.
     */
    public long getElapsedUs() {
        return presentationTimeUs - startTimeUs;
    }
}
