/*
 * Decodes the audio track of one source file with MediaCodec and plays the decoded PCM through an
 * AudioTrackWriter, looping the source clip from sourceStartUs to sourceEndUs until the segment
 * length (endUs - startUs) is filled. setUp must succeed first: it opens the extractor, picks the
 * audio track, starts a decoder and creates the buffer-index queues. The caller then calls
 * pumpCodec repeatedly. It collects free decoder input indices, and feedInputBuffer fills them
 * with samples whose timestamps are shifted onto the segment timeline. Decoded indices wait in the
 * output queues until renderOutput writes them to the sink, which exists only once the decoder
 * reports a usable format.
 */
package com.dalveren.react_lib.core;

import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.util.Log;

import com.dalveren.videorecorder.videoprocessor.SSZAVProcessType;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.LinkedList;

public class AudioCodecState2 {

    public static final String TAG = "hg8";

    public final AudioEncoderConfig segment;

    public final DecodeCallback listener;

    public TrackExtractor extractor;

    /**
     * Audio track chosen in setUp; feedInputBuffer queues only samples whose track index equals
     * it.
     */
    public int trackIndex;

    /**
     * Decoder input indices that have been dequeued but not yet filled, consumed first-in
     * first-out.
     */
    public LinkedList<Integer> availableInputBuffers;

    /**
     * Decoded buffer indices; kept in step with outputBufferInfos, so the same position in both
     * lists describes one buffer.
     */
    public LinkedList<Integer> pendingOutputBuffers;

    public LinkedList<MediaCodec.BufferInfo> outputBufferInfos;

    public MediaFormat trackFormat;

    public MediaFormat outputFormat;

    public MediaCodec codec;

    public ByteBuffer[] inputBuffers;

    public ByteBuffer[] outputBuffers;

    public boolean inputEos;

    public boolean outputEos;

    /**
     * Microseconds added to source timestamps for whole loops of the source clip already played.
     */
    public long timeOffsetUs;

    /**
     * Timestamp of the last queued sample on the segment timeline, which includes segment.startUs.
     */
    public long lastQueuedTimeUs;

    public long lastOutputTimeUs;

    public long pendingSeekTimeUs;

    public final long segmentDurationUs;

    /**
     * Stays null until the decoder reports an audio format with an accepted sample rate and
     * channel count.
     */
    public AudioTrackWriter audioSink;

    public int progressCounter = 0;

    public static final int PROGRESS_INTERVAL = 10;

    public boolean throttleInput =  true;

    /**
     * segmentDurationUs is fixed here; feedInputBuffer ends input once shifted sample times pass
     * it.
     */
    public AudioCodecState2(AudioEncoderConfig segment, DecodeCallback listener, long timeOffsetUs) {
        this.segment = segment;
        this.listener = listener;
        this.timeOffsetUs = timeOffsetUs;
        this.outputEos = false;
        this.inputEos = false;
        this.segmentDurationUs = segment.endUs - segment.startUs;
    }

    /**
     * Requires outputFormat to be set, which pumpCodec does before calling this. If the rate is
     * outside 8000 to 128000 Hz or the channel count is outside 1 to 8, no sink is created and
     * later decoded buffers are released unplayed.
     */
    public final void onOutputFormatChanged() {
        String mime = outputFormat.getString(MediaFormat.KEY_MIME);

        Log.d(TAG, "CodecState::onOutputFormatChanged " + mime);

        if (mime.startsWith("audio/")) {
            int sampleRate = outputFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
            int channels = outputFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
            Log.d(TAG, "CodecState::onOutputFormatChanged Audio sampleRate:" + sampleRate + " channels:" + channels);
            if (channels < 1 || channels > 8 || sampleRate < 8000 || sampleRate > 128000) {
                return;
            }
            audioSink = new AudioTrackWriter(sampleRate, channels);
            audioSink.play();
        }

        if (mime.startsWith("video/")) {
            int width = outputFormat.getInteger(MediaFormat.KEY_WIDTH);
            int height = outputFormat.getInteger(MediaFormat.KEY_HEIGHT);
            Log.d(TAG, "CodecState::onOutputFormatChanged Video width:" + width + " height:" + height);
        }
    }

