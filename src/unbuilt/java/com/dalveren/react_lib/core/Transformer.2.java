package com.dalveren.react_lib.core;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;

import java.util.List;

/**
 * Converts chart values to screen pixels by chaining three matrices in a fixed order: valueMatrix,
 * then the viewport matrix, then offsetMatrix. The arrays and matrices below are shared scratch
 * space, so calls on one instance must not overlap.
 */
public class Transformer {

    /**
     * Maps value units to unscaled pixels. It is rebuilt by prepareMatrixValue.
     */
    public Matrix valueMatrix;

    /**
     * Positions the value origin inside the view. It is rebuilt by prepareMatrixOffset.
     */
    public Matrix offsetMatrix;

    // data buffers
    public float[] bubbleBuffer = new float[1];

    /**
     * Each buffer starts with one element. A generate call replaces it whenever it needs a
     * different length.
     */
    public float[] lineBuffer = new float[1];

    public float[] barBuffer = new float[1];

    public float[] candleBuffer = new float[1];

    public Matrix tempMatrix = new Matrix();

    /**
     * Holds one x, y pair for the single-point conversions.
     */
    public float[] pointBuffer = new float[2];

    /**
     * Reused by getValueToPixelMatrix, so each call overwrites the last result.
     */
    public Matrix matrixBuffer = new Matrix();

    public Matrix invertedMatrix = new Matrix();

    public ImageZoomMatrix viewPortHandler;

    public Transformer(ImageZoomMatrix viewPortHandler) {
        valueMatrix = new Matrix();
        offsetMatrix = new Matrix();
        this.viewPortHandler = viewPortHandler;
    }

    /**
     * Transforms the given rects with the value-to-pixel matrix.
     *
     * @param rects Rects to transform in place.
     */

    public void mapRects(List<RectF> rects) {

        // Uses one combined matrix built with touchMatrix. The rects are overwritten in place.
        Matrix valueToPixelMatrix = getValueToPixelMatrix();
        for (int i = 0; i < rects.size(); i++) {
            valueToPixelMatrix.mapRect(rects.get(i));
        }

    }

    /**
     * Transforms the given value position into a pixel position with all matrices.
     *
     * @param x
     * @param y
     * @return the transformed point
     */
    public PointD pixelToValue(float x, float y) {
        // Runs x, y forward through the value, base and offset matrices, so the result is in pixel
        // space. This writes the shared pointBuffer.
        float[] pointBuffer = this.pointBuffer;
        pointBuffer[0] = x;
        pointBuffer[1] = y;
        pointsToPixel(pointBuffer);
        return PointD.obtain(this.pointBuffer[0], this.pointBuffer[1]);
    }

    /**
     * Returns the inverse of the value-to-pixel matrix.
     *
     * @return
     */
    public Matrix getInvertedValueToPixelMatrix() {
        // Returns the shared invertedMatrix, which is overwritten on every call.
        getValueToPixelMatrix().invert(invertedMatrix);
        return invertedMatrix;
    }





    /**
     * Transforms a pixel position back into a value position and writes it into the given point.
     *
     * @param x
     * @param y
     * @param point receives x and y of the result
     */
    public void pixelToValueInto(float x, float y, PointD point) {
        // Only the passed point receives the result. pointBuffer is overwritten on the way.
        float[] pointBuffer = this.pointBuffer;
        pointBuffer[0] = x;
        pointBuffer[1] = y;
        invertPoints(pointBuffer);
        point.pointX = this.pointBuffer[0];
        point.pointY = this.pointBuffer[1];
    }

    /**
     * transform a path with all the given matrices VERY IMPORTANT: Keep matrix order "value-touch-offset" when
     * transforming.
     *
     * @param path
     */
    public void transformPath(Path path) {
        // The order matters because translation and scaling do not commute. Applying offset before
        // value would move the origin by a scaled amount.
        path.transform(valueMatrix);
        path.transform(viewPortHandler.getBaseMatrix());
        path.transform(offsetMatrix);
    }

    /**
     * Transforms multiple paths will all matrices.
     *
     * @param paths
     */
    public void transformPaths(List<Path> paths) {

        for (int i = 0; i < paths.size(); i++) {
            transformPath(paths.get(i));
        }

    }

    /**
     * Inverts all given points and transform them with all matrices in inverted order. VERY IMPORTANT: Keep matrix
     * order "value-touch-offset" when transforming.
     *
     * @param pts
     */
    public void invertPoints(float[] pts) {

        // Undoes the forward chain in reverse: offset first, then base, then value.
        Matrix tempMatrix = this.tempMatrix;
        tempMatrix.reset();

        // invert all matrices to convert back to the original value
        offsetMatrix.invert(tempMatrix);
        tempMatrix.mapPoints(pts);

        viewPortHandler.getBaseMatrix().invert(tempMatrix);
        tempMatrix.mapPoints(pts);

        valueMatrix.invert(tempMatrix);
        tempMatrix.mapPoints(pts);
    }

