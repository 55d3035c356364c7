/*
 * Keyframe animation of PointF values; it builds each animation by handing its keyframes to a new
 * PointKeyframeAnimation.
 */
package com.dalveren.react_lib.core;

import android.graphics.PointF;

import java.util.List;

public class PointKeyframeAnimation2 extends KeyframeAnimation<PointF, PointF> {

  public PointKeyframeAnimation2(List<Keyframe<PointF>> keyframes) {
    super(keyframes);
  }

  @Override
  public Animation2<PointF, PointF> createAnimation() {
    return new PointKeyframeAnimation(keyframes);
  }
}
