/*
 * Copies one audio track's compressed samples from a source file into a shared muxer, from the
 * trim start up to endTime, and reports progress and statistics through the callback. run drives
 * the sequence. setUp opens the extractor, selects the audio track, sizes a direct buffer and
 * registers the track with the muxer. copySamples then reads, retimes and writes samples until an
 * end-of-stream marker is written or the thread is stopped, and release closes the extractor last.
 * The buffer, maxInputSize and sawOutputEos are shared between setUp and copySamples, so setUp
 * must run first.
 */
package com.dalveren.react_lib.core;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.SystemClock;
import android.util.Log;

import com.dalveren.videorecorder.videoprocessor.SSZAVProcessType;
import com.dalveren.videorecorder.videoprocessor.SampleType;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Copies the audio track between trimConfig.startTime and endMs into the muxer without re-encoding,
 * shifting timestamps so the output starts at ptsOffset.
 */
public class AudioCopyWorker2 extends ThreadWorker {

    public static final String TAG = "AudioCopyWorker";

    public final AudioEncoderConfig trimConfig;
    public final DecodeCallback callback;
    public TrackExtractor extractor;
    public MediaFormat mediaFormat;

    /**
     * Direct buffer in native byte order, created in setUp and reused for every sample read;
     * copySamples may replace it with a larger one.
     */
    public ByteBuffer buffer;
    public int maxInputSize;

    public int audioTrackIndex;

    public boolean sawOutputEos;
    public final MuxerWrapper muxer;
    /**
     * Added to every output timestamp after the trim start is subtracted, so the first kept sample
     * lands at this value.
     */
    public final long ptsOffset;
    public static final int PROGRESS_INTERVAL = 10;
    public int progressCounter = 0;


    public AudioCopyWorker2(AudioEncoderConfig trimConfig, MuxerWrapper muxer,
                            DecodeCallback callback, long ptsOffset) {
        super(TAG);

        this.trimConfig = trimConfig;
        this.callback = callback;
        this.muxer = muxer;

        this.ptsOffset = ptsOffset;
    }

    /**
     * Reports only on every PROGRESS_INTERVAL-th call, so once per ten written samples. Progress
     * is the time past the trim start divided by trimConfig.progress, as a percentage: current
     * 3000, start 1000 and progress 4000 give 0.5, reported as 50.
     */
    public final void outputProgress() {
        progressCounter++;

        if (progressCounter % PROGRESS_INTERVAL == 0) {
            float progress = (float) (currentPresentationMs - trimConfig.startTime) / trimConfig.progress;
            int currentProgress = (int) (progress * 100.0f);

            if (callback != null) {
                callback.onProgress(currentProgress);
            }
        }
    }

    public final void release() {
        try {
            if (extractor != null) {
                extractor.release();
                extractor = null;
            }
        } catch (Exception e) {
            Log.d(TAG, "AudioCopyWorker release error!" + e.getMessage());
        }
    }

    @Override
    public void run() {
        try {
            if (setUp()) {
                long startTime = SystemClock.elapsedRealtime();

                copySamples();

                callback.putInteger(23, 0);
                callback.putLong(25, SystemClock.elapsedRealtime() - startTime);
                // An interrupt makes copySamples return early, so an interrupted thread here is
                // reported as cancelled rather than complete.
                if (isInterrupted()) {
                    callback.onCancelled();
                } else {
                    callback.onComplete();
                }
            } else {
                callback.onError("AudioCopyWorker setup faile, the video has not audio or filepath is error");
            }
        } catch (Exception e) {
            String error = "AudioCopyWorker run with Exception:" + Log.getStackTraceString(e);
            Log.d(TAG, error);
            if (callback != null) {
                callback.putInteger(14, 2007);
                callback.putString(13, error);
                callback.onException(e);
            }
        }
        // Reached after success, after a failed setup and after a caught exception, so the
        // extractor is released in each of these cases.
        release();
    }

