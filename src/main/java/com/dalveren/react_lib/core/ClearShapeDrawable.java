/*
 * Draws a Material shape, then erases a chosen rectangle from it to leave a transparent hole. draw
 * first isolates its output. If the callback is a View, it turns on that view's hardware layer;
 * otherwise it opens an offscreen layer and keeps the save count in savedLayerCount for
 * restoreCanvas. It then draws the shape, paints the bounds rectangle with a destination-out
 * paint, and restores. The bounds setters request a redraw only when the rectangle actually
 * changes.
 */
package com.dalveren.react_lib.core;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

// 清空形状绘制器
public class ClearShapeDrawable extends MaterialShapeDrawable {

    @NonNull
    public final Paint clearPaint;
    @NonNull
    public final RectF bounds;
    public int savedLayerCount;

    public ClearShapeDrawable() {
        this(null);
    }

    public ClearShapeDrawable(@Nullable ShapeAppearanceModel shapeAppearanceModel) {
        // A null model falls back to a default ShapeAppearanceModel, which lets the no-argument
        // constructor pass null.
        super(
                shapeAppearanceModel == null ? new ShapeAppearanceModel() : shapeAppearanceModel);
        this.clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        initPaint();
        bounds = new RectF();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        prepareCanvas(canvas);
        super.draw(canvas);
        // This runs after super.draw, so the destination-out paint removes shape pixels already in
        // the layer; an empty bounds rectangle erases nothing.
        canvas.drawRect(bounds, clearPaint);
        restoreCanvas(canvas);
    }

    public final void restoreCanvas(@NonNull Canvas canvas) {
        Callback callback = getCallback();
        if (!isViewCallback(callback)) {
            // Only the path that called saveLayer restores here, so the callback check must give
            // the same answer in prepare and restore.
            canvas.restoreToCount(savedLayerCount);
        }
    }

    public final void prepareCanvas(@NonNull Canvas canvas) {
        Callback callback = getCallback();
        if (isViewCallback(callback)) {
            View view = (View) callback;
            if (view.getLayerType() != View.LAYER_TYPE_HARDWARE) {
                view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }
            return;
        }
        saveLayer(canvas);
    }

    public final void saveLayer(@NonNull Canvas canvas) {
        savedLayerCount =
                canvas.saveLayer(
                        0f, 0f, (float) canvas.getWidth(), (float) canvas.getHeight(), null);
    }

    /**
     * 判断是否有 bounds 值
     */
    public boolean hasBounds() {
        return !bounds.isEmpty();
    }

    public void setBoundsFrom(@NonNull RectF rectF) {
        setRectBounds(rectF.left, rectF.top, rectF.right, rectF.bottom);
    }

    /**
     * 清空 bounds
     */
    public void clearBounds() {
        setRectBounds(0f, 0f, 0f, 0f);
    }

    /**
     * @param left   left of the rectangle to be cleared.
     * @param top    top of the rectangle to be cleared.
     * @param right  right of the rectangle to be cleared.
     * @param bottom bottom of the rectangle to be cleared.
     */
    public void setRectBounds(float left, float top, float right, float bottom) {
        if (left != bounds.left
                || top != bounds.top
                || right != bounds.right
                || bottom != bounds.bottom) {
            bounds.set(left, top, right, bottom);
            invalidateSelf();
        }
    }

    public final void initPaint() {
        clearPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // Paint color is irrelevant, but needs to be non-transparent for canvas.drawRect() to have an
        // effect
        clearPaint.setColor(Color.WHITE);
        // DST_OUT keeps the destination only where the source is transparent, so the opaque white
        // paint clears every pixel it covers.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    public final boolean isViewCallback(Drawable.Callback callback) {
        return callback instanceof View;
    }
}
