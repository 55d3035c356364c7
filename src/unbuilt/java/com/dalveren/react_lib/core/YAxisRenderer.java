/*
 * Renders a chart's vertical axis onto an Android Canvas, using a YAxis for settings and a
 * ChartTransformer to map values to pixels. The draw overrides each paint one layer: label text
 * beside the content area, the vertical axis line, horizontal grid lines with an optional zero
 * line, and limit lines with optional labels. Labels and grid share getTransformedPositions, which
 * fills a reused array of pixel pairs. Paths, rectangles and point arrays are reused fields, reset
 * before each use, and every clip sits inside save/restoreToCount so it does not leak into later
 * drawing.
 */
package com.dalveren.react_lib.core;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;

import java.util.List;

public class YAxisRenderer extends AxisRenderer {

    public Path gridPath = new Path();
    public RectF gridClipRect = new RectF();
    public float[] positions = new float[2];
    public Paint zeroLinePaint;
    public Path zeroLinePath = new Path();
    public RectF zeroClipRect = new RectF();
    public YAxis axis;
    public Path limitPath = new Path();
    public float[] limitPositions = new float[2];
    public RectF limitClipRect = new RectF();

    /**
     * Paints are configured only when the inherited viewPortHandler is non-null; otherwise
     * zeroLinePaint stays null and drawZeroLine cannot run.
     */
    public YAxisRenderer(ImageZoomMatrix portHandler, YAxis yAxis, ChartTransformer chartTransformer) {
        super(portHandler, chartTransformer, yAxis);
        this.axis = yAxis;
        if (viewPortHandler != null) {
            fillPaint.setColor(Color.BLACK);
            fillPaint.setTextSize(ChartUtils.dpToPixel(10f));
            zeroLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            zeroLinePaint.setColor(Color.GRAY);
            zeroLinePaint.setStrokeWidth(1f);
            zeroLinePaint.setStyle(Paint.Style.STROKE);
        }
    }

    @Override
    public void drawGridLines(Canvas c) {
        // Draws label text, and only when both axis.ʻ() and axis.ᐠ() are true.
        if (!axis.ʻ() || !axis.ᐠ())
            return;

        float[] positions = getTransformedPositions();

        fillPaint.setTypeface(axis.ˎ());
        fillPaint.setTextSize(axis.ˋ());
        fillPaint.setColor(axis.ˊ());

        final float xOffset = axis.ˏ();
        // Shifting the baseline down by 40% of a capital's height roughly centres each label on
        // its tick; for example, a text height of 10 gives 4, plus axis.ᐝ().
        final float textOffsetY = ChartUtils.calcTextHeight(fillPaint, "A") / 2.5f + axis.ᐝ();
        float xPos;

        YAxis.AxisDependency dependency = axis.ᒡ();
        YAxis.YAxisLabelPosition labelPosition = axis.ᒢ();
        // On the left axis, outside labels are right-aligned and end xOffset left of offsetLeft,
        // while inside labels start xOffset right of it; offsetLeft 40 and xOffset 5 give x 35 or
        // 45. The right axis mirrors this around contentRight.
        if (dependency == YAxis.AxisDependency.LEFT) {
            if (labelPosition == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
                fillPaint.setTextAlign(Paint.Align.RIGHT);
                xPos = viewPortHandler.offsetLeft() - xOffset;
            } else {
                fillPaint.setTextAlign(Paint.Align.LEFT);
                xPos = viewPortHandler.offsetLeft() + xOffset;
            }
        } else {
            if (labelPosition == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
                fillPaint.setTextAlign(Paint.Align.LEFT);
                xPos = viewPortHandler.contentRight() + xOffset;
            } else {
                fillPaint.setTextAlign(Paint.Align.RIGHT);
                xPos = viewPortHandler.contentRight() - xOffset;
            }
        }

        drawLabels(c, xPos, positions, textOffsetY);
    }

