/*
 * Reports page changes of a RecyclerView paged by a SnapHelper. On each scroll-state change it
 * finds the snapped view's position, and when scrolling is idle on a position other than the last
 * reported one it stores it and notifies the listener.
 */
package com.dalveren.react_lib.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import org.jetbrains.annotations.NotNull;

/**
 * Snap 页面发生改变监听器
 */
public class SnapPageListener extends RecyclerView.OnScrollListener {

    public SnapHelper snapHelper;
    /**
     * Starts at -1 so the first settle on page 0 or later is reported.
     */
    public int currentPosition = -1;
    public OnPageSelectedListener listener;

    public SnapPageListener(SnapHelper snapHelper, OnPageSelectedListener listener) {
        this.snapHelper = snapHelper;
        this.listener = listener;
    }

    @Override
    public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        View snapView = snapHelper.findSnapView(layoutManager);
        // With no snap view or layout manager the position falls back to 0, so an empty list
        // reports page 0 once.
        int position = (null == snapView || null == layoutManager) ? 0 :
                layoutManager.getPosition(snapView);

        if (newState == RecyclerView.SCROLL_STATE_IDLE && currentPosition != position) {
            currentPosition = position;
            if (null != listener) listener.onPageSelected(position);
        }
    }

    public interface OnPageSelectedListener {

        void onPageSelected(int position);
    }
}
