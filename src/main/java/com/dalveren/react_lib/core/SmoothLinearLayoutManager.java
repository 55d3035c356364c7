/*
 * Linear RecyclerView layout manager whose smoothScrollToPosition builds a LinearSmoothScroller
 * with a fixed, density-scaled speed, aims it at the requested position and starts it through this
 * manager.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class SmoothLinearLayoutManager extends LinearLayoutManager {
    public static final float SCROLL_SPEED_DP = 100f;

    public SmoothLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller smoothScroller;
        smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // The result is milliseconds per pixel. At 400 dpi, 100/400 gives 0.25 ms, so 1000
                // pixels take about 250 ms.
                return SCROLL_SPEED_DP / displayMetrics.densityDpi;
            }
        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