    @Override
    public void drawLabels(Canvas c) {
        // Unless axis.ʻ() and axis.ˡ() are true, nothing is drawn; otherwise one vertical line
        // spans the content height at the left or right edge, chosen by axis dependency.
        if (!axis.ʻ() || !axis.ˡ()) {
            return;
        }

        axisLinePaint.setColor(axis.ᐧ());
        axisLinePaint.setStrokeWidth(axis.ﹳ());

        if (axis.ᒡ() == YAxis.AxisDependency.LEFT) {
            c.drawLine(viewPortHandler.contentLeft(), viewPortHandler.contentTop(), viewPortHandler.contentLeft(), viewPortHandler.contentBottom(), axisLinePaint);
        } else {
            c.drawLine(viewPortHandler.contentRight(), viewPortHandler.contentTop(), viewPortHandler.contentRight(), viewPortHandler.contentBottom(), axisLinePaint);
        }

    }


    public void drawLabels(Canvas c, float fixedPosition, float[] pts, float offset) {

        // There are ˉ entries, and the first is skipped unless ﹸ() and the last unless ﹾ(); for
        // example, ˉ = 5 with both false draws indices 1 to 3.
        final int from = axis.ﹸ() ? 0 : 1;
        final int to = axis.ﹾ()
                ? axis.ˉ
                : axis.ˉ - 1;

        for (int i = from; i < to; i++) {
            String text = axis.ՙ(i);
            // pts holds (x, y) pixel pairs, so i*2+1 is the y of entry i; pts must hold at least
            // 2*to values, which getTransformedPositions provides.
            c.drawText(text, fixedPosition, pts[i * 2 + 1] + offset, fillPaint);
        }
    }

    public void drawZeroLine(Canvas c) {
        int clipRestoreCount = c.save();
        zeroClipRect.set(viewPortHandler.getContentRect());
        // A negative inset grows the clip by the stroke width above and below, so a zero line on
        // the content's top or bottom edge is not cut in half.
        zeroClipRect.inset(0, -axis.ﹴ());
        c.clipRect(zeroClipRect);
        ChartPoint pos = transformer.pixelToValue(0f, 0f);
        zeroLinePaint.setColor(axis.ﯨ());
        zeroLinePaint.setStrokeWidth(axis.ﹴ());
        Path zeroLinePath = this.zeroLinePath;
        zeroLinePath.reset();
        // The line spans the content width at the y of the point returned by
        // transformer.pixelToValue(0f, 0f).
        zeroLinePath.moveTo(viewPortHandler.contentLeft(), (float) pos.pointY);
        zeroLinePath.lineTo(viewPortHandler.contentRight(), (float) pos.pointY);
        c.drawPath(zeroLinePath, zeroLinePaint);
        c.restoreToCount(clipRestoreCount);
    }

    public RectF getGridClipRect() {
        // One RectF field is reused, so each call overwrites the previous result; it grows
        // vertically by data.ᵎ().
        gridClipRect.set(viewPortHandler.getContentRect());
        gridClipRect.inset(0, -data.ᵎ());
        return gridClipRect;
    }

    public float[] getTransformedPositions() {
        // The array is reallocated only when the entry count changes, and the same field array is
        // returned to every caller.
        if (positions.length != axis.ˉ * 2) {
            positions = new float[axis.ˉ * 2];
        }
        float[] pts = positions;
        for (int i = 0; i < pts.length; i += 2) {
            // For example, with ˉ = 3 there are 6 slots, and slots 1, 3 and 5 get ʿ[0], ʿ[1] and
            // ʿ[2]; pointsToPixel then converts every pair in place.
            pts[i + 1] = axis.ʿ[i / 2];
        }
        transformer.pointsToPixel(pts);
        return pts;
    }

    public Path buildGridLine(Path path, int i, float[] positions) {
        // Appends a horizontal segment from offsetLeft to contentRight at the y after even index
        // i; the caller resets the path between lines.
        float x = viewPortHandler.offsetLeft();
        float y = positions[i + 1];
        path.moveTo(x, y);
        path.lineTo(viewPortHandler.contentRight(), y);
        return path;
    }

