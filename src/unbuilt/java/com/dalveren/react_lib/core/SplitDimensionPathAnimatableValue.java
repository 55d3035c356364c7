/*
 * Supplies a point animation built from separate x and y float keyframe sources. It exposes no
 * keyframe list, only a start animation pairing both axes' starting keyframes, and counts as
 * static only when both axes are.
 */
package com.dalveren.react_lib.core;

import android.graphics.PointF;

import java.util.List;

public class SplitDimensionPathAnimatableValue implements KeyframeProvider<PointF, PointF> {

   public final FloatKeyframes xValue;
   public final FloatKeyframes yValue;

   public SplitDimensionPathAnimatableValue(FloatKeyframes xValue, FloatKeyframes yValue) {
      this.xValue = xValue;
      this.yValue = yValue;
   }

   @Override
   public Animation2<PointF, PointF> getStartKeyframe() {

      return new SplitDimensionObserver(xValue.getStartKeyframe(), yValue.getStartKeyframe());
   }

   @Override
   public List<Keyframe<PointF>> getKeyframes() {

      throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
   }

   @Override
   public boolean isStatic() {
      return xValue.isStatic() && yValue.isStatic();
   }
}
