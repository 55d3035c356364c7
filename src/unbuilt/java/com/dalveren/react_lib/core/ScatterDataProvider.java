/*
 * Chart data source that also supplies scatter points as a FloatItemList.
 */
package com.dalveren.react_lib.core;

public interface ScatterDataProvider extends ChartProvider {
    FloatItemList getScatterData();
}