    @Override
    public void drawLimitLines(Canvas c) {
        if (!axis.ʻ()) {
            return;
        }
        // Draws one horizontal grid line per transformed entry inside getGridClipRect, resetting
        // the shared path after each draw so earlier segments are not painted again.
        if (axis.ۥ()) {
            int clipRestoreCount = c.save();
            c.clipRect(getGridClipRect());
            float[] pts = getTransformedPositions();
            gridPaint.setColor(axis.ٴ());
            gridPaint.setStrokeWidth(axis.ᵎ());
            gridPaint.setPathEffect(axis.ᴵ());
            Path gridLinePath = this.gridPath;
            gridLinePath.reset();
            for (int i = 0; i < pts.length; i += 2) {
                c.drawPath(buildGridLine(gridLinePath, i, pts), gridPaint);
                gridLinePath.reset();
            }
            c.restoreToCount(clipRestoreCount);
        }
        // The zero line is drawn after the grid clip is restored, under its own clip.
        if (axis.ɩ()) {
            drawZeroLine(c);
        }
    }

    @Override
    public void drawAxisLine(Canvas c) {
        List<LimitLine> limitLines = axis.ᵢ();
        if (limitLines == null || limitLines.size() <= 0) {
            return;
        }
        float[] Position = this.limitPositions;
        Position[0] = 0;
        Position[1] = 0;
        Path limitLinePath = this.limitPath;
        limitLinePath.reset();
        for (int i = 0; i < limitLines.size(); i++) {
            LimitLine l = limitLines.get(i);
            // Lines whose ʻ() is false are skipped before any save, so each save below stays
            // paired with its restore.
            if (!l.ʻ()) {
                continue;
            }
            int clipRestoreCount = c.save();
            limitClipRect.set(viewPortHandler.getContentRect());
            // Each line gets its own clip, grown by its stroke width ᐨ() and restored at the end
            // of the iteration.
            limitClipRect.inset(0, -l.ᐨ());
            c.clipRect(limitClipRect);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setColor(l.ᐧ());
            borderPaint.setStrokeWidth(l.ᐨ());
            borderPaint.setPathEffect(l.ˌ());
            Position[1] = l.ـ();
            // Only the y slot is used: it holds the line's value ـ() and becomes the pixel y after
            // the in-place transform.
            transformer.pointsToPixel(Position);
            limitLinePath.moveTo(viewPortHandler.contentLeft(), Position[1]);
            limitLinePath.lineTo(viewPortHandler.contentRight(), Position[1]);
            c.drawPath(limitLinePath, borderPaint);
            limitLinePath.reset();
            String label = l.ˍ();
            if (label != null && !label.equals("")) {
                borderPaint.setStyle(l.ﹳ());
                borderPaint.setPathEffect(null);
                borderPaint.setColor(l.ˊ());
                borderPaint.setTypeface(l.ˎ());
                borderPaint.setStrokeWidth(0.5f);
                borderPaint.setTextSize(l.ˋ());
                final float LabelLineHeight = ChartUtils.calcTextHeight(borderPaint, label);
                float xOffset = ChartUtils.dpToPixel(4) + l.ˏ();
                // For example, a line at y 200 with ᐨ() 1, text height 12 and ᐝ() 3 gives yOffset
                // 16; top positions put the baseline at 196 and bottom ones at 216.
                float yOffset = l.ᐨ() + LabelLineHeight + l.ᐝ();
                LimitLine.LimitLabelPosition labelPosition = l.ˑ();
                if (labelPosition == LimitLine.LimitLabelPosition.RIGHT_TOP) {
                    borderPaint.setTextAlign(Paint.Align.RIGHT);
                    c.drawText(label, viewPortHandler.contentRight() - xOffset, Position[1] - yOffset + LabelLineHeight, borderPaint);
                } else if (labelPosition == LimitLine.LimitLabelPosition.RIGHT_BOTTOM) {
                    borderPaint.setTextAlign(Paint.Align.RIGHT);
                    c.drawText(label, viewPortHandler.contentRight() - xOffset, Position[1] + yOffset, borderPaint);
                } else if (labelPosition == LimitLine.LimitLabelPosition.LEFT_TOP) {
                    borderPaint.setTextAlign(Paint.Align.LEFT);
                    c.drawText(label, viewPortHandler.contentLeft() + xOffset, Position[1] - yOffset + LabelLineHeight, borderPaint);
                } else {
                    borderPaint.setTextAlign(Paint.Align.LEFT);
                    c.drawText(label, viewPortHandler.offsetLeft() + xOffset, Position[1] + yOffset, borderPaint);
                }
            }
            c.restoreToCount(clipRestoreCount);
        }
    }


}
