/*
 * Playback contract over a BasePlayer data source. It covers playing, seeking, muting, render
 * mode, rotation, view size, capturing a frame as a Bitmap, and releasing the player.
 */
package com.dalveren.react_lib.core;

import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;

import com.dalveren.sz.player.base.BasePlayer;

public interface VideoPlayer {
    void seekTo(long position);
    void setMuted(boolean mute);
    void setRenderMode(int renderMode);
    void setRenderRotation(int rotate);
    View getView();
    void setDataSource(@NonNull BasePlayer dataSource);
    void setViewSize(int width, int height, int mode);
    void release();
    Bitmap captureFrame();
    void setPlayEventListener(BasePlayer.PlayerCallback playerCallback);
    void play();
}
