/*
 * Immutable Lottie content factory holding a name, start and end keyframes, an offset transform
 * and a hidden flag, all exposed through getters.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;

public class ShapeTrimPath2 implements ContentFactory {

    public final String name;
    public final FloatKeyframes start;
    public final FloatKeyframes end;
    public final AnimatableTransform offset;
    public final boolean hidden;

    public ShapeTrimPath2(String name, FloatKeyframes start, FloatKeyframes end, AnimatableTransform offset, boolean hidden) {
        this.name = name;
        this.start = start;
        this.end = end;
        this.offset = offset;
        this.hidden = hidden;
    }

    public boolean isHidden() {
        return hidden;
    }

    @Override
    @Nullable
    public DrawableContent toContent(LottieDrawable drawable, LottieComposition composition,
                                     com.airbnb.lottie.model.layer.a layer) {
        // Each call builds a new RepeaterContent for the given drawable and layer, passing this
        // object along; the hidden flag and composition are not consulted here.
        return new RepeaterContent(drawable, layer, this);
    }

    public FloatKeyframes getStart() {
        return start;
    }

    public String getName() {
        return name;
    }

    public FloatKeyframes getEnd() {
        return end;
    }

    public AnimatableTransform getOffset() {
        return offset;
    }
}
