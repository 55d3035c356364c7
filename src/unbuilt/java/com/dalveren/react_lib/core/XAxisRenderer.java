/*
 * Renders the horizontal axis of a chart on a Canvas: tick labels along the top and/or bottom edge
 * of the content rectangle, the axis line, vertical grid lines, and limit lines with their text.
 * Tick values are read from the xAxis arrays, converted in place to pixels by the transformer, and
 * then filtered or clipped against the viewPortHandler bounds. Scratch paths, rectangles and
 * arrays live in fields, and each draw overwrites them. computeTicks has to run before labels are
 * laid out, because it refreshes the label sizes that the inside positions depend on.
 */
package com.dalveren.react_lib.core;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;

import java.util.List;

public class XAxisRenderer extends AxisRenderer {

    public Path linePath = new Path();
    /**
     * Cached grid-line positions, with x at even indexes and y at odd ones; drawLimitLines
     * replaces the array when its length no longer matches.
     */
    public float[] linePositions = new float[2];
    /**
     * getGridClipBounds returns this rectangle and overwrites it on every call.
     */
    public RectF clipBounds = new RectF();
    public RectF limitClipBounds = new RectF();
    public float[] limitLinePoints = new float[4];
    public Path limitLinePath = new Path();
    public XAxis xAxis;
    /**
     * Two-slot scratch array holding one limit line's value, which is converted to pixels in
     * place.
     */
    public float[] labelPositions = new float[2];

    public XAxisRenderer(ImageZoomMatrix viewPortHandler, XAxis xAxis, ChartTransformer trans) {
        super(viewPortHandler, trans, xAxis);

        this.xAxis = xAxis;

        // Default label paint: black, centred on each tick, with 10dp text; drawGridLines then
        // sets the typeface, size and colour from the axis.
        fillPaint.setColor(Color.BLACK);
        fillPaint.setTextAlign(Paint.Align.CENTER);
        fillPaint.setTextSize(ChartUtils.convertDpToPixel(10f));
    }

    /**
     * Draws the tick labels, despite the method name, on whichever side or sides the axis position
     * selects; it returns early unless both xAxis.ʻ() and xAxis.ᐠ() are true.
     */
    @Override
    public void drawGridLines(Canvas canvas) {
        if (!xAxis.ʻ() || !xAxis.ᐠ()) {
            return;
        }
        float offset = xAxis.ᐝ();
        fillPaint.setTypeface(xAxis.ˎ());
        fillPaint.setTextSize(xAxis.ˋ());
        fillPaint.setColor(xAxis.ˊ());

        // An anchor x of 0.5 centres each label on its tick, while y is 1 for labels above an edge
        // and 0 for labels below one; the point comes from a pool and is recycled at the end.
        PooledPointF pointF = PooledPointF.obtain(0, 0);
        if (xAxis.ᒢ() == XAxis.XAxisPosition.TOP) {

            pointF.x = 0.5f;
            pointF.y = 1f;
            drawLabels(canvas, viewPortHandler.getRectTop() - offset, pointF);

        } else if (xAxis.ᒢ() == XAxis.XAxisPosition.TOP_INSIDE) {

            pointF.x = 0.5f;
            pointF.y = 1f;
            // Inside the top edge, the label moves down by the offset plus xAxis.ˡ, the rotated
            // label height stored by computeAxisLabelSize; for example, top 50, offset 5 and
            // height 12 give 67.
            drawLabels(canvas, viewPortHandler.getRectTop() + offset + xAxis.ˡ, pointF);

        } else if (xAxis.ᒢ() == XAxis.XAxisPosition.BOTTOM) {

            pointF.x = 0.5f;
            pointF.y = 0f;
            drawLabels(canvas, viewPortHandler.getRectBottom() + offset, pointF);

        } else if (xAxis.ᒢ() == XAxis.XAxisPosition.BOTTOM_INSIDE) {

            pointF.x = 0.5f;
            pointF.y = 0f;
            drawLabels(canvas, viewPortHandler.getRectBottom() - offset - xAxis.ˡ, pointF);

        } else { // BOTH SIDED

            // Any position not matched above, BOTH_SIDED included, draws the labels twice: once
            // above the top edge and once below the bottom edge.
            pointF.x = 0.5f;
            pointF.y = 1f;
            drawLabels(canvas, viewPortHandler.getRectTop() - offset, pointF);
            pointF.x = 0.5f;
            pointF.y = 0f;
            drawLabels(canvas, viewPortHandler.getRectBottom() + offset, pointF);

        }

        PooledPointF.recycle(pointF);
    }

