/*
 * Builds PageView objects for scrollable Android views by wrapping each view in a view-specific
 * adapter and placing that adapter inside a Y-axis or X-axis swipe behavior. Generic views and
 * RecyclerView take the axis from an orientation argument. ViewPager and HorizontalScrollView
 * always get the X behavior, while GridView, ListView and ScrollView always get the Y behavior.
 */
package com.dalveren.react_lib.core;

import android.view.View;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

public class ScrollableHelper {

    public static final int ORIENTATION_VERTICAL = 0;
    public static final int ORIENTATION_HORIZONTAL = 1;

    /**
     * Wraps any View in ViewScrollEdges; 0 selects the Y behavior, 1 the X behavior, and any other
     * value throws IllegalArgumentException.
     */
    public static PageView createHelper(final View scrollable, final int orientation) {
        switch (orientation) {
            case ORIENTATION_VERTICAL:
                return new TranslateYSwipeBehavior(new ViewScrollEdges(scrollable));
            case ORIENTATION_HORIZONTAL:
                return new TranslateXSwipeBehavior(new ViewScrollEdges(scrollable));
            default:
                throw new IllegalArgumentException("orientation");
        }
    }

    /**
     * Same orientation rule as createHelper, with RecyclerViewScrollEdges as the adapter.
     */
    public static PageView createRecyclerHelper(final RecyclerView view, final int orientation) {
        switch (orientation) {
            case ORIENTATION_VERTICAL:
                return new TranslateYSwipeBehavior(new RecyclerViewScrollEdges(view));
            case ORIENTATION_HORIZONTAL:
                return new TranslateXSwipeBehavior(new RecyclerViewScrollEdges(view));
            default:
                throw new IllegalArgumentException("orientation");
        }

    }

    public static PageView createViewPagerHelper(final ViewPager view) {
        return new TranslateXSwipeBehavior(new PageScrollTracker(view));
    }

    /**
     * GridView uses the same ListViewScrollHelper adapter as createListHelper, so both get
     * identical Y-axis handling.
     */
    public static PageView createGridHelper(final GridView view) {
        return new TranslateYSwipeBehavior(new ListViewScrollHelper(view));
    }

    public static PageView createHorizontalScrollHelper(final HorizontalScrollView view) {
        return new TranslateXSwipeBehavior(new HorizontalScrollEdges(view));
    }

    public static PageView createListHelper(final ListView view) {
        return new TranslateYSwipeBehavior(new ListViewScrollHelper(view));
    }

    public static PageView createScrollViewHelper(final ScrollView view) {
        return new TranslateYSwipeBehavior(new ScrollViewEdges(view));
    }

}
