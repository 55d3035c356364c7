/*
 * Joins five chart data provider interfaces and adds a getter for the combined chart data.
 */
package com.dalveren.react_lib.core;

public interface CombinedDataSource extends LineDataProvider, BarDataProvider, BubbleDataProvider, CandleDataProvider, ScatterDataProvider {

    CombinedChartData getCombinedData();
}
