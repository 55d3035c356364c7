/*
 * Streams 16-bit PCM to an AudioTrack in two stages. write and writeDirect pass bytes to a ring
 * buffer and queue a PendingWrite holding the size and presentation time. drain later pushes the
 * queued bytes to the track without blocking, in arrival order, and the queued sizes always add up
 * to pendingBytes. A stop requested while writes are still queued waits until drain empties the
 * queue. getPositionUs estimates the played position from a cached platform timestamp or from the
 * head position, refreshed at most once per TIMESTAMP_INTERVAL_US.
 */
package com.dalveren.react_lib.core;

import android.annotation.TargetApi;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTimestamp;
import android.media.AudioTrack;

import androidx.annotation.RequiresApi;

import com.dalveren.sz.utils.SSZRingByteBuffer;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.LinkedList;

/**
 * An audio track fed from a ring buffer and a queue of pending writes.
 * <p>
 * Queued data is handed to the {@link AudioTrack} by {@link AudioTrackWriter#drain()}.
 */
public class AudioTrackWriter {
    public static final String TAG = "fq8";

    /**
     * 250,000 µs, so getPositionUs refreshes the timestamp and latency at most four times a
     * second.
     */
    public final static int TIMESTAMP_INTERVAL_US = 250 * 1000;

    /**
     * Set to null by release(), after which this writer cannot be used again.
     */
    public AudioTrack audioTrack;
    public byte[] buffer;
    /**
     * Bytes accepted by write or writeDirect that drain has not yet handed to the track; stop,
     * reset and release zero it.
     */
    public int pendingBytes = 0;
    /**
     * Presentation time of the queue entry most recently written to the track, updated even when
     * that write was partial.
     */
    public long lastPtsUs;
    /**
     * Set only by stop() while writes are queued; drain performs the stop once the queue is empty,
     * and play() and reset() cancel it.
     */
    public boolean stopPending;
    public int sampleRate;

    public SSZRingByteBuffer ringBuffer;
    /**
     * One entry per accepted write, in arrival order, matching the order of the bytes in
     * ringBuffer.
     */
    public LinkedList<PendingWrite> writeQueue = new LinkedList<PendingWrite>();

    /**
     * Stays null when the lookup fails, and is set to null after the first call that throws, so
     * later position queries skip the latency term.
     */
    public Method getLatencyMethod;
    public long latencyUs;
    public long lastLatencyCheckUs;

    @TargetApi(19)
    public AudioTimestamp audioTimestamp;
    /**
     * Result of the last getTimestamp call; when true, getPositionUs extrapolates from
     * audioTimestamp instead of using the head position.
     */
    public boolean hasTimestamp;

    /**
     * Creates a writer for 16-bit PCM music playback with a 512 KiB ring buffer.
     *
     * @param sampleRateInHz
     * @param channelCount   1, 2 or 6
     */
    public AudioTrackWriter(int sampleRateInHz, int channelCount) {
        // 1024 * 512 = 524,288 bytes of ring buffer, which caps how much write() can hold before
        // drain runs.
        this(sampleRateInHz, channelCount, 1024 * 512);
    }

    public AudioTrackWriter(int sampleRateInHz, int channelCount, int bufSize) {
        int channelConfig;

        // Any count other than 1, 2 or 6 throws before a track is created.
        switch (channelCount) {
            case 1:
                channelConfig = AudioFormat.CHANNEL_OUT_MONO;
                break;
            case 2:
                channelConfig = AudioFormat.CHANNEL_OUT_STEREO;
                break;
            case 6:
                channelConfig = AudioFormat.CHANNEL_OUT_5POINT1;
                break;
            default:
                throw new IllegalArgumentException();
        }

        // Twice the platform minimum for this rate and channel layout, in bytes of 16-bit PCM.
        int minBufferSize =
                AudioTrack.getMinBufferSize(sampleRateInHz, channelConfig, AudioFormat.ENCODING_PCM_16BIT) * 2;
        this.audioTrack =
                new AudioTrack(
                        AudioManager.STREAM_MUSIC,
                        sampleRateInHz,
                        channelConfig,
                        AudioFormat.ENCODING_PCM_16BIT,
                        minBufferSize,
                        AudioTrack.MODE_STREAM);
        this.sampleRate = sampleRateInHz;
        this.ringBuffer = new SSZRingByteBuffer(bufSize);
        try {
            getLatencyMethod = AudioTrack.class.getMethod("getLatency", (Class<?>[]) null);
        } catch (NoSuchMethodException e) {
            // There's no guarantee this method exists. Do nothing.
        }
        latencyUs = 0;
        lastLatencyCheckUs = 0;
        // Allocated once and filled in place by each getTimestamp call.
        audioTimestamp = new AudioTimestamp();

    }

    public void play() {
        // Clearing the flag means a play() issued after a deferred stop() keeps the track playing
        // when drain empties the queue.
        stopPending = false;
        audioTrack.play();
    }

    public void setVolume(float volume) {
        if (audioTrack != null) {
            applyVolume(audioTrack, volume);
        }
    }

    @RequiresApi(21)
    public static void applyVolume(AudioTrack audioTrack, float volume) {
        audioTrack.setVolume(volume);
    }

    @SuppressWarnings("deprecation")
    public static void applyLegacyVolume(AudioTrack audioTrack, float volume) {
        audioTrack.setStereoVolume(volume, volume);
    }

    public boolean isQueueEmpty() {
        return writeQueue.isEmpty();
    }

    public void pause() {
        audioTrack.pause();
    }

