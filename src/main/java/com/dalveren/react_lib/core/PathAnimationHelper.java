/*
 * Builds ObjectAnimators that move two properties, x and y, along a Path, and animators that step
 * a color property through ARGB values. The path helpers sample the path at 500 evenly spaced
 * distances into arrays, then use those arrays as keyframes for an int or float
 * PropertyValuesHolder per axis. Each kind exists in two forms: one takes Property objects and one
 * takes property names.
 */
package com.dalveren.react_lib.core;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.TargetApi;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.Property;

import androidx.annotation.Size;

@TargetApi(14)
public class PathAnimationHelper {
    /**
     * The path methods use the literal 500 directly, not this constant, so changing it alone
     * changes none of them.
     */
    public static final int POINT_COUNT = 500;

    // Samples the path at evenly spaced distances and stores the x and y coordinates.
    public static void samplePathFloats(Path path, @Size(500) float[] xValues, @Size(500) float[] yValues) {
        // forceClosed false measures the path as drawn, without adding a closing segment back to
        // the start.
        PathMeasure pathMeasure = new PathMeasure(path, false);
        float length = pathMeasure.getLength();
        float[] pos = new float[2];
        for (int i = 0; i < 500; i++) {
            // The step is length / 499, so sample 0 is at the start and sample 499 at the end;
            // e.g. a length of 998 gives points every 2 units.
            pathMeasure.getPosTan((((float) i) * length) / 499.0f, pos, null);
            xValues[i] = pos[0];
            yValues[i] = pos[1];
        }
    }

    /**
     * Same sampling as samplePathFloats, but each coordinate goes through Math.round, so 12.5
     * becomes 13 and -12.5 becomes -12.
     */
    public static void samplePathInts(Path path, @Size(500) int[] xValues, @Size(500) int[] yValues) {
        PathMeasure pathMeasure = new PathMeasure(path, false);
        float length = pathMeasure.getLength();
        float[] pos = new float[2];
        for (int i = 0; i < 500; i++) {
            pathMeasure.getPosTan((((float) i) * length) / 499.0f, pos, null);
            xValues[i] = Math.round(pos[0]);
            yValues[i] = Math.round(pos[1]);
        }
    }

    public static ObjectAnimator createIntPathAnimatorByName(Object target, String xPropertyName, String yPropertyName, Path path) {
        int[] xValues = new int[500];
        int[] yValues = new int[500];
        samplePathInts(path, xValues, yValues);
        // Both holders carry 500 keyframes, so the animator's duration is split evenly over the
        // samples, not by distance along each segment.
        return ObjectAnimator.ofPropertyValuesHolder(target, new PropertyValuesHolder[]{PropertyValuesHolder.ofInt(xPropertyName, xValues), PropertyValuesHolder.ofInt(yPropertyName, yValues)});
    }

    public static <T> ObjectAnimator createIntPathAnimator(T target, Property<T, Integer> xProperty, Property<T, Integer> yProperty, Path path) {
        int[] xValues = new int[500];
        int[] yValues = new int[500];
        samplePathInts(path, xValues, yValues);
        return ObjectAnimator.ofPropertyValuesHolder(target, new PropertyValuesHolder[]{PropertyValuesHolder.ofInt(xProperty, xValues), PropertyValuesHolder.ofInt(yProperty, yValues)});
    }

    public static <T> ObjectAnimator createFloatPathAnimator(T target, Property<T, Float> xProperty, Property<T, Float> yProperty, Path path) {
        float[] xValues = new float[500];
        float[] yValues = new float[500];
        samplePathFloats(path, xValues, yValues);
        return ObjectAnimator.ofPropertyValuesHolder(target, new PropertyValuesHolder[]{PropertyValuesHolder.ofFloat(xProperty, xValues), PropertyValuesHolder.ofFloat(yProperty, yValues)});
    }

    public static ObjectAnimator createFloatPathAnimatorByName(Object target, String xPropertyName, String yPropertyName, Path path) {
        float[] xValues = new float[500];
        float[] yValues = new float[500];
        samplePathFloats(path, xValues, yValues);
        return ObjectAnimator.ofPropertyValuesHolder(target, new PropertyValuesHolder[]{PropertyValuesHolder.ofFloat(xPropertyName, xValues), PropertyValuesHolder.ofFloat(yPropertyName, yValues)});
    }

    /**
     * ArgbEvaluator blends the alpha, red, green and blue channels separately; without it the
     * colors would be interpolated as plain integers.
     */
    public static <T> ObjectAnimator createArgbAnimator(T target, Property<T, Integer> property, int... colors) {
        ObjectAnimator ofInt = ObjectAnimator.ofInt(target, property, colors);
        ofInt.setEvaluator(new ArgbEvaluator());
        return ofInt;
    }

    public static ObjectAnimator createArgbAnimatorByName(Object target, String propertyName, int... colors) {
        ObjectAnimator ofInt = ObjectAnimator.ofInt(target, propertyName, colors);
        ofInt.setEvaluator(new ArgbEvaluator());
        return ofInt;
    }
}
