/*
 * Exposes an animation's start keyframe, all its keyframes, and whether it is static.
 */
package com.dalveren.react_lib.core;

import java.util.List;

public interface KeyframeAnimation<K, A> {
  Animation2<K, A> getStartKeyframe();
  List<Keyframe<K>> getKeyframes();
  boolean isStatic();
}
