/*
 * Chart data container for bubble data sets, whose updateAll sets the same bubble size on each set
 * held in mDataSets.
 */
package com.dalveren.react_lib.core;

import java.util.List;

public class UpdatableList extends ChartDataBase<BubbleDataSetSource> {

    public UpdatableList() {
        super();
    }

    public UpdatableList(List<BubbleDataSetSource> sets) {
        super(sets);
    }

    public UpdatableList(BubbleDataSetSource... sets) {
        super(sets);
    }

    public void updateAll(float factor) {
        for (BubbleDataSetSource set : mDataSets) {
            set.setBubbleSize(factor);
        }
    }
}
