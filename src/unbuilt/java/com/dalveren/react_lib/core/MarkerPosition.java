/*
 * Holds the zoom and pan state of a view: a content rectangle inside it, a committed transform
 * matrix, per-axis scale limits and padding. The get and fill methods derive candidate matrices
 * from the committed one without changing it; setMatrixAndUpdate and centerOnPoint commit a matrix
 * after clampValues limits its scale and translation, and each scale-limit setter reclamps the
 * committed matrix at once. Scratch arrays and tempMatrix are reused between calls instead of
 * allocated.
 */
package com.dalveren.react_lib.core;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

public class MarkerPosition {
    /**
     * Committed transform; the scale setters reclamp it in place, and getMatrix hands out this
     * same object.
     */
    public final Matrix matrix = new Matrix();
    /**
     * Content area in view pixels; the offset getters are its distances from the view edges.
     */
    public RectF displayRect = new RectF();
    public float viewWidth = 0f;
    public float viewHeight = 0f;
    /**
     * The setters raise a minimum below 1 to 1 and turn a maximum of 0 into Float.MAX_VALUE,
     * meaning no upper bound.
     */
    public float minScaleY = 1f;
    public float maxScaleY = Float.MAX_VALUE;
    public float minScaleX = 1f;
    public float maxScaleX = Float.MAX_VALUE;
    /**
     * Scale and translation as of the last clampValues call; the canIncrease, canDecrease and
     * isFullyZoomedOut checks read these, not the matrix.
     */
    public float scaleX = 1f;
    public float scaleY = 1f;
    public float translateX = 0f;
    public float translateY = 0f;
    public float horizontalPadding = 0f;
    public float verticalPadding = 0f;
    /**
     * Scratch arrays: valuesBuffer is filled by fillResetMatrix and values by clampValues, so
     * their contents change on every such call.
     */
    public float[] valuesBuffer = new float[9];
    public Matrix tempMatrix = new Matrix();
    public final float[] values = new float[9];

    public Matrix getTranslateMatrix(float[] offset) {
        Matrix matrix = new Matrix();
        fillTranslateMatrix(offset, matrix);
        return matrix;
    }

    /**
     * Shifts the transform so the point at offset lands on the content's top-left. Example: left
     * 40, top 20 and offset (140, 70) give dx 100, dy 50 and a post-translation of (-100, -50).
     */
    public void fillTranslateMatrix(float[] offset, Matrix matrix) {
        float dx = offset[0] - displayRect.left;
        float dy = offset[1] - displayRect.top;

        matrix.reset();
        matrix.set(this.matrix);
        matrix.postTranslate(-dx, -dy);
    }

    public Matrix getSetScaleMatrix(float scaleX, float scaleY) {
        Matrix matrix = new Matrix();
        fillSetScaleMatrix(scaleX, scaleY, matrix);
        return matrix;
    }

    public void fillSetScaleMatrix(float scaleX, float scaleY, Matrix matrix) {
        matrix.reset();
        matrix.set(this.matrix);
        // setScale overwrites all nine entries, so the result is a pure scale about the origin
        // whatever the committed matrix held.
        matrix.setScale(scaleX, scaleY);
    }
    public Matrix getSetScaleMatrixAtPivot(float scaleX, float scaleY, float pivotX, float pivotY) {
        Matrix matrix = new Matrix();
        matrix.set(this.matrix);
        // This also replaces rather than composes: scale 2 about pivot (100, 0) gives a
        // translation of -100, whatever the committed pan.
        matrix.setScale(scaleX, scaleY, pivotX, pivotY);
        return matrix;
    }

    public void fillScaleMatrixAtPivot(float scaleX, float scaleY, float pivotX, float pivotY, Matrix matrix) {
        matrix.reset();
        matrix.set(this.matrix);
        // postScale composes after the committed transform and keeps the pivot fixed on screen:
        // from identity, scale 2 about (100, 50) gives translation (-100, -50).
        matrix.postScale(scaleX, scaleY, pivotX, pivotY);
    }

    public void fillScaleMatrix(float scaleX, float scaleY, Matrix matrix) {
        matrix.reset();
        matrix.set(this.matrix);
        // Without a pivot the scale is about the view origin, so existing translation is scaled
        // too: 30 at factor 2 becomes 60.
        matrix.postScale(scaleX, scaleY);
    }

