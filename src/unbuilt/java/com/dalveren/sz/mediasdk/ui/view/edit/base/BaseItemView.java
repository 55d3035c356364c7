/*
 * A draggable item on an editing surface. Touches go through a GestureDetectorCompat whose
 * listener moves the view with the finger and keeps it inside the parent size held by its
 * BaseItemInfo. The listener reports down, move, tap, touch-up and the new center to a
 * GestureListener. dispatchTouchEvent asks the parent not to intercept, so a drag stays with the
 * item. Subclasses can change this through shouldDisallowIntercept and isGestureDisabled.
 */
package com.dalveren.sz.mediasdk.ui.view.edit.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.view.GestureDetectorCompat;

import java.util.UUID;

public class BaseItemView extends RelativeLayout {

  public String viewId;
  public BaseItemInfo info;

  public GestureListener gestureListener;
  @Nullable
  public GestureDetectorCompat gestureDetector;

  public boolean selfCreated;
  public boolean touchDisabled;

  /**
   * downX/downY are the grab point inside the view; offsetX/offsetY are where the parent's origin
   * sits on screen.
   */
  public float offsetX, offsetY, downX, downY;

  public BaseItemView(Context context) {
    super(context);
  }

  public BaseItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public BaseItemView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Only this constructor assigns viewId and the gesture detector. With the other two both stay
    // null, and onTouchEvent falls back to default handling.
    viewId = UUID.randomUUID().toString();
    GestureDetector.SimpleOnGestureListener onGestureListener = new GestureDetector.SimpleOnGestureListener() {
      @Override
      public boolean onDown(MotionEvent e) {
        getGestureListener().onDown3();

        downX = e.getX();
        downY = e.getY();

        // Raw minus local gives the view's left edge on screen; minus getX() gives the parent's
        // origin. For example, a view at X 50 in a parent starting at screen 20, touched 10 px in
        // (raw 80), gives an offset of 20.
        offsetX = e.getRawX() - e.getX() - getX();
        offsetY = e.getRawY() - e.getY() - getY();

        return true;
      }

      @Override
      public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Keeps the grab point under the finger. Continuing the example, a finger at raw 130 gives
        // 130 - 10 - 20 = 100.
        float dx = e2.getRawX() - downX - offsetX;
        float dy = e2.getRawY() - downY - offsetY;

        // Reads info, so setInfo must have been called before dragging. For example, parent width
        // 300 and view width 100 give bw 200, so dx 250 is clamped to 200.
        float bw = info.getParentWidth() - getMeasuredWidth();
        float bh = info.getParentHeight() - getMeasuredHeight();

        if (dx < 0)
          dx = 0;
        else if (dx > bw)
          dx = bw;

        if (dy < 0)
          dy = 0;
        else if (dy > bh)
          dy = bh;

        setX(dx);
        setY(dy);

        getGestureListener().onMove();

        notifyLocationChanged();

        return true;
      }

      @Override
      public boolean onSingleTapUp(MotionEvent e) {
        getGestureListener().onSingleTap();
        // A tap also reports the center, even though the view did not move.
        notifyLocationChanged();
        return true;
      }

      @Override
      public void onLongPress(MotionEvent e) {
        super.onLongPress(e);
      }
    };

    // Called from the constructor, so an override runs before the subclass's own fields are
    // initialized.
    if (!isGestureDisabled())
      gestureDetector = new GestureDetectorCompat(context, onGestureListener);
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent event) {
    // Runs for every event of the gesture before the children see it, so the parent cannot take
    // over a drag partway through.
    if (shouldDisallowIntercept()) {
      ViewParent parent = getParent();
      parent.requestDisallowInterceptTouchEvent(true);
    }
    return super.dispatchTouchEvent(event);
  }

  public boolean shouldDisallowIntercept() {
    return true;
  }

  public void setmTouchDisable(boolean touchDisabled) {
    this.touchDisabled = touchDisabled;
  }

  public boolean isGestureDisabled() {
    return false;
  }

  public BaseItemInfo getmInfo() {
    return info;
  }

  public GestureListener getGestureListener() {
    // With no listener set, a new do-nothing listener is built on each call, so callers never need
    // a null check.
    GestureListener gestureListener = this.gestureListener;
    if (gestureListener == null) {
      return new GestureListener() {
        @Override
        public void onDown3() {
          // do nth
        }

        @Override
        public void onTouchUp() {
          // do nth
        }

        @Override
        public void onMove() {
          // do nth
        }

        @Override
        public void onSingleTap() {
          // do nth
        }

        @Override
        public void onItemTransformed(String id, float x, float y, boolean scale, float scaleX, float scaleY) {
          // do nth
        }

        @Override
        public void onCenterChanged(String tag, float centerX, float centerY) {
          // do nth
        }

        @Override
        public void onInfoChanged(BaseItemInfo info) {
          // do nth
        }
      };
    }
    return gestureListener;
  }

  public void setGestureListener(GestureListener gestureListener) {
    this.gestureListener = gestureListener;
  }

  public void setInfo(BaseItemInfo mInfo) {
    this.info = mInfo;
  }

  public void onInfoBound(BaseItemInfo info) {
    // do nth
  }

  public void setSelfCreated(boolean selfCreated) {
    this.selfCreated = selfCreated;
  }

  public boolean isSelfCreated() {
    return selfCreated;
  }

  public String getViewId() {
    return viewId;
  }

  public String getViewTag() {
    // Returns null until info is set; notifyLocationChanged passes this null on as the tag.
    if (info == null)
      return null;

    return info.getTag();
  }

  @SuppressLint("ClickableViewAccessibility")
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (touchDisabled || gestureDetector == null) {
      return super.onTouchEvent(event);
    }

    // onTouchUp fires before the detector handles the UP, so for a tap it comes before
    // onSingleTap.
    if (event.getAction() == MotionEvent.ACTION_UP) {
      getGestureListener().onTouchUp();
    }

    // Because onDown returns true, the detector claims the gesture and the view receives its later
    // events.
    return gestureDetector.onTouchEvent(event);
  }

  public void notifyLocationChanged() {
    // Center in parent coordinates. For example, X 100 and width 100 give 150.
    float centerX = getX() + getMeasuredWidth() / 2f;
    float centerY = getY() + getMeasuredHeight() / 2f;

    getGestureListener().onCenterChanged(getViewTag(), centerX, centerY);
  }

  public interface GestureListener {

    void onTouchUp();

    void onDown3();

    void onSingleTap();

    void onMove();

    void onItemTransformed(String id, float x, float y, boolean scale, float scaleX, float scaleY);

    void onCenterChanged(String tag, float centerX, float centerY);

    void onInfoChanged(BaseItemInfo info);

  }

}
