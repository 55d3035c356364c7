/*
 * Linear layout manager that hands each finished layout pass back to its owning list view, so the
 * list can send a layout event to React Native.
 */
package com.ixtefen.rnrecyclerview.library.recycler.rename;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ReactLinearLayoutManager extends LinearLayoutManager {

    public ReactRecyclerView recyclerView; // for dispatch layout event


    public ReactLinearLayoutManager(Context context, ReactRecyclerView recyclerView) {
        super(context);
        this.recyclerView = recyclerView;
    }

    public ReactLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public ReactLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        // The base pass runs first, so the event is built from the final child positions and the
        // new visible range.
        super.onLayoutCompleted(state);
        recyclerView.dispatchLayoutEvent();
    }
}
