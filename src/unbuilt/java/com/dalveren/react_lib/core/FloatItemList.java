/*
 * Chart data built on ChartDataBase with ChartSeries items, adding a lookup of the largest line
 * width across the series.
 */
package com.dalveren.react_lib.core;

import java.util.List;

public class FloatItemList extends ChartDataBase<ChartSeries> {
    public FloatItemList() {
    }

    /**
     * The search starts at 0, so an empty list or all non-positive widths give 0. For widths 1.5,
     * 3 and 2 the loop keeps 3.
     */
    public float getMaxValue() {
        float maxValue = 0.0F;

        for (ChartSeries chartSeries : seriesList) {
            float lineWidth = chartSeries.getLineWidth();
            if (lineWidth > maxValue) {
                maxValue = lineWidth;
            }
        }

        return maxValue;
    }

    public FloatItemList(List<ChartSeries> series) {
        super(series);
    }

    public FloatItemList(ChartSeries... series) {
        super(series);
    }
}
