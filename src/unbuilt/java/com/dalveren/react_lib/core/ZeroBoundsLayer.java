/*
 * Lottie layer subclass that overrides drawing and bound measurement while passing construction
 * straight to BaseLayer.
 */
package com.dalveren.react_lib.core;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.model.layer.Layer;

// A layer that draws nothing and always reports empty bounds.
public class ZeroBoundsLayer extends BaseLayer {

    /**
     * Ignores the canvas, matrix and alpha entirely.
     */
    @Override
    public void drawLayer(Canvas canvas, Matrix parentMatrix, int parentAlpha) {

    }

    @Override
    public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        // The superclass call runs first, and its result in outBounds is then overwritten with a
        // zero rectangle.
        super.getBounds(outBounds, parentMatrix, applyParents);
        outBounds.set(0, 0, 0, 0);
    }

    public ZeroBoundsLayer(LottieDrawable lottieDrawable, Layer layerModel) {
        // Passes the drawable and layer model unchanged to BaseLayer.
        super(lottieDrawable, layerModel);
    }
}
