/*
 * Setter contract for a recycler-style view of type T. Each method takes the target view and one
 * value, such as a nullable React Native ReadableMap data source or a row index to scroll to.
 */
package com.dalveren.react_lib.core;

import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableMap;

public interface RecyclerViewManager<T extends View> {
    void setNestedScrollingEnabled(T view, boolean b);

    void setDataSource(T recyclerView, @Nullable ReadableMap dataSource);

    void scrollToRow(T recyclerView, int rowIndex, boolean animated);

    void scrollToRowWithOffset(T recyclerView, int rowIndex, double offSet, boolean animated);

    void setShowsVerticalScrollIndicator(T view, boolean value);

    void setEnableVisibilityEvents(T view, boolean value);

    void setIsInnerRecyclerView(T recyclerView, boolean isInnerRecyclerView);

    void setShowsHorizontalScrollIndicator(T view, boolean value);
}
