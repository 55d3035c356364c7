/*
 * Interpolates PointF values for InterpolatedValue by blending x and y linearly and separately.
 */
package com.dalveren.react_lib.core;

import com.airbnb.lottie.utils.MiscUtils;

import android.graphics.PointF;
import android.view.animation.Interpolator;

public class PointFEvaluator extends InterpolatedValue<PointF> {
   public final PointF pointF = new PointF();

   public PointFEvaluator(PointF firstValue, PointF lastValue) {
      super(firstValue, lastValue);
   }

   public PointFEvaluator(PointF firstValue, PointF lastValue, Interpolator interpolator) {
      super(firstValue, lastValue, interpolator);
   }

   /**
    * Every call overwrites and returns the same pointF, so a kept result changes on the next call.
    * For example, fraction 0.5 from (0, 0) to (10, 4) gives (5, 2).
    */
   @Override
   public PointF interpolate(PointF startValue, PointF endValue, float fraction) {
      this.pointF.set(MiscUtils.lerp(startValue.x, endValue.x, fraction), MiscUtils.lerp(startValue.y, endValue.y, fraction));
      return this.pointF;
   }
}
