/*
 * Reports finger drags on a ConstraintLayout to a position listener, which does the actual moving.
 * ACTION_DOWN records where the gesture starts. Each ACTION_MOVE sends whole-pixel deltas.
 * ACTION_UP decides from the total travel and the touch slop whether the gesture was a drag, then
 * sends the view's screen left edge for snapping. After a drag, the view consumes the lift so that
 * it is not taken as a click.
 */
package com.dalveren.sz.chatbot.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public class FloatView extends ConstraintLayout {
    public FloatViewPositionListener positionListener;
    /**
     * Reset on every ACTION_DOWN and set only on ACTION_UP, so it stays false through all the
     * moves of a gesture.
     */
    public boolean isDragging;
    /**
     * The screen position already reported to the listener; in ACTION_MOVE it advances only by
     * whole pixels.
     */
    public float lastRawX;
    public float lastRawY;
    public boolean useStatusBarHeight = false;
    /**
     * The screen position where the gesture began, used on ACTION_UP to measure the total travel.
     */
    public float downRawX;
    public float downRawY;

    public FloatView(@NonNull Context context) {
        this(context, null);
    }

    public FloatView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        context.getResources().getIdentifier("status_bar_height", "dimen", "android");
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getWindowToken() == null) {
            return super.dispatchTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                isDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Deltas are truncated to int, and the last position advances only by the reported
                // amount, so sub-pixel movement carries over. For example, raw X 100.0 then 100.7
                // reports 0, and lastRawX stays at 100.0.
                int deltaXMove = (int) (event.getRawX() - lastRawX);
                int deltaYMove = (int) (event.getRawY() - lastRawY);
                // endX and endY add the deltas to the view's width and height, not to its
                // position. A 120-pixel-wide view moved 5 to the right reports endX 125.
                int endX = getWidth() + deltaXMove;
                int endY = getHeight() + deltaYMove;
                if (positionListener != null) {
                    // The listener runs before lastRawX and lastRawY advance, so each report
                    // measures from the previous one.
                    positionListener.onDragged(deltaXMove, deltaYMove, endX, endY);
                }
                lastRawX += deltaXMove;
                lastRawY += deltaYMove;
                break;
            case MotionEvent.ACTION_UP:
                float upRawX = event.getRawX();
                float upRawY = event.getRawY();
                float dx = Math.abs(upRawX - downRawX);
                float dy = Math.abs(upRawY - downRawY);
                // Compares the straight-line travel from down to up with the touch slop. A lift 3
                // across and 4 down has travelled 5, which counts as a tap whenever the slop is
                // larger than 5.
                isDragging = !(Math.sqrt(Math.pow(dx, 2) + Math.pow(dy, 2)) < ViewConfiguration.get(getContext()).getScaledTouchSlop());
                // Raw X minus view-relative X gives the view's left edge in screen coordinates; a
                // touch at raw 300 and local 40 yields 260.
                int slideOutX = (int) (event.getRawX() - event.getX());
                if (positionListener != null) {
                    positionListener.onEdgeSnap(slideOutX, getWidth());
                }
                break;
            default:
                break;
        }
        // After a drag this short-circuits, so super.onTouchEvent never sees that ACTION_UP and no
        // click fires. On down and move events isDragging is false, so super still handles them.
        return isDragging || super.onTouchEvent(event);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    public void setFloatViewPostionChangeListener(FloatViewPositionListener listener) {
        this.positionListener = listener;
    }

    public void setUseStatusBarHeight(boolean useStatusBarHeight) {
        this.useStatusBarHeight = useStatusBarHeight;
    }

    /**
     * onDragged receives the per-move deltas and the width and height sums. onEdgeSnap receives
     * the left edge and the width on release.
     */
    public interface FloatViewPositionListener {
        void onDragged(int x, int y, int endX, int endY);

        void onEdgeSnap(int x, int endX);
    }
}
