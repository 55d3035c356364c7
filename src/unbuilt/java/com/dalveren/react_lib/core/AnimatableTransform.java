/*
 * Holds the animatable parts of a layer transform (position, anchor point, scale, rotation, skew,
 * skew angle, opacity, and start and end opacity) as final references, each of which may be null
 * when absent. It implements ContentFactory, but createAnimation yields no drawable content;
 * createTransform instead builds a TransformKeyframeAnimation from this instance. The enabled flag
 * is the only mutable state.
 */
package com.dalveren.react_lib.core;

import android.graphics.PointF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.layer.BaseLayer;

public class AnimatableTransform implements BaseMarker, ContentFactory {
    @Nullable public final KeyframeProvider<PointF, PointF> position;
    @Nullable public final PointKeyframeAnimatable anchorPoint;
    @Nullable public final MvTransformer scale;
    @Nullable public final FloatKeyframes rotation;
    @Nullable public final FloatKeyframes skew;
    @Nullable public final FloatKeyframes skewAngle;
    @Nullable public final IntegerSource opacity;
    @Nullable public final FloatKeyframes startOpacity;
    @Nullable public final FloatKeyframes endOpacity;

    public AnimatableTransform() {
        // Builds a transform with every property absent.
        this(null, null, null, null, null, null, null, null, null);
    }

    /**
     * Parameter order differs from field order: anchor point comes before position, and skew and
     * skew angle come last after the three opacity values, so positional callers must follow this
     * signature.
     */
    public AnimatableTransform(@Nullable PointKeyframeAnimatable anchorPoint,
                               @Nullable KeyframeProvider<PointF, PointF> position,
                               @Nullable MvTransformer scale,
                               @Nullable FloatKeyframes rotation,
                               @Nullable IntegerSource opacity,
                               @Nullable FloatKeyframes startOpacity,
                               @Nullable FloatKeyframes endOpacity,
                               @Nullable FloatKeyframes skew,
                               @Nullable FloatKeyframes skewAngle) {
        this.anchorPoint = anchorPoint;
        this.position = position;
        this.scale = scale;
        this.rotation = rotation;
        this.skew = skew;
        this.skewAngle = skewAngle;
        this.opacity = opacity;
        this.startOpacity = startOpacity;
        this.endOpacity = endOpacity;
    }

    @Nullable
    public KeyframeProvider<PointF, PointF> getPosition() {
        return position;
    }

    @Nullable
    public FloatKeyframes getRotation() {
        return rotation;
    }

    @Nullable
    public MvTransformer getScale() {
        return scale;
    }

    @Nullable
    public FloatKeyframes getSkewAngle() {
        return skewAngle;
    }

    /**
     * Public and non-final, unlike the transform properties; it starts false until setEnabled
     * changes it.
     */
    public boolean enabled = false;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Nullable
    @Override
    public DrawableContent createAnimation(LottieDrawable drawable, LottieComposition composition, BaseLayer layer) {
        return null;
    }

    public TransformKeyframeAnimation createTransform() {
        // Each call returns a new TransformKeyframeAnimation constructed from this instance.
        return new TransformKeyframeAnimation(this);
    }

    @Nullable
    public PointKeyframeAnimatable getAnchorPoint() {
        return anchorPoint;
    }

    @Nullable
    public FloatKeyframes getSkew() {
        return skew;
    }

    @Nullable
    public IntegerSource getOpacity() {
        return opacity;
    }

    @Nullable
    public FloatKeyframes getStartOpacity() {
        return startOpacity;
    }

    @Nullable
    public FloatKeyframes getEndOpacity() {
        return endOpacity;
    }
}
