/*
 * Bar chart data set type: extends the bar-line data set for BarEntry with bar width, labels,
 * value drawing, axis, highlight and count getters.
 */
package com.dalveren.react_lib.core;

import com.github.mikephil.charting.data.BarEntry;

public interface ChartConfig extends IBarLineDataSet<BarEntry> {
    float getBarWidth();

    boolean isDrawValues();

    String[] getLabels();

    int getAxisIndex();

    int getHighlightIndex();

    int getMaxVisibleCount();

    int getColorCount();
}
