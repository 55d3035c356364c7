/*
 * Gesture callbacks keep their default no-op behavior, and onTouch returns false, so no touch is
 * consumed.
 */
package com.dalveren.react_lib.core;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class TouchIgnoringGestureListener
        extends GestureDetector.SimpleOnGestureListener
        implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
