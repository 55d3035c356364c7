/*
 * Chart provider that also supplies its candle data as an ItemList.
 */
package com.dalveren.react_lib.core;

public interface CandleDataProvider extends ChartProvider {
    ItemList getCandleData();
}
