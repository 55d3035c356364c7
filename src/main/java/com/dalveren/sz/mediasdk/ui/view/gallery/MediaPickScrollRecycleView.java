/*
 * Extends HeaderRecyclerView with touch handling that decides, for each gesture, whether a parent
 * such as a pager may take over the touch stream. It claims the gesture on down, then on each move
 * lets the parent intercept only when the list cannot scroll further in the dominant direction,
 * and it releases the claim on up or cancel. Every event is still passed on to the superclass.
 */
package com.dalveren.sz.mediasdk.ui.view.gallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.sz.mediasdk.ui.view.headerrecycleview.HeaderRecyclerView;

public class MediaPickScrollRecycleView extends HeaderRecyclerView {
    public int downX;
    public int downY;
    public int lastX;
    public static boolean isTouchLocked;

    public MediaPickScrollRecycleView(@NonNull Context context) {
        super(context);
    }

    public MediaPickScrollRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaPickScrollRecycleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // getAction() is not masked, so multi-finger pointer actions match no case and change
        // nothing.
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downX = (int) e.getX();
                downY = (int) e.getY();
                // Claims the gesture before its direction is known, so the parent cannot intercept
                // the first moves.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                int moveX = (int) e.getX();
                int moveY = (int) e.getY();
                int dX = Math.abs(moveX - downX);
                int dY = Math.abs(moveY - downY);
                // Example: down at (100, 50) and move to (40, 60) give dX 60 over dY 10, and downX
                // - moveX = 60 asks whether the list can scroll horizontally toward its end; a
                // vertical grid cannot, so the parent gets the swipe. Equal distances count as
                // vertical.
                if (dX > dY) {
                    // 水平滑动时,仅在自身还能水平滚动时阻止父布局拦截事件
                    getParent().requestDisallowInterceptTouchEvent(canScrollHorizontally(downX - moveX));
                } else {
                    // 垂直滑动时,仅在自身还能垂直滚动时阻止父布局拦截事件
                    getParent().requestDisallowInterceptTouchEvent(canScrollVertically(downY - moveY));
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            }
            default:
                break;

        }
        return super.dispatchTouchEvent(e);
    }
}
