package com.dalveren.react_lib.core;

public class IntegerSumExpression extends BaseKeyframeAnimation<Integer> {

    @Override
    public Integer getValue(KeyframeState<Integer> keyframeState) {
        // Returns the interpolated start-to-end value at getEndY plus the static value. Throws if
        // no static value was set.
        return MiscUtils.interpolate(keyframeState.getStartValue(), keyframeState.getEndValue(), keyframeState.getEndY()) + getValue3(keyframeState);
    }

    public Integer getValue3(KeyframeState<Integer> keyframeState) {
        if(value == null) {
            throw new IllegalArgumentException("You must provide a static value in the constructor , call setValue, or override getValue.");
        } else {
            return (Integer)value;
        }
    }
}
