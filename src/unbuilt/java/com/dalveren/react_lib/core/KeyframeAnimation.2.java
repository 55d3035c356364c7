/*
 * Holds a keyframe list, stored as passed rather than copied. The animation counts as static when
 * the list is empty, or when it has exactly one keyframe that is itself static.
 */
package com.dalveren.react_lib.core;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class KeyframeAnimation<V, O> implements KeyframeProvider<V, O> {

  public final List<Keyframe<V>> keyframes;

  public KeyframeAnimation(V value) {
    // A single value becomes an immutable one-element list.
    this(Collections.singletonList(new Keyframe<>(value)));
  }

  public KeyframeAnimation(List<Keyframe<V>> keyframes) {
    this.keyframes = keyframes;
  }

  @Override
  public boolean isStatic() {
    return this.keyframes.isEmpty() || this.keyframes.size() == 1 && ((Keyframe) this.keyframes.get(0)).isStatic();
  }

  @Override
  public List<Keyframe<V>> getKeyframes() {
    return this.keyframes;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    // With no keyframes, the result has no "values=" part at all.
    if (!this.keyframes.isEmpty()) {
      sb.append("values=");
      sb.append(Arrays.toString(this.keyframes.toArray()));
    }

    return sb.toString();
  }
}
