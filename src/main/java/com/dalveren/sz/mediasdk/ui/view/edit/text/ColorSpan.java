/*
 * Foreground color span that also carries an integer color id next to the color it paints; the
 * copy constructor takes both the paint color and the id from another span.
 */
package com.dalveren.sz.mediasdk.ui.view.edit.text;

import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.NonNull;

public class ColorSpan extends ForegroundColorSpan {
    public int colorId;

    public ColorSpan (int colorId, int color) {
        super(color);
        this.colorId = colorId;
    }

    public ColorSpan (ColorSpan span) {
        super(span.getForegroundColor());
        this.colorId = span.colorId;
    }

    public static final String INFO_SEPARATOR = ";";
    public static final String ITEM_SEPARATOR = ",";

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
    }

    public int getColorId () {
        return colorId;
    }
}