    /**
     * Transforms the given points with all matrices. VERY IMPORTANT:
     * Keep matrix order "value-touch-offset" when transforming.
     *
     * @param pts
     */
    public void pointsToPixel(float[] pts) {
        valueMatrix.mapPoints(pts);
        viewPortHandler.getBaseMatrix().mapPoints(pts);
        offsetMatrix.mapPoints(pts);
    }

    /**
     * Prepares the matrix that offsets any drawn entities.
     *
     * @param inverted set this to true to reverse the default offset direction
     */
    public void prepareMatrixOffset(boolean inverted) {
        // reset drops any previous offset, so calls do not accumulate.
        offsetMatrix.reset();

        if (!inverted) {
            // For example, displayLeft 20, viewHeight 500 and bottomGap 40 put the value origin at
            // pixel (20, 460).
            offsetMatrix.postTranslate(viewPortHandler.getDisplayLeft(),
                    viewPortHandler.getViewHeight() - viewPortHandler.getBottomGap());
        } else {
            // The translation is applied first and y is flipped afterwards, so the translated y
            // becomes +displayTop.
            offsetMatrix.setTranslate(viewPortHandler.getDisplayLeft(), -viewPortHandler.getDisplayTop());
            offsetMatrix.postScale(1.0f, -1.0f);
        }
    }

    /**
     * generates an x-y-values array filled with all the x and y values provided by the given dataset
     *
     * @param dataSet
     * @param phaseX
     * @param phaseY
     * @param from    the index where value selection should start
     * @param to      the index where value selection should end
     * @return float array of {x0,y0,x1,y1,x2,y2...}
     */
    public float[] generateBubbleBuffer(ChartSeries dataSet, float phaseX, float phaseY, int from, int to) {
        // Example: from 0, to 10, phaseX 0.5 gives (int)(6.0) * 2 = 12 floats, which is 6 points.
        int count = (int) (phaseX * (float) (to - from) + 1) * 2;
        if (!(bubbleBuffer.length == count)) {
            bubbleBuffer = new float[count];
        }
        float[] bubbleBuffer = this.bubbleBuffer;

        for (int j = 0; j < count; j += 2) {

            Entry e = dataSet.getEntryForIndex(j / 2 + from);

            // A null entry is stored as (0, 0) and is still mapped, not skipped.
            if (e != null) {
                bubbleBuffer[j] = e.ͺ();
                bubbleBuffer[j + 1] = e.ˎ() * phaseY;
            } else {
                bubbleBuffer[j] = 0;
                bubbleBuffer[j + 1] = 0;
            }

        }

        // Maps in place into the shared field. The next call overwrites the returned array.
        getValueToPixelMatrix().mapPoints(bubbleBuffer);

        return bubbleBuffer;
    }

    /**
     * generates an x-y-values array filled with all the x and y values provided by the given dataset
     *
     * @param dataSet
     * @param phaseY
     * @param from    the index where value selection should start
     * @param to      the index where value selection should end
     * @return float array of {x0,y0,x1,y1,x2,y2...}
     */
    public float[] generateLineBuffer(BubbleDataSetSource dataSet, float phaseY, int from, int to) {
        // There is no phase here. From 2 to 5 gives 4 points, which is 8 floats.
        int count = (to - from + 1) * 2;
        if (!(lineBuffer.length == count)) {
            lineBuffer = new float[count];
        }
        float[] lineBuffer = this.lineBuffer;

        for (int j = 0; j < count; j += 2) {

            Entry e = dataSet.getEntryForIndex(j / 2 + from);

            if (e != null) {
                lineBuffer[j] = e.ͺ();
                lineBuffer[j + 1] = e.ˎ() * phaseY;
            } else {
                lineBuffer[j] = 0;
                lineBuffer[j + 1] = 0;
            }

        }

        getValueToPixelMatrix().mapPoints(lineBuffer);

        return lineBuffer;
    }

    /**
     * Generates an x-y-values array filled with all the x and y values provided by the given dataset
     *
     * @param dataSet
     * @param phaseX
     * @param phaseY
     * @param from    the index where value selection should start
     * @param to      the index where value selection should end
     * @return float array of {x0,y0,x1,y1,x2,y2...}
     */
    public float[] generateBarBuffer(BarDataSetSource dataSet, float phaseX, float phaseY, int from, int to) {
        // The cast happens before the + 1. For non-negative input this matches the bubble count.
        int count = ((int) (phaseX * (float) (to - from)) + 1) * 2;
        if (!(barBuffer.length == count)) {
            barBuffer = new float[count];
        }
        float[] barBuffer = this.barBuffer;

        for (int j = 0; j < count; j += 2) {

            Entry e = dataSet.getEntryForIndex(j / 2 + from);

            if (e != null) {
                barBuffer[j] = e.ͺ();
                barBuffer[j + 1] = e.ˎ() * phaseY;
            } else {
                barBuffer[j] = 0;
                barBuffer[j + 1] = 0;
            }

        }

        getValueToPixelMatrix().mapPoints(barBuffer);

        return barBuffer;
    }

