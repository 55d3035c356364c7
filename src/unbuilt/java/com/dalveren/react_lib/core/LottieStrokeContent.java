/*
 * Draws a Lottie shape stroke whose color follows an animation, with an optional color filter
 * animation layered on top. The constructor passes the stroke's cap, join, miter limit, opacity,
 * width, dash pattern and dash offset to StrokeContentBase. It then builds the color animation,
 * listens to it and registers it with the base layer. draw sets the paint color and filter from
 * the current animation values before delegating. addValueCallback lets callers override the color
 * or swap the filter animation.
 */
package com.dalveren.react_lib.core;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.content.ShapeStroke;
import com.airbnb.lottie.model.layer.BaseLayer;

public class LottieStrokeContent extends StrokeContentBase {
    @Nullable
    public Animation2<ColorFilter, ColorFilter> colorFilterAnimation;
    public final BaseLayer baseLayer;
    public final String layerName;
    public final boolean hidden;

    /**
     * Holds the animation created from stroke.getColor(); draw reads its value as an int color.
     */
    public final Animation2<Integer, Integer> widthAnimation;

    public LottieStrokeContent(
            final LottieDrawable lottieDrawable,
            BaseLayer baseLayer,
            ShapeStroke stroke) {
        super(
                lottieDrawable,
                baseLayer,
                stroke.getCapType().toPaintCap(),
                stroke.getJoinType().toPaintJoin(),
                stroke.getMiterLimit(),
                stroke.getOpacity(),
                stroke.getWidth(),
                stroke.getLineDashPattern(),
                stroke.getDashOffset()
        );
        this.baseLayer = baseLayer;
        layerName = stroke.getName();
        hidden = stroke.isHidden();
        widthAnimation = stroke.getColor().createAnimation();
        // This content is the update listener, and registering the animation with the layer lets
        // the layer's progress update it.
        widthAnimation.addUpdateListener(this);
        baseLayer.addAnimation(widthAnimation);
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        if (hidden) {
            return;
        }
        // The cast requires the stroke's color animation to be an IntColorAnimation; any other
        // type throws ClassCastException here.
        this.paint.setColor(((IntColorAnimation) widthAnimation).getIntValue());


        if (colorFilterAnimation != null) {
            this.paint.setColorFilter(colorFilterAnimation.getValue());
        }
        super.draw(canvas, parentMatrix, parentAlpha);
    }

    @Override
    public <T> void addValueCallback(T property, @Nullable ObservableValue<T> callback) {
        super.addValueCallback(property, callback);
        // Properties are matched by identity against the RenderConstants keys, so only those exact
        // instances are recognized.
        if (property == RenderConstants.INTEGER_2) {
            widthAnimation.setValueCallback((ObservableValue<Integer>) callback);
        } else if (property == RenderConstants.COLOR_FILTER_EMPTY) {
            if (colorFilterAnimation != null) {
                // The previous filter animation is detached from the layer first, so the layer
                // stops updating an animation that has been replaced.
                baseLayer.removeAnimation(colorFilterAnimation);
            }

            // A null callback removes the filter animation, and draw then skips setting a color
            // filter.
            if (callback == null) {
                colorFilterAnimation = null;
            } else {
                colorFilterAnimation = new CallbackValueAnimation<>((ObservableValue<ColorFilter>) callback);
                colorFilterAnimation.addUpdateListener(this);
                baseLayer.addAnimation(colorFilterAnimation);
            }
        }
    }

    @Override
    public String getName() {
        return layerName;
    }
}
