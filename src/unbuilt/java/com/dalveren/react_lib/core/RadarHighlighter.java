/*
 * Finds which radar chart entry a touch selects. buildHighlights makes one Highlight per data set
 * at a given entry index, placed at that entry's screen point. getClosestHighlight picks the one
 * whose y value is nearest the touch value. Both reuse the inherited highlights list, which
 * buildHighlights clears each time, so a returned list changes on the next call.
 */
package com.dalveren.react_lib.core;

import com.github.mikephil.charting.charts.RadarChart;

import java.util.List;

public class RadarHighlighter extends BaseChartHighlighter<RadarChart> {
    /**
     * touchValue is chart.ᐡ(x, y) divided by the chart factor. The strict less-than keeps the
     * first highlight on ties, and an empty list returns null. For example, y values 2, 5 and 9
     * with touchValue 6 give distances 4, 1 and 3, so the highlight with y 5 is chosen.
     */
    @Override
    public Highlight getClosestHighlight(int i, float x, float y) {
        List<Highlight> buildHighlights = buildHighlights(i);
        float touchValue = this.chart.ᐡ(x, y) / this.chart.getFactor();
        Highlight highlight = null;
        float f3 = Float.MAX_VALUE;
        for (int i2 = 0; i2 < buildHighlights.size(); i2++) {
            Highlight highlight2 = buildHighlights.get(i2);
            float abs = Math.abs(highlight2.getY() - touchValue);
            if (abs < f3) {
                highlight = highlight2;
                f3 = abs;
            }
        }
        return highlight;
    }

    public RadarHighlighter(RadarChart radarChart) {
        super(radarChart);
    }

    public List<Highlight> buildHighlights(int i) {
        this.highlights.clear();
        float phaseX = this.chart.getAnimator().ʽ();
        float phaseY = this.chart.getAnimator().ͺ();
        float sliceAngle = this.chart.getSliceAngle();
        float factor = this.chart.getFactor();
        PooledPointF position = PooledPointF.obtain(0.0f, 0.0f);
        for (int i2 = 0; i2 < this.chart.getData().ˈ(); i2++) {
            IDataSet iDataSet = ((RadarChartData) this.chart.getData()).getDataSetByIndex(i2);
            ValueItem radarEntry = iDataSet.getEntryForIndex(i);
            // The radius grows from the chart's y minimum, scaled by factor and phaseY; for
            // example, weight 8, minimum 0, factor 10 and phaseY 1 give 80.
            float weight = (radarEntry.getWeight() - this.chart.getYChartMin()) * factor * phaseY;
            PooledPointF centerOffsets = this.chart.getCenterOffsets();
            // The angle is the entry index times the slice angle, scaled by phaseX, plus the chart
            // rotation. position is overwritten on each pass, so its x and y are read into the
            // Highlight straight away.
            ChartUtils.calculatePosition(centerOffsets, weight, (i * sliceAngle * phaseX) + this.chart.getRotationAngle(), position);
            this.highlights.add(new Highlight(i, radarEntry.getWeight(), position.x, position.y, i2, iDataSet.getStackIndex()));
        }
        return this.highlights;
    }

}
