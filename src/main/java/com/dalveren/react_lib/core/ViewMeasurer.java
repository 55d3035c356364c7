package com.dalveren.react_lib.core;

import android.view.View;

/** Measures a view's natural height at its current (or the screen's) width. */
public final class ViewMeasurer {
    private ViewMeasurer() {
    }

    public static int measureHeight(View view) {
        int width = view.getWidth() > 0 ? view.getWidth() : view.getResources().getDisplayMetrics().widthPixels;
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }
}
