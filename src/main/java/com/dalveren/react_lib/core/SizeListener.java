/*
 * Callback for a new size (width, height) and a new offset (x, y).
 */
package com.dalveren.react_lib.core;

public interface SizeListener {
    void onSizeChanged(int width, int height);

    void onOffsetChanged(int xOffset, int yOffset);
}
