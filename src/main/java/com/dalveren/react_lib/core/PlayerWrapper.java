/*
 * Decorator that forwards each VideoPlayerController call unchanged to one delegate, fixed at
 * construction, and adds togglePlayback. Every method reads the delegate field, so the
 * constructor's @NonNull marks the only setup it needs.
 */
package com.dalveren.react_lib.core;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

public class PlayerWrapper implements VideoPlayerController {

    public final VideoPlayerController delegate;

    public PlayerWrapper(@NonNull VideoPlayerController delegate) {
        this.delegate = delegate;
    }

    /**
     * Pauses when the delegate reports playing. Otherwise it calls prepare rather than a separate
     * start, so whether playback begins depends on what the delegate's prepare does.
     */
    public void togglePlayback() {
        if (isPlaying()) {
            pause();
        } else {
            prepare();
        }
    }

    @Override
    public long getCurrentPosition() {
        return delegate.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return delegate.getDuration();
    }

    @Override
    public boolean isPlaying() {
        return delegate.isPlaying();
    }

    @Override
    public void seekTo(long position) {
        delegate.seekTo(position);
    }

    @Override
    public void stop() {
        delegate.stop();
    }

    @Override
    public long getBufferedPosition() {
        return delegate.getBufferedPosition();
    }

    @Override
    public void prepare() {
        delegate.prepare();
    }

    @Override
    public int[] getVideoSize() {
        return delegate.getVideoSize();
    }

    @Override
    public int[] getSize() {
        return delegate.getSize();
    }

    @Override
    public void setLooping(boolean isLooping) {
        delegate.setLooping(isLooping);
    }

    @Override
    public Bitmap captureFrame() {
        return delegate.captureFrame();
    }

    @Override
    public void pause() {
        delegate.pause();
    }

    @Override
    public void setMuted(boolean isMuted) {
        delegate.setMuted(isMuted);
    }

    @Override
    public void setEffect(String tag, float value) {
        delegate.setEffect(tag, value);
    }

    @Override
    public boolean isReady() {
        return delegate.isReady();
    }

    @Override
    public void setStartPosition(long position) {
        delegate.setStartPosition(position);
    }

}
