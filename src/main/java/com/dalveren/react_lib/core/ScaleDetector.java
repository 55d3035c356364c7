package com.dalveren.react_lib.core;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/** Pinch detector for camera zoom: a pinch moves a zoom fraction by (scale factor - 1), kept in 0..1. */
public class ScaleDetector extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    private final ScaleGestureDetector detector;
    private float factor = 1f;

    public ScaleDetector(Context context) {
        detector = new ScaleGestureDetector(context, this);
    }

    @Override
    public boolean onScale(ScaleGestureDetector d) {
        factor *= d.getScaleFactor();
        return true;
    }

    /** True when the event moved the pinch. */
    public boolean onTouchEvent(MotionEvent event) {
        factor = 1f;
        detector.onTouchEvent(event);
        return factor != 1f;
    }

    public float clamp(float previous) {
        return Math.max(0f, Math.min(1f, previous + factor - 1f));
    }
}
