package com.dalveren.react_lib.core;

import com.github.mikephil.charting.data.Entry;

/**
 * Styling values one line series of Entry points must supply.
 */
public interface ChartSeries extends LineStyleDataSet<Entry>
{
    int getColor();

    Decorator2 getDecorator();

    float getLineWidth();

    float getCircleRadius();
}
