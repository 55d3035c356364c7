/*
 * Animates an indeterminate circular progress arc for the inherited drawable, writing arc bounds
 * into segmentBounds and a color into segmentIndices[0]. A linear, endlessly repeating 5400 ms
 * animator sets animationFraction on each frame. That setter converts the fraction to play time,
 * recomputes the arc's start, end and blended color, and invalidates the drawable. A separate 333
 * ms animator raises completeEndFraction to 1, pulling the arc's start onto its end. When it
 * finishes, it cancels the repeating animator and notifies the registered callback. Both animators
 * are built in ensureAnimators, reached through resetAnimator, which must run before
 * startAnimator.
 */
package com.dalveren.react_lib.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.util.Property;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

public final class IndeterminateAnimator extends SegmentedAnimatorBase<ObjectAnimator> {
    /**
     * Degrees the arc's base position turns per cycle, about 4.2 full turns. updateArcs multiplies
     * the fraction by this value and divides by 360 at the end.
     */
    public static final int CYCLE_DEGREES = 1520;
    public static final int SEGMENT_COUNT = 4;
    /**
     * One cycle in ms. The four segment offsets below are 1350 ms apart, so they span it exactly
     * (4 × 1350 = 5400).
     */
    public static final int ANIMATION_DURATION = 5400;
    public static final int ARC_DURATION = 667;
    public static final int ARC_DURATION_ALT = 667;
    public static final int SWEEP_DURATION = 333;
    public static final int SWEEP_DURATION_ALT = 333;
    public static final int START_OFFSET = -20;
    public static final int MAX_ARC = 250;
    /**
     * Play-time offsets in ms at which each segment's end starts to grow. Each ARC_START_ANGLES
     * entry is the same offset plus 667 and each END_ANGLES entry is the offset plus 1000. So the
     * start lags the end by one arc duration, and the color change begins 333 ms after the start.
     */
    public static final int[] START_ANGLES =
            new int[] {
                    0, 1350, 2700, 4050
            };
    public static final int[] ARC_START_ANGLES =
            new int[] {
                    667, 2017, 3367, 4717
            };
    public static final int[] END_ANGLES =
            new int[] {
                    1000, 2350, 3700, 5050
            };

    public final BaseProgressIndicator spec;
    public ObjectAnimator rotationAnimator;
    public ObjectAnimator completeAnimator;
    public final FastOutSlowInInterpolator interpolator;
    public float animationFraction;
    public float completeEndFraction;
    /**
     * Offset added to the segment number when picking colors. It moves on at each repetition and
     * is reset to 0 by resetColors.
     */
    public int currentSegment = 0;
    public Animatable2Compat.AnimationCallback callback = null;

    /**
     * Exposes animationFraction to ObjectAnimator, so each animated value runs
     * setAnimationFraction and its redraw.
     */
    public static final Property<IndeterminateAnimator, Float> FRACTION_PROPERTY =
            new Property<IndeterminateAnimator, Float>(Float.class, "animationFraction") {
                @Override
                public Float get(IndeterminateAnimator animator) {
                    return animator.getAnimationFraction();
                }

                @Override
                public void set(IndeterminateAnimator animator, Float value) {
                    animator.setAnimationFraction(value);
                }
            };

    /**
     * Lets completeAnimator drive completeEndFraction. The setter only stores the value, which
     * takes effect at the next setAnimationFraction call.
     */
    public static final Property<IndeterminateAnimator, Float> COMPLETE_END_PROPERTY =
            new Property<IndeterminateAnimator, Float>(Float.class, "completeEndFraction") {
                @Override
                public Float get(IndeterminateAnimator drawable) {
                    return drawable.getCompleteEndFraction();
                }

                @Override
                public void set(IndeterminateAnimator drawable, Float fraction) {
                    drawable.setCompleteEndFraction(fraction);
                }
            };

    public IndeterminateAnimator(@NonNull CircularIndicatorSpec spec) {
        super(1);
        this.spec = spec;

        interpolator = new FastOutSlowInInterpolator();
    }

    @Override
    public void startAnimator() {
        // Repeat calls are ignored while the collapse is running. A hidden drawable skips the
        // collapse and cancels the repeating animator at once. completeAnimator must already exist
        // here.
        if (completeAnimator.isRunning()) {
            return;
        }

        if (drawable.isVisible()) {
            completeAnimator.start();
        } else {
            invalidateSpecs();
        }
    }

    @Override
    public void resetAnimator() {
        // Builds the animators if needed, returns the colors and completeEndFraction to their
        // initial state, then starts the repeating animator from 0.
        ensureAnimators();
        resetColors();
        rotationAnimator.start();
    }

    @Override
    public void restartAnimator() {
        // Only drops the callback, so a later collapse end notifies no one.
        callback = null;
    }

    @Override
    public void cancelAnimatorImmediately() {
        resetColors();
    }

    @Override
    public void invalidateSpecs() {
        // Cancels only the repeating animator, and tolerates being called before ensureAnimators
        // has created it.
        if (rotationAnimator != null) {
            rotationAnimator.cancel();
        }
    }

    @Override
    public void registerAnimationCallback(@NonNull Animatable2Compat.AnimationCallback animationCallback) {
        callback = animationCallback;
    }