    public Matrix getScaleMatrix(float scaleX, float scaleY) {
        Matrix scaleMatrix = new Matrix();
        fillScaleMatrix(scaleX, scaleY, scaleMatrix);
        return scaleMatrix;
    }

    public Matrix getScaleMatrixAtPivot(float scaleX, float scaleY, float pivotX, float pivotY) {
        Matrix scaleMatrix = new Matrix();
        fillScaleMatrixAtPivot(scaleX, scaleY, pivotX, pivotY, scaleMatrix);
        return scaleMatrix;
    }

    public Matrix getZoomInMatrix(float pivotX, float pivotY) {
        Matrix zoomInMatrix = new Matrix();
        fillZoomInMatrix(pivotX, pivotY, zoomInMatrix);
        return zoomInMatrix;
    }

    public void fillZoomInMatrix(float pivotX, float pivotY, Matrix matrix) {
        matrix.reset();
        matrix.set(this.matrix);
        // Zoom steps are fixed at 1.4 in and 0.7 out, so one of each leaves 0.98 of the starting
        // scale.
        matrix.postScale(1.4f, 1.4f, pivotX, pivotY);
    }

    public Matrix getZoomOutMatrix(float x, float y) {
        Matrix zoomOutMatrix = new Matrix();
        fillZoomOutMatrix(x, y, zoomOutMatrix);
        return zoomOutMatrix;
    }

    public void fillZoomOutMatrix(float x, float y, Matrix matrix) {
        matrix.reset();
        matrix.set(this.matrix);
        matrix.postScale(0.7f, 0.7f, x, y);
    }

    /**
     * Limits the scale entries to each axis's range, then the translation entries so content moves
     * at most padding past its edges, storing the results in the fields and back into the matrix;
     * skew and perspective entries pass through.
     */
    public void clampValues(Matrix matrix, RectF rectF) {
        matrix.getValues(this.values);
        float transX = this.values[Matrix.MTRANS_X];
        float rawScaleX = this.values[Matrix.MSCALE_X];
        float transY = this.values[Matrix.MTRANS_Y];
        float rawScaleY = this.values[Matrix.MSCALE_Y];
        // Example: min 1 and max 4 map a raw scale of 5 to 4 and 0.5 to 1.
        this.scaleX = Math.min(Math.max(this.minScaleX, rawScaleX), this.maxScaleX);
        this.scaleY = Math.min(Math.max(this.minScaleY, rawScaleY), this.maxScaleY);
        float width = 0.0f;
        float height;
        // A null rect clamps as zero-sized, so translation stays within plus or minus the padding.
        if (rectF != null) {
            width = rectF.width();
            height = rectF.height();
        } else {
            height = 0.0f;
        }
        // The X range is [-width*(scaleX-1) - padding, padding]: width 1000, scale 2 and no
        // padding allow -1000 to 0.
        this.translateX = Math.min(Math.max(transX, (-width) * (this.scaleX - 1.0f) - this.horizontalPadding), this.horizontalPadding);
        // Y uses [-padding, height*(scaleY-1) + padding] instead: height 500, scale 3 and no
        // padding allow 0 to 1000.
        this.translateY = Math.max(Math.min(transY, height * (this.scaleY - 1.0f) + this.verticalPadding), -this.verticalPadding);
        this.values[Matrix.MTRANS_X] = this.translateX;
        this.values[Matrix.MSCALE_X] = this.scaleX;
        this.values[Matrix.MTRANS_Y] = this.translateY;
        this.values[Matrix.MSCALE_Y] = this.scaleY;
        matrix.setValues(this.values);
    }

    public Matrix setMatrixAndUpdate(Matrix matrix, View view, boolean z) {
        this.matrix.set(matrix);
        clampValues(this.matrix, this.displayRect);
        if (z) {
            view.invalidate();
        }
        // The clamped result is copied back, so the caller's matrix shows how its request was
        // limited, e.g. 10x with a maximum of 4 comes back as 4x.
        matrix.set(this.matrix);
        return matrix;
    }

    public void setMaxScaleX(float f) {
        if (f == 0.0f) {
            f = Float.MAX_VALUE;
        }
        this.maxScaleX = f;
        // Reclamping here means lowering the limit shrinks the committed scale immediately.
        clampValues(this.matrix, this.displayRect);

    }

