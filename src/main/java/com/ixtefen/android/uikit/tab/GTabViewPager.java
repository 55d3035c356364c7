/*
 * A ViewPager whose swiping can be switched off through setScrollLock; while locked, touch
 * interception and handling return false without reaching the pager.
 */
package com.ixtefen.android.uikit.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class GTabViewPager extends ViewPager {
    private boolean scrollLocked = false;

    public GTabViewPager(Context context) {
        super(context);
    }

    public GTabViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The && skips super when locked; any exception thrown by the pager's interception is
        // swallowed and reported as not intercepted.
        try {
            return !scrollLocked && super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only IllegalArgumentException is caught here, so other exceptions from super still
        // propagate.
        try {
            return !scrollLocked && super.onTouchEvent(ev);
        } catch (IllegalArgumentException illegalArgumentException) {
            return false;
        }
    }

    public void setScrollLock(boolean shouldLock) {
        this.scrollLocked = shouldLock;
    }

}
