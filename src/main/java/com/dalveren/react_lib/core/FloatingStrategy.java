package com.dalveren.react_lib.core;

/** What the chat bubble's (chatcore) view manager does with its floating view. */
public interface FloatingStrategy {
    void removeView();

    void hideView();

    void updateX(int x);

    void updatePosition(int x, int y);

    void updateOffset(int dx, int dy);

    void showOnForeground();
}
