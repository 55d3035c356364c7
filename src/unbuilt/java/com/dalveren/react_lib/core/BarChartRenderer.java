/*
 * Draws horizontal bars, their shadows, borders and value labels onto a Canvas, with bars stacked
 * down the vertical axis and lengths along the horizontal one. initBuffers must run first: it
 * sizes one float buffer per data set, four floats per rectangle. drawDataSet fills a set's buffer
 * and converts it to pixels in place, and drawValues reads those same pixel rectangles to place
 * labels at each bar's end. Animator phases limit how many bars are visited and scale their
 * lengths.
 */
package com.dalveren.react_lib.core;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

public class BarChartRenderer extends DataRendererBase {

    /** the rect buffer used for drawing the bar shadows */
    public RectF barRect = new RectF();

    public BarChartRenderer(BarDataProvider chart, ChartAnimator animator,
        ImageZoomMatrix viewPortHandler) {
        super(chart, animator, viewPortHandler);
        // Labels are left-aligned, so the x given to drawValue is where text starts; that is why
        // offsets on a bar's left side subtract the text width.
        valuePaint.setTextAlign(Paint.Align.LEFT);
    }

    @Override
    public void drawValues(Canvas canvas) {

        if (!isDrawingValuesAllowed(chart)) return;

        List<ChartConfig> dataSets = chart.getBarData().getDataSets();

        // A fixed 5 dp gap between a bar's end and its label, converted to pixels.
        final float valueOffsetPlus = ChartUtils.convertDpToPixel(5.0f);

        boolean drawValueAboveBar = chart.isDrawValueAboveBar();

        for (int i = 0; i < chart.getBarData().getDataSetCount(); i++) {

            ChartConfig dataSet = dataSets.get(i);

            if (!shouldDrawValues(dataSet)) continue;

            boolean isInverted = chart.isInverted(dataSet.getAxisDependency());

            applyValueTextStyle(dataSet);

            // Half the height of a sample string; added to a bar's vertical center it puts the
            // baseline so text sits centered. A 20 px text height puts the baseline 10 px below
            // center.
            float halfTextHeight = ChartUtils.calcTextHeight(valuePaint, "10") / 2f;

            ChartValueFormatter2 formatter = dataSet.getValueFormatter();

            ScaledFloatBuffer buffer = barBuffers[i];
            float phaseY = animator.getPhaseY();

            // A pooled copy of the icon offset in pixels, returned at the end of this set's pass;
            // the earlier continue runs before it is taken.
            PooledPointF iconsOffset = PooledPointF.getInstance(dataSet.getIconsOffset());
            iconsOffset.x = ChartUtils.convertDpToPixel(iconsOffset.x);
            iconsOffset.y = ChartUtils.convertDpToPixel(iconsOffset.y);

            if (!dataSet.isStacked()) {
                // Each bar holds four floats: left, top, right, bottom. With 10 bars (40 floats)
                // and phaseX 0.5, j stops before 20, so 5 bars get labels; j / 4 is the entry
                // index.
                for (int j = 0; j < buffer.values.length * animator.getPhaseX(); j += 4) {

                    float y = (buffer.values[j + 1] + buffer.values[j + 3]) / 2f;

                    // A bar whose top fails the top-bound check ends the scan; bars outside
                    // horizontally or past the bottom bound are only skipped.
                    if (!viewPortHandler.isInBoundsTop(buffer.values[j + 1])) break;

                    if (!viewPortHandler.isInBoundsX(buffer.values[j])
                        || !viewPortHandler.isInBoundsBottom(buffer.values[j + 1])) continue;

                    BarEntry entry = dataSet.getEntryForIndex(j / 4);
                    float val = entry.ˎ();
                    String formattedValue = formatter.getBarLabel(entry);

                    float valueTextWidth = ChartUtils.calcTextWidth(valuePaint, formattedValue);

                    // Labels sit just past the bar's right edge for non-negative values and just
                    // inside it for negative ones, or the reverse when not drawn above the bar. A
                    // 40 px label with a 10 px gap gives posOffset 10, negOffset -50.
                    float posOffset = drawValueAboveBar ? valueOffsetPlus : -(valueTextWidth + valueOffsetPlus);
                    float negOffset = drawValueAboveBar ? -(valueTextWidth + valueOffsetPlus) : valueOffsetPlus;

                    // Inversion mirrors the sides: posOffset becomes -10 - 40 = -50 and negOffset
                    // 50 - 40 = 10, so they swap.
                    if (isInverted) {
                        posOffset = -posOffset - valueTextWidth;
                        negOffset = -negOffset - valueTextWidth;
                    }

                    if (dataSet.isDrawValuesEnabled()) {
                        drawValue(canvas,
                            formattedValue,
                            buffer.values[j + 2] + (val >= 0 ? posOffset : negOffset),
                            y + halfTextHeight,
                            dataSet.getValueTextColor(j / 4));
                    }

                    if (entry.ˋ() != null && dataSet.isDrawIconsEnabled()) {
                        Drawable icon = entry.ˋ();

                        ChartUtils.drawImage(canvas,
                            icon, (int) (buffer.values[j + 2] + (val >= 0 ? posOffset : negOffset) + iconsOffset.x),
                            (int) (y + iconsOffset.y),
                            icon.getIntrinsicWidth(),
                            icon.getIntrinsicHeight());
                    }
                }
            } else {

                Transformer transformer = chart.getTransformer(dataSet.getAxisDependency());

                int bufferIndex = 0;

                // Entries drive this loop because a stacked entry spans several rectangles;
                // bufferIndex marks where the current entry's rectangles begin.
                for (int index = 0; index < dataSet.getEntryCount() * animator.getPhaseX(); index++) {

                    BarEntry entry = dataSet.getEntryForIndex(index);
                    int color = dataSet.getValueTextColor(index);
                    float[] vals = entry.ﹳ();

                    if (vals == null) {
                        if (!viewPortHandler.isInBoundsTop(buffer.values[bufferIndex + 1])) break;

                        if (!viewPortHandler.isInBoundsX(buffer.values[bufferIndex])
                            || !viewPortHandler.isInBoundsBottom(buffer.values[bufferIndex + 1])) {
                            // The skip must advance bufferIndex itself, since continue bypasses
                            // the update at the loop's end.
                            bufferIndex += 4;
                            continue;
                        }

                        String formattedValue = formatter.getBarLabel(entry);

                        float valueTextWidth = ChartUtils.calcTextWidth(valuePaint, formattedValue);

                        float posOffset = drawValueAboveBar ? valueOffsetPlus : -(valueTextWidth + valueOffsetPlus);
                        float negOffset = drawValueAboveBar ? -(valueTextWidth + valueOffsetPlus) : valueOffsetPlus;

                        if (isInverted) {
                            posOffset = -posOffset - valueTextWidth;
                            negOffset = -negOffset - valueTextWidth;
                        }

                        if (dataSet.isDrawValuesEnabled()) {
                            drawValue(canvas,
                                formattedValue,
                                buffer.values[bufferIndex + 2] + (entry.ˎ() >= 0 ? posOffset : negOffset),
                                buffer.values[bufferIndex + 1] + halfTextHeight,
                                color);
                        }

                        if (entry.ˋ() != null && dataSet.isDrawIconsEnabled()) {
                            Drawable icon = entry.ˋ();

                            ChartUtils.drawImage(canvas,
                                icon, (int) (buffer.values[bufferIndex + 2] + (entry.ˎ() >= 0 ? posOffset : negOffset) + iconsOffset.x),
                                (int) (buffer.values[bufferIndex + 1] + iconsOffset.y),
                                icon.getIntrinsicWidth(),
                                icon.getIntrinsicHeight());
                        }
                    } else {
                        // Two slots per stack value: each value's running end goes in the even
                        // slot, the odd slot stays 0, then pointValuesToPixel converts the pairs.
                        float[] transformed = new float[vals.length * 2];

                        float posY = 0.0f;

                        float negY = -entry.ˍ();

                        for (int k = 0, idx = 0; idx < transformed.length; k++) {

                            float value = vals[k];
                            float y;

                            // Trace vals {3, -2, 4} with entry.ˍ() returning 2: negY starts at -2;
                            // 3 lifts posY to 3; -2 takes y -2 and moves negY to 0; 4 lifts posY
                            // to 7. Even slots hold 3, -2, 7, each times phaseY.
                            if (value == 0.0f && (posY == 0.0f || negY == 0.0f)) {
                                y = value;
                            } else if (value >= 0.0f) {
                                posY += value;
                                y = posY;
                            } else {
                                y = negY;
                                negY -= value;
                            }

                            transformed[idx] = y * phaseY;

                            idx += 2;
                        }

                        transformer.pointValuesToPixel(transformed);

                        for (int j = 0; j < transformed.length; j += 2) {

                            float value = vals[j / 2];
                            String formattedValue = formatter.getBarStackedLabel(value, entry);

                            float valueTextWidth = ChartUtils.calcTextWidth(valuePaint, formattedValue);

                            float posOffset = drawValueAboveBar ? valueOffsetPlus : -(valueTextWidth + valueOffsetPlus);
                            float negOffset = drawValueAboveBar ? -(valueTextWidth + valueOffsetPlus) : valueOffsetPlus;

                            if (isInverted) {
                                posOffset = -posOffset - valueTextWidth;
                                negOffset = -negOffset - valueTextWidth;
                            }

                            // Uses the final posY and negY: a negative segment, or a zero one when
                            // negY ended at 0 and posY above 0, is labelled on the negative side.
                            boolean drawBelow = (value == 0.0f && negY == 0.0f && posY > 0.0f)
                                || value < 0.0f;

                            float x = transformed[j] + (drawBelow ? negOffset : posOffset);
                            // The label center comes from the entry's first rectangle at
                            // bufferIndex, whichever segment is labelled.
                            float y = (buffer.values[bufferIndex + 1] + buffer.values[bufferIndex + 3]) / 2f;

                            if (!viewPortHandler.isInBoundsTop(y)) break;

                            if (!viewPortHandler.isInBoundsX(x)
                                || !viewPortHandler.isInBoundsBottom(y)) continue;

                            if (dataSet.isDrawValuesEnabled()) {
                                drawValue(canvas, formattedValue, x, y + halfTextHeight, color);
                            }

                            if (entry.ˋ() != null && dataSet.isDrawIconsEnabled()) {
                                Drawable icon = entry.ˋ();

                                ChartUtils.drawImage(canvas, icon, (int) (x + iconsOffset.x), (int) (y + iconsOffset.y),
                                    icon.getIntrinsicWidth(),
                                    icon.getIntrinsicHeight());
                            }
                        }
                    }

                    // Skips this entry's rectangles: 4 floats for a plain bar, 4 per stack value
                    // otherwise, matching initBuffers.
                    bufferIndex = vals == null ? bufferIndex + 4 : bufferIndex + 4 * vals.length;
                }
            }

            PooledPointF.recycleInstance(iconsOffset);
        }
    }

