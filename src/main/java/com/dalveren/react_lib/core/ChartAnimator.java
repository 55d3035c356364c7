package com.dalveren.react_lib.core;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Build;

import androidx.annotation.RequiresApi;

/**
 * Object that holds logic for X and Y animations on any graphical chart.
 */
public class ChartAnimator {

    /**
     * Both phases start at 1, so a chart draws fully when no animation runs.
     */
    public float phaseX = 1f;
    public float phaseY = 1f;

    public ChartAnimator() {
    }

    /**
     * the updater listener
     */
    public ValueAnimator.AnimatorUpdateListener updateListener;

    /**
     * Gets the Y phase for the animation.
     */
    public float getPhaseY() {
        return phaseY;
    }

    /**
     * Gets the X phase for the animation.
     */
    public float getPhaseX() {
        return phaseX;
    }

    /**
     * Set the Y phase of the animation.
     *
     * @param phase 0-1
     */
    public void setPhaseY(float phase) {
        // Values outside 0–1 are clamped, so easing overshoot never goes past the ends.
        if (phase > 1.f)
            phase = 1.f;
        else if (phase < 0.f)
            phase = 0.f;
        phaseY = phase;
    }

    /**
     * Set the X phase of the animation.
     *
     * @param phase 0-1
     */
    public void setPhaseX(float phase) {
        if (phase > 1.f)
            phase = 1.f;
        else if (phase < 0.f)
            phase = 0.f;
        phaseX = phase;
    }

    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    public ChartAnimator(ValueAnimator.AnimatorUpdateListener listener) {
        this.updateListener = listener;
    }


    /**
     * Animates values along the Y axis.
     *
     * @param easing         an easing function for the animation
     */
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    public void animateY(int durationMillis, Easings.EasingFunction easing) {
        ObjectAnimator animatorY = createAnimatorY(durationMillis, easing);

        animatorY.addUpdateListener(updateListener);
        animatorY.start();
    }

    /**
     * Animates values along the Y axis.
     */
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    public void animateY(int durationMillis) {
        animateY(durationMillis, Easings.LINEAR);
    }

    /**
     * Animates values along both the X and Y axes.
     */
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    public void animateXY(int xDuration, int yDuration) {
        animateXYWithInterpolators(xDuration, yDuration, Easings.LINEAR, Easings.LINEAR);
    }

    /**
     * Animates values along both the X and Y axes.
     *
     * @param easingX   an easing function for the animation on the x axis
     * @param easingY   an easing function for the animation on the y axis
     */
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    public void animateXYWithInterpolators(int xDuration, int yDuration,
                                           Easings.EasingFunction easingX, Easings.EasingFunction easingY) {
        ObjectAnimator xAnimator = createAnimatorX(xDuration, easingX);
        ObjectAnimator yAnimator = createAnimatorY(yDuration, easingY);

        // Only the longer animator drives updateListener, so redraws continue until both finish.
        // When durations are equal, Y drives it.
        if (xDuration > yDuration) {
            xAnimator.addUpdateListener(updateListener);
        } else {
            yAnimator.addUpdateListener(updateListener);
        }

        xAnimator.start();
        yAnimator.start();
    }

    /**
     * Animates values along the X axis.
     *
     * @param easing         an easing function for the animation
     */
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    public void animateX(int durationMillis, Easings.EasingFunction easing) {
        ObjectAnimator animatorX = createAnimatorX(durationMillis, easing);

        animatorX.addUpdateListener(updateListener);
        animatorX.start();
    }

    /**
     * Animates values along the X axis.
     */
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    public void animateX(int durationMillis) {
        animateX(durationMillis, Easings.LINEAR);
    }

    /**
     * Animates values along both the X and Y axes with one easing function.
     */
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    public void animateXThenY(int xDuration, int yDuration, Easings.EasingFunction easing) {
        ObjectAnimator xAnimator = createAnimatorX(xDuration, easing);
        ObjectAnimator yAnimator = createAnimatorY(yDuration, easing);

        // Both animators start at once; only the longer one triggers redraws.
        if (xDuration > yDuration) {
            xAnimator.addUpdateListener(updateListener);
        } else {
            yAnimator.addUpdateListener(updateListener);
        }

        xAnimator.start();
        yAnimator.start();
    }


    /**
     * Creates an object animator for the X axis.
     */
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    public final ObjectAnimator createAnimatorX(int durationMillis, Easings.EasingFunction easing) {
        // ObjectAnimator finds setPhaseX by reflection from "phaseX", so renaming that setter
        // stops the animation.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(this, "phaseX", 0f, 1f);
        animatorX.setInterpolator(easing);
        animatorX.setDuration(durationMillis);

        return animatorX;
    }

    /**
     * Creates an object animator for the Y axis.
     */
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    public final ObjectAnimator createAnimatorY(int durationMillis, Easings.EasingFunction easing) {
        // Uses reflection on setPhaseY the same way; keep the property name and the setter in
        // step.
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(this, "phaseY", 0f, 1f);
        animatorY.setInterpolator(easing);
        animatorY.setDuration(durationMillis);

        return animatorY;
    }
}
