/*
 * Drawing contract for a highlight background with settable color and corner radius.
 */
package com.dalveren.react_lib.core;

import android.graphics.Canvas;

public interface HighlightDrawable {
    int FLAG_MASK = 1 << 30;

    int DEFAULT_PADDING = 6;
    int DEFAULT_RADIUS = 6;

    void draw(Canvas canvas);

    void setHighlightBgColor(int color);

    void setRadius(float radius);
}
