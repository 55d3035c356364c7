package com.dalveren.react_lib.core;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Callbacks a card view exposes to the code that draws its background and shadow.
 */
public interface CardViewDelegate {
    Drawable getCardBackground();

    View getCardView();

    boolean getPreventCornerOverlap();

    boolean getUseCompatPadding();

    void setCardBackground(Drawable drawable);

    void setMinWidthHeightInternal(int i, int i2);

    /**
     * Takes four int padding values.
     */
    void setShadowPadding(int i, int i2, int i3, int i4);
}
