/*
 * Draws the value axis of a radar chart. computeTicks turns a min/max range into tick values on
 * the inherited data object, drawGridLines writes label text at those values along the ray at the
 * chart's rotation angle, and drawAxisLine outlines each enabled limit line as a closed polygon
 * with one corner per entry of the largest data set. Radii are a value minus a minimum, times the
 * chart factor. Each draw call recycles the pooled points it takes, and linePath is shared across
 * limit lines.
 */
package com.dalveren.react_lib.core;

import android.graphics.Canvas;
import android.graphics.Path;

import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;

import java.util.List;

public class RadarChartRenderer extends YAxisRenderer {

    public RadarChart radarChart;
    /**
     * Reused for every limit line so drawing allocates no new Path; drawAxisLine resets it before
     * each one.
     */
    public Path linePath = new Path();

    public RadarChartRenderer(
            ImageZoomMatrix viewPortHandler, YAxis yAxis, RadarChart chart) {
        super(viewPortHandler, yAxis, null);

        this.radarChart = chart;
    }

    @Override
    public void drawGridLines(Canvas c) {
        // Draws labels only, and nothing at all when the axis is disabled or its labels are off.
        if (axis.isAxisEnabled() && axis.isDrawLabels()) {
            fillPaint.setTypeface(axis.getTypeface());
            fillPaint.setTextSize(axis.getTextSize());
            fillPaint.setColor(axis.getTextColor());

            PooledPointF center = radarChart.getCenterOffsets();
            PooledPointF pOut = PooledPointF.obtain(0, 0);

            float factor = radarChart.getFactor();

            // Skips the bottom and/or top label when those are disabled: with 5 labels and both
            // off, j runs from 1 to 3.
            int from = axis.isDrawBottomYLabelEntryEnabled() ? 0 : 1;
            int to = axis.isDrawTopYLabelEntryEnabled() ?
                    axis.numLabelCount :
                    axis.numLabelCount - 1;

            for (int j = from; j < to; j++) {

                // Distance from the centre in pixels: a tick at 40 on an axis starting at 0 with
                // factor 2 lands 80 px out.
                float r = (axis.gPositions[j] - axis.axisMinimum) * factor;

                ChartUtils.getPosition(center, r, radarChart.getRotationAngle(), pOut);

                // The text starts 10 px to the right of the computed point on the ray.
                c.drawText(axis.getFormattedLabel(j), pOut.x + 10, pOut.y, fillPaint);
            }
            PooledPointF.recycle(center);
            PooledPointF.recycle(pOut);
        }
    }

