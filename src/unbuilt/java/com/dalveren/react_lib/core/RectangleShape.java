/*
 * Immutable shape model holding a name, animated position and size keyframes, and hidden and
 * reversed flags, all exposed through getters. toContent converts it into drawable content by
 * passing the drawable, the layer and this shape to a new content object; the transform argument
 * is not used.
 */
package com.dalveren.react_lib.core;

import android.graphics.PointF;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.layer.BaseLayer;

public class RectangleShape implements ShapeContent {

    public final String name;
    public final KeyframeAnimation<PointF, PointF> position;
    public final PointKeyframeAnimation2 size;
    public final boolean hidden;
    public final boolean reversed;

    public RectangleShape(String name, KeyframeAnimation<PointF, PointF> position,
                           PointKeyframeAnimation2 size, boolean hidden, boolean reversed) {
        this.name = name;
        this.position = position;
        this.size = size;
        this.hidden = hidden;
        this.reversed = reversed;
    }

    public String getName() {
        return name;
    }

    public KeyframeAnimation<PointF, PointF> getPosition() {
        return position;
    }

    public PointKeyframeAnimation2 getSize() {
        return size;
    }

    public boolean isHidden() {
        return hidden;
    }

    @Override
    public Content toContent(LottieDrawable drawable, AnimatableTransform ignoredAnimatableTransform, BaseLayer layer) {
        return new EllipseContent(drawable, layer, this);
    }

    public boolean isReversed() {
        return reversed;
    }
}
