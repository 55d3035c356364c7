/*
 * Paints the shadow in two parts: a quarter-ring path with a radial gradient for the corners, and
 * a linear gradient for the straight edges. Both are reused four times by rotating the canvas.
 * Setters for sizes, radius and bounds only mark dirtyBounds; drawWithShadow then recomputes the
 * content rectangle, shrinks the wrapped drawable into it and rebuilds the path and shaders before
 * painting. Shadow sizes are kept as even whole numbers and the corner radius as a whole number,
 * and the static padding helpers give the space the shadow needs.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.appcompat.graphics.drawable.DrawableWrapper;
import androidx.core.content.ContextCompat;

import com.google.android.material.R;

/**
 * Wraps a drawable and paints a rounded-corner gradient shadow around it.
 */
@Deprecated
public class ShadowDrawableWrapper extends DrawableWrapper {
    /**
     * 1 - COS_45, about 0.293, times the corner radius is the extra padding taken for corners.
     */
    public static final double COS_45 = Math.cos(Math.toRadians(45.0D));
    public static final float SHADOW_MULTIPLIER = 1.5f;
    public static final float HALF_SCALE = 0.5f;
    public static final float QUARTER_SCALE = 0.25f;
    public static final float UNIT_SCALE = 1.0f;
    /**
     * When true, the padding helpers add the corner term; changing it only invalidates, since
     * content bounds do not depend on it.
     */
    public boolean addPaddingForCorners = true;
    public float cornerRadius;
    @NonNull
    public final Paint cornerPaint;
    public Path cornerPath;
    /**
     * Starts true so the first drawWithShadow computes the content bounds and the corner path.
     */
    public boolean dirtyBounds = true;
    @NonNull
    public final Paint edgePaint;
    /**
     * Set once a requested shadow size exceeded the maximum; the code here never resets it.
     */
    public boolean shadowSizeClamped = false;
    public final int startColor;
    public final int midColor;
    public final int endColor;
    public float rawMaxShadowSize;
    public float maxShadowSize;
    public float rotation;
    /**
     * Width of the shadow ring beyond the corner radius, equal to round(shadowSize * 1.5).
     */
    public float shadowOffset;
    public float shadowSize;
    @NonNull
    public final RectF contentBounds;

    public ShadowDrawableWrapper(Context context, Drawable content, float radius, float shadowSize, float maxShadowSize) {
        super(content);
        startColor = ContextCompat.getColor(context,  R.color.design_fab_shadow_start_color);
        midColor = ContextCompat.getColor(context, R.color.design_fab_shadow_mid_color);
        endColor = ContextCompat.getColor(context, R.color.design_fab_shadow_end_color);

        cornerPaint = new Paint(5);
        cornerPaint.setStyle(Paint.Style.FILL);
        cornerRadius = Math.round(radius);
        contentBounds = new RectF();
        // Copies cornerPaint's flags and fill style, then turns anti-aliasing off for the edge
        // strips.
        edgePaint = new Paint(cornerPaint);
        edgePaint.setAntiAlias(false);
        // Called last because it needs the paints; it sets shadowSize, maxShadowSize, shadowOffset
        // and dirtyBounds.
        setShadowSize(shadowSize, maxShadowSize);
    }

    /**
     * Rounds, then lowers an odd result by one: 5.4 gives 4, 6.6 gives 6, and 6 stays 6. A
     * negative odd number stays odd because Java's % keeps the sign, but setShadowSize only passes
     * non-negative values.
     */
    public static int toEven(float value) {
        int i = Math.round(value);
        return i % 2 == 1 ? i - 1 : i;
    }

