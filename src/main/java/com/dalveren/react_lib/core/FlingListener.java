/*
 * Callback for a fling gesture, given both motion events and the x and y velocities.
 */
package com.dalveren.react_lib.core;

import android.view.MotionEvent;

public interface FlingListener {
    boolean onFling(MotionEvent downEvent, MotionEvent moveEvent, float velocityX, float velocityY);
}
