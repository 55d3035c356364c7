/*
 * Lottie Content that can also report its bounds into a RectF under a Matrix and draw onto a
 * Canvas.
 */
package com.dalveren.react_lib.core;
import com.airbnb.lottie.animation.content.Content;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

public interface DrawableLayer extends Content {
    void computeBounds(RectF rectF, Matrix matrix, boolean applyParents);

    void drawTo(Canvas canvas, Matrix matrix, int i);
}
