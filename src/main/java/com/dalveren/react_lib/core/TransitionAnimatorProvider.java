/*
 * Supplies the animators played when a page view enters or leaves its container; each method may
 * return null instead of an animator.
 */
package com.dalveren.react_lib.core;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface TransitionAnimatorProvider {
    @Nullable
    Animator createEnterAnimator(@NonNull ViewGroup container, @NonNull View pageView);

    @Nullable
    Animator createExitAnimator(@NonNull ViewGroup container, @NonNull View pageView);
}
