package com.dalveren.react_lib.core;

/** State changes of a swipe-bounce page (3 = bouncing back). */
public interface ViewEventListener {
    void onPageEvent(PageView view, int oldState, int newState);
}