    /**
     * With writes still queued, the stop is deferred and drain() performs it at the end of the
     * pass that empties the queue.
     */
    public void stop() {
        if (isQueueEmpty()) {
            audioTrack.stop();
            pendingBytes = 0;
        } else {
            stopPending = true;
        }
    }

    public void reset() {
        // Flush drops data the track has not played, and the queue and ring buffer are cleared
        // together so pendingBytes stays consistent with both.
        audioTrack.flush();
        writeQueue.clear();
        ringBuffer.clear();
        pendingBytes = 0;
        stopPending = false;
    }

    public int getPendingBytes() {
        return pendingBytes;
    }

    public int getPlayState() {
        return audioTrack.getPlayState();
    }

    public class PendingWrite {
        public int size;
        public long timestampUs;
    }

    public long getLastPtsUs() {
        return lastPtsUs;
    }

    public long getPositionUs() {
        int playbackHeadPosition = audioTrack.getPlaybackHeadPosition();
        long systemTimeUs = System.nanoTime() / 1000;
        // Refresh the timestamp and latency at most once per interval.
        if (systemTimeUs - lastLatencyCheckUs >= TIMESTAMP_INTERVAL_US) {
            // getTimestamp returns false when no timestamp is available, and the head-position
            // fallback below is used until a later refresh succeeds.
            hasTimestamp = audioTrack.getTimestamp(audioTimestamp);
            boolean needLatencyUs =
                    this.getLatencyMethod != null;
            if (needLatencyUs) {
                try {
                    // getLatency() reports milliseconds; half of it is kept, in microseconds.
                    latencyUs =
                            (Integer)
                            getLatencyMethod.invoke(audioTrack, (Object[]) null)
                                    * 1000L
                                    / 2;
                    // Example: a reported 40 ms becomes 40 * 1000 / 2 = 20,000 µs; negative
                    // reports are clamped to 0.
                    latencyUs = Math.max(latencyUs, 0L);
                } catch (Exception e) {
                    // The method existed, but doesn't work. Don't try again.
                    getLatencyMethod = null;
                }
            }
            lastLatencyCheckUs = systemTimeUs;
        }
        if (hasTimestamp) {
            // Extrapolate the timestamp's frame position to the current time.
            long presentationDiffUs =
                    (System.nanoTime() / 1000 - (audioTimestamp.nanoTime / 1000)) * sampleRate / 1000000L;
            // The value held in presentationDiffUs is a frame count. At 48,000 Hz, with
            // framePosition 96,000 stamped 0.5 s ago, it is 24,000 frames, so the result is
            // 120,000 * 1,000,000 / 48,000 = 2,500,000 µs.
            return (audioTimestamp.framePosition + presentationDiffUs) * 1000000L / sampleRate;
        }
        // Example: head position 48,000 frames at 48,000 Hz with latencyUs 20,000 gives 1,000,000
        // - 20,000 = 980,000 µs.
        return playbackHeadPosition * 1000000L / sampleRate - latencyUs;
    }

    public void write(ByteBuffer frame, int offset, int length, long ptsUs) {
        if (length > 0) {
            // Length is clipped to the ring buffer's free space; with a full buffer a zero-size
            // entry is still queued.
            length = Math.min(length, ringBuffer.getFreeSpace());

            PendingWrite pw = new PendingWrite();
            pw.size = length;
            pw.timestampUs = ptsUs;

            ringBuffer.write(frame, offset, length);
            pendingBytes += length;
            writeQueue.add(pw);
        }
    }

    /**
     * Takes a native address instead of a ByteBuffer, and unlike write() does not clip length to
     * the free space.
     */
    public void writeDirect(long nativeBuffer, int offset, int length, long ptsUs) {
        if (length > 0) {
            PendingWrite pw = new PendingWrite();
            pw.size = length;
            pw.timestampUs = ptsUs;

            ringBuffer.writeDirect(nativeBuffer, offset, length);
            pendingBytes += length;
            writeQueue.add(pw);
        }
    }

    public void drain() {
        while (!writeQueue.isEmpty()) {
            PendingWrite pendingWrite = writeQueue.peekFirst();

            // A non-blocking write returns how many bytes the track accepted, which can be fewer
            // than the entry's size.
            int written = audioTrack.write(ringBuffer.getByteBuffer(), pendingWrite.size, AudioTrack.WRITE_NON_BLOCKING);
            if (written < 0) {
                throw new RuntimeException("Audiotrack.write() failed.");
            }

            lastPtsUs = pendingWrite.timestampUs;
            ringBuffer.consumer(written);
            pendingBytes -= written;
            pendingWrite.size -= written;

            // Example: a 4,096-byte entry of which 1,024 bytes are accepted keeps 3,072 bytes at
            // the head, and the loop stops because the track is full; the next drain resumes
            // there.
            if (pendingWrite.size == 0) {
                writeQueue.removeFirst();
            } else {
                break;
            }
        }

        // The deferred stop from stop() runs only once every queued byte has reached the track.
        if (stopPending && writeQueue.isEmpty()) {
            audioTrack.stop();
            pendingBytes = 0;
            stopPending = false;
        }
    }

    /**
     * Clears the local state first, then releases and drops the track.
     */
    public void release() {
        writeQueue.clear();
        ringBuffer.release();
        pendingBytes = 0;
        latencyUs = 0;
        lastLatencyCheckUs = 0;
        audioTrack.release();
        audioTrack = null;
        stopPending = false;
        hasTimestamp = false;
    }
}