    /**
     * Draws the axis line, not labels: a horizontal stroke on the top edge for TOP, TOP_INSIDE or
     * BOTH_SIDED, and on the bottom edge for BOTTOM, BOTTOM_INSIDE or BOTH_SIDED.
     */
    @Override
    public void drawLabels(Canvas canvas) {
        if (!xAxis.ˡ() || !xAxis.ʻ()) {
            return;
        }

        axisLinePaint.setColor(xAxis.ᐧ());
        axisLinePaint.setStrokeWidth(xAxis.ﹳ());
        axisLinePaint.setPathEffect(xAxis.ᐨ());
        if (xAxis.ᒢ() == XAxis.XAxisPosition.TOP
                || xAxis.ᒢ() == XAxis.XAxisPosition.TOP_INSIDE
                || xAxis.ᒢ() == XAxis.XAxisPosition.BOTH_SIDED)
            canvas.drawLine(viewPortHandler.getRectLeft(), viewPortHandler.getRectTop(), viewPortHandler.getRectRight(), viewPortHandler.getRectTop(), axisLinePaint);

        if (xAxis.ᒢ() == XAxis.XAxisPosition.BOTTOM
                || xAxis.ᒢ() == XAxis.XAxisPosition.BOTTOM_INSIDE
                || xAxis.ᒢ() == XAxis.XAxisPosition.BOTH_SIDED)
            canvas.drawLine(viewPortHandler.getRectLeft(), viewPortHandler.getRectBottom(), viewPortHandler.getRectRight(), viewPortHandler.getRectBottom(), axisLinePaint);
    }

    /**
     * Measures the text from xAxis.ⁱ() in the axis typeface and size, uses the height of "Q" as
     * the line height, and rotates that box by xAxis.ᒡ(), the same angle drawLabels uses. For
     * example, a 40.4 by 11.6 box at 0 degrees stores 40 and 12.
     */
    public void computeAxisLabelSize() {
        String longest = xAxis.ⁱ();
        fillPaint.setTypeface(xAxis.ˎ());
        fillPaint.setTextSize(xAxis.ˋ());
        TextBounds bounds = ChartUtils.calcTextSize(fillPaint, longest);
        float width = bounds.width;
        float height = ChartUtils.calcTextHeight(fillPaint, "Q");
        TextBounds labelSize = ChartUtils.getRotatedSize(width, height, xAxis.ᒡ());
        xAxis.ʴ = Math.round(width);
        xAxis.ˆ = Math.round(height);
        xAxis.ˇ = Math.round(labelSize.width);
        xAxis.ˡ = Math.round(labelSize.height);
        // Both TextBounds come from a pool, so they go back only after all four fields have been
        // read.
        TextBounds.recycle(labelSize);
        TextBounds.recycle(bounds);
    }

    /**
     * Strokes one vertical line at x from the bottom to the top of the content rectangle, and y is
     * unused. The reset afterwards lets the caller pass the same path for every line.
     */
    public void drawGridLine(Canvas canvas, float x,
                                float y, Path gridLinePath) {

        gridLinePath.moveTo(x, viewPortHandler.getRectBottom());
        gridLinePath.lineTo(x, viewPortHandler.getRectTop());

        canvas.drawPath(gridLinePath, gridPaint);

        gridLinePath.reset();
    }

    public void drawLabels(Canvas canvas, float pos, PooledPointF anchor) {

        float labelRotationAngleDegrees = xAxis.ᒡ();
        boolean centeringEnabled = xAxis.ˇ();

        // One x,y pair per tick; only the even slots are filled, and the odd slots stay 0.
        float[] positions = new float[xAxis.ˉ * 2];

        int labelCount = xAxis.ˉ * 2;
        for (int i = 0; i < labelCount; i += 2) {

            // only fill x values
            if (centeringEnabled) {
                // With centering on, labels are placed from xAxis.ˈ, otherwise from xAxis.ʿ; the
                // label text is always formatted from xAxis.ʿ.
                positions[i] = xAxis.ˈ[i / 2];
            } else {
                positions[i] = xAxis.ʿ[i / 2];
            }
        }
        transformer.pointsToPixel(positions);

        for (int i = 0; i < labelCount; i += 2) {

            float x = positions[i];

            if (viewPortHandler.isInHorizontalBounds(x)) {

                String label = xAxis.ｰ().formatAxisLabel(xAxis.ʿ[i / 2], xAxis);
                // When xAxis.ᖮ() is true, the end labels are nudged inward. Example: the last
                // label is 60 wide, the right offset is 20, x is 300 and the view width is 320;
                // since 60 > 40 and 360 > 320, x becomes 270. The first label moves right by half
                // its width.
                if (xAxis.ᖮ()) {
                    if (i / 2 == (xAxis.ˉ - 1) && xAxis.ˉ > 1) {
                        float width = ChartUtils.calcTextWidth(fillPaint, label);

                        if (width > viewPortHandler.getOffsetRight() * 2
                                && x + width > viewPortHandler.getViewWidth())
                            x -= width / 2;

                    } else if (i == 0) {

                        float width = ChartUtils.calcTextWidth(fillPaint, label);
                        x += width / 2;
                    }
                }

                drawLabel(canvas, label, x, pos, anchor, labelRotationAngleDegrees);
            }
        }
    }

