package com.dalveren.react_lib.core;

import android.view.MotionEvent;
import android.view.View;

/** The horizontal counterpart of TranslateYSwipeBehavior (same defaults). */
public class TranslateXSwipeBehavior extends SwipeBounceBehavior {

    public TranslateXSwipeBehavior(ScrollEdgeProvider scrollEdgeProvider) {
        this(scrollEdgeProvider, 3, 1, -2);
    }

    public TranslateXSwipeBehavior(ScrollEdgeProvider scrollEdgeProvider, float velocityThreshold, float movementFactor,
            float touchTolerance) {
        super(scrollEdgeProvider, touchTolerance, velocityThreshold, movementFactor);
    }

    @Override
    public SwipeBounceBehavior.MotionState createMotionState() {
        return new TranslateXGesture();
    }

    @Override
    public SwipeBounceBehavior.AnimationState createAnimationState() {
        return new TranslateXState();
    }

    public static class TranslateXState extends SwipeBounceBehavior.AnimationState {
        public TranslateXState() {
            property = View.TRANSLATION_X;
        }

        @Override
        public void readFrom(View view) {
            offset = view.getTranslationX();
            maxOffset = view.getWidth();
        }
    }

    public static class TranslateXGesture extends SwipeBounceBehavior.MotionState {
        @Override
        public boolean readFrom(View view, MotionEvent motionEvent) {
            if (motionEvent.getHistorySize() == 0) {
                return false;
            }
            float x = motionEvent.getX(0) - motionEvent.getHistoricalX(0, 0);
            float y = motionEvent.getY(0) - motionEvent.getHistoricalY(0, 0);
            if (Math.abs(x) < Math.abs(y)) {
                return false;
            }
            offset = view.getTranslationX();
            delta = x;
            forward = x > 0;
            return true;
        }
    }

    @Override
    public void translateViewAndEvent(View view, float offset, MotionEvent motionEvent) {
        view.setTranslationX(offset);
        motionEvent.offsetLocation(offset - motionEvent.getX(0), 0);
    }

    @Override
    public void translateView(View view, float offset) {
        view.setTranslationX(offset);
    }
}
