package com.dalveren.react_lib.core;

import com.google.android.material.animation.AnimationUtils;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

/**
 * Default fade-based animations.
 *
 * <p>{@link #createEnterAnimator} animates the view from its alpha to alpha 0 over the beginning
 * portion of the transition (0.0% to 35.0% by default).
 *
 * <p>{@link #createExitAnimator} animates the view from alpha 0 to its alpha over the last portion
 * of the transition (35.0% to 100.0% by default).
 */
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
public final class FadeTransition implements AnimatorProvider {

    public static final float DEFAULT_THRESHOLD = 0.35F;

    public float progressThreshold = DEFAULT_THRESHOLD;

    /**
     * Maps the animator's 0..1 progress onto alpha between startProgress and endProgress. The
     * caller sets the duration.
     */
    public static Animator createFadeAnimator(final View view, final float startAlpha,
                                               final float endAlpha, @FloatRange(from = 0, to = 1) float startProgress,
                                               @FloatRange(from = 0, to = 1) float endProgress, float originalAlpha) {
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.addUpdateListener(
                new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        float progress = (Float) valueAnimator.getAnimatedValue();
                        view.setAlpha(AnimationUtils.lerp(startAlpha, endAlpha, startProgress, endProgress, progress));
                    }
                });
        animator.addListener(
                new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Restores originalAlpha at the end, so a faded-out view is visible again
                        // afterwards.
                        view.setAlpha(originalAlpha);
                    }
                });
        return animator;
    }

    @Nullable
    @Override
    public Animator createEnterAnimator(
            @NonNull ViewGroup container, @NonNull View startView) {
        // Alpha 0 is treated as 1. Otherwise the fade would run from 0 to 0 and the restore would
        // leave the view invisible.
        float originalAlpha = startView.getAlpha() == 0f ? 1f : startView.getAlpha();
        // Fade out the view from the start until the threshold
        return createFadeAnimator(startView, originalAlpha, 0, 0f, progressThreshold, originalAlpha);
    }

    @Nullable
    @Override
    public Animator createExitAnimator(@NonNull ViewGroup container, @NonNull View popupView) {
        // Same fallback as the enter animator: alpha 0 is treated as 1.
        float originalAlpha = popupView.getAlpha() == 0f ? 1f : popupView.getAlpha();
        // Fade in the view from the threshold until the end
        return createFadeAnimator(popupView, 0, originalAlpha, progressThreshold, 1f, originalAlpha);
    }

    public float getProgressThreshold() {
        return progressThreshold;
    }

    /** Set the progress threshold before the start / end of the transition can occur. */
    public void setProgressThreshold(@FloatRange(from = 0, to = 1) float progressThreshold) {
        this.progressThreshold = progressThreshold;
    }
}
