/*
 * Tracks two pointers, primary and secondary, across a MotionEvent stream and reports a two-finger
 * scale gesture to a ScaleListener through begin, scale and end callbacks. onTouchEvent maintains
 * the pointer ids and the in-progress flag and calls updateStateByEvent whenever it needs
 * geometry; that method compares a stored baseline event with the current one and fills the span,
 * midpoint, pressure and time fields that listeners read through the getters. Both stored events
 * are MotionEvent.obtain copies, recycled when replaced or in resetState. A broken stream sets
 * invalidEvent, and later events are ignored until the next ACTION_DOWN.
 */
package com.dalveren.react_lib.core;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.dalveren.sz.mediasdk.ui.view.edit.multitouch.Vector2D;

public class MultiTouchGestureDetector {


    /**
     * Each callback receives this detector so it can read the scale factor, focus and spans;
     * onScaleBegin's result decides whether the gesture enters the in-progress state.
     */
    public interface ScaleListener {

        public boolean onScale(View view, MultiTouchGestureDetector detector);

        public boolean onScaleBegin(View view, MultiTouchGestureDetector detector);

        public void onScaleEnd(View view, MultiTouchGestureDetector detector);
    }

    /**
     * onScale returns false, so the baseline is never advanced during a move and spans stay
     * measured against the event that began the gesture; onScaleBegin returns true, so every
     * gesture starts.
     */
    public static class DefaultScaleListener implements ScaleListener {
        public DefaultScaleListener() {
        }

        @Override
        public boolean onScale(View view, MultiTouchGestureDetector detector) {
            return false;
        }

        @Override
        public boolean onScaleBegin(View view, MultiTouchGestureDetector detector) {
            return true;
        }

        @Override
        public void onScaleEnd(View view, MultiTouchGestureDetector detector) {
        }
    }


    public final ScaleListener listener;
    public static final float SCALE_THRESHOLD = 0.67F;
    /**
     * Per-axis offset from the primary to the secondary pointer in the baseline event; the curr
     * pair holds the same offset for the latest event.
     */
    public float prevSpanX;
    public float prevSpanY;
    public float currSpanX;
    public float currSpanY;
    /**
     * Lazily computed lengths; -1 marks not yet computed and is restored on every update.
     */
    public float prevSpan;
    public float currSpan;
    /**
     * Set when a tracked pointer is missing from an event; only resetState clears it.
     */
    public boolean invalidEvent;
    public float currPressure;
    public float prevPressure;
    public float midX;
    public float midY;
    public float scaleFactor;
    public int primaryPointerId;
    public int secondaryPointerId;
    /**
     * Chooses which old pointer stays primary when another finger lands mid-gesture: true keeps
     * the primary, false promotes the old secondary.
     */
    public boolean primaryPointerIsLatest;
    public long timeDelta;
    public boolean inProgress;
    public MotionEvent prevEvent;
    public MotionEvent currEvent;
    public Vector2D spanVector;
    public static final String TAG = "ScaleGestureDetector";

    public MultiTouchGestureDetector(ScaleListener listener) {
        this.listener = listener;
        this.spanVector = new Vector2D();
    }