    /**
     * Reports progress only on every tenth call, as sink position over segment duration, for
     * example 2,500,000 us of 10,000,000 us gives 25. It needs a non-null audioSink.
     */
    public final void updateProgress() {
        progressCounter++;
        if (progressCounter % PROGRESS_INTERVAL == 0) { // only update progress every 10 calls
            int progress = (int) ((audioSink.getPositionUs() / (float) segmentDurationUs) * 100f);
            if (listener != null) {
                listener.onProgress(progress);
            }
        }
    }

    public void pauseAudio() {
        if(audioSink != null) {
            audioSink.pause();
        }
    }

    /**
     * segmentProgress is on the segment timeline. Example: startUs 0 and a source clip from
     * 1,000,000 to 4,000,000 (length 3,000,000), seeking to 7,500,000. The loop subtracts two clip
     * lengths, giving timeOffsetUs 6,000,000 and a remainder of 1,500,000, so the extractor seeks
     * to 2,500,000. feedInputBuffer then maps that back to 2,500,000 - 1,000,000 + 6,000,000 =
     * 7,500,000.
     */
    public void seekTo(long segmentProgress) {
        if (audioSink != null) {
            audioSink.reset();
        }

        if (extractor != null) {
            long seekTo = segmentProgress - segment.startUs;

            if(seekTo > 0) {
                timeOffsetUs = 0L;

                // skip whole loops of the source clip and keep their length as the time offset
                long segmentTotalDurationUs = segment.sourceEndUs - segment.sourceStartUs;
                while ((seekTo - segmentTotalDurationUs) >= 0) {
                    timeOffsetUs += segmentTotalDurationUs;
                    seekTo -= segmentTotalDurationUs;
                }

                seekTo = seekTo + segment.sourceStartUs;

                extractor.seekTo(seekTo, 0);
                inputEos = false;
                outputEos = false;
                return;
            } else {
                extractor.seekTo(segment.sourceStartUs, 0);
                inputEos = false;
                outputEos = false;
                timeOffsetUs = 0;
            }
        }
    }


    /**
     * Returns false and releases the extractor when no audio track is found, when the format or
     * codec is null, or when any exception occurs. Errors reading the mime or channel count are
     * only printed and do not stop setup. The queues exist only after a successful run, so
     * pumpCodec and flush depend on it.
     */
    public boolean setUp() {
        try {
            extractor = new TrackExtractor(false);
            extractor.setDataSource(segment.sourcePath);

            trackIndex = MediaCodecFactory.selectAudioTrackFromSource(extractor);

            if (trackIndex < 0) {
                releaseExtractor();
                return false;
            }

            trackFormat = extractor.getTrackFormat(trackIndex);

            try {
                String mime = trackFormat.getString(MediaFormat.KEY_MIME);
                int sourceAudioChannel = trackFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);

                listener.onIntInfo(13, sourceAudioChannel);
                listener.onStringInfo(12, mime);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (trackFormat == null) {
                releaseExtractor();
                return false;
            }

            codec = createCodec(trackFormat);
            fetchCodecBuffers();

            if (codec == null) {
                releaseExtractor();
                return false;
            }


            availableInputBuffers = new LinkedList<>();
            pendingOutputBuffers = new LinkedList<>();
            outputBufferInfos = new LinkedList<>();

            // Starts reading at the clip start so the first queued timestamp is near timeOffsetUs.
            extractor.seekTo(segment.sourceStartUs, 0);
            listener.onProcessType(SSZAVProcessType.TYPE_MEDIACODEC);
            return true;
        } catch (Exception e) {
            Log.d(TAG, "AudioCopyWorker setUp with Exception:" + Log.getStackTraceString(e));
            if (listener != null) {
                listener.onIntInfo(14, 2002);
                listener.onStringInfo(13, "AudioCopyWorker setUp with Exception:" + Log.getStackTraceString(e));
                listener.onError(e);
            }
            releaseExtractor();
            return false;
        }
    }

