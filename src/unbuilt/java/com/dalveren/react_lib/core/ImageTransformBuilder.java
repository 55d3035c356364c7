/*
 * Fluent builder that collects corner radii, oval mode, border width and colour, and a scale type,
 * then turns them into a Picasso Transformation. Dp setters convert through the system display
 * metrics before storing pixels. The transformation reads the builder's fields when it runs and
 * passes them to RoundedBitmapBuilder. Its cache key is built from the same fields.
 */
package com.dalveren.react_lib.core;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.ImageView;

import com.squareup.picasso.Transformation;

import java.util.Arrays;

public final class ImageTransformBuilder {
    /**
     * Four per-corner radii in pixels, passed to RoundedBitmapBuilder.setCornerRadii in index
     * order 0 to 3.
     */
    public float[] cornerRadii = {0f, 0f, 0f, 0f};

    public boolean oval = false;

    public float borderWidth = 0f;

    public ColorStateList borderColor = ColorStateList.valueOf(Color.BLACK);

    public ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;

    /**
     * These are system metrics, not an activity's, so dp sizes use the default display density; at
     * density 2.0, 8dp becomes 16px.
     */
    public final DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();

    public ImageTransformBuilder setCornerRadius(float cornerRadius) {
        cornerRadii[0] = cornerRadius;
        cornerRadii[1] = cornerRadius;
        cornerRadii[2] = cornerRadius;
        cornerRadii[3] = cornerRadius;
        return this;
    }

    public ImageTransformBuilder setCornerRadiusAt(int cornerIndex, float cornerRadius) {
        // cornerIndex must be 0 to 3; other values throw ArrayIndexOutOfBoundsException.
        cornerRadii[cornerIndex] = cornerRadius;
        return this;
    }

    public ImageTransformBuilder setOval(boolean oval) {
        this.oval = oval;
        return this;
    }

    public ImageTransformBuilder setBorderColor(int borderColor) {
        this.borderColor = ColorStateList.valueOf(borderColor);
        return this;
    }

    public ImageTransformBuilder setBorderColorList(ColorStateList borderColor) {
        this.borderColor = borderColor;
        return this;
    }

    public ImageTransformBuilder setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
        return this;
    }

    public ImageTransformBuilder setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    public ImageTransformBuilder setCornerRadiusDp(float dp) {
        return setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics));
    }

    public ImageTransformBuilder setBorderWidthDp(float dp) {
        borderWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
        return this;
    }

    public ImageTransformBuilder setCornerRadiusDpAt(int cornerIndex, float dp) {
        return setCornerRadiusAt(cornerIndex, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics));
    }

    public Transformation createTransformation() {
        return new Transformation() {
            public Bitmap transform(final Bitmap source) {
                final Bitmap transformed = RoundedBitmapBuilder.from(source)
                        .setScaleType(scaleType)
                        .setCornerRadii(cornerRadii[0], cornerRadii[1], cornerRadii[2], cornerRadii[3])
                        .setBorderWidth(borderWidth)
                        .setBorderColor(borderColor)
                        .setOval(oval)
                        .build();
                // Picasso expects the source to be recycled when a new bitmap is returned, but not
                // when the same bitmap comes back.
                if (!source.equals(transformed)) {
                    source.recycle();
                }
                return transformed;
            }

            public String key() {
                // Picasso caches by this key. For example, radius 8 on all corners gives a prefix
                // like r:[8.0, 8.0, 8.0, 8.0]b:0.0, and changing any listed field yields a
                // different cached result.
                return "r:" + Arrays.toString(cornerRadii)
                        + "b:" + borderWidth
                        + "c:" + borderColor
                        + "o:" + oval;
            }
        };
    }
}
