/*
 * Extends LinearLayoutManager so that the owning ReactRecyclerView is told after each completed
 * layout pass and can send its layout-complete event. Only the constructor that takes a
 * ReactRecyclerView sets recyclerView, and onLayoutCompleted needs that field to be set.
 */
package com.ixtefen.rnrecyclerview.library.recycler;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * React recycler view linear layout manager
 */
public class ReactLinearLayoutManager extends LinearLayoutManager {

    public ReactRecyclerView recyclerView;

    public ReactLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public ReactLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public ReactLinearLayoutManager(Context context, ReactRecyclerView recyclerView) {
        super(context);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        // The base class finishes its own bookkeeping first, so the child positions are final when
        // the event is built.
        super.onLayoutCompleted(state);
        recyclerView.dispatchLayoutComplete();
    }
}
