package com.dalveren.react_lib.core;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * the scroller you can provide duration for scroll.
 *
 **/

public class DurationScroller extends Scroller {

    /**
     * Used by the four-argument startScroll, and by the five-argument one once more than 2 s have
     * passed since startTime.
     */
    public int duration = 1500;
    public long startTime;

    public DurationScroller(Context context, Interpolator interpolator, long startTime) {
        super(context, interpolator);
        this.startTime = startTime;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // more than 2s after the start time the fixed duration is used, before that half the requested one
        if ((System.currentTimeMillis() - startTime) > 2 * 1000) {
            duration = this.duration;
        } else {
            // Inside the first 2 s the request is halved, e.g. 600 ms becomes 300 ms.
            duration /= 2;
        }
        super.startScroll(startX, startY, dx, dy, duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        // This calls the superclass directly, so the override above and its halving never apply
        // here.
        super.startScroll(startX, startY, dx, dy, duration);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
