package com.dalveren.react_lib.core;

/** Receives a player view's state (VideoView.STATE_*) on every change. */
public interface PlayStateListener {
    void onPlayStateChanged(int playState);
}