    /**
     * When the content is wider than 10 pixels and isScaleXInRange is false, the given range is
     * replaced by the values at the content's left and right edges, swapped when inverted. For
     * example, if the edges map to 100 on the left and 0 on the right and inverted is true, min
     * becomes 0 and max becomes 100.
     */
    @Override
    public void adjustRange(float v, float v1, boolean inverted) {
        if (viewPortHandler.getRectWidth() > 10 && !viewPortHandler.isScaleXInRange()) {
            PointD p1 = transformer.pixelToValueCopy(viewPortHandler.getRectLeft(), viewPortHandler.getRectTop());
            PointD p2 = transformer.pixelToValueCopy(viewPortHandler.getRectRight(), viewPortHandler.getRectTop());

            if (inverted) {
                v = (float) p2.pointX;
                v1 = (float) p1.pointX;
            } else {
                v = (float) p1.pointX;
                v1 = (float) p2.pointX;
            }
            PointD.recycle(p1);
            PointD.recycle(p2);
        }
        computeTicks(v, v1);
    }

    /**
     * Label sizes are recomputed after every tick change, so the inside offsets in drawGridLines
     * match the new labels.
     */
    @Override
    public void computeTicks(float min, float max) {
        super.computeTicks(min, max);
        computeAxisLabelSize();
    }

    /**
     * A negative inset grows the rectangle, so the content area widens by the data's horizontal
     * padding on each side and lines at the outermost ticks are not clipped.
     */
    public RectF getGridClipBounds() {
        clipBounds.set(viewPortHandler.getDisplayRect());
        clipBounds.inset(-data.getHorizontalPadding(), 0f);
        return clipBounds;
    }

    /**
     * Skips a null or empty label. The gap from the line is limitLine.ᐨ(), which is also its
     * stroke width, plus limitLine.ˏ(). RIGHT_TOP and RIGHT_BOTTOM are left-aligned to the right
     * of the line, and the last branch takes every other position, right-aligned to the line's
     * left. Top labels sit yBias plus one text height below the top edge, and bottom labels sit
     * yBias above the bottom edge.
     */
    public void drawLimitLabel(Canvas canvas, LimitLine limitLine, float[] position, float yBias) {
        String lable = limitLine.ˍ();
        if (lable != null && !lable.equals("")) {
            borderPaint.setStyle(limitLine.ﹳ());
            borderPaint.setPathEffect(null);
            borderPaint.setColor(limitLine.ˊ());
            borderPaint.setStrokeWidth(0.5f);
            borderPaint.setTextSize(limitLine.ˋ());
            float xOffset = limitLine.ᐨ() + limitLine.ˏ();
            LimitLine.LimitLabelPosition labelPosition = limitLine.ˑ();
            if (labelPosition == LimitLine.LimitLabelPosition.RIGHT_TOP) {
                float labelLineHeight = ChartUtils.calcTextHeight(borderPaint, lable);
                borderPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(lable, position[0] + xOffset, viewPortHandler.getRectTop() + yBias + labelLineHeight, borderPaint);
            } else if (labelPosition == LimitLine.LimitLabelPosition.RIGHT_BOTTOM) {
                borderPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(lable, position[0] + xOffset, viewPortHandler.getRectBottom() - yBias, borderPaint);
            } else if (labelPosition == LimitLine.LimitLabelPosition.LEFT_TOP) {
                borderPaint.setTextAlign(Paint.Align.RIGHT);
                float labelLineHeight = ChartUtils.calcTextHeight(borderPaint, lable);
                canvas.drawText(lable, position[0] - xOffset, viewPortHandler.getRectTop() + yBias + labelLineHeight, borderPaint);
            } else {
                borderPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(lable, position[0] - xOffset, viewPortHandler.getRectBottom() - yBias, borderPaint);
            }
        }
    }

