/*
 * Highlighter for combined charts. It walks every child data object and collects highlights from
 * each, tagging each highlight with the index of the child it came from.
 */
package com.dalveren.react_lib.core;

import com.github.mikephil.charting.data.DataSet;

import java.util.List;

/**
 * This Highlighter is a special case and handles multiple DataSets
 */
public class CombinedBarHighlighter extends ChartHighlighter<CombinedDataSource>
        implements Highlighter {

    /**
     * This field is null when the bar chart has no bar data. In that case, grouped bar data goes
     * through the per-data-set search like any other data.
     */
    public com.dalveren.react_lib.core.BarHighlighter barHighlighter;

    /**
     * Creates a CombinedBarHighlighter for the provided combined chart and the
     * colliding bar data provider.
     */
    public CombinedBarHighlighter(CombinedDataSource chart, BarDataProvider barChart) {

        super(chart);

        barHighlighter = (barChart.getBarData() == null) ?
                null : new com.dalveren.react_lib.core.BarHighlighter(barChart);
    }

    @Override
    public List<Highlight> getHighlightsForX(float xValue, float x, float y) {

        // The highlights list is reused and returned on every call. A list that a caller kept from
        // an earlier call is cleared and refilled by the next call.
        highlights.clear();

        List<AxisChartData> dataObjects = chart.getCombinedData().getAllData();

        for (int i = 0; i < dataObjects.size(); i++) {

            ChartDataBase dataObj = dataObjects.get(i);
            // Grouped bar data gets a single lookup by touch position x and y rather than by
            // xValue. A null result adds nothing.
            if (barHighlighter != null && dataObj instanceof GroupedBarData) {

                Highlight high = barHighlighter.getHighlight(x, y);

                if (high != null) {
                    // setDataIndex(i) records which child data object produced the highlight.
                    high.setDataIndex(i);
                    highlights.add(high);
                }
            } else {
                for (int j = 0, dataSetCount = dataObj.getDataSetCount(); j < dataSetCount; j++) {
                    IDataSet dataSet = dataObjects.get(i).getDataSetByIndex(j);

                    // Hidden data sets are skipped, so they can never be highlighted.
                    if (!dataSet.isVisible()) {
                        continue;
                    }

                    // CLOSEST rounding picks entries nearest xValue, and j is passed as the
                    // data-set index within child i.
                    List<Highlight> dataSetHighlights =
                            buildHighlights(dataSet, j, xValue, DataSet.Rounding.CLOSEST);

                    for (Highlight dataSetHighlight : dataSetHighlights) {
                        dataSetHighlight.setDataIndex(i);
                        highlights.add(dataSetHighlight);
                    }
                }
            }
        }
        return highlights;
    }
}
