/*
 * Abstract base for drawing a chart axis. It owns the paints and, in computeTicks, fills the
 * axis's entries, entryPositions, decimals and maxLabelCountHint from a value range. Before that,
 * adjustRange may replace the range with the visible range read back from the viewport through the
 * transformer. Subclasses supply the four draw methods.
 */
package com.dalveren.react_lib.core;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public abstract class AxisRenderer extends BaseRenderer {

    public ChartTransformer transformer;

    public ChartAxis data;

    public Paint fillPaint;

    public Paint gridPaint;

    public Paint axisLinePaint;

    public Paint borderPaint;

    public AxisRenderer(ImageZoomMatrix viewPortHandler, ChartTransformer transformer, ChartAxis xAxis) {
        super(viewPortHandler);
        this.transformer = transformer;
        this.data = xAxis;

        // The paints are created only when a viewport handler exists; otherwise all four stay null
        // and the getters return null.
        if (this.viewPortHandler != null) {
            fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

            gridPaint = new Paint();
            gridPaint.setColor(Color.GRAY);
            gridPaint.setStrokeWidth(1f);
            gridPaint.setStyle(Paint.Style.STROKE);
            // An alpha of 90 out of 255 draws the gray grid lines partly transparent.
            gridPaint.setAlpha(90);

            axisLinePaint = new Paint();
            axisLinePaint.setColor(Color.BLACK);
            axisLinePaint.setStrokeWidth(1f);
            axisLinePaint.setStyle(Paint.Style.STROKE);

            borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            borderPaint.setStyle(Paint.Style.STROKE);
        }
    }

    public void adjustRange(float min, float max, boolean mirror) {
        ImageZoomMatrix vh = viewPortHandler;
        // The visible range replaces min and max only when the rect is wider than 10 and
        // isScaleYInRange is false; in every other case the given values pass through unchanged.
        if (vh != null && vh.getRectWidth() > 10.0f && !vh.isScaleYInRange()) {
            PointD p1 = transformer.pixelToValueCopy(vh.getRectLeft(), vh.getRectTop());
            PointD p2 = transformer.pixelToValueCopy(vh.getRectLeft(), vh.getRectBottom());

            // Both points use the left edge, so only their y values matter; mirror swaps which
            // corner supplies the minimum.
            min = !mirror ? (float) p2.pointY : (float) p1.pointY;
            max = !mirror ? (float) p1.pointY : (float) p2.pointY;

            // The points go back to PointD's pool once their y values have been copied, so p1 and
            // p2 must not be used after this.
            PointD.recycle(p1);
            PointD.recycle(p2);
        }

        computeTicks(min, max);
    }

    public void computeTicks(float min, float max) {
        int labelCount = data.getLabelCount();
        double range = Math.abs(max - min);
        // With no labels, or a range that is zero or infinite, the arrays and the count hint are
        // cleared and no ticks are produced.
        if (labelCount == 0 || range <= 0 || Double.isInfinite(range)) {
            data.entries = new float[]{};
            data.entryPositions = new float[]{};
            data.maxLabelCountHint = 0;
            return;
        }

        double rawInterval = range / (double) labelCount;
        double interval = ChartUtils.niceNumber(rawInterval);

        if (data.isGranularityEnabled() && interval < data.getGranularity()) {
            interval = data.getGranularity();
        }

        double intervalMagnitude = ChartUtils.niceNumber(Math.pow(10, (int) Math.log10(interval)));
        // If the interval's leading digit is above 5, the interval moves up to ten times its
        // magnitude.
        int intervalSigDigit = (int) (interval / intervalMagnitude);
        if (intervalSigDigit > 5) {
            interval = Math.floor(10 * intervalMagnitude);
        }

        boolean centeringEnabled = data.isDrawLimitLinesEnabled();
        int n = centeringEnabled ? 1 : 0;

        if (data.isForceLabels()) {
            // Forced labels spread evenly from min. Example: min 0, max 100, labelCount 5 gives
            // interval 100/4 = 25 and entries 0, 25, 50, 75, 100. With labelCount 1 the divisor is
            // zero, the interval becomes infinite, and only min is written.
            interval = (float) range / (labelCount - 1);
            data.maxLabelCountHint = labelCount;

            // The arrays grow but never shrink, so their length can exceed the real count;
            // maxLabelCountHint holds that count.
            if (data.entries.length < labelCount) {
                data.entries = new float[labelCount];
            }

            float v = min;
            for (int i = 0; i < labelCount; i++) {
                data.entries[i] = v;
                v = (float) ((double) v + interval);
            }
        } else {
            // Example with interval 20, min 5, max 97: first = ceil(0.25)·20 = 20 and last =
            // floor(4.85)·20 = 80, so the count loop gives n = 4 and the entries are 20, 40, 60,
            // 80. With centering, first becomes 0 and n starts at 1, giving n = 6 and the entries
            // 0 to 100.
            double first = interval == 0.0 ? 0.0 : Math.ceil(min / interval) * interval;

            if (centeringEnabled) {
                first -= interval;
            }

            double last = interval == 0.0 ? 0.0 : ChartUtils.roundToPrecision(Math.floor(max / interval) * interval);

            if (interval != 0.0) {
                for (double f = first; f <= last; f += interval) {
                    ++n;
                }
            }

            data.maxLabelCountHint = n;
            if (data.entries.length < n) {
                data.entries = new float[n];
            }

            double f = first;
            for (int i = 0; i < n; i++) {
                // This test is also true for -0.0, so the assignment turns negative zero into
                // positive zero before it is stored.
                if (f == 0.0) {
                    f = 0.0;
                }

                data.entries[i] = (float) f;
                f += interval;
            }

            labelCount = n;
        }

        if (interval < 1) {
            // The number of decimals comes from the interval; for example, 0.05 gives ceil(1.30) =
            // 2 and any interval of 1 or more gives 0.
            data.decimals = (int) Math.ceil(-Math.log10(interval));
        } else {
            data.decimals = 0;
        }

        if (centeringEnabled) {
            if (data.entryPositions.length < labelCount) {
                data.entryPositions = new float[labelCount];
            }

            // Each entry is shifted by half an interval, so entries 0 and 20 with interval 20
            // become positions 10 and 30.
            float offset = (float) interval / 2f;
            for (int i = 0; i < labelCount; i++) {
                data.entryPositions[i] = data.entries[i] + offset;
            }
        }
    }

    public abstract void drawLabels(Canvas c);

    public abstract void drawGridLines(Canvas c);

    public abstract void drawAxisLine(Canvas c);

    public abstract void drawLimitLines(Canvas c);

    public ChartTransformer getTransformer() {
        return transformer;
    }

    public Paint getGridPaint() {
        return gridPaint;
    }

    public Paint getAxisLinePaint() {
        return axisLinePaint;
    }

    public Paint getFillPaint() {
        return fillPaint;
    }
}