    public void setVolume(float volume) {
        if (audioSink != null) {
            audioSink.setVolume(volume);
        }
    }

    /**
     * Indices returned by dequeueInputBuffer and dequeueOutputBuffer index into these arrays.
     */
    public void fetchCodecBuffers() {
        inputBuffers = codec.getInputBuffers();
        outputBuffers = codec.getOutputBuffers();

        if (audioSink != null) {
            audioSink.play();
        }
    }

    public final MediaCodec createCodec(MediaFormat format) throws IOException {
        String mime = MediaCodecFactory.getMime(format);
        // With no surface, no crypto and flags 0, the codec is configured as a decoder and is
        // already started when returned.
        MediaCodec codec = MediaCodec.createDecoderByType(mime);
        codec.configure(format, null, null, 0);
        codec.start();
        return codec;
    }

    /**
     * Handles only the head of the queues. An end-of-stream entry sets outputEos and returns false
     * without releasing it. Each other entry returns true, so pumpCodec keeps draining until the
     * queues are empty.
     */
    public final boolean renderOutput() {
        if (outputEos || pendingOutputBuffers.isEmpty()) {
            return false;
        }

        int index = pendingOutputBuffers.peekFirst();
        MediaCodec.BufferInfo info = outputBufferInfos.peekFirst();

        if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
            outputEos = true;
            return false;
        }

