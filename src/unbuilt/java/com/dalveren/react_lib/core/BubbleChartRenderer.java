/*
 * Renders a bubble chart onto a Canvas from a BubbleDataProvider. A Transformer per axis maps
 * entry values to pixels, and the viewport handler culls points outside the content area.
 * drawValues walks each visible data set and fills one circle per entry through drawBubble,
 * drawData draws formatted value text and icons, and drawHighlighted strokes a darkened ring over
 * each highlighted entry. Bubble diameter comes from getBubbleSize, scaled to the smaller of the
 * content height and the pixel width of one x unit. The float buffers are scratch space reused on
 * every call.
 */
package com.dalveren.react_lib.core;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.data.BubbleEntry;

import java.util.List;

public class BubbleChartRenderer extends DataRenderer {

    /**
     * Source of the bubble data and of the Transformer for each axis.
     */
    public BubbleDataProvider chart2;

    /**
     * buffer for measuring the reference bubble width
     */
    public float[] transformBuffer = new float[4];

    /**
     * buffer for storing the pixels
     */
    public float[] pointBuffer = new float[2];

    /**
     * buffer for storing hsv color
     */
    public float[] hsvBuffer = new float[3];

    /**
     * Uses fill paint for bubble bodies and a 1.5dp stroke for highlight rings; drawHighlighted
     * later replaces the stroke width per data set.
     */
    public BubbleChartRenderer(BubbleDataProvider chart, ChartAnimator animator,
                               ImageZoomMatrix viewPortHandler) {
        super(animator, viewPortHandler);
        this.chart2 = chart;
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.highlightPaint.setStyle(Paint.Style.STROKE);
        this.highlightPaint.setStrokeWidth(ChartUtils.convertDpToPixel(1.5f));
    }

    @Override
    public void initBuffers() {

    }

