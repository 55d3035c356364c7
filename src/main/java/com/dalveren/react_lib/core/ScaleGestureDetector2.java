/*
 * Detects two-finger pinch gestures from the MotionEvents passed to onTouchEvent and reports them
 * to an OnScaleGestureListener as begin, scale and end callbacks. Two pointer ids are tracked,
 * active and secondary. mPrevEvent holds a copy of the baseline event. updateStateByEvent copies
 * each new event into mCurrEvent and derives span, focus, time delta and pressure from the two.
 * Span lengths and the scale factor are computed lazily from those fields and cached until the
 * next update. Extra fingers landing or lifting swap the tracked pointers, ending and restarting
 * the gesture through the listener.
 */
package com.dalveren.react_lib.core;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.dalveren.sz.mediasdk.sticker.framwork.common.Vector2D;

public class ScaleGestureDetector2 {

  public interface OnScaleGestureListener {
    boolean onScale(View view, ScaleGestureDetector2 detector);

    boolean onScaleBegin(View view, ScaleGestureDetector2 detector);

    void onScaleEnd(View view, ScaleGestureDetector2 detector);
  }

  /**
   * onScaleBegin returns true, so a gesture starts. onScale returns false, so mPrevEvent never
   * advances and the scale factor stays relative to the event where the gesture began.
   */
  public static class SimpleOnScaleGestureListener implements OnScaleGestureListener {

    @Override
    public boolean onScale(View view, ScaleGestureDetector2 detector) {
      return false;
    }

    @Override
    public boolean onScaleBegin(View view, ScaleGestureDetector2 detector) {
      return true;
    }

    @Override
    public void onScaleEnd(View view, ScaleGestureDetector2 detector) {
      // Intentionally empty
    }
  }

  public static final String TAG = "ScaleGestureDetector";

  // Minimum ratio of current to previous pressure for a move to be reported as a scale step
  public static final float SCALE_THRESHOLD = 0.67f;

  public final OnScaleGestureListener listener;

  public float mFocusX;
  public float mFocusY;

  public float mCurrSpanX;
  public float mCurrSpanY;

  public float mPrevSpanX;
  public float mPrevSpanY;
  public float mCurrSpanLength;
  public float mPrevSpanLength;
  public float mCurrPressure;
  public float mPrevPressure;
  /**
   * Cache sentinel: -1 means not computed since the last updateStateByEvent. The two span length
   * fields use the same rule.
   */
  public float mScaleFactor;
  public long mTimeDelta;
  public boolean mInProgress;
  public Vector2D mSpanVector;
  public MotionEvent mCurrEvent;
  public MotionEvent mPrevEvent;
  public int mActivePointerId;
  public int mSecondaryPointerId;
  public boolean mActivePointerIsFirst;
  /**
   * Set when an event lacks a tracked pointer. onTouchEvent then ignores events until the next
   * ACTION_DOWN clears it through reset.
   */
  public boolean mInvalidGesture;

  public ScaleGestureDetector2(OnScaleGestureListener listener) {
    this.listener = listener;
    mSpanVector = new Vector2D();
  }

  /**
   * Ratio of the current span length to the baseline span length. Example: a baseline span of (30,
   * 40) has length 50 and a current span of (60, 80) has length 100, giving 2.0.
   */
  public float getScaleFactor() {
    if (mScaleFactor == -1.0F) {
      mScaleFactor = getCurrSpan() / getPrevSpan();
    }

    return mScaleFactor;
  }

  /**
   * Returns the first index that is neither excludedIndex nor the index of otherPointerId, or -1
   * when every index is taken. Example: with three pointers, the other pointer at index 0 and
   * excludedIndex 1, it returns 2. Passing -1 excludes nothing.
   */
  public final int findNewPointerIndex(MotionEvent currEvent, int otherPointerId, int excludedIndex) {
    int currIndex = -1;
    int pointerCount = currEvent.getPointerCount();
    int otherIndex = currEvent.findPointerIndex(otherPointerId);

    for (int i = 0; i < pointerCount; ++i) {
      if (i != excludedIndex && i != otherIndex) {
        currIndex = i;
        break;
      }
    }

    return currIndex;
  }

