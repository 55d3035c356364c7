package com.dalveren.react_lib.core;

import android.view.View;

/**
 * Layout of native views inside React Native, whose layout pass skips views that ask for one.
 */
public final class LayoutHelper {

    private LayoutHelper() {
    }

    /** Measures and lays out the view again at its current bounds. */
    public static void requestLayout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(view.getMeasuredWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(view.getMeasuredHeight(), View.MeasureSpec.EXACTLY));
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }
}
