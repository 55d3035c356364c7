/*
 * Lets card drawing code work through a host: read or replace its background, get its view, read
 * two padding flags, and set minimum size and shadow padding.
 */
package com.dalveren.react_lib.core;

import android.graphics.drawable.Drawable;
import android.view.View;

public interface CardViewDelegate {
    Drawable getCardBackground();

    View getCardView();

    boolean getPreventCornerOverlap();

    boolean getUseCompatPadding();

    void setCardBackground(Drawable drawable);

    void setMinWidthHeightInternal(int width, int height);

    void setShadowPadding(int left, int top, int right, int bottom);
}
