/*
 * Glide LifecycleListener whose three callbacks all do nothing, for use where a listener is
 * required.
 */
package com.dalveren.react_lib.core;

import com.bumptech.glide.manager.LifecycleListener;

public class NoOpLifecycleListener implements LifecycleListener {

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
