/*
 * Float keyframe list whose getStartKeyframe builds a new FloatKeyframeAnimation over the same
 * keyframes on every call.
 */
package com.dalveren.react_lib.core;

import java.util.List;

public class FloatKeyframes extends KeyframeAnimation<Float, Float> {

    public FloatKeyframes(List<Keyframe<Float>> keyframes) {
        super(keyframes);
    }

    @Override
    public Animation2<Float, Float> getStartKeyframe() {
        return new FloatKeyframeAnimation(keyframes);
    }
}
