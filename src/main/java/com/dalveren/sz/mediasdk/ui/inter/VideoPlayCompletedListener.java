package com.dalveren.sz.mediasdk.ui.inter;

/** Told which clip of a template the playback has reached. */
public interface VideoPlayCompletedListener {
    void onPlayCompleted(int position);
}
