/*
 * Callback pair given the view and the MotionEvent, once when a touch goes down and once when it
 * comes up.
 */
package com.dalveren.react_lib.core;

import android.view.MotionEvent;
import android.view.View;

public interface TouchEventCallback {
    void onTouchDown(View view, MotionEvent event);

    void onTouchUp(View view, MotionEvent event);
}