    public final void ensureAnimators() {

        if (rotationAnimator == null) {
            rotationAnimator =
                    ObjectAnimator.ofFloat(this, FRACTION_PROPERTY, 0, 1);
            rotationAnimator.setDuration(ANIMATION_DURATION);
            // A null interpolator makes the fraction move linearly with time. With infinite
            // repeats, only cancel stops this animator.
            rotationAnimator.setInterpolator(null);
            rotationAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            rotationAnimator.addListener(
                    new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationRepeat(Animator animation) {
                            super.onAnimationRepeat(animation);
                            // Each repetition shifts the starting color by four places modulo the
                            // color count; with 3 colors, currentSegment goes 0, 1, 2, 0.
                            // indicatorColors must not be empty.
                            currentSegment = (currentSegment + SEGMENT_COUNT) % spec.indicatorColors.length;
                        }
                    });
        }

        if (completeAnimator == null) {
            completeAnimator =
                    ObjectAnimator.ofFloat(this, COMPLETE_END_PROPERTY, 0, 1);
            completeAnimator.setDuration(333);
            completeAnimator.setInterpolator(interpolator);
            completeAnimator.addListener(
                    new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);

                            // The repeating animator is cancelled before the callback runs, so the
                            // callback sees a stopped animation.
                            invalidateSpecs();
                            if (callback != null) {
                                callback.onAnimationEnd(drawable);
                            }
                        }
                    });
        }
    }

    /**
     * Finds the first segment whose color-change fraction lies in [0,1] and blends that segment's
     * color toward the next one. If no segment is in range, the previous color stays.
     */
    public final void updateArcColor(int playtimeMillis) {
        for (int i = 0; i < SEGMENT_COUNT; i++) {
            float arcFraction = getFraction(playtimeMillis, END_ANGLES[i], SWEEP_DURATION);

            if (arcFraction >= 0 && arcFraction <= 1) {
                // For example, 3 colors with currentSegment 1 and i = 2 give current index 0 and
                // next index 1.
                int segmentIndex = i + currentSegment;
                int currentColorIndex = segmentIndex % spec.indicatorColors.length;
                int nextColorIndex = (currentColorIndex + 1) % spec.indicatorColors.length;


                int currentColor =
                        ColorAlphaUtils.withAlpha(
                                spec.indicatorColors[currentColorIndex], drawable.getAlpha());
                int nextColor =
                        ColorAlphaUtils.withAlpha(
                                spec.indicatorColors[nextColorIndex], drawable.getAlpha());

                // Both endpoints carry the drawable's alpha. The eased fraction and the two colors
                // go to ArgbEvaluator2, and the result is stored in segmentIndices[0].
                int newColor =
                        ArgbEvaluator2.getInstance()
                                .evaluate(
                                        interpolator.getInterpolation(arcFraction),
                                        currentColor,
                                        nextColor);
                segmentIndices[0] = newColor;
                // The loop stops at the first match, so later segments in range are ignored.
                break;
            }
        }
    }

    @VisibleForTesting
    public void resetColors() {
        currentSegment = 0;

        segmentIndices[0] =
                ColorAlphaUtils.withAlpha(spec.indicatorColors[0], drawable.getAlpha());

        // Zeroing completeEndFraction undoes any collapse, so the next updateArcs draws the full
        // arc again.
        completeEndFraction = 0;
    }

    @VisibleForTesting
    public void setAnimationFraction(float animationFraction) {
        // animationFraction is stored first because updateArcs reads the field. For example, 0.5
        // gives a play time of 2700 ms.
        this.animationFraction = animationFraction;
        int playtimeMillis = (int) (animationFraction * ANIMATION_DURATION);

        updateArcs(playtimeMillis);
        updateArcColor(playtimeMillis);
        drawable.invalidateSelf();
    }


    public final void updateArcs(int playtimeMillis) {

        // Base positions in degrees, with the start 20 degrees behind the end; at fraction 0.5
        // they are 740 and 760.
        segmentBounds[0] = START_OFFSET + animationFraction * CYCLE_DEGREES;
        segmentBounds[1] = animationFraction * CYCLE_DEGREES;

        for (int i = 0; i < SEGMENT_COUNT; i++) {
            // Each segment adds up to 250 degrees to the end and, 667 ms later, to the start,
            // eased by the interpolator from getFraction's result.
            float endFraction = getFraction(playtimeMillis, START_ANGLES[i], ARC_DURATION);
            segmentBounds[1] += MAX_ARC * interpolator.getInterpolation(endFraction);
            float startFraction = getFraction(playtimeMillis, ARC_START_ANGLES[i], ARC_DURATION);
            segmentBounds[0] += MAX_ARC * interpolator.getInterpolation(startFraction);
        }


        // completeEndFraction moves the start toward the end. Start 100, end 300 and fraction 0.5
        // give a start of 200; at 1 the arc has no length.
        segmentBounds[0] += (segmentBounds[1] - segmentBounds[0]) * completeEndFraction;

        // Degrees become fractions of a turn, so 200 and 300 become about 0.556 and 0.833.
        segmentBounds[0] = segmentBounds[0] / 360f;
        segmentBounds[1] = segmentBounds[1] / 360f;
    }

    public final float getAnimationFraction() {
        return animationFraction;
    }

    public final float getCompleteEndFraction() {
        return completeEndFraction;
    }

    public final void setCompleteEndFraction(float completeEndFraction) {
        this.completeEndFraction = completeEndFraction;
    }
}
