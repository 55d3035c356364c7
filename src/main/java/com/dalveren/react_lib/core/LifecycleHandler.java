/*
 * Declares three callbacks, resume, pause and destroy, for implementers.
 */
package com.dalveren.react_lib.core;

public interface LifecycleHandler {
    void onResume();

    void onPause();

    void onDestroy();
}
