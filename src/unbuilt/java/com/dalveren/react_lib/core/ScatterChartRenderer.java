/*
 * Draws scatter chart data on a canvas. drawValues walks the visible data sets and, through
 * drawDataSet, turns each animated entry into pixels and hands it to the set's shape renderer.
 * drawData draws value labels and entry icons from a transformed point buffer limited to the
 * current XBounds, and drawHighlighted places guide lines at highlighted entries. The x phase
 * limits how many entries are drawn, and the y phase scales y values.
 */
package com.dalveren.react_lib.core;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

public class ScatterChartRenderer extends AxisLineRenderer
{

    public ScatterDataProvider chart;

    /**
     * buffer for storing the transformed point position
     */
    public float[] pointBuffer = new float[2];

    public ScatterChartRenderer(ScatterDataProvider chart, ChartAnimator animator,
                                MarkerPosition viewPortHandler) {
        super(animator, viewPortHandler);
        this.chart = chart;
    }

    @Override
    public void initBuffers() {

    }

    @Override
    public void drawData(Canvas c) {

        if (isDrawable(chart))
        {
            List<MarkerData> dataSets = chart.getScatterData()
                                                     .getDataSets();

            for (int i = 0; i < chart.getScatterData().getDataSetCount(); i++) {

                MarkerData set = dataSets.get(i);

                // Hidden sets, sets drawing neither values nor icons, and empty sets are skipped.
                if ( ! shouldDrawData(set) || set.getEntryCount() < 1)
                    continue;

                applyTextStyle(set);

                // Must run before the points are generated, since the buffer and the index mapping
                // below both use this set's minX and maxX.
                xBounds.update(chart, set);

                Transformer trans = chart.getTransformer(set.getAxisDependency());

                // points holds x,y pixel pairs for the entries from minX to maxX, animated by both
                // phases.
                float[] points = trans.generateBubbleBuffer(
                        set, animator.getPhaseX(), animator.getPhaseY(), xBounds.minX, xBounds.maxX);

                // Labels are lifted by the icon size converted from dp to pixels, so the text sits
                // above the point.
                float yoffset    = ChartUtils.convertDpToPixel(set.getIconSize());
                EntryValueFormatter formatter = set.getValueFormatter();
                // Taken from a pool and converted to pixels once per set; it goes back to the pool
                // after the set's points are done.
                MPPointF iconsOffset = MPPointF.obtain(set.getIconsOffset());
                iconsOffset.x = ChartUtils.convertDpToPixel(iconsOffset.x);
                iconsOffset.y = ChartUtils.convertDpToPixel(iconsOffset.y);

                for (int j = 0; j < points.length; j += 2) {
                    // The walk stops at the first point for which isAtRightEdge is false; points
                    // failing isAtLeftEdge or isInVerticalBounds are skipped, but the walk goes
                    // on.
                    if (!(viewPortHandler.isAtRightEdge(points[j])))
                        break;

                    // Pair index within the buffer; adding minX gives the entry's index in the
                    // set. Example: j = 6 is pair 3, and with minX 10 that is entry 13.
                    int countShape = j / 2;
                    if (viewPortHandler.isAtLeftEdge(points[j])
                            && viewPortHandler.isInVerticalBounds(points[j + 1])) {

                        Entry entry = set.getEntryForIndex(countShape + xBounds.minX);

                        if (set.isDrawValues()) {
                            String text;
                            text = formatter.formatEntry(entry);

                            drawValue2(c,
                                    text,
                                    points[j],
                                    points[j + 1] - yoffset,
                                    set.getValueColor(countShape + xBounds.minX));
                        }

                        if (entry.getIcon() != null && set.isDrawIcons()) {
                            Drawable icon = entry.getIcon();
                            ChartUtils.drawImage(c, icon, (int) (points[j] + iconsOffset.x), (int) (points[j + 1] + iconsOffset.y), icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
                        }
                    }

                }

                MPPointF.recycle(iconsOffset);
            }
        }

    }

    @Override
    public void drawValues(Canvas c) {

        List<MarkerData> dataSets = chart.getScatterData().getDataSets();

        for (MarkerData dataSet : dataSets) {

            if ( ! dataSet.isVisible())
                continue;

            drawDataSet(c, dataSet);
        }
    }

    public void drawDataSet(Canvas c, MarkerData dataSet) {

        if (dataSet.getEntryCount() < 1)
            return;

        MarkerPosition viewPortHandler = this.viewPortHandler;

        Transformer trans = chart.getTransformer(dataSet.getAxisDependency());

        float phaseY = animator.getPhaseY();

        MarkerRenderer renderer = dataSet.getShapeRenderer();
        // Without a shape renderer the set is logged and skipped.
        if (renderer == null) {
            Log.i("MISSING", "There's no IShapeRenderer specified for ScatterDataSet");
            return;
        }

        // Entries drawn: entryCount times phaseX rounded up, capped at entryCount. Example: 7
        // entries at phaseX 0.5 give ceil(3.5) = 4.
        int max = (int)Math.min(Math.ceil((float)(dataSet.getEntryCount()) * animator.getPhaseX()), (float)dataSet.getEntryCount());

        for (int i = 0; i < max; i++) {

            Entry e = dataSet.getEntryForIndex(i);

            // The one shared buffer is overwritten for each entry and converted in place to
            // pixels, with y scaled by phaseY.
            pointBuffer[0] = e.getX();
            pointBuffer[1] = e.getY() * phaseY;

            trans.pointsToPixel(pointBuffer);

            if (!viewPortHandler.isAtRightEdge(pointBuffer[0]))
                break;

            if (!viewPortHandler.isAtLeftEdge(pointBuffer[0])
                    || !viewPortHandler.isInVerticalBounds(pointBuffer[1]))
                continue;

            fillPaint.setColor(dataSet.getColor(i));
            renderer.draw(c, dataSet, viewPortHandler, pointBuffer[0], pointBuffer[1], fillPaint);
        }
    }

    @Override
    public void drawExtras(Canvas c) {

    }


    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {

        ScatterChartData scatterData = chart.getScatterData();

        for (Highlight high : indices) {

            MarkerData set = (MarkerData) scatterData.getDataSetByIndex(high.getDataSetIndex());

            if (set == null || ! set.isHighlightEnabled())
                continue;

            // Found from the highlight's x and y; isInBoundsX then drops a null result or an entry
            // past the animated x phase.
            Entry e = set.getEntryForXValue(high.getX(), high.getY());

            if (!isInBoundsX(e, set))
                continue;

            PointD pix = chart.getTransformer(
                    set.getAxisDependency()).pixelToValue(e.getX(), e.getY() * animator.getPhaseY());

            // The computed position is stored on the highlight before the guide lines are drawn
            // there.
            high.setDraw((float) pix.pointX, (float) pix.pointY);

            // draw the lines
            drawGuideLines(c, (float) pix.pointX, (float) pix.pointY, set);
        }

    }

    @Override
    public void drawValue2(Canvas c, String valueText, float x, float y, int color) {

        valuePaint.setColor(color);
        c.drawText(valueText, x, y, valuePaint);
    }
}