  public final float getCurrSpan() {
    if (mCurrSpanLength == -1.0F) {
      float spanDeltaX = mCurrSpanX;
      float spanDeltaY = mCurrSpanY;
      mCurrSpanLength = (float) Math.sqrt(spanDeltaX * spanDeltaX + spanDeltaY * spanDeltaY);
    }
    return mCurrSpanLength;
  }

  public boolean onTouchEvent(View view, MotionEvent event) {
    int action = event.getActionMasked();
    // A new first touch always starts from a clean state, which also clears mInvalidGesture before
    // the check below.
    if (action == MotionEvent.ACTION_DOWN) {
      reset();
    }

    if (mInvalidGesture) {
      return false;
    } else {
      if (!mInProgress) {
        switch (action) {
          case MotionEvent.ACTION_DOWN:
            mActivePointerId = event.getPointerId(0);
            mActivePointerIsFirst = true;
            break;
          case MotionEvent.ACTION_UP:
            reset();
            break;
          case MotionEvent.ACTION_MOVE:
            break;
          case MotionEvent.ACTION_POINTER_DOWN:
            if (mPrevEvent != null) {
              mPrevEvent.recycle();
            }

            // The event where the second finger lands becomes the baseline, so the first onScale
            // measures movement from here.
            mPrevEvent = MotionEvent.obtain(event);
            mTimeDelta = 0L;
            int index1 = event.getActionIndex();
            int index2 = event.findPointerIndex(mActivePointerId);
            mSecondaryPointerId = event.getPointerId(index1);
            // If the active pointer is gone or is the finger that just landed, another pointer
            // becomes active so that the two ids differ.
            if (index2 < 0 || index2 == index1) {
              mActivePointerId = event.getPointerId(findNewPointerIndex(event, mSecondaryPointerId, -1));
            }

            mActivePointerIsFirst = false;
            updateStateByEvent(view, event);
            mInProgress = listener.onScaleBegin(view, this);
            break;
          case MotionEvent.ACTION_CANCEL:
          case MotionEvent.ACTION_OUTSIDE:
          default:
            break;
        }
      } else {
        switch (action) {
          case MotionEvent.ACTION_DOWN:
          case MotionEvent.ACTION_OUTSIDE:
          default:
            break;
          case MotionEvent.ACTION_UP:
            reset();
            break;
          case MotionEvent.ACTION_MOVE:
            updateStateByEvent(view, event);
            // Example: if the combined pressure drops from 1.0 to 0.5 the ratio is 0.5, below the
            // threshold, so onScale is skipped and the baseline stays.
            if (mCurrPressure / mPrevPressure > SCALE_THRESHOLD) {
              boolean updatePrevious = listener.onScale(view, this);
              // A true result makes this event the new baseline, so later factors are incremental.
              // False keeps measuring from the older baseline.
              if (updatePrevious) {
                mPrevEvent.recycle();
                mPrevEvent = MotionEvent.obtain(event);
              }
            }
            break;
          case MotionEvent.ACTION_CANCEL:
            listener.onScaleEnd(view, this);
            reset();
            break;
          case MotionEvent.ACTION_POINTER_DOWN:
            listener.onScaleEnd(view, this);
            // A third finger ends the current gesture and restarts it with the new finger as
            // secondary. mActivePointerIsFirst still holds its old value after reset, because
            // reset does not touch it, and it picks which old pointer stays active.
            int prevActiveId = mActivePointerId;
            int prevSecondaryId = mSecondaryPointerId;
            reset();
            mPrevEvent = MotionEvent.obtain(event);
            mActivePointerId = mActivePointerIsFirst ? prevActiveId : prevSecondaryId;
            mSecondaryPointerId = event.getPointerId(event.getActionIndex());
            mActivePointerIsFirst = false;
            if (event.findPointerIndex(mActivePointerId) < 0 || mActivePointerId == mSecondaryPointerId) {
              mActivePointerId = event.getPointerId(findNewPointerIndex(event, mSecondaryPointerId, -1));
            }

            updateStateByEvent(view, event);
            mInProgress = listener.onScaleBegin(view, this);
            break;
          case MotionEvent.ACTION_POINTER_UP:
            int pointerCount = event.getPointerCount();
            int actionIndex = event.getActionIndex();
            int actionId = event.getPointerId(actionIndex);
            boolean gestureEnded = false;
            int newIndex;
            // With more than two fingers, lifting a tracked finger swaps in another remaining
            // pointer and restarts the gesture. Lifting an untracked finger only refreshes the
            // baseline below.
            if (pointerCount > 2) {
              if (actionId == mActivePointerId) {
                newIndex = findNewPointerIndex(event, mSecondaryPointerId, actionIndex);
                if (newIndex >= 0) {
                  listener.onScaleEnd(view, this);
                  mActivePointerId = event.getPointerId(newIndex);
                  mActivePointerIsFirst = true;
                  mPrevEvent.recycle();
                  mPrevEvent = MotionEvent.obtain(event);
                  updateStateByEvent(view, event);
                  mInProgress = listener.onScaleBegin(view, this);
                } else {
                  gestureEnded = true;
                }
              } else if (actionId == mSecondaryPointerId) {
                newIndex = findNewPointerIndex(event, mActivePointerId, actionIndex);
                if (newIndex >= 0) {
                  listener.onScaleEnd(view, this);
                  mSecondaryPointerId = event.getPointerId(newIndex);
                  mActivePointerIsFirst = false;
                  mPrevEvent.recycle();
                  mPrevEvent = MotionEvent.obtain(event);
                  updateStateByEvent(view, event);
                  mInProgress = listener.onScaleBegin(view, this);
                } else {
                  gestureEnded = true;
                }
              }

              // Runs on every lift while more than two pointers are down, so the baseline always
              // matches this event's pointers.
              mPrevEvent.recycle();
              mPrevEvent = MotionEvent.obtain(event);
              updateStateByEvent(view, event);
            } else {
              gestureEnded = true;
            }

            // One tracked finger is left. The focus moves to that finger's position and the
            // listener is told the gesture ended. After reset that finger becomes active, so a new
            // second finger can start a fresh gesture.
            if (gestureEnded) {
              updateStateByEvent(view, event);
              newIndex = event.findPointerIndex(actionId == mActivePointerId ? mSecondaryPointerId : mActivePointerId);
              mFocusX = event.getX(newIndex);
              mFocusY = event.getY(newIndex);
              listener.onScaleEnd(view, this);
              int targetActiveId = actionId == mActivePointerId ? mSecondaryPointerId : mActivePointerId;
              reset();
              mActivePointerId = targetActiveId;
              mActivePointerIsFirst = true;
            }
        }
      }

      return true;
    }
  }

