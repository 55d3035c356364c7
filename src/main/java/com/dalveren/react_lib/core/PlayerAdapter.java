package com.dalveren.react_lib.core;

import com.google.android.exoplayer2.ExoPlayer;

/** Owns the ExoPlayer a BasePlayer drives: built on first getPlayerOutput, freed by release. */
public interface PlayerAdapter {
    ExoPlayer getPlayerOutput();

    void release();
}