    /**
     * Returns false only while the stream is marked invalid.
     */
    public boolean onTouchEvent(View view, MotionEvent event) {
        boolean handled = false;
        int action = event.getActionMasked();
        // ACTION_DOWN starts a new stream, so it clears any earlier invalid flag and stale events
        // before the check below.
        if (action == MotionEvent.ACTION_DOWN) {
            this.resetState();
        }

        if (!this.invalidEvent) {
            if (this.inProgress) {
                int newIndex;
                switch(action) {
                    case MotionEvent.ACTION_UP:
                        this.resetState();
                    default:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        this.updateStateByEvent(view, event);
                        // onScale is called only when the summed pressure of both pointers stays
                        // above 0.67 of the baseline: 1.2 to 0.9 gives 0.75 and is reported, 1.2
                        // to 0.6 gives 0.5 and is skipped. The baseline moves only when the
                        // listener returns true, otherwise later spans are measured from the older
                        // event.
                        if (this.currPressure / this.prevPressure > 0.67F && this.listener.onScale(view, this)) {
                            this.prevEvent.recycle();
                            this.prevEvent = MotionEvent.obtain(event);
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        this.listener.onScaleEnd(view, this);
                        this.resetState();
                        break;
                    // Another finger restarts the gesture with the new finger as secondary. The
                    // old ids are saved first because resetState sets both to -1.
                    case MotionEvent.ACTION_POINTER_DOWN:
                        this.listener.onScaleEnd(view, this);
                        int index0 = this.primaryPointerId;
                        newIndex = this.secondaryPointerId;
                        this.resetState();
                        // resetState has recycled the old baseline, so this event becomes the
                        // baseline and the first update compares it with itself, giving a scale
                        // factor of 1.
                        this.prevEvent = MotionEvent.obtain(event);
                        this.primaryPointerId = this.primaryPointerIsLatest ? index0 : newIndex;
                        this.secondaryPointerId = event.getPointerId(event.getActionIndex());
                        this.primaryPointerIsLatest = false;
                        // If the chosen primary is absent or equals the new pointer, the first
                        // other pointer in the event becomes primary.
                        if (event.findPointerIndex(this.primaryPointerId) >= 0 && this.primaryPointerId != this.secondaryPointerId) {
                            this.updateStateByEvent(view, event);
                            this.inProgress = this.listener.onScaleBegin(view, this);
                        } else {
                            newIndex = this.findNewPointerIndex(event, this.secondaryPointerId, -1);
                            this.primaryPointerId = event.getPointerId(newIndex);
                            this.updateStateByEvent(view, event);
                            this.inProgress = this.listener.onScaleBegin(view, this);
                        }
                        break;
                    // A pointer-up event still contains the lifting pointer, so its index can be
                    // read and excluded when picking a replacement.
                    case MotionEvent.ACTION_POINTER_UP:
                        int pointerCount = event.getPointerCount();
                        int actionIndex = event.getActionIndex();
                        int actionId = event.getPointerId(actionIndex);
                        boolean gestureEnded = false;
                        int newPointerId;
                        // With three or more fingers, lifting a tracked pointer swaps in another
                        // finger and restarts the scale; lifting an untracked one only refreshes
                        // the baseline below.
                        if (pointerCount > 2) {
                            if (actionId == this.primaryPointerId) {
                                newPointerId = this.findNewPointerIndex(event, this.secondaryPointerId, actionIndex);
                                if (newPointerId >= 0) {
                                    this.listener.onScaleEnd(view, this);
                                    this.primaryPointerId = event.getPointerId(newPointerId);
                                    this.primaryPointerIsLatest = true;
                                    this.prevEvent.recycle();
                                    this.prevEvent = MotionEvent.obtain(event);
                                    this.updateStateByEvent(view, event);
                                    this.inProgress = this.listener.onScaleBegin(view, this);
                                } else {
                                    gestureEnded = true;
                                }
                            } else if (actionId == this.secondaryPointerId) {
                                newPointerId = this.findNewPointerIndex(event, this.primaryPointerId, actionIndex);
                                if (newPointerId >= 0) {
                                    this.listener.onScaleEnd(view, this);
                                    this.secondaryPointerId = event.getPointerId(newPointerId);
                                    this.primaryPointerIsLatest = false;
                                    this.prevEvent.recycle();
                                    this.prevEvent = MotionEvent.obtain(event);
                                    this.updateStateByEvent(view, event);
                                    this.inProgress = this.listener.onScaleBegin(view, this);
                                } else {
                                    gestureEnded = true;
                                }
                            }

                            // Runs on every path with more than two pointers, so the baseline and
                            // spans always match this event.
                            this.prevEvent.recycle();
                            this.prevEvent = MotionEvent.obtain(event);
                            this.updateStateByEvent(view, event);
                        } else {
                            // With two fingers any lift ends the gesture.
                            gestureEnded = true;
                        }

                        if (gestureEnded) {
                            this.updateStateByEvent(view, event);
                            // Holds the pointer id of the finger that stays. The focus moves to
                            // its position before onScaleEnd, and it becomes the primary so a
                            // later ACTION_POINTER_DOWN pairs with it.
                            int otherActionIndex = actionId == this.primaryPointerId ? this.secondaryPointerId : this.primaryPointerId;
                            int otherIndex = event.findPointerIndex(otherActionIndex);
                            this.midX = event.getX(otherIndex);
                            this.midY = event.getY(otherIndex);
                            this.listener.onScaleEnd(view, this);
                            this.resetState();
                            this.primaryPointerId = otherActionIndex;
                            this.primaryPointerIsLatest = true;
                        }
                        break;
                }
            } else {
                switch(action) {
                    case MotionEvent.ACTION_DOWN:
                        // Before a second finger lands, only the first pointer's id is kept.
                        this.primaryPointerId = event.getPointerId(0);
                        this.primaryPointerIsLatest = true;
                        break;
                    case MotionEvent.ACTION_UP:
                        this.resetState();
                        break;
                    case MotionEvent.ACTION_MOVE:
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_OUTSIDE:
                    default:
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:
                        // A baseline left from an earlier gesture may still exist; it is recycled
                        // before being replaced.
                        if (this.prevEvent != null) {
                            this.prevEvent.recycle();
                        }

                        this.prevEvent = MotionEvent.obtain(event);
                        this.timeDelta = 0L;
                        int index = event.getActionIndex();
                        int newIndex = event.findPointerIndex(this.primaryPointerId);
                        this.secondaryPointerId = event.getPointerId(index);
                        // The primary is replaced when it is missing from the event or is the
                        // finger that just landed.
                        if (newIndex < 0 || newIndex == index) {
                            this.primaryPointerId = event.getPointerId(this.findNewPointerIndex(event, this.secondaryPointerId, -1));
                        }

                        this.primaryPointerIsLatest = false;
                        this.updateStateByEvent(view, event);
                        this.inProgress = this.listener.onScaleBegin(view, this);
                        break;
                }
            }
            handled = true;
        }

        return handled;
    }

    /**
     * primaryPointerIsLatest and the geometry fields are left as they are; callers set what they
     * need after this call.
     */
    public final void resetState() {
        if (this.prevEvent != null) {
            this.prevEvent.recycle();
            this.prevEvent = null;
        }

        if (this.currEvent != null) {
            this.currEvent.recycle();
            this.currEvent = null;
        }

        this.inProgress = false;
        this.primaryPointerId = -1;
        this.secondaryPointerId = -1;
        this.invalidEvent = false;
    }

    /**
     * prevEvent must be set, since it is read without a null check. The lazy caches are cleared so
     * the getters recompute from the new spans.
     */
    public final void updateStateByEvent(View view, MotionEvent curr) {
        MotionEvent prev = this.prevEvent;
        if (this.currEvent != null) {
            this.currEvent.recycle();
        }

        this.currEvent = MotionEvent.obtain(curr);
        this.currSpan = -1.0F;
        this.prevSpan = -1.0F;
        this.scaleFactor = -1.0F;
        this.spanVector.set(0.0F, 0.0F);
        int prevIndex0 = prev.findPointerIndex(this.primaryPointerId);
        int prevIndex1 = prev.findPointerIndex(this.secondaryPointerId);
        int currIndex0 = curr.findPointerIndex(this.primaryPointerId);
        int currIndex1 = curr.findPointerIndex(this.secondaryPointerId);
        // For example, primary at (100,200) and secondary at (300,600) give a span of (200,400)
        // and a midpoint of (200,400).
        if (prevIndex0 >= 0 && prevIndex1 >= 0 && currIndex0 >= 0 && currIndex1 >= 0) {
            float px0 = prev.getX(prevIndex0);
            float py0 = prev.getY(prevIndex0);
            float px1 = prev.getX(prevIndex1);
            float py1 = prev.getY(prevIndex1);
            float cx0 = curr.getX(currIndex0);
            float cy0 = curr.getY(currIndex0);
            float cx1 = curr.getX(currIndex1);
            float cy1 = curr.getY(currIndex1);
            float csx = cx1 - cx0;
            float csy = cy1 - cy0;
            this.spanVector.set(csx, csy);
            this.prevSpanX = px1 - px0;
            this.prevSpanY = py1 - py0;
            this.currSpanX = csx;
            this.currSpanY = csy;
            this.midX = cx0 + csx * 0.5F;
            this.midY = cy0 + csy * 0.5F;
            this.timeDelta = curr.getEventTime() - prev.getEventTime();
            this.currPressure = curr.getPressure(currIndex0) + curr.getPressure(currIndex1);
            this.prevPressure = prev.getPressure(prevIndex0) + prev.getPressure(prevIndex1);
        } else {
            // A tracked pointer missing from either event marks the stream invalid; onScaleEnd is
            // sent if a gesture was active, and onTouchEvent ignores events until the next
            // ACTION_DOWN.
            this.invalidEvent = true;
            Log.e("ScaleGestureDetector", "Invalid MotionEvent stream detected.", new Throwable());
            if (this.inProgress) {
                this.listener.onScaleEnd(view, this);
            }
        }
    }

    /**
     * Returns a pointer index, not an id: the first index that is neither oldPointerIndex nor the
     * index of invalidPointerId, or -1 if none. With three pointers, the invalid id at index 0 and
     * oldPointerIndex 1, it returns 2; passing -1 excludes only the invalid pointer.
     */
    public final int findNewPointerIndex(MotionEvent motionEvent, int invalidPointerId, int oldPointerIndex) {
        int count = motionEvent.getPointerCount();
        int invalidPointerIndex = motionEvent.findPointerIndex(invalidPointerId);
        int newPointerId = -1;

        for (int i = 0; i < count; ++i) {
            if (i != oldPointerIndex && i != invalidPointerIndex) {
                newPointerId = i;
                break;
            }
        }

        return newPointerId;
    }

    public float getScaleFactor() {
        // Cached until the next update; a previous span of 200 and a current span of 300 give 1.5.
        // A previous span of 0 makes the float division produce infinity or NaN.
        if (this.scaleFactor == -1.0F) {
            this.scaleFactor = this.getCurrSpan() / getPrevSpan();
        }

        return this.scaleFactor;
    }

    public float getFocusX() {
        return this.midX;
    }

    public float getFocusY() {
        return this.midY;
    }

    public final float getCurrSpan() {
        if (this.currSpan == -1.0F) {
            // Euclidean length, e.g. (30,40) gives 50; a square root is never negative, so a real
            // span cannot collide with the -1 marker.
            this.currSpan = (float) Math.sqrt((double) (this.currSpanX * this.currSpanX + this.currSpanY * this.currSpanY));
        }

        return this.currSpan;
    }

    public final float getPrevSpan() {
        if (this.prevSpan == -1.0F) {
            this.prevSpan = (float) Math.sqrt((double) (this.prevSpanX * this.prevSpanX + this.prevSpanY * this.prevSpanY));
        }

        return this.prevSpan;
    }

    public long getEventTime() {
        // currEvent is null after resetState, so this works only once an update has stored an
        // event.
        return this.currEvent.getEventTime();
    }

    public boolean isInProgress() {
        return this.inProgress;
    }

    public long getTimeDelta() {
        return this.timeDelta;
    }

    /**
     * Returns the shared vector that every update overwrites, not a copy.
     */
    public Vector2D getSpanVector() {
        return this.spanVector;
    }

    public float getPrevSpanY() {
        return prevSpanY;
    }

    public float getCurrSpanY() {
        return currSpanY;
    }

    public float getCurrSpanX() {
        return currSpanX;
    }

    public float getPrevSpanX() {
        return prevSpanX;
    }
}
