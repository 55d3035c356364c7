package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;

/**
 * Implementations may rely on state being non-null, per the annotation.
 */
public interface StateListener<StateT> {
    /**
     * Called when the state changed.
     *
     * @param state The new state of the object watched.
     */
    void onStateChanged(@NonNull StateT state);
}