    public final void drawShadow(@NonNull Canvas canvas) {
        // The first save wraps the rotation, which turns the whole shadow about the content
        // centre; each corner then gets its own nested save.
        int shadowVertOffset = canvas.save();
        canvas.rotate(rotation, contentBounds.centerX(), contentBounds.centerY());
        // Top of every edge strip in the corner's local frame, minus the outer ring radius.
        float l = -cornerRadius - shadowOffset;
        boolean drawVerticalEdges = contentBounds.width() - 2.0F * cornerRadius > 0.0F;
        boolean drawHorizontalEdges = contentBounds.height() - 2.0F * cornerRadius > 0.0F;
        float shadowHorizOffset = shadowSize;
        // The factors are r/(s*0.5+r), r/(s*0.75+r) and r/r for shadowSize s and radius r. With s
        // 4 and r 8 they are 0.8, about 0.727 and 1, so the corners are scaled unevenly against
        // each other.
        float shadowVertOffset1 = cornerRadius / (shadowHorizOffset - 0.5F * shadowHorizOffset + cornerRadius);
        float shadowHorizOffset1 = cornerRadius / (shadowHorizOffset - 0.25F * shadowHorizOffset + cornerRadius);
        float shadowVertOffset2 = cornerRadius / (shadowHorizOffset - 1.00F * shadowHorizOffset + cornerRadius);
        int shadowHorizOffset2 = canvas.save();
        // Top-left corner and top edge, with the origin at the corner's arc centre.
        canvas.translate(contentBounds.left + cornerRadius, contentBounds.top + cornerRadius);
        canvas.scale(shadowVertOffset1, shadowHorizOffset1);
        canvas.drawPath(cornerPath, cornerPaint);
        if (drawVerticalEdges) {
            // Undoes only the x scale so the strip spans the full straight width; it is drawn only
            // when the content is wider than two radii.
            canvas.scale(1.0F / shadowVertOffset1, 1.0F);
            canvas.drawRect(0.0F, l, contentBounds.width() - 2.0F * cornerRadius, -cornerRadius, edgePaint);
        }
        canvas.restoreToCount(shadowHorizOffset2);
        int saved = canvas.save();
        // Bottom-right corner, turned 180 degrees. Its strip ends at -r + shadowOffset instead of
        // -r, so it reaches further toward the content.
        canvas.translate(contentBounds.right - cornerRadius, contentBounds.bottom - cornerRadius);
        canvas.scale(shadowVertOffset1, shadowVertOffset2);
        canvas.rotate(180.0F);
        canvas.drawPath(cornerPath, cornerPaint);
        if (drawVerticalEdges) {
            canvas.scale(1.0F / shadowVertOffset1, 1.0F);
            canvas.drawRect(0.0F, l, contentBounds.width() - 2.0F * cornerRadius, -cornerRadius + shadowOffset, edgePaint);
        }
        canvas.restoreToCount(saved);
        saved = canvas.save();
        // Bottom-left corner turned 270 degrees; its strip uses the content height to form the
        // left edge.
        canvas.translate(contentBounds.left + cornerRadius, contentBounds.bottom - cornerRadius);
        canvas.scale(shadowVertOffset1, shadowVertOffset2);
        canvas.rotate(270.0F);
        canvas.drawPath(cornerPath, cornerPaint);
        if (drawHorizontalEdges) {
            canvas.scale(1.0F / shadowVertOffset2, 1.0F);
            canvas.drawRect(0.0F, l, contentBounds.height() - 2.0F * cornerRadius, -cornerRadius, edgePaint);
        }
        canvas.restoreToCount(saved);
        saved = canvas.save();
        // Top-right corner turned 90 degrees, drawing the right edge.
        canvas.translate(contentBounds.right - cornerRadius, contentBounds.top + cornerRadius);
        canvas.scale(shadowVertOffset1, shadowHorizOffset1);
        canvas.rotate(90.0F);
        canvas.drawPath(cornerPath, cornerPaint);
        if (drawHorizontalEdges) {
            canvas.scale(1.0F / shadowHorizOffset1, 1.0F);
            canvas.drawRect(0.0F, l, contentBounds.height() - 2.0F * cornerRadius, -cornerRadius, edgePaint);
        }
        canvas.restoreToCount(saved);
        // Restoring to the first save count also undoes the rotation, leaving the canvas as it was
        // before drawShadow.
        canvas.restoreToCount(shadowVertOffset);
    }

    public boolean getShadowPadding(@NonNull Rect padding) {
        // Padding is rounded up to whole pixels. With maxShadowSize 4, radius 8 and corners on,
        // vertical 6 + 2.34 gives 9 and horizontal 4 + 2.34 gives 7, so padding becomes (7, 9, 7,
        // 9).
        int vOffset = (int) Math.ceil(calculateVerticalPadding(maxShadowSize, cornerRadius, addPaddingForCorners));
        int hOffset = (int) Math.ceil(calculateHorizontalPadding(maxShadowSize, cornerRadius, addPaddingForCorners));
        padding.set(hOffset, vOffset, hOffset, vOffset);
        return true;
    }

