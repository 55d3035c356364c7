package com.dalveren.react_lib.core;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Surface;
import android.view.View;

/**
 * Implementations define what the int and boolean results mean; this interface fixes no status
 * codes.
 */
public interface VideoPlayerControl {
    void setPlayerListener(PlayerStateListener listener);

    boolean setAutoPlay(boolean autoPlay);

    int setMuted(boolean muted);

    void setBufferSize(int size);

    boolean setDataSource(String url);

    int setOption(String key, int value);

    void setVolume(int volume);

    void setVideoSize(int width, int height);

    void setVideoView(View view);

    void setSurface(Surface surface);

    void setRenderMode(int mode);

    void setRenderRotation(int rotation);

    int seekTo(int position);

    void resume();

    void pause();

    void release();

    void setScreenOn(boolean screenOn);

    void setLooping(boolean looping);

    int getCurrentPosition();

    int getDuration();

    int getVideoWidth();

    boolean isPlaying();

    int invokeCommand(int key, Bundle bundle);

    void setStateCallback(SizeChangedListener callback);

    void setErrorCallback(PlayerErrorCallback errCallback);

    void setThumbnail(Bitmap defaultThumbnail);
}
