package com.dalveren.react_lib.core;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

/**
 * Chart data holding data sets of type T.
 *
 * @param <T> data set type
 */
@SuppressWarnings("unused")
public abstract class ChartData<T extends IBarLineDataSet<? extends Entry>>
        extends BarData<T> {

    public ChartData() {
    }

    public ChartData(T... sets) {
        super(sets);
    }

    public ChartData(List<T> sets) {
        super(sets);
    }
}
