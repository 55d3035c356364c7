package com.dalveren.react_lib.core;

import android.view.View;
import android.widget.ScrollView;

public class ScrollViewEdges implements ScrollEdgeProvider {
    public final ScrollView scrollView;

    public ScrollViewEdges(ScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public View getView() {
        return scrollView;
    }

    @Override
    public boolean isAtStart() {
        return !scrollView.canScrollVertically(-1);
    }

    @Override
    public boolean isAtEnd() {
        return !scrollView.canScrollVertically(1);
    }
}
