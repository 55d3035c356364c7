/*
 * Turns a font size into a whole-pixel height through the React bridge. It converts the size as dp
 * when shouldRound is set and as sp otherwise, rounding up in both cases.
 */
package com.dalveren.react_lib.core;

import android.content.Context;

public class TextAttributes {

    public static final String TAG = "TextAttributes";
    public boolean shouldRound = true;
    public float fontSize = Float.NaN;

    public int measureHeight(Context context) {
        // NaN, the initial value, means unset, so the display's font scale is used as the input
        // instead.
        float fontSizeInput = Float.isNaN(fontSize)
                ? ReactApi.getInstance().getTimingModule().getDisplay().getMetrics().getFontScale()
                : fontSize;
        //noinspection ConstantConditions
        return (int) (shouldRound
                ? Math.ceil(ReactApi.getInstance().getFabricBridge().dpToPx(fontSizeInput))
                : Math.ceil(ReactApi.getInstance().getFabricBridge().spToPx(fontSizeInput)));
    }

    public boolean getShouldRound() {
        return shouldRound;
    }

    public void setShouldRound(boolean shouldRound) {
        this.shouldRound = shouldRound;
    }

    public void setFontSize(float fontSize) {
        this.fontSize = fontSize;
    }

    public float getFontSize() {
        return fontSize;
    }
}
