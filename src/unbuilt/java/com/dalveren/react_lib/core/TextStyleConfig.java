/*
 * Mutable text style settings: on/off, color, size, offsets and typeface. Size and offsets are
 * stored after ChartUtils.dpToPx, so their getters return the converted values rather than the
 * setter arguments.
 */
package com.dalveren.react_lib.core;

import android.graphics.Color;
import android.graphics.Typeface;

public abstract class TextStyleConfig {
    public boolean enabled = true;
    public int textColor = Color.BLACK;
    public float textSize = ChartUtils.dpToPx(10f);
    public float offsetX = 5f;
    public float offsetY = 5f;
    public Typeface typeface = null;

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        // Clamped to 6..24 before conversion: setTextSize(30) stores dpToPx(24), and
        // setTextSize(2) stores dpToPx(6).
        if (textSize > 24) textSize = 24;
        if (textSize < 6) textSize = 6;
        this.textSize = ChartUtils.dpToPx(textSize);
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public float getOffsetX() {
        return offsetX;
    }

    /**
     * Not clamped: any value, negatives included, is converted and stored.
     */
    public void setOffsetX(float offsetX) {
        this.offsetX = ChartUtils.dpToPx(offsetX);
    }

    public float getOffsetY() {
        return offsetY;
    }

    public void setOffsetY(float offsetY) {
        this.offsetY = ChartUtils.dpToPx(offsetY);
    }

}