  /**
   * Recycles both stored events, because MotionEvent.obtain copies must be released, and clears
   * the pointer tracking. Spans, focus, pressures and mActivePointerIsFirst keep their values.
   */
  public final void reset() {
    if (mPrevEvent != null) {
      mPrevEvent.recycle();
      mPrevEvent = null;
    }

    if (mCurrEvent != null) {
      mCurrEvent.recycle();
      mCurrEvent = null;
    }

    mInProgress = false;
    mActivePointerId = -1;
    mSecondaryPointerId = -1;
    mInvalidGesture = false;
  }

  /**
   * Requires mPrevEvent to be set, since it is read without a null check. Spans point from the
   * active pointer to the secondary one, and the focus is their midpoint. Example: active at (100,
   * 200) and secondary at (300, 400) give a span of (200, 200) and a focus of (200, 300).
   */
  public final void updateStateByEvent(View view, MotionEvent curr) {
    if (mCurrEvent != null) {
      mCurrEvent.recycle();
    }
    mCurrEvent = MotionEvent.obtain(curr);

    mCurrSpanLength = -1.0F;
    mPrevSpanLength = -1.0F;
    mScaleFactor = -1.0F;
    mSpanVector.set(0.0F, 0.0F);
    MotionEvent prev = mPrevEvent;
    int prevPrimaryIndex = prev.findPointerIndex(mActivePointerId);
    int prevSecondaryIndex = prev.findPointerIndex(mSecondaryPointerId);
    int currPrimaryIndex = curr.findPointerIndex(mActivePointerId);
    int currSecondaryIndex = curr.findPointerIndex(mSecondaryPointerId);
    // All four indices must exist. Otherwise the gesture is marked invalid and, if one was in
    // progress, the listener is told it ended.
    if (prevPrimaryIndex >= 0 && prevSecondaryIndex >= 0 && currPrimaryIndex >= 0 && currSecondaryIndex >= 0) {
      float prevPrimaryX = prev.getX(prevPrimaryIndex);
      float prevPrimaryY = prev.getY(prevPrimaryIndex);
      float prevSecondaryX = prev.getX(prevSecondaryIndex);
      float prevSecondaryY = prev.getY(prevSecondaryIndex);
      float currPrimaryX = curr.getX(currPrimaryIndex);
      float currPrimaryY = curr.getY(currPrimaryIndex);
      float currSecondaryX = curr.getX(currSecondaryIndex);
      float currSecondaryY = curr.getY(currSecondaryIndex);
      float dCurrX = currSecondaryX - currPrimaryX;
      float dCurrY = currSecondaryY - currPrimaryY;
      mSpanVector.set(dCurrX, dCurrY);
      mPrevSpanX = prevSecondaryX - prevPrimaryX;
      mPrevSpanY = prevSecondaryY - prevPrimaryY;
      mCurrSpanX = dCurrX;
      mCurrSpanY = dCurrY;
      mFocusX = currPrimaryX + dCurrX * 0.5F;
      mFocusY = currPrimaryY + dCurrY * 0.5F;
      mTimeDelta = curr.getEventTime() - prev.getEventTime();
      mCurrPressure = curr.getPressure(currPrimaryIndex) + curr.getPressure(currSecondaryIndex);
      mPrevPressure = prev.getPressure(prevPrimaryIndex) + prev.getPressure(prevSecondaryIndex);
    } else {
      mInvalidGesture = true;
      Log.e(TAG, "Invalid MotionEvent stream detected.", new Throwable());
      if (mInProgress) {
        listener.onScaleEnd(view, this);
      }
    }
  }

  public final float getPrevSpan() {
    if (mPrevSpanLength == -1.0F) {
      float spanX = mPrevSpanX;
      float spanY = mPrevSpanY;
      mPrevSpanLength = (float) Math.sqrt(spanX * spanX + spanY * spanY);
    }

    return mPrevSpanLength;
  }

  /**
   * Reads mCurrEvent, which is null after reset until the next updateStateByEvent.
   */
  public long getEventTime() {
    return mCurrEvent.getEventTime();
  }

  public float getFocusX() {
    return mFocusX;
  }

  public float getFocusY() {
    return mFocusY;
  }

  public float getPrevSpanY() {
    return mPrevSpanY;
  }

  public long getTimeDelta() {
    return mTimeDelta;
  }

  public boolean isInProgress() {
    return mInProgress;
  }

  public Vector2D getSpanVector() {
    return mSpanVector;
  }

  public float getCurrSpanX() {
    return mCurrSpanX;
  }

  public float getPrevSpanX() {
    return mPrevSpanX;
  }

  public float getCurrSpanY() {
    return mCurrSpanY;
  }

}
