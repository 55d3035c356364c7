/*
 * Drives sticker gestures from touches on a container view. Every event goes first to a
 * ScaleGestureDetector2, whose ScaleListener sets the sticker manager's scaling flag and passes
 * the scale factor and angle change to the sticker. Events with two or more pointers are also
 * passed to the sticker's TouchDeleteHelper. The container listener consumes every event.
 */
package com.dalveren.react_lib.core;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dalveren.sz.mediasdk.sticker.framwork.common.Vector2D;
import com.dalveren.sz.mediasdk.sticker.framwork.oldsticker.touch.TouchDeleteHelper;

public class StickerTouchHandler
{
    public StickerInstance stickerView;
    public ViewGroup container;
    public ScaleGestureDetector2 scaleDetector;
    
    public StickerTouchHandler(final StickerInstance view, final ViewGroup container) {
        // Stays null until setupTouchListener finishes; the listener checks for null before using
        // it.
        this.scaleDetector = null;
        this.stickerView = view;
        this.container = container;
        // Called here, so touches are handled as soon as the object exists; a second call replaces
        // both the listener and the detector.
        this.setupTouchListener();
    }
    
    public final void setupTouchListener() {
        this.container.setOnTouchListener((View.OnTouchListener)new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View view, final MotionEvent event) {
                if (StickerTouchHandler.this.scaleDetector != null) {
                    StickerTouchHandler.this.scaleDetector.onTouchEvent(view, event);
                }
                final int counts = event.getPointerCount();
                final TouchDeleteHelper helper = StickerTouchHandler.this.stickerView.getTouchHelper();
                // Single-finger events are not forwarded here, and nothing is forwarded when touch
                // is disabled or there is no touch view.
                if (helper != null && StickerTouchHandler.this.stickerView.isTouchEnabled() && StickerTouchHandler.this.stickerView.getTouchView() != null && counts >= 2) {
                    helper.onTouchEvent(StickerTouchHandler.this.stickerView.getTouchView(), event, true);
                }
                // Returning true claims the whole gesture, so the container keeps receiving move
                // and up events.
                return true;
            }
        });
        this.scaleDetector = new ScaleGestureDetector2(new ScaleListener());
    }
    
    public class ScaleListener extends ScaleGestureDetector2.SimpleOnScaleGestureListener
    {
        /**
         * Span vector at the last step the sticker accepted; the angle is measured from here.
         */
        public Vector2D lastFocus;
        
        public ScaleListener() {
            this.lastFocus = new Vector2D();
        }
        
        @Override
        public boolean onScaleBegin(final View view, final ScaleGestureDetector2 detector) {
            StickerTouchHandler.this.stickerView.stickerManager.scaling = true;
            this.lastFocus.set(detector.getSpanVector());
            return true;
        }
        
        @Override
        public boolean onScale(final View view, final ScaleGestureDetector2 detector) {
            ExceptionLogger.log("%s", "db onScale " + detector.getScaleFactor());
            // Uses Vector2D.angleBetween on the previous and current span vectors, despite the
            // variable's name.
            final float distance = Vector2D.angleBetween(this.lastFocus, detector.getSpanVector());
            final boolean ret = StickerTouchHandler.this.stickerView.isOutOfRange(detector.getScaleFactor(), distance);
            // The reference moves only when the sticker accepts the step, so rejected steps add up
            // until one is accepted.
            if (ret) {
                this.lastFocus.set(detector.getSpanVector());
            }
            return ret;
        }
        
        @Override
        public void onScaleEnd(final View view, final ScaleGestureDetector2 detector) {
            // Clears the flag that onScaleBegin set before the default end handling runs.
            StickerTouchHandler.this.stickerView.stickerManager.scaling = false;
            super.onScaleEnd(view, detector);
        }
    }
}
