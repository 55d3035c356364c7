/*
 * Adds bubble size, highlight circle width and normalization to a bar-line data set of
 * BubbleEntry.
 */
package com.dalveren.react_lib.core;

import com.github.mikephil.charting.data.BubbleEntry;

public interface BubbleDataSetSource extends IBarLineDataSet<BubbleEntry> {
    float getBubbleSize();

    float getHighlightCircleWidth();

    boolean isNormalized();

    void setBubbleSize(float size);
}
