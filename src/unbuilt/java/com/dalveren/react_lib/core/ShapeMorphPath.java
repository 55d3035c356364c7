/*
 * Keeps the clip shape for a container transition between a start shape and an end shape.
 * updateMorph computes the interpolated shape for the given progress and traces it into startPath
 * and endPath over two sets of bounds. On API 23 and above it also unions the two paths into
 * combinedPath. clipCanvas clips to whatever the latest updateMorph produced, using that union or,
 * on older versions, the two separate paths.
 */
package com.dalveren.react_lib.core;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;

public class ShapeMorphPath {
  public final Path combinedPath = new Path();
  public final Path startPath = new Path();
  public final Path endPath = new Path();
  public final ShapeAppearancePathProvider shapePathProvider;

  public ShapeAppearanceModel currentShape;

  public ShapeMorphPath() {
    shapePathProvider = ShapeAppearancePathProvider.getInstance();
  }

  public void clipCanvas(Canvas canvas) {
    // Below API 23, updateMorph does not fill combinedPath, so the clip is built from the two
    // paths directly, with the end path added by a region union.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      canvas.clipPath(combinedPath);
    } else {
      canvas.clipPath(startPath);
      canvas.clipPath(endPath, Region.Op.UNION);
    }
  }

  public void updateMorph(
      float morphProgress,
      ShapeAppearanceModel initialStartShape,
      ShapeAppearanceModel initialEndShape,
      RectF currentStartBounds,
      RectF currentStartShapeBounds,
      RectF currentEndBounds,
      ContainerTransition.ThresholdRange maskEvaluators) {
    // The interpolated shape comes from TransitionUtils, using the threshold range's start and end
    // fractions with the current progress, and is kept for getCurrentShape.
    currentShape =
        TransitionUtils.ˌ(
            initialStartShape,
            initialEndShape,
            currentStartBounds,
            currentEndBounds,
            maskEvaluators.getStartFraction(),
            maskEvaluators.getEndFraction(),
            morphProgress);
    // startPath is traced over the start shape bounds, not currentStartBounds, while endPath uses
    // currentEndBounds; both use the same current shape.
    shapePathProvider.calculatePath(
        currentShape,
        /* interpolation= */ 1.0F,
        currentStartShapeBounds,
        startPath);
    shapePathProvider.calculatePath(
        currentShape, /* interpolation= */ 1.0F, currentEndBounds, endPath);

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      // Union the start and end shape paths.
      combinedPath.op(startPath, endPath, Path.Op.UNION);
    }
  }

  public ShapeAppearanceModel getCurrentShape() {
    return currentShape;
  }

  public Path getCombinedPath() {
    return combinedPath;
  }
}
