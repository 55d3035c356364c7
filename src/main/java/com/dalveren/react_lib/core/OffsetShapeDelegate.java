/*
 * Edge treatment that forwards every call to a wrapped EdgeTreatment and shifts the edge's center
 * by a fixed offset before drawing.
 */
package com.dalveren.react_lib.core;

import com.google.android.material.shape.ShapePath;
import androidx.annotation.NonNull;

public final class OffsetShapeDelegate extends EdgeTreatment {

    public final EdgeTreatment delegate;
    public final float offset;

    public OffsetShapeDelegate(@NonNull EdgeTreatment treatment, float offset) {
        this.delegate = treatment;
        this.offset = offset;
    }

    @Override
    public boolean isEdgeSupported() {
        return this.delegate.isEdgeSupported();
    }

    @Override
    public void applyEdge(float length, float center, float interpolation, @NonNull ShapePath shapePath) {
        // Only center changes: for example, center 50 with offset 10 reaches the delegate as 40,
        // while length and interpolation pass through unchanged.
        this.delegate.applyEdge(length, center - this.offset, interpolation, shapePath);
    }
}
