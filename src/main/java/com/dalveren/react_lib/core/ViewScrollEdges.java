package com.dalveren.react_lib.core;

import android.view.View;

/** A plain view does not scroll: it always stands at both edges. */
public class ViewScrollEdges implements ScrollEdgeProvider {
    public final View view;

    public ViewScrollEdges(View view) {
        this.view = view;
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public boolean isAtStart() {
        return true;
    }

    @Override
    public boolean isAtEnd() {
        return true;
    }
}