    /**
     * generates an x-y-values array filled with all the x and y values provided by the given dataset
     *
     * @param dataSet
     * @param phaseX
     * @param phaseY
     * @param from    the index where value selection should start
     * @param to      the index where value selection should end
     * @return float array of {x0,y0,x1,y1,x2,y2...}
     */
    public float[] generateCandleBuffer(CandleDataSetSource dataSet, float phaseX, float phaseY, int from, int to) {
        int count = (int) ((float) (to - from) * phaseX + 1) * 2;
        if (!(candleBuffer.length == count)) {
            candleBuffer = new float[count];
        }
        float[] candleBuffer = this.candleBuffer;

        for (int j = 0; j < count; j += 2) {

            CandleEntry e = dataSet.getEntryForIndex(j / 2 + from);

            if (e != null) {
                candleBuffer[j] = e.ͺ();
                // The y value comes from ˉ() rather than ˎ().
                candleBuffer[j + 1] = e.ˉ() * phaseY;
            } else {
                candleBuffer[j] = 0;
                candleBuffer[j + 1] = 0;
            }

        }

        getValueToPixelMatrix().mapPoints(candleBuffer);

        return candleBuffer;
    }

    /**
     * Prepares the matrix that contains all value to pixel transformations.
     *
     * @param xChartMin
     * @param deltaX
     * @param deltaY
     * @param yChartMin
     */
    public void prepareMatrixValue(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        // Example: a width of 300 over deltaX 10 gives 30 pixels per value unit.
        float scaleX = (viewPortHandler.getRectWidth() / deltaX);
        float scaleY = (viewPortHandler.getRectHeight() / deltaY);

        // A zero range with a non-zero size divides to infinity. Clamping to 0 collapses that axis
        // instead.
        if (Float.isInfinite(scaleX)) {
            scaleX = 0;
        }

        if (Float.isInfinite(scaleY)) {
            scaleY = 0;
        }

        // setup all matrices
        valueMatrix.reset();
        // Translating first makes xChartMin, yChartMin land on 0 before scaling.
        valueMatrix.postTranslate(-xChartMin, -yChartMin);
        // Negative y scale makes larger values draw higher on screen.
        valueMatrix.postScale(scaleX, -scaleY);
    }

    public Matrix getValueMatrix() {
        return valueMatrix;
    }

    public Matrix getValueToPixelMatrix() {
        // Uses touchMatrix directly, whereas the other paths call getBaseMatrix.
        matrixBuffer.set(valueMatrix);
        matrixBuffer.postConcat(viewPortHandler.touchMatrix);
        matrixBuffer.postConcat(offsetMatrix);
        return matrixBuffer;
    }

    public Matrix getOffsetMatrix() {
        return offsetMatrix;
    }

    public PointD pixelToValueCopy(float x, float y) {
        // Each call returns a freshly obtained point for the caller.
        PointD result = PointD.obtain(0, 0);
        pixelToValueInto(x, y, result);
        return result;
    }

    /**
     * transform a rectangle with all matrices with potential animation phases
     *
     * @param r
     * @param phaseY
     */
    public void rectValueToPixelVertical(RectF r, float phaseY) {
        // multiply the height of the rect with the phase
        r.top *= phaseY;
        // Scaling top and bottom in value space before mapping lets the rect grow from value 0 as
        // phaseY goes from 0 to 1.
        r.bottom *= phaseY;

        valueMatrix.mapRect(r);
        viewPortHandler.getBaseMatrix().mapRect(r);
        offsetMatrix.mapRect(r);
    }

    public void rectValueToPixelHorizontal(RectF r, float phaseX) {
        // multiply the width of the rect with the phase
        r.left *= phaseX;
        // Scales width in value space before mapping, so phaseX 0 collapses the rect toward x 0.
        r.right *= phaseX;
        valueMatrix.mapRect(r);
        viewPortHandler.getBaseMatrix().mapRect(r);
        offsetMatrix.mapRect(r);
    }

    /**
     * This is the same chain as above with no phase applied.
     */
    public void rectValueToPixel(RectF r) {
        valueMatrix.mapRect(r);
        viewPortHandler.getBaseMatrix().mapRect(r);
        offsetMatrix.mapRect(r);
    }

    /**
     * transform a rectangle with all matrices
     *
     * @param r
     */
    public void rectToPixel(RectF r) {
        valueMatrix.mapRect(r);
        viewPortHandler.getBaseMatrix().mapRect(r);
        offsetMatrix.mapRect(r);
    }

    /**
     * transform a rectangle with all matrices with potential animation phases
     *
     * @param r
     * @param phaseX
     */
    public void rectValueToPixelX(RectF r, float phaseX) {
        // multiply the width of the rect with the phase
        r.left *= phaseX;
        r.right *= phaseX;

        valueMatrix.mapRect(r);
        viewPortHandler.getBaseMatrix().mapRect(r);
        offsetMatrix.mapRect(r);
    }

}
