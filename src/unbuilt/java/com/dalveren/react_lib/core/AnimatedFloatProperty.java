/*
 * Carries a name and a float keyframe animation. As a content factory, it builds a
 * RoundedCornersContent from the drawable, the layer and this object; the composition argument is
 * not used.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;

public class AnimatedFloatProperty implements ContentFactory {
    public final String name;
    public final KeyframeProvider<Float, Float> animation;

    public AnimatedFloatProperty(String name, KeyframeProvider<Float, Float> animation) {
        this.name = name;
        this.animation = animation;
    }

    @Nullable
    @Override
    public DrawableContent createContent(LottieDrawable drawable, LottieComposition composition, com.airbnb.lottie.model.layer.a layer) {
        return new RoundedCornersContent(drawable, layer, this);
    }

    public KeyframeProvider<Float, Float> getAnimation() {
        return animation;
    }

    public String getName() {
        return name;
    }
}
