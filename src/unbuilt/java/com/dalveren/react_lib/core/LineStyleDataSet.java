package com.dalveren.react_lib.core;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.data.Entry;

/**
 * Adds line width, circle and dash settings to the bar-line data set contract.
 */
public interface LineStyleDataSet<T extends Entry> extends IBarLineDataSet<T> {
    /**
     * Returns true if drawing circles for this DataSet is enabled, false if not
     */
    boolean isDrawCircles();


    boolean isDashedLineEnabled();

    DashPathEffect getDashPathEffect();
    
    
    /**
     * Returns the width of the drawn line
     */
    float getLineWidth();
    
}
