/*
 * Callbacks for a view's size, lifecycle and progress, with progress given as one or two
 * percentages.
 */
package com.dalveren.react_lib.core;

public interface ViewCallbacks {

    void onSizeChanged(int width, int height);
    void onResume();
    void onPause();
    void onStart();

    void onProgress(int percentage);
    void onPositionChanged(int percentage, int secondPercentage);
}
