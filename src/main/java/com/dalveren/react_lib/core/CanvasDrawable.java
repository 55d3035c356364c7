/*
 * Deprecated drawing contract: fill a caller-given rectangle with bounds, then draw.
 */
package com.dalveren.react_lib.core;

import android.graphics.Canvas;
import android.graphics.RectF;

@Deprecated
public interface CanvasDrawable {

  void getBounds(RectF bounds);

  void draw(Canvas canvas);
}
