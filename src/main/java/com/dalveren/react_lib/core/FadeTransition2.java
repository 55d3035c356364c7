/*
 * Builds alpha-fade animators for scene transitions, each from one 0-to-1 ValueAnimator. Progress
 * is mapped to alpha with Material's ranged lerp, which holds the start value before the start
 * fraction and the end value after the end fraction. progressThreshold splits the timeline: the
 * enter animator reaches 0 by it, and the exit animator starts rising from it.
 */
package com.dalveren.react_lib.core;

import com.google.android.material.animation.AnimationUtils;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class FadeTransition2 implements TransitionAnimatorProvider {

    public static final float DEFAULT_PROGRESS_THRESHOLD = 0.35f;

    public float progressThreshold = DEFAULT_PROGRESS_THRESHOLD;

    public static Animator createFadeAnimator(
            @NonNull final View view,
            final float startAlpha,
            final float endAlpha,
            @FloatRange(from = 0, to = 1) final float startThreshold,
            @FloatRange(from = 0, to = 1) final float endThreshold,
            final float originalAlpha) {
        final ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = (float) animation.getAnimatedValue();
                view.setAlpha(AnimationUtils.lerp(startAlpha, endAlpha, startThreshold, endThreshold, progress));
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Alpha snaps back to originalAlpha at the end; callers pass the positive alpha,
                // so a view that began at 0 ends at 1.
                view.setAlpha(originalAlpha);
            }
        });
        return valueAnimator;
    }

    @Nullable
    @Override
    public Animator createEnterAnimator(
            @NonNull ViewGroup sceneRoot, @NonNull View view) {
        // An alpha of 0 counts as 1, so a hidden view still has a range to fade over.
        float positiveViewAlpha = view.getAlpha() == 0f ? 1f : view.getAlpha();
        // With threshold 0.35 and alpha 1, progress 0.175 gives 0.5, and any progress from 0.35 on
        // gives 0.
        return createFadeAnimator(view, positiveViewAlpha, 0f, 0, progressThreshold, positiveViewAlpha);
    }

    @Nullable
    @Override
    public Animator createExitAnimator(
            @NonNull ViewGroup sceneRoot, @NonNull View view) {
        float positiveViewAlpha = view.getAlpha() == 0f ? 1f : view.getAlpha();
        // With threshold 0.35, alpha stays 0 until 0.35, and progress 0.675 gives half the
        // positive alpha.
        return createFadeAnimator(view, 0f, positiveViewAlpha, progressThreshold, 1, positiveViewAlpha);
    }

    public float getProgressThreshold() {
        return progressThreshold;
    }

    /** Set the progress threshold for fading content out / in. */
    public void setProgressThreshold(@FloatRange(from = 0, to = 1) float progressThreshold) {
        this.progressThreshold = progressThreshold;
    }
}
