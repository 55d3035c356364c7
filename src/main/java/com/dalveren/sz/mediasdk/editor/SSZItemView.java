/*
 * A draggable item view: a GestureDetectorCompat built in the constructor turns press, drag and
 * tap gestures into moves of the view and callbacks on a GestureListener. Drags move the view with
 * setX/setY, clamped to the parent size held by its ItemInfo, and after each drag step or tap the
 * view reports its centre with the info's tag. setInfo must be called before the first drag,
 * because onScroll reads the parent size from info. With touch disabled, events fall through to
 * plain RelativeLayout handling.
 */
package com.dalveren.sz.mediasdk.editor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import androidx.core.view.GestureDetectorCompat;

import java.util.UUID;

public class SSZItemView extends RelativeLayout {

    public String viewId;
    public GestureDetectorCompat gestureDetector;
    public ItemInfo info;

    /**
     * Touch point inside the view at press time, in view-local coordinates; onScroll subtracts it
     * so the finger keeps its grip point instead of snapping to the view's corner.
     */
    public float downX;

    public float downY;

    /**
     * Screen position of the parent's origin, set in onDown and used to turn raw screen
     * coordinates into parent coordinates.
     */
    public float offsetX;

    public float offsetY;


    /**
     * When true, onTouchEvent skips the gesture detector and no listener callbacks fire.
     */
    public boolean touchDisabled;

    public boolean selfCreated;

    public GestureListener gestureListener;

    /**
     * With no listener set, a new no-op listener is returned on each call, so callers never need a
     * null check.
     */
    public GestureListener getGestureListener() {
        if (gestureListener == null) {
            return new GestureListener() {
                @Override
                public void onTouchDown() {

                }

                @Override
                public void onTouchUp() {

                }

                @Override
                public void onTouchScroll() {

                }

                @Override
                public void onSingleTap() {

                }

                @Override
                public void onItemMoved(String tag, float x, float y, boolean selfCreated, float itemWidth, float itemHeight) {

                }

                @Override
                public void onPosition(String tag, float x, float y) {

                }

                @Override
                public void onItemBound(ItemInfo info) {

                }
            };
        } else {
            return gestureListener;
        }
    }

    public SSZItemView(Context context) {
        this(context, null);
    }

    public SSZItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SSZItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewId = UUID.randomUUID().toString();
        GestureDetector.SimpleOnGestureListener mGestureListener = new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onDown(MotionEvent e) {
                getGestureListener().onTouchDown();
                downX = e.getX();
                downY = e.getY();

                // Raw minus local gives the view's screen left; minus getX gives the parent's
                // screen left. Example: parent at screen x 100, view at x 50, touch at local 20,
                // raw 170, so the offset is 170 - 20 - 50 = 100.
                offsetX = e.getRawX() - e.getX() - getX();
                offsetY = e.getRawY() - e.getY() - getY();

                // Returning true claims the down event, so the rest of the gesture keeps coming to
                // this view.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                super.onLongPress(e);
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // New left edge in parent coordinates; continuing the example, a finger at raw 230
                // gives 230 - 20 - 100 = 110.
                float x = e2.getRawX() - downX - offsetX;
                float y = e2.getRawY() - downY - offsetY;
                float parentWidth = info.getParentWidth();
                float parentHeight = info.getParentHeight();
                // Largest left edge that keeps the right edge inside the parent, e.g. parent 400
                // wide and view 100 wide gives 300.
                float maxX = parentWidth - getMeasuredWidth();
                float maxY = parentHeight - getMeasuredHeight();

                // keep the item inside the parent bounds
                if (x < 0) {
                    x = 0;
                } else if (x > maxX) {
                    x = maxX;
                }

                if (y < 0) {
                    y = 0;
                } else if (y > maxY) {
                    y = maxY;
                }

                setX(x);
                setY(y);
                getGestureListener().onTouchScroll();
                // Reported after setX/setY so the listener gets the updated centre.
                reportPosition();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                getGestureListener().onSingleTap();
                reportPosition();
                return true;
            }
        };

        gestureDetector = new GestureDetectorCompat(context, mGestureListener);
    }

    public void setmTouchDisable(boolean touchDisable) {
        this.touchDisabled = touchDisable;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        if (touchDisabled) {
            return super.onTouchEvent(event);
        }

        // The detector has no release callback, so release is reported here, before the detector's
        // onSingleTapUp runs on the same event.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            getGestureListener().onTouchUp();
        }

        return gestureDetector.onTouchEvent(event);
    }



    public void reportPosition() {
        // Centre point in parent coordinates, e.g. left 110 and width 100 give 160.
        float x = getX() + getMeasuredWidth() / 2f;
        float y = getY() + getMeasuredHeight() / 2f;
        getGestureListener().onPosition(getViewTag(), x, y);
    }

    public String getViewTag() {
        if (info == null) {
            return null;
        } else {
            return info.getTag();
        }
    }

    public ItemInfo getmInfo() {
        return info;
    }

    public void setGestureListener(GestureListener listener) {
        this.gestureListener = listener;
    }

    public interface GestureListener {

        void onTouchDown();
        void onTouchUp();
        void onTouchScroll();

        void onSingleTap();

        void onItemMoved(String tag, float x, float y, boolean selfCreated, float itemWidth, float itemHeight);

        void onPosition(String tag, float x, float y);

        void onItemBound(ItemInfo info);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Sent on every event so scrolling ancestors cannot intercept the drag.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    public void setSelfCreated(boolean selfCreated) {
        this.selfCreated = selfCreated;
    }

    public void setInfo(ItemInfo info) {
        this.info = info;
    }

    public String getViewId() {
        return viewId;
    }
}
