/*
 * Holds a list of PointF keyframes and builds an animation from them.
 */
package com.dalveren.react_lib.core;

import android.graphics.PointF;

import java.util.List;

public class PointKeyframeAnimatable implements KeyframeProvider<PointF, PointF> {
  public final List<Keyframe<PointF>> keyframes;

  public PointKeyframeAnimatable(List<Keyframe<PointF>> keyframes) {
    this.keyframes = keyframes;
  }


  @Override
  public ValueObserver<PointF, PointF> getStartKeyframe() {
    // Needs at least one keyframe, because an empty list throws IndexOutOfBoundsException. A
    // static first keyframe selects PointKeyframeAnimation; otherwise PathKeyframeAnimation is
    // used.
    return keyframes.get(0).isStatic()
        ? new PointKeyframeAnimation(keyframes)
        : new PathKeyframeAnimation(keyframes);
  }

  @Override
  public List<Keyframe<PointF>> getKeyframes() {
    return keyframes;
  }

  @Override
public boolean isStatic() {
    // Static only with exactly one keyframe that is itself static; two static keyframes count as
    // non-static.
    return keyframes.size() == 1 && keyframes.get(0).isStatic();
  }
}
