/*
 * Helpers for views whose background is a MaterialShapeDrawable: they pass the view's parent
 * elevation or a new elevation to that drawable and build corner and edge treatments. Views with
 * any other background are left untouched.
 */
package com.dalveren.react_lib.core;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.internal.ViewUtils;
import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.RoundedCornerTreatment;

public class ShapeDrawableUtils {

    public static void bindShapeToView(@NonNull View view, @NonNull MaterialShapeDrawable drawable) {
        // Only drawables with elevation overlay enabled receive the absolute elevation of the
        // view's parents.
        if (drawable.isElevationOverlayEnabled()) {
            drawable.setParentAbsoluteElevation(ViewUtils.getParentAbsoluteElevation(view));
        }
    }

    @NonNull
    public static CornerTreatment createCornerTreatment(int type) {
        // Type 0 and any unknown type give a rounded corner and 1 gives an ArcEdgeTreatment, so 7
        // falls through to the default.
        switch (type) {
            case 0:
                return new RoundedCornerTreatment();
            case 1:
                return new ArcEdgeTreatment();
            default:
                return createDefaultCornerTreatment();
        }
    }

    public static void setShapeElevation(@NonNull View view, float elevation) {
        Drawable background = view.getBackground();
        if (background instanceof MaterialShapeDrawable) {
            ((MaterialShapeDrawable) background).setElevation(elevation);
        }
    }

    public static void bindShapeBackground(@NonNull View view) {
        Drawable background = view.getBackground();
        if (background instanceof MaterialShapeDrawable) {
            bindShapeToView(view, (MaterialShapeDrawable) background);
        }
    }

    @NonNull
    public static CornerTreatment createDefaultCornerTreatment() {
        return new RoundedCornerTreatment();
    }

    @NonNull
    public static EdgeTreatment createShapeAppearanceModel() {
        return new EdgeTreatment();
    }
}
