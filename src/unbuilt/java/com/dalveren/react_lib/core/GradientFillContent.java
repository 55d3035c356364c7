/*
 * Lottie gradient content that paints with a linear or radial gradient driven by animated color
 * stops and by start and end points. The constructor listens to three keyframe animations and
 * passes each of them to the layer. On each draw the animations' progress becomes an integer cache
 * key. A shader for that key is either reused from the matching cache or built from the current
 * values and stored. When a color callback is set, it overrides the stop colors. After the shader
 * is placed on the inherited paint, the base class does the drawing.
 */
package com.dalveren.react_lib.core;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.Nullable;
import androidx.collection.LongSparseArray;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.content.GradientType;

public class GradientFillContent extends StrokeContentBase {
    public static final int GRADIENT_CACHE_SIZE = 32;

    public final String name;
    public final GradientType gradientType;
    public final boolean hidden;
    /**
     * Both caches are keyed by computeCacheKey, and nothing in this class removes entries, so each
     * new key adds one shader.
     */
    public final LongSparseArray<LinearGradient> linearGradientCache = new LongSparseArray<>();
    public final LongSparseArray<RadialGradient> radialGradientCache = new LongSparseArray<>();
    public final RectF bounds = new RectF();
    public final Animation2<GradientStops, GradientStops> colorKeyframes;
    public final Animation2<PointF, PointF> startPointKeyframes;
    public final Animation2<PointF, PointF> endPointKeyframes;
    @Nullable
    public CallbackKeyframeAnimation colorCallbackAnimation;
    public final int cacheSteps;

    public GradientFillContent(LottieDrawable lottie, com.airbnb.lottie.model.layer.a layer,
            com.airbnb.lottie.model.content.a fill) {
        super(lottie, layer, fill.ˋ().toPaintCap(), fill.ʼ().toPaintJoin(),
                fill.ͺ(), fill.ʾ(), fill.ˈ(), fill.ʽ(), fill.ˎ());
        name = fill.ι();
        gradientType = fill.ʻ();
        hidden = fill.ˉ();
        // Sets how many steps progress is rounded to. The value is divided by 32 and truncated, so
        // 320 gives 10 and anything below 32 gives 0. With 0 steps every key is 17, and the first
        // shader built is reused.
        cacheSteps = (int) (lottie.ᐩ()
                .ˏ() / 32);
        colorKeyframes = fill.ᐝ().ˊ();
        // addUpdateListener(this) makes this content a listener of each of the three animations.
        colorKeyframes.addUpdateListener(this);
        layer.ι(colorKeyframes);

        startPointKeyframes = fill.ʿ().ˊ();
        startPointKeyframes.addUpdateListener(this);
        layer.ι(startPointKeyframes);

        endPointKeyframes = fill.ˏ().ˊ();
        endPointKeyframes.addUpdateListener(this);
        layer.ι(endPointKeyframes);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        if (hidden) {
            return;
        }

        getBounds(bounds, parentMatrix, false);

        Shader shader;
        if (gradientType == GradientType.LINEAR) {
            shader = getLinearGradient();
        } else {
            shader = getRadialGradient();
        }
        // The gradient points are in the content's own coordinates, so the parent matrix is
        // applied to the shader as its local matrix.
        shader.setLocalMatrix(parentMatrix);
        paint.setShader(shader);
        super.draw(canvas, parentMatrix, parentAlpha);
    }

    /**
     * Replaces the stop colors with the callback's Integer array when a callback is set. If the
     * lengths match, the caller's array is overwritten in place; otherwise a new array is made, so
     * 2 stops with a 3-color callback return a new int[3].
     */
    public final int[] resolveColors(int[] colors) {
        if (colorCallbackAnimation != null) {
            Integer[] callbackColors = (Integer[]) colorCallbackAnimation.getValue();
            if (colors.length != callbackColors.length) {
                colors = new int[callbackColors.length];
            }
            for (int i = 0; i < callbackColors.length; i++) {
                colors[i] = callbackColors[i];
            }
        }
        return colors;
    }

    /**
     * Combines the three progress values, each rounded to a step count, into one key and skips any
     * count of zero. With cacheSteps 10 and progress 0.5, 0.0 and 0.26: start gives 5, so
     * 527*5=2635. End is 0 and is skipped. Color rounds to 3, so 2635*31*3=245055.
     */
    public final int computeCacheKey() {
        int progressStartX = Math.round(startPointKeyframes.getProgress() * cacheSteps);
        int progressEndX = Math.round(endPointKeyframes.getProgress() * cacheSteps);
        int progressColor = Math.round(colorKeyframes.getProgress() * cacheSteps);
        int cache = 17;
        if (progressStartX != 0) {
            cache = 527 * progressStartX;
        }
        if (progressEndX != 0) {
            cache = cache * 31 * progressEndX;
        }
        if (progressColor != 0) {
            cache = cache * 31 * progressColor;
        }
        return cache;
    }

    public final LinearGradient getLinearGradient() {
        int cacheKey = computeCacheKey();
        // The int key is widened to long for LongSparseArray. A hit returns the shader built
        // earlier for that progress step.
        LinearGradient gradient = linearGradientCache.get(cacheKey);
        if (gradient != null) {
            return gradient;
        }

        PointF startPoint = startPointKeyframes.getValue();
        PointF endPoint = endPointKeyframes.getValue();
        GradientStops colorStops = colorKeyframes.getValue();
        int[] colors = resolveColors(colorStops.getColors());
        float[] positions = colorStops.getPositions();

        gradient = new LinearGradient(startPoint.x, startPoint.y,
                endPoint.x, endPoint.y, colors, positions, Shader.TileMode.CLAMP);
        linearGradientCache.put(cacheKey, gradient);
        return gradient;
    }

    public final RadialGradient getRadialGradient() {
        int cacheKey = computeCacheKey();
        RadialGradient gradient = radialGradientCache.get(cacheKey);
        if (gradient != null) {
            return gradient;
        }
        PointF startPoint = startPointKeyframes.getValue();
        PointF endPoint = endPointKeyframes.getValue();
        GradientStops colorStops = colorKeyframes.getValue();
        int[] colors = resolveColors(colorStops.getColors());
        float[] positions = colorStops.getPositions();
        // The radius is the distance from the start point to the end point, so (0,0) to (3,4)
        // gives 5. Equal points give 0, which RadialGradient rejects with an exception.
        float r = (float) Math.hypot(endPoint.x - startPoint.x, endPoint.y - startPoint.y);
        gradient = new RadialGradient(startPoint.x, startPoint.y, r, colors, positions, Shader.TileMode.CLAMP);
        radialGradientCache.put(cacheKey, gradient);
        return gradient;
    }

    @Override
    public <T> void addValueCallback(T property, @Nullable ObservableValue<T> callback) {
        super.addValueCallback(property, callback);

        // Only the EMPTY_INTEGERS key changes the color callback here; the superclass call above
        // handles every key.
        if (property == RenderConstants.EMPTY_INTEGERS) {
            if (colorCallbackAnimation != null) {
                // Any earlier callback animation goes to layer.ʳ first. A null callback then
                // clears the override, and resolveColors falls back to the keyframe colors.
                layer.ʳ(colorCallbackAnimation);
            }
            if (callback == null) {
                colorCallbackAnimation = null;
            } else {
                colorCallbackAnimation = new CallbackKeyframeAnimation<>(callback);
                colorCallbackAnimation.addUpdateListener(this);
                layer.ι(colorCallbackAnimation);
            }
        }
    }
}
