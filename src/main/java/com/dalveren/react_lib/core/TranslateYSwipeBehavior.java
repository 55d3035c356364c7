/*
 * A SwipeBounceBehavior that works on the vertical axis only. Its gesture state reads finger
 * movement, and its animation state reads the view's current translationY and height. The two
 * translate methods move the view by setting translationY.
 */
package com.dalveren.react_lib.core;

import android.view.MotionEvent;
import android.view.View;

public class TranslateYSwipeBehavior extends SwipeBounceBehavior {

    public TranslateYSwipeBehavior(ScrollEdgeProvider scrollEdgeProvider) {
        // Defaults, mapped by the constructor below, are velocityThreshold 3, movementFactor 1 and
        // touchTolerance -2.
        this(scrollEdgeProvider, 3, 1, -2);
    }

    public TranslateYSwipeBehavior(ScrollEdgeProvider scrollEdgeProvider, float velocityThreshold, float
            movementFactor, float touchTolerance) {
        // Arguments are reordered here: this constructor takes velocity, movement, tolerance,
        // while super takes tolerance first.
        super(scrollEdgeProvider, touchTolerance, velocityThreshold, movementFactor);
    }

    @Override
    public SwipeBounceBehavior.MotionState createMotionState() {
        return new TranslateYGesture();
    }

    @Override
    public SwipeBounceBehavior.AnimationState createAnimationState() {
        return new TranslateYState();
    }

    public static class TranslateYState extends SwipeBounceBehavior.AnimationState {

        public TranslateYState() {
            super.property = View.TRANSLATION_Y;
        }

        @Override
        public void readFrom(View view) {
            super.offset = view.getTranslationY();
            super.maxOffset = view.getHeight();
        }

    }

    public static class TranslateYGesture extends SwipeBounceBehavior.MotionState {


        @Override
        public boolean readFrom(View view, MotionEvent motionEvent) {
            int historySize = motionEvent.getHistorySize();
            if (historySize == 0) {
                return false;
            }

            float y = motionEvent.getY(0) - motionEvent.getHistoricalY(0, 0);
            float x = motionEvent.getX(0) - motionEvent.getHistoricalX(0, 0);

            if (Math.abs(x) > Math.abs(y)) {
                return false;
            }

            super.offset = view.getTranslationY();
            super.delta = y;
            super.forward= y > 0;
            return true;
        }

    }


    @Override
    public void translateViewAndEvent(View view, float offset, MotionEvent motionEvent) {

        view.setTranslationY(offset);

        // adjust motion for touch point and view
        float translationY = offset - motionEvent.getY(0);
        motionEvent.offsetLocation(0, translationY);

    }


    @Override
    public void translateView(View view, float offset) {
        view.setTranslationY(offset);
    }


}
