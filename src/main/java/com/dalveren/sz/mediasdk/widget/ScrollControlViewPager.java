/*
 * A ViewPager whose swiping can be switched off. While mScrollEnabled is false, both touch hooks
 * return false without running the pager's own handling, so it neither steals nor consumes drags.
 */
package com.dalveren.sz.mediasdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class ScrollControlViewPager extends ViewPager {

    public boolean mScrollEnabled = true;

    public ScrollControlViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mScrollEnabled) {
            return super.onInterceptTouchEvent(event);
        }
        // Not intercepting leaves touches with the child pages.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mScrollEnabled) {
            return super.onTouchEvent(event);
        }
        return false;
    }

    public ScrollControlViewPager(Context context) {
        super(context);
    }

    public void setScrollEnabled(boolean enabled) {
        this.mScrollEnabled = enabled;
    }
}