    public void setMinScaleX(float value) {
        if (value < 1f) {
            value = 1f;
        }
        float a = (float) value;
        minScaleX = a;
        this.clampValues(this.matrix, this.displayRect);
    }

    public boolean canDecreaseScaleX() {
        return this.scaleX > this.minScaleX;
    }

    public boolean canIncreaseScaleX() {

        return this.scaleX < this.maxScaleX;
    }

    public void setMinScaleY(float value) {

        minScaleY = value < 1f ? 1f : value;
        this.clampValues(this.matrix, this.displayRect);
    }

    public boolean canDecreaseScaleY() {
        return (this.scaleY > this.minScaleY);
    }

    public boolean canIncreaseScaleY() {
        return (this.scaleY < this.maxScaleY);
    }

    public void setMaxScaleY(float value) {
        float a;
        if (value == 0.0f) {
            a = Float.MAX_VALUE;
        } else {
            a = value;
        }
        this.maxScaleY = a;

        this.clampValues(this.matrix, this.displayRect);
    }

    /**
     * Both limits are set before a single reclamp, so the matrix is never clamped against one new
     * and one old limit.
     */
    public void setMinAndMaxScaleX(float minScaleX, float maxScaleX) {
        float value = maxScaleX;
        if (value == 0.0f) {
            value = Float.MAX_VALUE;
        }

        float min = minScaleX < 1 ? 1 : minScaleX;
        this.minScaleX = min;
        this.maxScaleX = value;
        this.clampValues(this.matrix, this.displayRect);
    }

    public void setMinAndMaxScaleY(float minScaleY, float maxScaleY) {

        float value = maxScaleY;
        if (value == 0.0f) {
            value = Float.MAX_VALUE;
        }

        float min = minScaleY < 1 ? 1 : minScaleY;
        this.minScaleY = min;
        this.maxScaleY = value;

        this.clampValues(this.matrix, this.displayRect);
    }

    public Matrix getResetMatrix() {
        Matrix matrix = new Matrix();
        fillResetMatrix(matrix);
        return matrix;
    }

    public void setViewSize(float width, float height) {
        // Offsets are read before the size changes so the margins survive: 1000x800 with rect (10,
        // 20, 990, 780) resized to 1200x900 gives (10, 20, 1190, 880). The matrix is not
        // reclamped.
        float offsetLeft = getOffsetLeft();
        float offsetTop = getOffsetTop();
        float offsetRight = getOffsetRight();
        float offsetBottom = getOffsetBottom();

        this.viewHeight = height;
        this.viewWidth = width;

        updateDisplayRect(offsetLeft, offsetTop, offsetRight, offsetBottom);
    }

    public void fillResetMatrix(Matrix matrix) {
        // Side effect: both minimum scales drop to 1 here while the committed matrix stays
        // untouched; the output keeps any skew but has scale 1 and no translation.
        minScaleX = 1.0f;
        minScaleY = 1.0f;
        matrix.set(this.matrix);

        for (int i = 0; i < 9; i++) {
            valuesBuffer[i] = 0.0f;
        }

        matrix.getValues(valuesBuffer);  // 获取当前矩阵的值

        // 重置缩放和位移
        valuesBuffer[Matrix.MTRANS_X] = 0.0f;  // 重置位移
        valuesBuffer[Matrix.MTRANS_Y] = 0.0f;
        valuesBuffer[Matrix.MSCALE_X] = 1.0f;  // 重置缩放
        valuesBuffer[Matrix.MSCALE_Y] = 1.0f;

        // 应用新的矩阵值
        matrix.setValues(valuesBuffer);
    }

    // Moves the given point to the top-left of the display rect and applies it to the view.
    public void centerOnPoint(float[] point, View view) {
        // The commit clamps the move, so it can stop short: at scale 1 without padding every
        // translation is clamped back to 0.
        Matrix matrix = tempMatrix;
        matrix.reset();
        matrix.set(this.matrix);
        matrix.postTranslate(-(point[0] - getOffsetLeft()), -(point[1] - getOffsetTop()));
        setMatrixAndUpdate(matrix, view, true);
    }

    /**
     * Scaling by 1 changes nothing, so this yields a copy of the committed matrix.
     */
    public void fillUnitScaleMatrix(Matrix matrix) {
        matrix.reset();
        matrix.set(this.matrix);
        matrix.postScale(1.0f, 1.0f, 0.0f, 0.0f);
    }

