package com.dalveren.react_lib.core;

import com.airbnb.lottie.value.LottieValueCallback;
import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.utils.MiscUtils;

public class IntegerSumExpression extends LottieValueCallback<Integer> {

    @Override
    public Integer getValue(LottieFrameInfo<Integer> keyframeState) {
        // Returns the interpolated start-to-end value at getEndY plus the static value. Throws if
        // no static value was set.
        return MiscUtils.lerp(keyframeState.getStartValue(), keyframeState.getEndValue(), keyframeState.getInterpolatedKeyframeProgress()) + getOffset(keyframeState);
    }

    public Integer getOffset(LottieFrameInfo<Integer> keyframeState) {
        if(value == null) {
            throw new IllegalArgumentException("You must provide a static value in the constructor , call setValue, or override getValue.");
        } else {
            return (Integer)value;
        }
    }
}
