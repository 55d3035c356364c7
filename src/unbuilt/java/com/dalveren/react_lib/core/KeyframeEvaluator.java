package com.dalveren.react_lib.core;

/**
 * Computes a value of type T from one keyframe state.
 */
public interface KeyframeEvaluator<T> {
  T evaluate(KeyframeState<T> kf);
}
