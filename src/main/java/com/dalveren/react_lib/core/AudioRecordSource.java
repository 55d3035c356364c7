/*
 * Captures microphone PCM on its own audio-priority thread and hands each chunk that is read to
 * the sink as an EncodedFrame, timestamped in microseconds since recording began. start first
 * stops any running thread. The new thread calls initAndStart, which sizes a 10 ms buffer, creates
 * and starts the AudioRecord and raises voice-call volume to its maximum. The thread then reads in
 * a loop until it is interrupted or a read fails for the tenth time. resetAndRelease then clears
 * the session, frees the recorder and restores the volume. stop interrupts and joins that thread,
 * and every callback passes the code 0.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Process;
import android.util.Log;

import java.nio.ByteBuffer;

/**
 * 音频输入源的采集
 */
public class AudioRecordSource implements MediaSource {

    /**
     * Same value as AudioFormat.ENCODING_PCM_16BIT, so toBytesPerSample maps it to 2 bytes.
     */
    public static final int  ENCODING_PCM_16BIT = 2;

    public static final String TAG = "SSZAudioSource";

    public static final int SOURCE_MIC = 1;

    /**
     * Number of failed reads after which the loop ends. The counter is never reset after a good
     * read, so failures add up over the whole session.
     */
    public static final int MAX_READ_ERRORS = 10;

    /**
     * Each read covers 1/100 s, so every chunk holds 10 ms of audio.
     */
    public static final int BUFFERS_PER_SECOND = 100;

    /**
     * 两个通道
     */
    public static final int CHANNEL_COUNT = 2;

    /**
     * Receives the recorder's session id once initialisation succeeds, and is reset when the
     * thread finishes.
     */
    public final AudioSessionTracker sessionTracker = new AudioSessionTracker();

    public Context context;

    public AudioConfig config;

    public MediaSource.Sink listener;

    public ByteBuffer buffer;

    public AudioRecord recorder;

    /**
     * Microsecond clock value taken right after recording is confirmed; frame timestamps are
     * measured from it.
     */
    public long startTimeMicros;

    public Thread recordingThread;

    public int bufferSize;

    public AudioManager audioManager;

    /**
     * Voice-call volume as it was before initAndStart raised it; it is only used while
     * volumeChanged is true.
     */
    public int savedVolume;

    private boolean volumeChanged;

    public AudioSourceCallback callback;

    public AudioRecordSource(Context context, AudioSourceCallback callback, AudioConfig audioConfig) {
        this.callback = callback;
        config = audioConfig;
        this.context = context;

        // With a null context, audioManager stays null and every volume step is skipped.
        if (this.context != null) {
            audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
        }
    }

    @Override
    public void setConfig(AudioConfig config, VideoEncodeConfig encodeConfig) {
        this.config = config;
    }