    @Override
    public void computeTicks(float min, float max) {
        // The requested tick count is read from data, which also receives every result computed
        // below.
        int labelCount = data.getLabelCount();

        double range = Math.abs(max - min);

        // Missing axis values or something wrong about the data
        if (labelCount == 0 || range <= 0 || Double.isInfinite(range)) {
            // Empty arrays and a zero count leave no ticks at all.
            data.gPositions = new float[0];
            data.entryResults = new float[0];
            data.numLabelCount = 0;
            return;
        }

        // Find out how much spacing (in y value space) between axis values
        double rawInterval = range / labelCount;
        double interval = ChartUtils.roundToNiceValue(rawInterval);

        // Granularity sets a lower bound on the spacing.
        if (data.isGranularityEnabled() && interval < data.getGranularity()) {
            interval = data.getGranularity();
        }

        // Normalize interval
        double intervalMagnitude = ChartUtils.roundToNiceValue(Math.pow(10, (int) Math.log10(interval)));
        // Keeps only the leading digit: with a magnitude of 10, an interval of 70 has digit 7,
        // which is over 5, so the interval becomes 100.
        double intervalSigDigit = (int) (interval / intervalMagnitude);
        if (intervalSigDigit > 5) {
            // Use one order of magnitude higher, to avoid intervals like 0.9 or 90
            interval = Math.floor(10 * intervalMagnitude);
        }

        final boolean centeringEnabled = data.isDrawLimitLinesEnabled();
        // Centering, tied here to the limit-lines flag, reserves one extra tick so entries can
        // later be shifted to midpoints.
        int n = centeringEnabled ? 1 : 0;

        if (data.isForceLabelsEnabled()) {
            // spread exactly labelCount labels evenly over the range
            float step = (float) range / (labelCount - 1);
            n = labelCount;

            data.numLabelCount = n;

            // The arrays only grow, so entries past numLabelCount can be stale; readers must stop
            // at numLabelCount.
            if (data.gPositions.length < n) {
                // Ensure stops contains at least numStops elements.
                data.gPositions = new float[n];
            }

            float v = min;
            for (int i = 0; i < n; i++) {
                data.gPositions[i] = v;
                v += step;
            }
        } else {
            // no forced count
            double first = interval == 0.0 ? 0.0 : Math.ceil(min / interval) * interval;

            if (centeringEnabled) {
                first -= interval;
            }

            double last = interval == 0.0 ? 0.0 : ChartUtils.nextUp(Math.floor(max / interval) * interval);

            // Without this guard a zero interval would never advance f and the loop would not end.
            if (interval != 0.0) {
                for (double f = first; f <= last; f += interval) {
                    ++n;
                }
            }

            // Adds one tick past last: the example counts 20, 40, 60, 80, and this makes 5 ticks
            // ending at 100.
            n++;

            data.numLabelCount = n;

            if (data.gPositions.length < n) {
                // Ensure stops contains at least numStops elements.
                data.gPositions = new float[n];
            }

            for (int i = 0; i < n; ++i) {
                if (first == 0.0) // Fix for negative zero case (Where value == -0.0, and 0.0 == -0.0)
                    first = 0.0;

                data.gPositions[i] = (float) first;
                first += interval;
            }
        }

        // set decimals
        if (interval < 1) {
            // Enough decimals to show the step: 0.05 gives ceil(1.30) = 2, and 0.1 gives 1.
            data.decimals = (int) Math.ceil(-Math.log10(interval));
        } else {
            data.decimals = 0;
        }

        if (centeringEnabled) {
            if (data.entryResults.length < n) {
                // Ensure stops contains at least numStops elements.
                data.entryResults = new float[n];
            }

            // Half the first spacing moves each entry to a midpoint: ticks 0, 20, 40 give 10, 30,
            // 50.
            float offset = (data.gPositions[1] - data.gPositions[0]) / 2f;

            for (int i = 0; i < n; ++i) {
                data.entryResults[i] = data.gPositions[i] + offset;
            }
        }

        // The axis bounds are replaced by the first and last ticks, so the example axis spans 20
        // to 100, a range of 80.
        data.axisMinimum = data.gPositions[0];
        data.axisMaximum = data.gPositions[n - 1];
        data.axisRange = Math.abs(data.axisMaximum - data.axisMinimum);
    }

    @Override
    public void drawAxisLine(Canvas c) {
        List<LimitLine> limitLines = axis.getLimitLines();

        // With no limit lines nothing is drawn and no pooled points are taken.
        if (limitLines == null) {
            return;
        }

        float sliceangle = radarChart.getSliceAngle();

        // calculate the factor that is needed for transforming the value to
        // pixels
        float factor = radarChart.getFactor();

        PooledPointF center = radarChart.getCenterOffsets();
        PooledPointF pOut = PooledPointF.obtain(0, 0);
        for (int i = 0; i < limitLines.size(); i++) {

            LimitLine limitLine = limitLines.get(i);

            if (!limitLine.isEnabled())
                continue;

            borderPaint.setColor(limitLine.getLineColor());
            borderPaint.setPathEffect(limitLine.getDashPathEffect());
            borderPaint.setStrokeWidth(limitLine.getLineWidth());

            // Measured from the chart's y minimum, not from axis.axisMinimum as the labels are.
            float r = (limitLine.getLimit() - radarChart.getYChartMin()) * factor;

            Path limitPath = linePath;
            // Cleared because the shared path still holds the previous limit line's outline.
            limitPath.reset();

            for (int j = 0; j < radarChart.getData().getMaxEntryCountSet().getEntryCount(); j++) {

                // Corner j sits at sliceangle times j plus the rotation; with a 72-degree slice
                // and no rotation, five entries give 0, 72, 144, 216 and 288.
                ChartUtils.getPosition(center, r, sliceangle * j + radarChart.getRotationAngle(), pOut);

                if (j == 0) {
                    limitPath.moveTo(pOut.x, pOut.y);
                } else {
                    limitPath.lineTo(pOut.x, pOut.y);
                }

            }
            // Closing joins the last corner back to the first.
            limitPath.close();

            c.drawPath(limitPath, borderPaint);
        }
        PooledPointF.recycle(center);
        PooledPointF.recycle(pOut);
    }
}
