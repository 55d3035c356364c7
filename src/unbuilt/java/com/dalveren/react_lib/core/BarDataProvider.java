package com.dalveren.react_lib.core;

/**
 * Supplies grouped bar data and the flags that govern how bars and values are drawn.
 */
public interface BarDataProvider extends ChartProvider {

    GroupedBarData getBarData();

    boolean isInverted();

    boolean isDrawValueAboveBar();

    boolean isHighlightFullBarEnabled();

}
