/*
 * Shows a draggable handle in a PopupWindow that floats over an ArrayTextView at a tracked cursor
 * offset. startTracking shows the popup and works out the horizontal limits from the anchor's
 * window position and padding. After that, setOffsetX, setOffsetY and scroll changes in the
 * anchor's view tree move it. If the handle goes past a limit it is dismissed, and it is shown
 * again once it is back inside. Touches on the handle go to the TouchCallback: a move passes this
 * handler, and an up or cancel passes null. anchor and scrollOffset are only stored for callers
 * and play no part in positioning.
 */
package com.dalveren.bke.lib.commonui.arraytextview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.bke.lib.commonui.R;

public class SectionHandler implements View.OnTouchListener, ViewTreeObserver.OnScrollChangedListener {

    public static final int FLAG_VALUE = -2013231753;

    public final PopupWindow popupWindow;
    public final Context context;
    /**
     * The popup's coordinates are worked out from this view's location in its window.
     */
    public ArrayTextView anchorView;
    /**
     * 追踪的光标在anchorView中的水平位置
     */
    public float offsetX;
    /**
     * 追踪的光标在anchorView中的垂直位置
     */
    public float offsetY;
    /**
     * Window x limits for the popup's left edge, recomputed by updateBounds each time the popup is
     * shown or the anchor scrolls.
     */
    public float leftBound = 0;
    public float rightBound = 0;
    /**
     * While false, updatePosition does nothing, so offset setters only store values.
     */
    public boolean tracking = false;
    public TouchCallback touchListener;
    public int anchor;

    public float scrollOffset;

    public SectionHandler(@NonNull Context context, @NonNull ArrayTextView anchorView) {
        this.context = context;
        this.anchorView = anchorView;
        View viewContent = View.inflate(context, R.layout.bke_layout_section_handler, null);
        // Touches land on the inflated content view and go to onTouch.
        viewContent.setOnTouchListener(this);
        viewContent.setFocusable(true);
        popupWindow = new PopupWindow(viewContent, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        // Not focusable, so showing the handle does not take input focus away from the anchor's
        // window.
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        // false 可以超出屏幕,true超出屏幕会自动调整
        popupWindow.setClippingEnabled(false);
        popupWindow.setElevation(20);

        // Measured with no limits, then the popup is fixed to that natural size so the position
        // math can rely on getWidth and getHeight.
        popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        popupWindow.setHeight(popupWindow.getContentView().getMeasuredHeight());
        popupWindow.setWidth(popupWindow.getContentView().getMeasuredWidth());
        ViewTreeObserver treeObserver = anchorView.getViewTreeObserver();
        if (treeObserver != null) {
            // Scrolling anywhere in the anchor's view tree calls onScrollChanged.
            treeObserver.addOnScrollChangedListener(this);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        float rawX = event.getRawX();
        float rawY = event.getRawY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_CANCEL:
            // Up and cancel report a null target so the callback can tell that the drag ended. The
            // return value of false leaves the event unconsumed.
            case MotionEvent.ACTION_UP:
                if (touchListener != null) {
                    touchListener.onTouchMove(null, rawX, rawY);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchListener != null) {
                    touchListener.onTouchMove(this, rawX, rawY);
                }
                break;
        }
        return false;
    }

    public float getOffsetX() {
        return offsetX;
    }

    public void setOffsetX(float offsetX) {
        this.offsetX = offsetX;
        updatePosition();
    }

    public boolean isTracking() {
        return tracking;
    }

    public void startTracking() {
        tracking = true;
        showPopup();
    }

    public final void showPopup() {
        if (!popupWindow.isShowing()) {
            // Shown at 0,0 only as a starting point; updatePosition then moves it to the real
            // spot.
            popupWindow.showAtLocation(anchorView, Gravity.TOP | Gravity.START
                    , 0, 0);
        }
        updateBounds();
        updatePosition();
    }

    public void updateBounds() {
        int[] location = new int[2];
        anchorView.getLocationInWindow(location);
        int x = location[0];
        //左移popWindow一半距离
        leftBound = x + anchorView.getPaddingLeft() - popupWindow.getWidth() / 2f;
        // Each limit is widened by half the popup width so the handle's center can reach both
        // padding edges. Example: window x 100, padding 10 and 10, anchor width 300, popup width
        // 40 gives leftBound 90 and rightBound 410.
        rightBound = x + anchorView.getWidth() - anchorView.getPaddingRight() + popupWindow.getWidth() / 2f;
    }

    public void stopTracking() {
        tracking = false;
        popupWindow.dismiss();
    }

    public void updatePosition() {
        if (!tracking) {
            return;
        }
        int[] location = new int[2];
        anchorView.getLocationInWindow(location);
        int x = location[0];
        int y = location[1];
        // Centers the popup on the offset, corrected for the anchor's horizontal scroll. Example:
        // offsetX 50, window x 100, padding 10, scroll 0, popup width 40 gives nextX 140.
        // Vertically, a quarter of the popup height is subtracted from the offset plus the top of
        // the text area.
        int nextX = (int) offsetX + x + anchorView.getPaddingLeft() - anchorView.getScrollX()
                - popupWindow.getWidth() / 2;
        int nextY = (int) offsetY + y + anchorView.getTotalPaddingTop()
                - popupWindow.getHeight() / 4;

        // 超出可输入区域时隐藏
        if (nextX < leftBound || nextX > rightBound) {
            popupWindow.dismiss();
            return;
        } else if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(anchorView, Gravity.TOP | Gravity.START
                    , 0, 0);
        }
        // Moves the popup to window coordinates and keeps its measured size.
        popupWindow.update(nextX, nextY, popupWindow.getWidth(), popupWindow.getHeight());
    }

    public float getOffsetY() {
        return offsetY;
    }

    public void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
        updatePosition();
    }

    public void setTouchListener(TouchCallback touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public void onScrollChanged() {
        // A scroll can move the anchor inside its window, so the limits are rebuilt before the
        // position is.
        updateBounds();
        updatePosition();
    }

    public void setScrollOffset(float scrollOffset) {
        this.scrollOffset = scrollOffset;
    }

    public int getAnchor() {
        return anchor;
    }

    public void setAnchor(int anchor) {
        this.anchor = anchor;
    }

    public float getScrollOffset() {
        return scrollOffset;
    }

    /**
     * A target of null means the touch sequence ended.
     */
    public interface TouchCallback {
        void onTouchMove(@Nullable SectionHandler target, float x, float y);
    }

}
