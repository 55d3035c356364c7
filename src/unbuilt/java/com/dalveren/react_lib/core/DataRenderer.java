/*
 * Base renderer adding visible-range helpers for charts with an animated x phase: an entry test
 * against the animated part of a data set, a visibility test, and an XBounds object that
 * subclasses refresh per data set before drawing.
 */
package com.dalveren.react_lib.core;

import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

public abstract class DataRenderer extends ChartRenderer {

    public DataRenderer(ChartAnimator animator, MarkerPosition viewPortHandler) {
        super(animator, viewPortHandler);
    }

    /**
     * bounds of the visible entry indices
     */
    public XBounds xBounds = new XBounds();

    /**
     * An entry is in bounds when its index is below entryCount times phaseX. Example: 10 entries
     * at phaseX 0.5 accept indices 0 to 4; a null entry is rejected.
     */
    public boolean isInBoundsX(Entry e, IBarLineDataSet set) {
        if (e == null)
            return false;

        final int entryIndex = set.getEntryIndex(e);
        return !(entryIndex >= set.getEntryCount() * animator.getPhaseX());
    }

    public boolean shouldDrawData(IDataSet dataSet) {
        return dataSet.isVisible()
                && (dataSet.isDrawValues() || dataSet.isDrawIcons());
    }

    /**
     * Class representing the bounds of the current viewport in terms of indices in the values array of a DataSet.
     */
    public class XBounds {
        public int minX;
        public int maxX;
        public int range;

        /**
         * minX and maxX are the indices of the entries at the lowest and highest visible x,
         * rounded down and up, with 0 when none is found. range is their gap scaled by the clamped
         * phase, e.g. minX 2, maxX 12 and phase 0.5 give 5.
         */
        public void update(ChartProvider chart, IBarLineDataSet dataSet) {
            float phaseX = Math.max(0f, Math.min(1f, animator.getPhaseX()));
            float lowestY = chart.getLowestVisibleX();
            float highestY = chart.getHighestVisibleX();

            Entry entryFrom = dataSet.getEntryForXValue(lowestY, Float.NaN, DataSet.Rounding.DOWN);
            Entry entryTo = dataSet.getEntryForXValue(highestY, Float.NaN, DataSet.Rounding.UP);

            this.minX = (entryFrom == null) ? 0 : dataSet.getEntryIndex(entryFrom);
            this.maxX = (entryTo == null) ? 0 : dataSet.getEntryIndex(entryTo);
            this.range = (int) ((maxX - minX) * phaseX);
        }
    }

}
