/*
 * A view that absorbs touches and clicks only on single-finger gestures. onTouchEvent consumes
 * every event, notes whether a second pointer appeared, and calls performClick on release only
 * when none did. dispatchTouchEvent also stops the parent from intercepting once a move arrives.
 */
package com.dalveren.sz.mediasdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

public class SSZDisableMultiFingerView extends View {

    public SSZDisableMultiFingerView(Context context) {
        super(context);
    }

    public SSZDisableMultiFingerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SSZDisableMultiFingerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean hasMultiTouch;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // Once the finger moves, the parent is asked not to intercept, so an enclosing
            // scrolling container cannot take over the drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A second pointer at any point in the gesture marks it as multi-touch. The flag is
        // cleared on ACTION_UP or ACTION_CANCEL.
        if (event.getPointerCount() > 1) {
            hasMultiTouch = true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (!hasMultiTouch) {
                performClick();
            }
            hasMultiTouch = false;
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            hasMultiTouch = false;
        }
        // Returning true for every event, including ACTION_DOWN, claims the gesture so later MOVE
        // and UP events keep arriving here.
        return true;
    }
}