    @Override
    public void start() {
        // Stopping first keeps at most one recording thread, because stop blocks until the old
        // thread has released its recorder.
        stop();

        recordingThread = new Thread(new Runnable() {
            @Override
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_AUDIO);

                if (initAndStart() && recorder != null) {
                    int numberOfErrors = 0;
                    // An interrupt from stop ends the loop; Thread.interrupted also clears the
                    // flag.
                    while (!Thread.interrupted()) {
                        if (recorder != null && recorder.getState() == AudioRecord.STATE_INITIALIZED) {
                            if (recorder.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                                continue;
                            }
                        } else {
                            continue;
                        }

                        // The same buffer is reused for every read, so a sink must consume or copy
                        // a frame before the next read overwrites it.
                        buffer.clear();
                        int len = recorder.read(buffer, buffer.capacity());
                        if (len > 0) {
                            if (listener != null) {
                                // The timestamp is the time elapsed since startTimeMicros, e.g. a
                                // read 2 s after start is stamped 2,000,000 µs.
                                listener.onFrame(new EncodedFrame(
                                        1,
                                        buffer,
                                        0,
                                        len,
                                        (System.nanoTime() / 1000 - startTimeMicros),
                                        -1));
                            }
                        }
                        // A negative result is an AudioRecord error code, while zero counts as
                        // neither data nor error. On the tenth error onStopped(0) is sent and the
                        // loop exits.
                        if (len < 0) {
                            numberOfErrors++;
                            if (numberOfErrors < MAX_READ_ERRORS) {
                                continue;
                            }

                            if (callback != null) {
                                callback.onStopped(0);
                            }
                            break;
                        }
                    }
                }

                // Runs on every exit path, including a failed initAndStart, so the session id,
                // recorder and volume are always put back.
                resetAndRelease();
            }
        });
        recordingThread.start();
    }

    @Override
    public void stop() {
        if (recordingThread != null) {
            recordingThread.interrupt();
            try {
                // Waits until the thread has released its recorder, so a following start does not
                // share it with the old thread.
                recordingThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            recordingThread = null;
        }
    }

    @Override
    public void setListener(MediaSource.Sink listener) {
        this.listener = listener;
    }

    /**
     * Maps an AudioFormat encoding to bytes per sample; any encoding not listed falls back to 2.
     */
    public static int toBytesPerSample(int audioFormat) {
        switch (audioFormat) {
            case AudioFormat.ENCODING_PCM_8BIT:
                return 1;
            case AudioFormat.ENCODING_PCM_FLOAT:
                return 4;
            case AudioFormat.ENCODING_PCM_16BIT:
            default:
                return 2;
        }
    }

    public final boolean initAndStart() {
        // For 44100 Hz stereo: 2 channels × 2 bytes = 4 bytes per frame and 44100/100 = 441
        // frames, giving a 1764-byte direct buffer. Integer division drops fractions, e.g. 22050
        // Hz gives 220 frames.
        final int bytesPerFrame = config.channelCount * toBytesPerSample(ENCODING_PCM_16BIT);
        final int framesPerBuffer = config.sampleRate / BUFFERS_PER_SECOND; // samples for 10ms
        buffer = ByteBuffer.allocateDirect(bytesPerFrame * framesPerBuffer);
        // When the buffer reports no backing array, initialisation stops without any callback.
        if (!buffer.hasArray()) {
            return false;
        }

        int channelConfig = (config.channelCount == 2)
                ? AudioFormat.CHANNEL_IN_STEREO : AudioFormat.CHANNEL_IN_MONO;
        // Get the minimum buffer size required for the successful creation of
        // an AudioRecord object.
        int bufferSizeInBytes = AudioRecord.getMinBufferSize(config.sampleRate,
                channelConfig, ENCODING_PCM_16BIT);
        // Return if input parameters are invalid.
        if (bufferSizeInBytes == AudioRecord.ERROR_BAD_VALUE || bufferSizeInBytes == AudioRecord.ERROR) {
            return false;
        }
        // Twice the platform minimum is used, and bufferSize is the larger of that and one 10 ms
        // chunk, e.g. max(2 × 3528, 1764) = 7056.
        bufferSizeInBytes *= 2;
        bufferSize = Math.max(bufferSizeInBytes, buffer.capacity());
        Log.d(TAG, "bufferSizeInBytes: " + bufferSize);
        try {
            recorder = new AudioRecord(MediaRecorder.AudioSource.MIC,
                    config.sampleRate, channelConfig, ENCODING_PCM_16BIT, bufferSize);

            // Voice-call volume is raised to the stream maximum only when it is below it, and the
            // old level is kept for releaseResources to restore.
            if (audioManager != null) {
                int volume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
                int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
                if (volume != maxVolume) {
                    savedVolume = volume;
                    volumeChanged = true;
                    audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, maxVolume, 0);
                }
            }
        } catch (IllegalArgumentException e) {
            // A constructor failure releases any partial state and reports onError(0); the thread
            // then skips the read loop.
            releaseResources();
            reportError("new AudioRecord:" + e.getMessage());
            return false;
        }

        // A recorder that was constructed can still be uninitialised, which is treated like a
        // constructor failure.
        if (recorder == null || recorder.getState() != AudioRecord.STATE_INITIALIZED) {
            releaseResources();
            reportError("audioRecord == null || audioRecord.getState() != AudioRecord.STATE_INITIALIZED");
            return false;
        }

        sessionTracker.setSessionId(recorder.getAudioSessionId());

        try {
            if (recorder != null) {
                recorder.startRecording();
            }
        } catch (IllegalStateException e) {
            releaseResources();
            reportError("audioRecord.startRecording()" + e.getMessage());
            return false;
        }

        if (recorder == null || recorder.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            releaseResources();
            reportError("audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING)");
            return false;
        }

        // onStarted fires only after the recording state is confirmed, and the time base is taken
        // after the callback returns.
        if (callback != null) {
            callback.onStarted(0);
        }
        startTimeMicros = System.nanoTime() / 1000;
        return true;

    }

    /**
     * The field is nulled before release so the read loop's null checks no longer see the
     * recorder. A second call does nothing because both steps are guarded.
     */
    public final void releaseResources() {
        Log.d(TAG, "releaseAudioResources");
        if (recorder != null) {
            AudioRecord tempRecorder = recorder;
            recorder = null;
            tempRecorder.release();
        }

        if (audioManager != null && volumeChanged) {
            // Voice-call volume is set back to savedVolume when it was raised, then savedVolume is
            // reset to 0.
            audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, savedVolume, 0);
            savedVolume = 0;
            volumeChanged = false;
        }
    }

    /**
     * The message text goes only to the log; the callback receives just the code 0.
     */
    public final void reportError(String error) {
        Log.e(TAG, "Init recording error: " + error);

        if (callback != null) {
            callback.onError(0);
        }
    }

    /**
     * Clears the tracked session id before releasing the recorder and restoring the volume.
     */
    public final void resetAndRelease() {
        sessionTracker.reset();
        releaseResources();
    }
}
