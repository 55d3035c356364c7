/*
 * Extends a line-style chart data set with fill settings: color, alpha, a drawable, an on/off flag
 * for filling, and a color count.
 */
package com.dalveren.react_lib.core;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.data.Entry;

/**
 * Interface for a DataSet that can be filled.
 */
public interface FillableDataSet<T extends Entry> extends LineStyleDataSet<T> {


    int getFillColor();

    float getFillAlpha();

    Drawable getFillDrawable();

    boolean isDrawFilled();

    void setDrawFilled(boolean enabled);

    int getColorCount();
}
