package com.dalveren.react_lib.core;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps a touch point to the nearest highlightable entry. getHighlightsForX returns a shared list
 * that is overwritten on each call.
 */
public class ChartHighlighter<T extends ChartProvider> implements HighlightProvider {

    /** instance of the data-provider */
    public T chart;

    public List<Highlight> highlights = new ArrayList<>();

    public ChartHighlighter(T chart) {
        this.chart = chart;
    }

    @Override
    public Highlight getHighlight(float x, float y) {

        // convert the touched coordinates into chart values
        PointD pos = getValsForTouch(x, y);

        // Only the x value is kept; pos must not be read after it is recycled.
        float xVal = (float) pos.pointX;

        // recycle the PointD object
        PointD.recycle(pos);

        return getClosestHighlight(xVal, x, y);
    }

    public Highlight getClosestHighlight(float xValue, float x, float y) {

        List<Highlight> closestValues = getHighlightsForX(xValue, x, y);

        // Null when no highlight-enabled data set has an entry near xValue.
        if (closestValues.isEmpty()) {
            return null;
        }

        float leftdist = getMinDistance(closestValues, y, YAxis.AxisDependency.LEFT);
        float rightdist = getMinDistance(closestValues, y, YAxis.AxisDependency.RIGHT);

        // Ties go to RIGHT; with no LEFT highlights leftdist stays Float.MAX_VALUE, so RIGHT wins.
        YAxis.AxisDependency axis = leftdist < rightdist ? YAxis.AxisDependency.LEFT : YAxis.AxisDependency.RIGHT;

        // get the closest value in the filtered range
        return getNearestHighlight(closestValues, x, y, axis, chart.getMaxHighlightDistance());
    }

    public List<Highlight> getHighlightsForX(float xVal, float x, float y) {

        // The returned list is this field, so a caller holding it sees it cleared on the next
        // call.
        highlights.clear();

        BarData dataSets = getChartData();

        // Without chart data the result is the empty shared list.
        if (dataSets == null) {
            return highlights;
        }

        for (int i = 0, dataSetCount = dataSets.getDataSetCount(); i < dataSetCount; i++) {
            IDataSet dataSet = dataSets.getDataSetByIndex(i);

            // don't include DataSets that cannot be highlighted
            if (!dataSet.isHighlightEnabled()) {
                continue;
            }

            // extract all y-values from all DataSets at the given x-value
            // to determine the closest distance we need to search for the
            // closest y-value in each DataSet separately
            List<Highlight> highs = buildHighlights(dataSet, i, xVal, DataSet.Rounding.CLOSEST);
            highlights.addAll(highs);
        }

        return highlights;
    }

    public List<Highlight> buildHighlights(IDataSet set, int dataSetIndex, float xVal, DataSet.Rounding rounding) {

        ArrayList<Highlight> highlights = new ArrayList<>();

        //noinspection unchecked
        List<Entry> entries = set.getEntriesForX(xVal);

        // No entry at exactly xVal: round to the closest entry and collect every entry at its x
        // instead.
        if (entries.size() == 0) {
            // fall back to the entries at the x-value of the entry found by rounding
            Entry e = set.getEntryForX(xVal, Float.NaN, rounding);

            if (e != null) {
                entries = set.getEntriesForX(e.getX());
            }
        }

        // Empty when the set has no entry near xVal at all.
        if (entries.size() == 0) {
            return highlights;
        }

        for (Entry entry : entries) {
            PointD pixels = chart.getTransformer(set.getAxisDependency())
                    .toPixels(entry.getX(), entry.getY());

            highlights.add(new Highlight(entry.getX(), entry.getY(),
                    (float) pixels.pointX, (float) pixels.pointY,
                    dataSetIndex, set.getAxisDependency()));
        }
        return highlights;
    }

    public Highlight getNearestHighlight(List<Highlight> high, float x, float y,
                                         YAxis.AxisDependency axis, float minSelectionDistance) {

        Highlight closest = null;
        // Starting at the maximum means candidates at or beyond it are ignored; null is returned
        // if none is closer.
        float distance = minSelectionDistance;

        for (int i = 0; i < high.size(); i++) {
            Highlight h = high.get(i);

            // A null axis accepts highlights from both axes.
            if (axis == null || h.getAxis() == axis) {

                float cDistance = distance(x, y, h.getPixelX(), h.getPixelY());
                if (cDistance < distance) {
                    closest = h;
                    distance = cDistance;
                }
            }
        }

        return closest;
    }

    public float getMinDistance(List<Highlight> closestValues, float pos, YAxis.AxisDependency axis) {

        // Returns Float.MAX_VALUE when no highlight belongs to the given axis.
        float distance = Float.MAX_VALUE;

        for (int i = 0; i < closestValues.size(); i++) {
            Highlight high = closestValues.get(i);

            if (high.getAxis() == axis) {

                float tDistance = Math.abs(getHighlightValue(high) - pos);
                if (tDistance < distance) {
                    distance = tDistance;
                }
            }
        }

        return distance;
    }

    public float getHighlightValue(Highlight highlight) {
        // Pixel y, so it is compared against the touch y in pixels, not chart values.
        return highlight.getPixelY();
    }

    /**
     * Returns the x and y values in the chart at the given touch point
     * (encapsulated in a PointD). This method transforms pixel coordinates to
     * coordinates / values in the chart.
     */
    public PointD getValsForTouch(float x, float y) {

        // take any transformer to determine the values
        return chart.getTransformer(YAxis.AxisDependency.LEFT).toValues(x, y);
    }

    /**
     * Calculates the distance between the two given points.
     */
    public float distance(float x1, float y1, float x2, float y2) {
        // Euclidean pixel distance, e.g. (0, 0) to (3, 4) gives 5.
        return (float) Math.hypot(x1 - x2, y1 - y2);
    }

    /**
     * ChartData object that is queried for highlighted values.
     */
    public ChartData getChartData() {
        return chart.getData();
    }
}