    @Override
    public boolean isDrawingValuesAllowed(ChartEntryHost provider) {
        // With a maximum of 100 and scaleY 1.5, up to 149 entries still get labels.
        return provider.getData().getEntryCount() < provider.getMaxVisibleCount() * viewPortHandler.getScaleY();
    }

    /**
     * Draws the bar buffer.
     */
    @Override
    public void drawDataSet(Canvas canvas, ChartConfig dataSet, int index) {

        Transformer transformer = chart.getTransformer(dataSet.getAxisDependency());

        barBorderPaint.setColor(dataSet.getBarBorderColor());
        barBorderPaint.setStrokeWidth(ChartUtils.convertDpToPixel(dataSet.getBarBorderWidth()));
        // A zero border width skips the second drawRect per bar.
        boolean drawBorder = dataSet.getBarBorderWidth() > 0f;

        float phaseX = animator.getPhaseX();
        float phaseY = animator.getPhaseY();

        if (chart.isDrawBarShadowEnabled()) {

            shadowPaint.setColor(dataSet.getBarShadowColor());

            float barWidthHalf = chart.getBarData().getBarWidth() / 2f;

            // Shadows cover the animated share of entries, rounded up and capped: 10 entries at
            // phaseX 0.35 give ceil(3.5) = 4.
            int count = Math.min((int) Math.ceil(dataSet.getEntryCount() * phaseX),
                dataSet.getEntryCount());

            for (int j = 0; j < count; j++) {

                float x = dataSet.getEntryForIndex(j).ͺ();

                // The shadow spans the bar's thickness around x, e.g. x 3 with half width 0.4
                // gives 2.6 to 3.4; left and right are overwritten after the transform.
                barRect.top = x - barWidthHalf;
                barRect.bottom = x + barWidthHalf;
                transformer.rectValueToPixel(barRect);

                if (!viewPortHandler.isInBoundsTop(barRect.bottom))
                    continue;

                if (!viewPortHandler.isInBoundsBottom(barRect.top))
                    break;

                barRect.left = viewPortHandler.contentLeft();
                barRect.right = viewPortHandler.contentRight();

                canvas.drawRect(barRect, shadowPaint);
            }
        }

        BarBufferBuilder buffer = barBuffers[index];
        // Phases, set index, inversion and bar width must be set before feed builds the
        // rectangles, or feed uses stale settings.
        buffer.setPhases(phaseX, phaseY);
        buffer.setDataSet(index);
        buffer.setInverted(chart.isInverted(dataSet.getAxisDependency()));
        buffer.setBarWidth(chart.getBarData().getBarWidth());
        buffer.feed(dataSet);

        // Converts in place; drawValues later reads these pixel values.
        transformer.pointValuesToPixel(buffer.values);

        // One color is set once; otherwise each rectangle takes the color at entry index j / 4.
        final boolean singleColor = dataSet.getColors().size() == 1;

        if (singleColor) {
            renderPaint.setColor(dataSet.getColor());
        }

        for (int j = 0; j < buffer.size(); j += 4) {

            if (!viewPortHandler.isInBoundsTop(buffer.values[j + 3]))
                break;

            if (!viewPortHandler.isInBoundsBottom(buffer.values[j + 1]))
                continue;

            if (!singleColor) {
                renderPaint.setColor(dataSet.getColorAt(j / 4));
            }

            canvas.drawRect(buffer.values[j],
                buffer.values[j + 1],
                buffer.values[j + 2],
                buffer.values[j + 3],
                renderPaint);

            if (drawBorder) {
                canvas.drawRect(buffer.values[j],
                    buffer.values[j + 1],
                    buffer.values[j + 2],
                    buffer.values[j + 3],
                    barBorderPaint);
            }
        }
    }

