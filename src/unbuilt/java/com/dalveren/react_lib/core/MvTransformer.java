/*
 * Keyframe animation over FloatSize values, built from one fixed value or a keyframe list, that
 * animates through a FloatSizeAnimation over its keyframes.
 */
package com.dalveren.react_lib.core;

import java.util.List;

public class MvTransformer extends KeyframeAnimation<FloatSize, FloatSize> {
    public MvTransformer(FloatSize scaleXY) {
        super(scaleXY);
    }

    public MvTransformer(List<Keyframe<FloatSize>> list) {
        super(list);
    }

    @Override
    public Animation2<FloatSize, FloatSize> createAnimation() {
        return new FloatSizeAnimation(this.keyframes);
    }
}
