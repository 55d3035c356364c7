/*
 * Reports whether a horizontal scroll view sits at either edge by asking whether it can still
 * scroll left or right.
 */
package com.dalveren.react_lib.core;

import android.view.View;
import android.widget.HorizontalScrollView;

public class HorizontalScrollEdges implements ScrollEdgeProvider {
    public final HorizontalScrollView scrollView;

    public HorizontalScrollEdges(HorizontalScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public View getView() {
        return scrollView;
    }

    @Override
    public boolean isAtStart() {
        // Direction -1 asks about scrolling left, so false means nothing lies before the current
        // position.
        return !scrollView.canScrollHorizontally(-1);
    }

    @Override
    public boolean isAtEnd() {
        return !scrollView.canScrollHorizontally(1);
    }
}
