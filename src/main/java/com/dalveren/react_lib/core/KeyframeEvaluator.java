/*
 * A single-method contract that turns a LottieFrameInfo for type T into a T value.
 */
package com.dalveren.react_lib.core;

import com.airbnb.lottie.value.LottieFrameInfo;

public interface KeyframeEvaluator<T> {
  T evaluate(LottieFrameInfo<T> kf);
}