        if (audioSink != null) {
            ByteBuffer audioBuffer = outputBuffers[index];
            ((Buffer) audioBuffer).position(info.offset);
            ((Buffer) audioBuffer).limit(info.offset + info.size);
            // Position and limit restrict the write to the valid bytes; the presentation time is
            // scaled from microseconds to nanoseconds.
            audioSink.write(audioBuffer, info.offset, info.size, info.presentationTimeUs * 1000);
        }
        // The buffer is released even when no sink exists, so the decoder never runs out of output
        // buffers.
        codec.releaseOutputBuffer(index, false);
        lastOutputTimeUs = info.presentationTimeUs;
        pendingOutputBuffers.removeFirst();
        outputBufferInfos.removeFirst();
        return true;

    }

    /**
     * Uses zero timeouts, so it never blocks. Each call takes at most one new input index and one
     * output event, then feeds and renders whatever is ready.
     */
    public void pumpCodec() {
        if (!inputEos) {
            int inIndex = codec.dequeueInputBuffer(0);
            if (inIndex != MediaCodec.INFO_TRY_AGAIN_LATER) {
                availableInputBuffers.add(inIndex);
            }

            while (feedInputBuffer()) {
            }
        }

        if (!outputEos) {
            // fetch available output buffers
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            // The BufferInfo is created anew on each call because it is stored in
            // outputBufferInfos; reusing one object would overwrite queued entries.
            int outIndex = codec.dequeueOutputBuffer(info, 0);

            if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                outputFormat = codec.getOutputFormat();
                onOutputFormatChanged();
            } else if (outIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                // With the array-based buffer API, cached output arrays must be refetched after
                // this event or later indices would point into stale buffers.
                outputBuffers = codec.getOutputBuffers();
            } else if (outIndex != MediaCodec.INFO_TRY_AGAIN_LATER) {
                pendingOutputBuffers.add(outIndex);
                outputBufferInfos.add(info);
            }

            while (renderOutput()) {
            }
        }
    }

    /**
     * Returns true only after looping back to the clip start, so pumpCodec retries the same index.
     * Queuing a sample, ending input or blocking returns false, so each pumpCodec call queues at
     * most one sample.
     */
    public final boolean feedInputBuffer() throws MediaCodec.CryptoException, IllegalStateException {

        // input buffers not available
        if (inputEos || availableInputBuffers.isEmpty()) {
            return false;
        }

        // backpressure
        // wait for samples in sink to drain if more than 384k bytes are pending
        if (throttleInput) {
            // Throttles once more than 192 * 2 * 1024 = 393,216 bytes wait in the sink.
            if (audioSink != null && audioSink.getPendingBytes() > 192 * 2 * 1024) {
                return false;
            }
        }

        int index = availableInputBuffers.peekFirst();
        ByteBuffer inputBuffer = inputBuffers[index];
        int trackIndex = extractor.getSampleTrackIndex();

        if (trackIndex == this.trackIndex) {
            int sampleSize = extractor.readSampleData(inputBuffer, 0);
            long presentationTimeUs = extractor.getSampleTime();
            int flags = extractor.getSampleFlags();

            long oriPresentationTimeUs = presentationTimeUs;
            // Example: sourceStartUs 1,000,000, timeOffsetUs 3,000,000, sample at 1,500,000 gives
            // 3,500,000 on the segment.
            presentationTimeUs = presentationTimeUs - segment.sourceStartUs + timeOffsetUs;
            lastQueuedTimeUs = presentationTimeUs + segment.startUs;

            // Input stops here by queuing an end-of-stream buffer to the codec.
            if (presentationTimeUs > segmentDurationUs) {
                codec.queueInputBuffer(index, 0, 0, lastQueuedTimeUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                availableInputBuffers.removeFirst();
                inputEos = true;
                return false;
            }

            // past the end of the source clip: loop back to its start
            if (oriPresentationTimeUs > segment.sourceEndUs) {
                extractor.seekTo(segment.sourceStartUs, 0);
                timeOffsetUs = timeOffsetUs + (segment.sourceEndUs - segment.sourceStartUs);
                return true;
            }
            codec.queueInputBuffer(index, 0, sampleSize, lastQueuedTimeUs, flags);
            availableInputBuffers.removeFirst();
            extractor.advance();

        } else if (trackIndex < 0) {
            extractor.seekTo(segment.sourceStartUs, 0);
            timeOffsetUs = timeOffsetUs + (segment.sourceEndUs - segment.sourceStartUs);
            return true;
        }

        return false;
    }

    /**
     * Clears all queued indices because codec.flush makes them invalid. The sink is reset only
     * when it is not currently playing.
     */
    public void flush() {
        availableInputBuffers.clear();
        pendingOutputBuffers.clear();
        outputBufferInfos.clear();

        inputEos = false;
        outputEos = false;

        if (audioSink != null && audioSink.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
            audioSink.reset();
        }

        codec.flush();
    }

    public void resumeAudio() {
        if (audioSink != null) {
            audioSink.drain();
        }
    }

    /**
     * The sink is stopped before it is released. When the codec is null, setUp may have failed
     * before creating the queues, so only the extractor is released.
     */
    public void release() {
        if (audioSink != null) {
            audioSink.stop();
            audioSink.release();
            audioSink = null;
        }

        if (codec == null) {
            releaseExtractor();
            return;
        }

        codec.stop();
        inputBuffers = null;
        outputBuffers = null;
        outputFormat = null;

        availableInputBuffers.clear();
        pendingOutputBuffers.clear();
        outputBufferInfos.clear();

        availableInputBuffers = null;
        pendingOutputBuffers = null;
        outputBufferInfos = null;

        codec.release();
        codec = null;

        releaseExtractor();
    }

    private void releaseExtractor() {
        if (extractor != null) {
            extractor.release();
            extractor = null;
        }
    }

    /**
     * Requires a sink: finished means both end-of-stream flags are set and the sink reports
     * playback complete.
     */
    public boolean isFinished() {
        return this.inputEos && this.outputEos && audioSink.isPlaybackComplete();
    }


}
