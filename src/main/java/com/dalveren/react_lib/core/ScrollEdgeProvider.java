package com.dalveren.react_lib.core;

import android.view.View;

/** The scrollable view of a swipe-bounce behaviour and whether it stands at its first/last edge. */
public interface ScrollEdgeProvider {
    View getView();

    boolean isAtStart();

    boolean isAtEnd();
}
