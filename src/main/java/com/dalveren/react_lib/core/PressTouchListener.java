package com.dalveren.react_lib.core;

import android.view.MotionEvent;
import android.view.View;

/**
 * Dims a view while it is pressed and restores it when the touch ends; the touch is not consumed.
 */
public class PressTouchListener implements View.OnTouchListener {
    private static final float PRESSED_ALPHA = 0.5f;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                v.setAlpha(PRESSED_ALPHA);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                v.setAlpha(1f);
                break;
            default:
                break;
        }
        return false;
    }
}