    @Override
    public boolean setUp() {
        try {
            extractor = new TrackExtractor(trimConfig.flag);
            extractor.setDataSource(trimConfig.path);
            audioTrackIndex = MediaCodecFactory.selectAudioTrackFromSource(extractor);
            // With no audio track, setUp still returns true, and it does so before reading a
            // format, selecting a track or adding a muxer track.
            if (audioTrackIndex < 0) {
                return true;
            }
            mediaFormat = extractor.getTrackFormat(audioTrackIndex);

            try {
                if (mediaFormat.containsKey(MediaFormat.KEY_BIT_RATE)) {
                    int bitrate = mediaFormat.getInteger(MediaFormat.KEY_BIT_RATE);
                    callback.putInteger(12, bitrate);
                }
                String mime = mediaFormat.getString(MediaFormat.KEY_MIME);
                int trackCount = mediaFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                callback.putInteger(13, trackCount);
                callback.putString(12, mime);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (mediaFormat == null) {
                return false;
            }

            extractor.selectTrack(audioTrackIndex);

            maxInputSize = 65536;
            if (mediaFormat.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                maxInputSize = mediaFormat.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE);
            }
            buffer = ByteBuffer.allocateDirect(maxInputSize).order(ByteOrder.nativeOrder());

            // Seeks to the sync sample at or before the trim start, so samples slightly earlier
            // than startTime can also be copied.
            extractor.seekTo(trimConfig.startTime, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            muxer.addTrack(mediaFormat, SampleType.AUDIO);

            callback.setProcessType(SSZAVProcessType.TYPE_COPY);
            callback.setEncodeProcessType(SSZAVProcessType.TYPE_COPY);
            return true;
        } catch (Exception e) {
            Log.d(TAG, "AudioCopyWorker setUp with Exception:" + Log.getStackTraceString(e));
            if (callback != null) {
                callback.putInteger(14, 2002);
                callback.putString(13, "AudioCopyWorker setUp with Exception:" + Log.getStackTraceString(e));
                callback.onException(e);
            }
            return false;
        }
    }

    public final void copySamples() {
        // When no sample is pending at the start, nothing is written, not even an end-of-stream
        // marker.
        if (extractor.getSampleTrackIndex() < 0) {
            return;
        }

        while (!isInterrupted() && !isStopThread && !sawOutputEos) {
            int trackIndex = extractor.getSampleTrackIndex();

            if (trackIndex < 0) {
                ((Buffer) buffer).clear();
                info.set(0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                muxer.writeSample(SampleType.AUDIO, buffer, info);
                sawOutputEos = true;
            } else if (trackIndex == audioTrackIndex) {
                ((Buffer) buffer).clear();
                int chunkSize = extractor.readSampleData(buffer, 0);
                // A sample larger than the current capacity makes the buffer grow to twice that
                // sample's size for later reads.
                if (chunkSize > maxInputSize) {
                    maxInputSize = chunkSize * 2;
                    buffer = ByteBuffer.allocateDirect(maxInputSize).order(ByteOrder.nativeOrder());
                }

                long presentationTime = extractor.getSampleTime();
                currentPresentationMs = presentationTime;

                // The first sample past endTime is not written. An empty end-of-stream sample
                // takes its place, so the output ends with the last sample at or before endTime.
                if (presentationTime > trimConfig.endTime) {
                    ((Buffer) buffer).clear();
                    info.set(0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                    muxer.writeSample(SampleType.AUDIO, buffer, info);
                    sawOutputEos = true;
                } else {
                    // The timestamp is shifted to start from ptsOffset: start 2000000, ptsOffset
                    // 500000 and a sample at 2040000 give 540000. A pre-start sample from the sync
                    // seek comes out below ptsOffset.
                    info.set(0, chunkSize, presentationTime - trimConfig.startTime + ptsOffset,
                            extractor.getSampleFlags());
                    muxer.writeSample(SampleType.AUDIO, buffer, info);
                    extractor.advance();
                    outputProgress();
                }
            }
        }
    }
}