    @Override
    public void prepareBarHighlight(float x, float left, float right,
        float barWidthHalf, Transformer trans) {

        // The highlight spans the bar's thickness around x like the shadows, then is converted
        // with phaseY applied.
        float top = x - barWidthHalf;
        float bottom = x + barWidthHalf;

        barHighlightRect.set(left, top, right, bottom);

        trans.rectToPixelPhaseHorizontal(barHighlightRect, animator.getPhaseY());
    }

    @Override
    public void initBuffers() {

        BarData barData = chart.getBarData();
        barBuffers = new BarBuffer[barData.getDataSetCount()];

        for (int i = 0; i < barBuffers.length; i++) {
            ChartConfig set = (ChartConfig) barData.getDataSetByIndex(i);
            // Four floats per rectangle, times the stack size for stacked sets: 10 entries in
            // stacks of 3 need 120 floats.
            barBuffers[i] = new BarBuffer(set.getEntryCount() * 4 * (set.isStacked() ? set.getStackSize() : 1),
                barData.getDataSetCount(),
                set.isStacked());
        }
    }

    @Override
    public void drawValue(Canvas canvas, String valueText, float x, float y, int color) {

        valuePaint.setColor(color);
        // valuePaint is shared by all labels, so the color is set on every call.
        canvas.drawText(valueText, x, y, valuePaint);
    }

    @Override
    public void setHighlightCenter(Highlight h, RectF trackRect) {

        // The highlight anchor is the bar's vertical center at its right end.
        h.setDraw(trackRect.centerY(), trackRect.right);
    }
}