    public boolean isInBoundsLeft(float x) {
        // Allows 1 px of slack: left 100 still accepts x 99.
        return displayRect.left <= x + 1.0f;
    }

    public boolean isInBoundsRight(float x) {
        // x is truncated to two decimals before 1 px of slack: x 501.009 becomes 501.00, so right
        // 500 still counts.
        return displayRect.right >= (int) (x * 100.0f) / 100.0f - 1.0f;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getContentBottom() {
        return displayRect.bottom;
    }

    public float getContentHeight() {
        return displayRect.height();
    }

    public float getContentLeft() {
        return displayRect.left;
    }

    public float getContentWidth() {
        return displayRect.width();
    }

    public boolean isInBoundsTop(float y) {
        return displayRect.top <= y;
    }

    public boolean isInBoundsX(float x) {
        return isInBoundsLeft(x) && isInBoundsRight(x);
    }

    public float getViewHeight() {
        return viewHeight;
    }

    public float getViewWidth() {
        return viewWidth;
    }

    public ChartPoint getContentCenter() {
        return ChartPoint.obtain(displayRect.centerX(), displayRect.centerY());
    }

    public RectF getDisplayRect() {
        return displayRect;
    }

    public boolean isInBoundsY(float y) {
        return isInBoundsTop(y) && isInBoundsBottom(y);
    }

    public float getContentRight() {
        return displayRect.right;
    }

    public float getContentTop() {
        return displayRect.top;
    }

    public float getScaleY() {
        return scaleY;
    }

    public float getSmallestContentSize() {
        return Math.min(displayRect.width(), displayRect.height());
    }

    public void setHorizontalPadding(float dp) {
        // Takes dp and stores pixels; nothing is reclamped until the next clamp.
        horizontalPadding = DimensionUtils.dpToPx(dp);
    }

    public void setVerticalPadding(float dp) {
        verticalPadding = DimensionUtils.dpToPx(dp);
    }

    public Matrix getMatrix() {
        return matrix;
    }

    public float getTranslateX() {
        return translateX;
    }

    public float getOffsetBottom() {
        return viewHeight - displayRect.bottom;
    }

    public float getOffsetLeft() {
        return displayRect.left;
    }

    public float getOffsetRight() {
        return viewWidth - displayRect.right;
    }

    public float getMaxScaleX() {
        return maxScaleX;
    }

    public float getMaxScaleY() {
        return maxScaleY;
    }

    public float getOffsetTop() {
        return displayRect.top;
    }

    public float getTranslateY() {
        return translateY;
    }

    public boolean hasViewSize() {
        return viewHeight > 0.0f && viewWidth > 0.0f;
    }

    public boolean hasNoPadding() {
        return horizontalPadding <= 0.0f && verticalPadding <= 0.0f;
    }

    public void updateDisplayRect(float offsetLeft, float offsetTop, float offsetRight, float offsetBottom) {
        // Right and bottom are measured inward from the stored view size, so viewWidth and
        // viewHeight must be set first.
        displayRect.set(offsetLeft, offsetTop, viewWidth - offsetRight, viewHeight - offsetBottom);
    }

    public boolean isFullyZoomedOut() {
        return isFullyZoomedOutX() && isFullyZoomedOutY();
    }

    public boolean isFullyZoomedOutX() {
        float currentScale = scaleX;
        float minScale = minScaleX;
        // True only when scale is at most the minimum and that minimum is at most 1: scale 2 with
        // minimum 2 returns false.
        return !(currentScale > minScale) && !(minScale > 1.0f);
    }

    public float getMinScaleX() {
        return minScaleX;
    }

    public boolean isFullyZoomedOutY() {
        float currentScale = scaleY;
        float minScale = minScaleY;
        return !(currentScale > minScale) && !(minScale > 1.0f);
    }

    public boolean isInBounds(float x, float y) {
        return isInBoundsX(x) && isInBoundsY(y);
    }

    public boolean isInBoundsBottom(float y) {
        // Same truncation as the right check, without the slack.
        return displayRect.bottom >= (int) (y * 100.0f) / 100.0f;
    }

    public float getMinScaleY() {
        return minScaleY;
    }

}