    public final void updateContentBounds(@NonNull Rect bounds) {
        // The vertical inset is 1.5 times the horizontal one. Bounds (0, 0, 100, 60) with
        // maxShadowSize 4 give content (4, 6, 96, 54).
        float bound = 1.5f * maxShadowSize;
        contentBounds.set((float)bounds.left + maxShadowSize, (float)bounds.top + bound, (float)bounds.right - maxShadowSize, (float)bounds.bottom - bound);
        // The wrapped drawable is moved inside the shadow, so the bounds given to this wrapper
        // cover both shadow and content.
        getWrappedDrawable().setBounds((int)contentBounds.left, (int)contentBounds.top, (int)contentBounds.right, (int)contentBounds.bottom);
        // The path depends on cornerRadius and shadowOffset, so it is rebuilt together with the
        // bounds.
        buildCornerPathAndGradients();
    }

    public final void buildCornerPathAndGradients() {
        float innerRadius = cornerRadius;
        // A square of side 2r centred on the origin, which the inner arc follows.
        RectF[] corners = new RectF[]{new RectF(-innerRadius, -innerRadius, innerRadius, innerRadius)};
        RectF innerBounds = new RectF(corners[0]);
        // Grows by shadowOffset on each side, giving the outer arc of radius r + shadowOffset.
        innerBounds.inset(-shadowOffset, -shadowOffset);
        if (cornerPath == null) {
            cornerPath = new Path();
        } else {
            cornerPath.reset();
        }

        // Even-odd fill, with the outer arc going from 180 to 270 degrees and the inner arc coming
        // back, gives a quarter ring in the top-left quadrant.
        cornerPath.setFillType(Path.FillType.EVEN_ODD);
        cornerPath.moveTo(-cornerRadius, 0.0F);
        cornerPath.rLineTo(-shadowOffset, 0.0F);
        cornerPath.arcTo(innerBounds, 180.0F, 90.0F, false);
        cornerPath.arcTo(corners[0], 270.0F, -90.0F, false);
        cornerPath.close();
        // This is the outer radius r + shadowOffset. With r 8 and offset 6 it is 14, giving
        // midRatio about 0.571 and a mid stop about 0.786. Colour 0 up to r keeps the inside
        // clear, and when both values are 0 the corner shader is not replaced.
        float startRatio = -innerBounds.top;
        if (startRatio > 0.0F) {
            float midRatio = cornerRadius / startRatio;
            float midEndRatio = midRatio + (1.0F - midRatio) / 2.0F;
            cornerPaint.setShader(new RadialGradient(0.0F, 0.0F, startRatio, new int[]{0, startColor, midColor, endColor}, new float[]{0.0F, midRatio, midEndRatio, 1.0F}, Shader.TileMode.CLAMP));
        }

        // The edge gradient runs vertically from -r to the outer radius, matching the width of the
        // corner ring.
        edgePaint.setShader(new LinearGradient(0.0F, corners[0].top, 0.0F, innerBounds.top, new int[]{startColor, midColor, endColor}, new float[]{0.0F, 0.5F, 1.0F}, Shader.TileMode.CLAMP));
        edgePaint.setAntiAlias(false);
    }

    public void setAddPaddingForCorners(boolean addPaddingForCorners) {
        this.addPaddingForCorners = addPaddingForCorners;
        invalidateSelf();
    }

    public void setShadowAlpha(int alphaValue) {
        // Alpha goes to the wrapper and to both shadow paints.
        super.setAlpha(alphaValue);
        cornerPaint.setAlpha(alphaValue);
        edgePaint.setAlpha(alphaValue);
    }

    public void setCornerRadius(float radius) {
        // The radius is rounded first, so 7.6 and 8.4 both count as 8 and the second call changes
        // nothing.
        float r = (float)Math.round(radius);
        if (cornerRadius != r) {
            cornerRadius = r;
            dirtyBounds = true;
            invalidateSelf();
        }
    }

