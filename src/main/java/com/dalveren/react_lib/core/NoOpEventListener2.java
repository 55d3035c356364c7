package com.dalveren.react_lib.core;

/**
 * AdapterCore's fallback network progress listener while none is adapted: progress is ignored.
 */
public class NoOpEventListener2 implements ProgressListener2 {
    @Override
    public void onProgress(int progress) {
    }
}
