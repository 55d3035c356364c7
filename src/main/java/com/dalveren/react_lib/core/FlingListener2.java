/*
 * Callback for fling gestures: two motion events and per-axis velocities, returning a boolean.
 */
package com.dalveren.react_lib.core;

import android.view.MotionEvent;

public interface FlingListener2 {
    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
}
