/*
 * Gradient keyframe animation that reuses one result object. The constructor sizes it to the
 * largest start gradient, and interpolate lerps into it.
 */
package com.dalveren.react_lib.core;

import java.util.List;

public class GradientKeyframeEvaluator extends KeyframeAnimation2<GradientColorData> {
    public final GradientColorData result;

    public GradientKeyframeEvaluator(List<Keyframe<GradientColorData>> keyframes) {
        super(keyframes);
        // Keyframes whose start value is null are skipped. If every start value is null, both
        // arrays have length zero.
        int gradientColorCount = 0;
        for (int i = 0; i < keyframes.size(); i++) {
            GradientColorData gradientColor = keyframes.get(i).startValue;
            if (gradientColor != null) {
                gradientColorCount = Math.max(gradientColorCount, gradientColor.getSize());
            }
        }
        this.result = new GradientColorData(new float[gradientColorCount], new int[gradientColorCount]);
    }

    @Override
    public GradientColorData interpolate(Keyframe<GradientColorData> keyframe, float progress) {
        // Every call returns the same shared instance, so a value a caller keeps will change on
        // the next interpolate.
        this.result.lerp(keyframe.startValue, keyframe.endValue, progress);
        return this.result;
    }
}
