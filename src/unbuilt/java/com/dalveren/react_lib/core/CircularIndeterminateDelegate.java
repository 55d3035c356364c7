/*
 * Drives a three-segment looping progress animation: an infinitely repeating 0-to-1 ObjectAnimator
 * feeds setAnimationFraction on each frame. That method recomputes six segment boundaries and may
 * rotate the segment colors before invalidating the drawable. Each 333 ms cycle ends by moving to
 * the next indicator color, and advanceColor applies that color once the second moving boundary
 * drops below 1. resetAnimator must run first, since it creates the animator and seeds all the
 * colors.
 */
package com.dalveren.react_lib.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.util.Property;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import java.util.Arrays;

public final class CircularIndeterminateDelegate extends SegmentedAnimatorBase<ObjectAnimator> {

    public static final int PRIMARY_DURATION = 333;
    public static final int SECONDARY_DURATION = 667;

    /**
     * Lets the ObjectAnimator read and write the fraction through the getter and setter below.
     */
    public static final Property<CircularIndeterminateDelegate, Float> ANIMATION_FRACTION =
            new Property<CircularIndeterminateDelegate, Float>(Float.class, "animationFraction") {
                @Override
                public Float get(CircularIndeterminateDelegate object) {
                    return object.getAnimationFraction();
                }

                @Override
                public void set(CircularIndeterminateDelegate object, Float value) {
                    object.setAnimationFraction(value);
                }
            };

    public final BaseProgressIndicator spec;
    public FastOutSlowInInterpolator interpolator;
    public ObjectAnimator animator;

    /**
     * 当前颜色索引
     */
    public int segmentIndex = 1;
    /**
     * The state of current drawing frame.
     * [0f, 1f]
     */
    public float fraction;
    /**
     * refresh color.
     */
    public boolean shouldRestart;

    public CircularIndeterminateDelegate(@NonNull CustomLinearProgressIndicator linearProgressIndicatorSpec) {
        super(3);
        this.spec = linearProgressIndicatorSpec;

        interpolator = new FastOutSlowInInterpolator();
    }

    @Override
    public void startAnimator() {

    }

    @Override
    public void restartAnimator() {

    }

    @Override
    public void invalidateSpecs() {
        if (null != animator) {
            animator.cancel();
        }
    }

    @Override
    public void registerAnimationCallback(@Nullable Animatable2Compat.AnimationCallback callback) {

    }

    @Override
    public void cancelAnimatorImmediately() {
        resetState();
    }

    /**
     * 初始化动画
     */
    @Override
    public void resetAnimator() {
        setupAnimator();
        resetState();
        animator.start();
    }

    /**
     * 初始化动画类，一般放在动画相关逻辑的第一个执行.
     */
    public final void setupAnimator() {
        if (null == animator) {
            // Created only once, so repeated resets reuse one animator and never stack extra
            // repeat listeners; a null interpolator makes the progress linear.
            animator = ObjectAnimator.ofFloat(this, ANIMATION_FRACTION, 0, 1);
            animator.setDuration(PRIMARY_DURATION);
            animator.setInterpolator(null);
            animator.setRepeatCount(android.animation.ValueAnimator.INFINITE);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationRepeat(Animator animation) {
                    super.onAnimationRepeat(animation);
                    // Wraps around the color list: with three colors the index runs 1, 2, 0, 1,
                    // and an empty list makes the modulo throw ArithmeticException.
                    segmentIndex = (segmentIndex + 1) % spec.indicatorColors.length;
                    shouldRestart = true;
                }
            });
        }
    }

    /**
     * 切换颜色
     */
    public final void advanceColor() {
        // Shifts the colors one slot with the newest going into slot 0, at most once per cycle and
        // only while boundary 3 is below 1.
        if (shouldRestart && segmentBounds[3] < 1f) {
            segmentIndices[2] = segmentIndices[1];
            segmentIndices[1] = segmentIndices[0];
            segmentIndices[0] = ColorAlphaUtils.withAlpha(spec.indicatorColors[segmentIndex], drawable.getAlpha());
            shouldRestart = false;
        }
    }

    /**
     * 重置动画状态
     */
    @VisibleForTesting
    public void resetState() {
        shouldRestart = true;
        segmentIndex = 1;
        // All three slots start as the first color; with segmentIndex at 1 and the flag set, the
        // first qualifying frame puts the second color in slot 0.
        Arrays.fill(segmentIndices, ColorAlphaUtils.withAlpha(spec.indicatorColors[0], drawable.getAlpha()));
    }

    /**
     * 动画标准
     *
     * @param fraction [0f, 1f]
     */
    @VisibleForTesting
    public void setAnimationFraction(float fraction) {
        this.fraction = fraction;
        // Maps the fraction to milliseconds of the 333 ms cycle; 0.5 gives (int)166.5, which is
        // 166.
        int currentPlayTime = (int) (fraction * PRIMARY_DURATION);
        updateInterpolation(currentPlayTime);
        advanceColor();
        drawable.invalidateSelf();
    }

    public final float getAnimationFraction() {
        return fraction;
    }


    public final void updateInterpolation(int currentPlayTime) {
        segmentBounds[0] = 0f;
        // Play time never exceeds 333 ms here, but it is passed to getFraction with a 0 to 667 ms
        // window.
        float animatorFraction = getFraction(currentPlayTime, 0, SECONDARY_DURATION);
        segmentBounds[1] = segmentBounds[2] = interpolator.getInterpolation(animatorFraction);
        // 0.49925038 equals 333/667, which keeps the second boundary one primary duration ahead of
        // the first.
        segmentBounds[3] = segmentBounds[4] = interpolator.getInterpolation(animatorFraction + 0.49925038f);
        segmentBounds[5] = 1f;
    }
}
