package com.dalveren.react_lib.core;

/** One way of placing the chat bubble's view (in the screen's content, or in an overlay window). */
public interface OverlayController {
    void detach();

    void setPosition(int x, int y);

    void show();

    void hide();

    void setOffsetX(int x);

    void setOffset(int x, int y);
}