    @Override
    public void drawData(Canvas canvas) {

        BarData bubbleData = chart2.getBubbleData();

        if (bubbleData == null) {
            return;
        }

        // Labels and icons are drawn only when the inherited isDrawable check passes for chart2.
        if (isDrawable(chart2)) {

            List<BubbleDataSetSource> dataSets = bubbleData.getDataSets();

            // The height of the text "1" is used to place each label's baseline half a line below
            // its point.
            float lineHeight = ChartUtils.getTextHeight(valuePaint, "1");

            for (int i = 0; i < dataSets.size(); i++) {

                BubbleDataSetSource dataSet = dataSets.get(i);

                if (!shouldDrawDataSet(dataSet) || dataSet.getEntryCount() < 1)
                    continue;

                prepareDataSet(dataSet);

                // Label alpha is the Y phase clamped to 0..1, replaced by the X phase when it is
                // exactly 1. For example, phaseY 1 with phaseX 0.4 gives alpha round(255*0.4) =
                // 102, while phaseY 0.5 gives 128 whatever phaseX is.
                float strokeWidth = Math.min(Math.max(0f, animator.getPhaseY()), 1f);
                float phaseX = animator.getPhaseX();

                // Refreshes xBounds for this set; minX and maxX limit which entries get pixel
                // coordinates.
                xBounds.update(chart2, dataSet);

                Transformer trans = chart2.getTransformer(dataSet.getAxisDependency());
                // valuePixel holds x,y pairs, so pair j/2 belongs to the entry at index
                // xBounds.minX + j/2.
                float[] valuePixel = trans.generateLineBuffer(dataSet, phaseX, xBounds.minX, xBounds.maxX);

                if (strokeWidth == 1f) {
                    strokeWidth = phaseX;
                }

                //value formatter
                ChartValueFormatter2 formatter = dataSet.getValueFormatter();

                // Taken from a pool, converted from dp to pixels, and returned by recycle at the
                // end of each set.
                PooledPointF iconsOffset = PooledPointF.obtain(dataSet.getIconsOffset());
                iconsOffset.x = ChartUtils.convertDpToPixel(iconsOffset.x);
                iconsOffset.y = ChartUtils.convertDpToPixel(iconsOffset.y);

                for (int j = 0; j < valuePixel.length; j += 2) {

                    int valueTextColor = dataSet.getColorAt(xBounds.minX + j / 2);

                    // Each label takes the entry's color with its alpha replaced by the
                    // animation-derived value.
                    int color = Color.argb(Math.round(255f * strokeWidth), Color.red(valueTextColor), Color.green(valueTextColor), Color.blue(valueTextColor));

                    float x = valuePixel[j];
                    float y = valuePixel[j + 1];

                    // The first point that isAtRightEdge rejects ends the pass over this set,
                    // while points failing the left or vertical tests are only skipped.
                    if (!viewPortHandler.isAtRightEdge(x))
                        break;

                    if ((!viewPortHandler.isAtLeftEdge(x) || !viewPortHandler.isInVerticalBounds(y)))
                        continue;

                    // Uses the same index as the color lookup, so text, icon and color all belong
                    // to one entry.
                    BubbleEntry bubbleValue = dataSet.getEntryForIndex(j / 2 + xBounds.minX);
                    ValueItem entry = bubbleValue;

                    if (dataSet.isDrawValues()) {
                        String formattedString = formatter.formatBubbleEntry(bubbleValue);
                        drawValue2(canvas, formattedString, x,  y + 0.5f * lineHeight, color);
                    }

                    // An icon is drawn at its intrinsic size at the point shifted by the pixel
                    // offset, and only when the set enables icons.
                    if (entry.getIcon() != null && dataSet.isDrawIcons()) {
                        Drawable drawable = entry.getIcon();
                        ChartUtils.drawImage(canvas, drawable, (int) (x + iconsOffset.x), (int) (y + iconsOffset.y), drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    }
                }

                PooledPointF.recycle(iconsOffset);
            }
        }
    }

    @Override
    public void drawValue2(Canvas canvas, String valueText, float x, float y, int color) {
        // Sets the color on the shared valuePaint, so each label must supply its own color.
        valuePaint.setColor(color);
        canvas.drawText(valueText, x, y, valuePaint);
    }

    /**
     * Fills one circle per entry across the inclusive index range minX..minX+range.
     */
    public void drawBubble(Canvas canvas, BubbleDataSetSource dataSet) {

        if (dataSet.getEntryCount() < 1)
            return;

        Transformer trans = chart2.getTransformer(dataSet.getAxisDependency());

        // The animator's X phase multiplies each point's second coordinate before transformation,
        // so at phase 0 that coordinate is 0 for every entry.
        float phaseY = animator.getPhaseX();

        BubbleEntry entry;

        xBounds.update(chart2, dataSet);

        // Maps x=0 and x=1 to pixels, and their distance is the pixel width of one x unit. Only
        // slots 0 and 2 are set; the other two keep earlier contents.
        this.transformBuffer[0] = 0f;
        this.transformBuffer[2] = 1f;
        trans.pointsToPixel(transformBuffer);

        boolean isOverContentRect = dataSet.isNormalized();
        float maxBubbleWidth = Math.abs(transformBuffer[2] - transformBuffer[0]);
        float maxBubbleHeight = Math.abs(viewPortHandler.getRectBottom() - viewPortHandler.getRectTop());
        // The reference size is the smaller of one x unit's width and the content height; for
        // example, 40px per unit with a 300px height gives 40.
        float referenceSize = Math.min(maxBubbleHeight, maxBubbleWidth);

        for (int j = xBounds.minX; j <= xBounds.range + xBounds.minX; j++) {
            entry = dataSet.getEntryForIndex(j);

            this.pointBuffer[0] = entry.ͺ();
            this.pointBuffer[1] = (entry.ˎ() * phaseY);
            trans.pointsToPixel(this.pointBuffer);

            // The circle radius is half the size returned by getBubbleSize.
            float shapeHalf = getBubbleSize(entry.ʿ(), dataSet.getBubbleSize(), referenceSize, isOverContentRect) / 2f;

            // A bubble is skipped when the edge tests on its vertical extents or its right extent
            // fail. Once its left extent fails isAtRightEdge, the loop ends for the remaining
            // entries.
            if (!viewPortHandler.isAtTopEdge(pointBuffer[1] + shapeHalf) || !viewPortHandler.isAtBottomEdge(pointBuffer[1] - shapeHalf))
                continue;

            if (!viewPortHandler.isAtLeftEdge(pointBuffer[0] + shapeHalf))
                continue;

            if (!viewPortHandler.isAtRightEdge(pointBuffer[0] - shapeHalf))
                break;

            // The color index is entry.ͺ() cast to int, which truncates any fraction.
            int color = dataSet.getColor((int) entry.ͺ());
            fillPaint.setColor(color);

            canvas.drawCircle(pointBuffer[0], pointBuffer[1], shapeHalf, fillPaint);
        }
    }

    @Override
    public void drawValues(Canvas canvas) {

        BarData data = chart2.getBubbleData();

        // Fills the bubbles of every visible data set through drawBubble; labels come from
        // drawData.
        for (BubbleDataSetSource dataSet : data.getDataSets()) {

            if (dataSet.isVisible())
                drawBubble(canvas, dataSet);
        }
    }

    /**
     * When normalizing, the size is reference * sqrt(value / maxSize), or reference itself when
     * maxSize is 0; otherwise it is value * reference. For example, value 25, maxSize 100 and
     * reference 40 give sqrt(0.25)*40 = 20px, which is a radius of 10 after callers halve it.
     */
    public float getBubbleSize(float bubbleValue, float maxSize, float reference, boolean normalizeSize) {


        float size = 0.f;

        if (normalizeSize) {
            if (maxSize == 0.f) {
                size = 1.f;
            } else {
                size = (float) Math.sqrt(bubbleValue / maxSize);
            }
        } else {
            size = bubbleValue;
        }

        size *= reference;

        return size;

    }

    @Override
    public void drawExtras(Canvas canvas) {

    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {

        BarData bubbleData = chart2.getBubbleData();

        float phaseY = animator.getPhaseX();

        for (Highlight high : indices) {

            BubbleDataSetSource set = bubbleData.getDataSetByIndex(high.getDataSetIndex());
            // Highlights that name a missing set, or a set with highlighting turned off, are
            // skipped.
            if (set == null || !set.isHighlightEnabled())
                continue;

            BubbleEntry entry = set.getEntryForXValue(high.getX(), high.getY());

            // The entry found for the highlight's x is used only if its ˎ() value equals
            // high.getY() exactly, as a float comparison.
            if (entry.ˎ() != high.getY())
                continue;

            if (!isInBoundsX(entry, set))
                continue;

            Transformer trans = chart2.getTransformer(set.getAxisDependency());

            this.transformBuffer[0] = 0f;
            this.transformBuffer[2] = 1f;

            trans.pointsToPixel(transformBuffer);

            boolean isOverContentRect = set.isNormalized();
            float maxBubbleWidth = Math.abs(transformBuffer[2] - transformBuffer[0]);
            float maxBubbleHeight = Math.abs(viewPortHandler.getRectBottom() - viewPortHandler.getRectTop());
            float referenceSize = Math.min(maxBubbleHeight, maxBubbleWidth);

            this.pointBuffer[0] = entry.ͺ();
            this.pointBuffer[1] = (entry.ˎ() * phaseY);

            trans.pointsToPixel(this.pointBuffer);

            // Stores the pixel center on the highlight before the visibility checks, so the center
            // is recorded even when no ring is drawn.
            high.setDraw(pointBuffer[0], pointBuffer[1]);


            float size = getBubbleSize(entry.ʿ(), set.getBubbleSize(), referenceSize, isOverContentRect) / 2f;

            if (!viewPortHandler.isAtTopEdge(pointBuffer[1] + size) || !viewPortHandler.isAtBottomEdge(pointBuffer[1] - size))
                continue;

            if (!viewPortHandler.isAtLeftEdge(pointBuffer[0] + size))
                continue;

            // A bubble past the right edge ends the loop, so any later highlights in the array are
            // not drawn either.
            if (!viewPortHandler.isAtRightEdge(pointBuffer[0] - size))
                break;

            int originalColor = set.getColor((int) entry.ͺ());

            // Darkens the ring by halving the HSV value while keeping hue, saturation and alpha;
            // for example, a value of 0.8 becomes 0.4.
            Color.RGBToHSV(Color.red(originalColor), Color.green(originalColor), Color.blue(originalColor),
                    hsvBuffer);
            hsvBuffer[2] *= 0.5f;
            int color = Color.HSVToColor(Color.alpha(originalColor), hsvBuffer);

            highlightPaint.setColor(color);
            // The per-set ring width replaces the 1.5dp set in the constructor and stays on the
            // shared paint.
            highlightPaint.setStrokeWidth(set.getHighlightCircleWidth());

            c.drawCircle(pointBuffer[0], pointBuffer[1], size, highlightPaint);
        }
    }
}
