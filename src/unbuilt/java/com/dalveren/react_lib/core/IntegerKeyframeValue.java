/*
 * Computes integer animation values from keyframes. A non-null result from valueCallback overrides
 * the computed value, and otherwise InterpolationUtils.lerp combines the keyframe's int start and
 * end values using the progress.
 */
package com.dalveren.react_lib.core;

import java.util.List;

public class IntegerKeyframeValue extends KeyframeAnimationBase<Integer> {

    public IntegerKeyframeValue(List<AnimationKeyframe<Integer>> keyframes) {
        super(keyframes);
    }

    /**
     * @return The resolved value at the current progress.
     */
    public int getCurrentValue() {
        return evaluateKeyframe(getCurrentKeyframe(), getCurrentProgress());
    }

    // Evaluates the keyframe value for the given progress.
    public int evaluateKeyframe(AnimationKeyframe<Integer> keyframe, float keyframeProgress) {
        // Both ends are required even when a callback is set, so an incomplete keyframe throws
        // before any callback runs.
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }

        if (valueCallback != null) {
            //noinspection ConstantConditions
            Integer value = valueCallback.evaluateAt(keyframe.startFrame, keyframe.endFrame,
                    keyframe.startValue, keyframe.endValue, keyframeProgress,
                    getLinearCurrentKeyframeProgress(), getInterpolatedCurrentKeyframeProgress());
            // A null callback result is ignored, and the value falls back to the interpolation
            // below.
            if (value != null) {
                return value;
            }
        }

        return InterpolationUtils.lerp(keyframe.getStartValueInt(), keyframe.getEndValueInt(), keyframeProgress);
    }

    @Override
    public Integer getValue(AnimationKeyframe<Integer> keyframe, float keyframeProgress) {
        // Boxes the primitive result for the generic Integer API of KeyframeAnimationBase.
        return evaluateKeyframe(keyframe, keyframeProgress);
    }
}
