/*
 * Chooses and runs a background audio worker when the config enables audio: start builds an
 * AudioCopyWorker2 when passthrough is set and an AudioFfmpegWorker otherwise, and stop interrupts
 * that worker and waits for it to end. The worker field is the only mutable state, and start
 * assigns it without looking at any earlier value, so a start should follow a stop. Pause, resume
 * and seek go to the interface defaults, and release does nothing.
 */
package com.dalveren.react_lib.core;

import com.dalveren.videorecorder.videoprocessor.internal.AudioFfmpegWorker;

public class AudioPlaybackController implements MediaPlayerControl {

    public final AudioEncoderConfig config;
    public final DecodeCallback listener;
    public final MuxerWrapper source;
    public ThreadWorker worker;

    public AudioPlaybackController(AudioEncoderConfig config, MuxerWrapper source, DecodeCallback listener) {
        this.config = config;
        this.listener = listener;
        this.source = source;
    }

    @Override
    public void start() {
        // A null or disabled config leaves worker unset, so a later stop returns at once.
        if (config == null || !config.enabled) {
            return;
        }
        // Both branches hand the same config, source and listener to the worker they create.
        if (config.passthrough) {
            worker = new AudioCopyWorker2(config, source, listener, 0L);
            worker.start();
        } else {
            worker = new AudioFfmpegWorker(config, source, listener);
            worker.start();
        }
    }

    @Override
    public void stop() {
        if (worker != null) {
            worker.interrupt();
            try {
                // Blocks the caller until the worker thread ends. If that wait is interrupted, the
                // worker is interrupted again and the reference is kept so a later stop can wait
                // for it.
                worker.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
                worker.interrupt();
                // Sets the caller's interrupt flag again, because it was cleared when join threw.
                Thread.currentThread().interrupt();
                return;
            }
            // The field is cleared only after a finished join.
            worker = null;
        }
    }

    @Override
    public void pause() {
        MediaPlayerControl.super.pause();
    }

    @Override
    public void release() {
    }

    @Override
    public void resume() {
        MediaPlayerControl.super.resume();
    }

    @Override
    public void seekTo(long position) {
        MediaPlayerControl.super.seekTo(position);
    }
}