    /**
     * With maxShadowSize 4 and cornerRadius 8: 2 * max(4, 10) + 8 = 28.
     */
    public float getMinWidth() {
        float content = 2.0F * Math.max(maxShadowSize, cornerRadius + maxShadowSize / 2.0F);
        // Adds maxShadowSize on each side, the horizontal inset used by updateContentBounds.
        return content + maxShadowSize * 2.0F;
    }

    /**
     * With the same inputs: 2 * max(4, 11) + 12 = 34.
     */
    public float getMinHeight() {
        float content = 2.0F * Math.max(maxShadowSize, cornerRadius + maxShadowSize * 1.5F / 2.0F);
        // Adds 1.5 times maxShadowSize at top and bottom, matching the vertical inset.
        return content + maxShadowSize * 1.5F * 2.0F;
    }

    public void drawWithShadow(@NonNull Canvas canvas) {
        // Bounds and path are rebuilt lazily here, once per batch of changes.
        if (dirtyBounds) {
            updateContentBounds(getBounds());
            dirtyBounds = false;
        }

        // The shadow is drawn first so the wrapped drawable paints over it.
        drawShadow(canvas);
        super.draw(canvas);
    }

    /**
     * Rotation applies only to the shadow, since drawShadow restores the canvas before the content
     * is drawn.
     */
    public final void setRotation(float rotation) {
        if (this.rotation != rotation) {
            this.rotation = rotation;
            invalidateSelf();
        }

    }

    public void setShadowSize(float shadowSize, float maxShadowSize) {
        // Both values are made even before comparing. For example, shadowSize 9 and max 6 become 8
        // and 6, so the shadow is clamped to 6 and shadowOffset becomes 9. Negative input throws.
        if (shadowSize >= 0.0F && maxShadowSize >= 0.0F) {
            float newShadowSize = toEven(shadowSize);
            float newMaxShadowSize = toEven(maxShadowSize);
            if (newShadowSize > newMaxShadowSize) {
                if (!shadowSizeClamped) {
                    shadowSizeClamped = true;
                }

                newShadowSize = newMaxShadowSize;
            }

            // Nothing is invalidated when the even values match the current ones.
            if (this.shadowSize != newShadowSize || this.maxShadowSize != newMaxShadowSize) {
                this.shadowSize = newShadowSize;
                this.maxShadowSize = newMaxShadowSize;
                shadowOffset = Math.round(newShadowSize * 1.5F);
                rawMaxShadowSize = newMaxShadowSize;
                dirtyBounds = true;
                invalidateSelf();
            }

        } else {
            throw new IllegalArgumentException("invalid shadow size");
        }
    }

    /**
     * Vertical padding is 1.5 times maxShadowSize, plus 0.293 of the radius when corners are
     * padded.
     */
    public static float calculateVerticalPadding(float maxShadowSize, float cornerRadius, boolean addPaddingForCorners) {
        if (addPaddingForCorners) {
            return (float)((double)(maxShadowSize * 1.5F) + (1.0D - COS_45) * (double)cornerRadius);
        } else {
            return maxShadowSize * 1.5F;
        }
    }

    /**
     * Horizontal padding is maxShadowSize, plus the same corner term.
     */
    public static float calculateHorizontalPadding(float maxShadowSize, float cornerRadius, boolean addPaddingForCorners) {
        if (addPaddingForCorners) {
            return (float)((double)maxShadowSize + (1.0D - COS_45) * (double)cornerRadius);
        } else {
            return maxShadowSize;
        }
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    public float getMaxShadowSize() {
        return maxShadowSize;
    }

    public int getShadowOpacity() {
        // Always reports translucent, whatever the paints' alpha.
        return PixelFormat.TRANSLUCENT;
    }

    public float getShadowSize() {
        return shadowSize;
    }

    public void onShadowBoundsChange(Rect bounds) {
        // Only marks the bounds dirty; recomputation waits for drawWithShadow.
        dirtyBounds = true;
    }

    public void setMaxShadowSize(float maxShadowSize) {
        // Uses the stored shadowSize, which is already clamped, so raising the maximum later does
        // not bring back a larger earlier request.
        setShadowSize(shadowSize, maxShadowSize);
    }

    public void setShadowSizeOnly(float shadowSize) {
        // Goes through the same rounding and clamping against the current maximum.
        setShadowSize(shadowSize, maxShadowSize);
    }

}
