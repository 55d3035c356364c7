package com.dalveren.react_lib.core;

/** Capture state of an audio source; mediaType 0 is audio. */
public interface AudioSourceCallback {
    void onStarted(int mediaType);

    void onStopped(int mediaType);

    void onError(int mediaType);
}