    /**
     * Builds a vertical path at the line's pixel x across the content rectangle, resetting the
     * shared path first so that no earlier line is redrawn.
     */
    public void drawLimitLine(Canvas canvas, LimitLine limitLine, float[] position) {
        limitLinePoints[0] = position[0];
        limitLinePoints[1] = viewPortHandler.getRectTop();
        limitLinePoints[2] = position[0];
        limitLinePoints[3] = viewPortHandler.getRectBottom();
        limitLinePath.reset();
        limitLinePath.moveTo(limitLinePoints[0], limitLinePoints[1]);
        limitLinePath.lineTo(limitLinePoints[2], limitLinePoints[3]);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(limitLine.ᐧ());
        borderPaint.setStrokeWidth(limitLine.ᐨ());
        borderPaint.setPathEffect(limitLine.ˌ());
        canvas.drawPath(limitLinePath, borderPaint);
    }


    /**
     * Draws vertical grid lines at each xAxis.ʿ value, despite the method name, inside
     * getGridClipBounds. It returns early unless xAxis.ۥ() and xAxis.ʻ() are both true, and it
     * restores the clip at the end.
     */
    @Override
    public void drawLimitLines(Canvas canvas) {
        if (!xAxis.ۥ() || !xAxis.ʻ()) {
            return;
        }
        int clipRestoreCount = canvas.save();
        canvas.clipRect(getGridClipBounds());

        float[] positions = linePositions;
        // recalculate
        if (positions.length != data.entryCount * 2) {
            // The array is rebuilt when its length differs from twice data.entryCount, and the new
            // length is twice xAxis.ˉ.
            linePositions = positions = new float[xAxis.ˉ * 2];
        }

        for (int i = 0; i < positions.length; i += 2) {
            // Both slots of each pair take the tick value, but drawGridLine uses only the
            // converted x.
            positions[i] = xAxis.ʿ[i / 2];
            positions[i + 1] = xAxis.ʿ[i / 2];
        }

        transformer.pointsToPixel(positions);
        applyGridPaint();

        Path gridLinePath = linePath;
        gridLinePath.reset();

        for (int i = 0; i < positions.length; i += 2) {

            drawGridLine(canvas, positions[i], positions[i + 1], gridLinePath);
        }
        canvas.restoreToCount(clipRestoreCount);
    }

    /**
     * Draws the limit lines and their labels, despite the method name, and returns when the list
     * is null or empty; entries whose ʻ() is false are skipped.
     */
    @Override
    public void drawAxisLine(Canvas canvas) {
        List<LimitLine> limitLines = xAxis.ᵢ();

        if (limitLines == null || limitLines.size() <= 0) {
            return;
        }

        float[] position = labelPositions;

        position[0] = 0;
        position[1] = 0;

        for (int i = 0; i < limitLines.size(); i++) {
            LimitLine l = limitLines.get(i);
            if (!l.ʻ())
                continue;

            // Each line gets its own clip, widened by its ᐨ() value on both sides so a thick
            // stroke at the edge stays whole, and the clip is restored before the next line so
            // clips do not pile up.
            int clipRestoreCount = canvas.save();
            limitClipBounds.set(viewPortHandler.getDisplayRect());
            limitClipBounds.inset(-l.ᐨ(), 0.f);
            canvas.clipRect(limitClipBounds);

            position[0] = l.ـ();
            position[1] = 0.f;

            // Only position[0], the value from l.ـ(), matters; its pixel x feeds both the line and
            // its label, whose yBias is 2 plus l.ᐝ().
            transformer.pointsToPixel(position);
            drawLimitLine(canvas, l, position);
            drawLimitLabel(canvas, l, position, 2.f + l.ᐝ());
            canvas.restoreToCount(clipRestoreCount);
        }
    }

    public void applyGridPaint() {
        gridPaint.setColor(xAxis.ٴ());
        gridPaint.setStrokeWidth(xAxis.ᵎ());
        gridPaint.setPathEffect(xAxis.ᴵ());
    }

    /**
     * Uses fillPaint, so the typeface, size and colour set in drawGridLines apply to every label.
     */
    public void drawLabel(Canvas c, String formattedLabel, float x, float y, PooledPointF anchor, float angleDegrees) {
        ChartUtils.drawText(c, formattedLabel, x, y, fillPaint, anchor, angleDegrees);
    }
}
