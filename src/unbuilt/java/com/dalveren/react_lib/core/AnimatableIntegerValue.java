/*
 * Integer keyframe animation whose getStartKeyframe builds a new IntegerKeyframeValue over the
 * inherited keyframes list on every call.
 */
package com.dalveren.react_lib.core;

import java.util.List;

public class AnimatableIntegerValue extends KeyframeAnimation<Integer, Integer> {
  public AnimatableIntegerValue(List<Keyframe<Integer>> keyframes) {
    super(keyframes);
  }

  @Override
  public ValueObserver<Integer, Integer> getStartKeyframe() {
    return new IntegerKeyframeValue(keyframes);
  }
}
