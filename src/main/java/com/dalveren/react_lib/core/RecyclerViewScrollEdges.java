package com.dalveren.react_lib.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Edges along the layout manager's scroll axis. */
public class RecyclerViewScrollEdges implements ScrollEdgeProvider {
    public final RecyclerView recyclerView;

    public RecyclerViewScrollEdges(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public View getView() {
        return recyclerView;
    }

    public boolean canScroll(int direction) {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        return lm != null && lm.canScrollHorizontally() ? recyclerView.canScrollHorizontally(direction)
                : recyclerView.canScrollVertically(direction);
    }

    @Override
    public boolean isAtStart() {
        return !canScroll(-1);
    }

    @Override
    public boolean isAtEnd() {
        return !canScroll(1);
    }
}
