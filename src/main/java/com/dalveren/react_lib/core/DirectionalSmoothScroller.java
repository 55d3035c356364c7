/*
 * Smooth scroller for a RecyclerView that works out the scroll direction from the first visible
 * item and scrolls at a fixed time per inch. When scrolling vertically it aligns the target with
 * the start of the list.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class DirectionalSmoothScroller extends LinearSmoothScroller {
    public PointF vector;
    public RecyclerView.LayoutManager layoutManager;
    /**
     * Shared by all instances, since it is static and mutable.
     */
    public static float MILLISECONDS_PER_INCH = 100f;

    public DirectionalSmoothScroller(Context context, RecyclerView.LayoutManager layoutManager) {
        super(context);
        vector = new PointF(0F, 0F);
        this.layoutManager = layoutManager;
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        int direction = 1;
        // A target before the first visible item scrolls backwards (-1), anything else forwards;
        // the single PointF is reused and overwritten on each call.
        if (targetPosition < HighlightUtil.getFirstVisiblePosition(layoutManager)) {
            direction = -1;
        }
        if (HighlightUtil.getOrientation(layoutManager) == RecyclerView.HORIZONTAL) {
            vector.set(direction, 0);
            return vector;
        } else {
            vector.set(0, direction);
            return vector;
        }
    }

    @Override
    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Milliseconds per pixel, e.g. 100 / 420 dpi is about 0.24 ms per pixel.
        return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
    }

    @Override
    public int getVerticalSnapPreference() {
        // -1 is LinearSmoothScroller's SNAP_TO_START.
        return -1;
    }
}
