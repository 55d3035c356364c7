package com.dalveren.react_lib.core;

/**
 * Empty observer for callers that must pass one but need no reaction.
 */
public class NoOpLifecycleListener implements VisibilityObserver {

    @Override
    public void onStop() {
        // no-op
    }

    @Override
    public void onStart() {
        // no-op
    }

    @Override
    public void onDestroy() {
        // no-op
    }
}
