package com.dalveren.sz.mediasdk.ui.viewpager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * ViewPager that pages vertically with orientation 1, can have swiping turned off, scrolls over a
 * set duration and tells its callback which page is asked for before it moves there.
 */
public class DirectionalViewPager extends ViewPager {

    public interface DirecViewPagerCall {
        void onPageRequested(int pageIndex, boolean isSmoothScroll);
    }

    private DirecViewPagerCall pagerCall;
    private boolean canScroll = true;
    private int orientation;

    public DirectionalViewPager(@NonNull Context context) {
        super(context);
    }

    public DirectionalViewPager(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setiDirecViewPagerCall(DirecViewPagerCall call) {
        pagerCall = call;
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
        setPageTransformer(false, orientation == 1 ? new PageTransformer() {
            @Override
            public void transformPage(@NonNull View page, float position) {
                page.setTranslationX(page.getWidth() * -position);
                page.setTranslationY(page.getHeight() * position);
            }
        } : null);
    }

    public void setAnimationDuration(final int durationMs) {
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(this, new Scroller(getContext(), new DecelerateInterpolator()) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int duration) {
                    super.startScroll(startX, startY, dx, dy, durationMs);
                }
            });
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("ViewPager has no mScroller", e);
        }
    }

    @Override
    public void setCurrentItem(int item) {
        if (pagerCall != null) {
            pagerCall.onPageRequested(item, true);
        }
        super.setCurrentItem(item);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (pagerCall != null) {
            pagerCall.onPageRequested(item, smoothScroll);
        }
        super.setCurrentItem(item, smoothScroll);
    }

    /** Vertical paging reuses the horizontal logic with the touch axes swapped. */
    private MotionEvent swapAxes(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        ev.setLocation(ev.getY() / height * width, ev.getX() / width * height);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canScroll) {
            return false;
        }
        if (orientation != 1) {
            return super.onInterceptTouchEvent(ev);
        }
        boolean intercepted = super.onInterceptTouchEvent(swapAxes(ev));
        swapAxes(ev);
        return intercepted;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canScroll) {
            return false;
        }
        return super.onTouchEvent(orientation == 1 ? swapAxes(ev) : ev);
    }
}
