/*
 * A Visibility transition that builds its appear and disappear animators from providers: one fixed
 * primary, an optional secondary and a list of extras. onAppear and onDisappear both go through
 * createAnimator, which asks each provider for an enter or exit animator, drops nulls, applies
 * theme settings to the transition through TransitionThemeUtils, and plays the collected animators
 * together in one AnimatorSet. Subclasses choose theme attributes and the interpolator by
 * overriding getEnterAttr, getExitAttr and getInterpolator.
 */
package com.dalveren.react_lib.core;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.transition.TransitionValues;
import androidx.transition.Visibility;

import java.util.ArrayList;
import java.util.List;

public abstract class AnimatorVisibility<P extends TransitionAnimatorProvider> extends Visibility {
  public final P primaryAnimatorProvider;

  @Nullable public TransitionAnimatorProvider secondaryAnimatorProvider;

  public final List<TransitionAnimatorProvider> additionalAnimatorProviders = new ArrayList<>();

  public AnimatorVisibility(
      P primaryAnimatorProvider, @Nullable TransitionAnimatorProvider secondaryAnimatorProvider) {
    this.primaryAnimatorProvider = primaryAnimatorProvider;
    this.secondaryAnimatorProvider = secondaryAnimatorProvider;
  }

  @Override
  public Animator onAppear(
      ViewGroup sceneRoot, View view, TransitionValues startValues, TransitionValues endValues) {
    // Start and end values are ignored; only the direction is passed on.
    return createAnimator(sceneRoot, view, true);
  }

  @Override
  public Animator onDisappear(
      ViewGroup sceneRoot, View view, TransitionValues startValues, TransitionValues endValues) {
    return createAnimator(sceneRoot, view, false);
  }

  public final Animator createAnimator(
      @NonNull ViewGroup sceneRoot, @NonNull View view, boolean entering) {
    AnimatorSet animatorSet = new AnimatorSet();
    List<Animator> animators = new ArrayList<>();
    // Animators are added as primary, then secondary, then extras in insertion order; a null
    // secondary is skipped inside addAnimator.
    addAnimator(animators, primaryAnimatorProvider, sceneRoot, view, entering);
    addAnimator(animators, secondaryAnimatorProvider, sceneRoot, view, entering);
    for (TransitionAnimatorProvider additionalAnimatorProvider : additionalAnimatorProviders) {
      addAnimator(animators, additionalAnimatorProvider, sceneRoot, view, entering);
    }
    // Runs on every build, so the settings follow the direction of this run; they are applied to
    // the transition itself, not to animatorSet.
    applyAnimationSettings(sceneRoot.getContext(), entering);
    AnimatorUtils.playTogetherPadded(animatorSet, animators);
    return animatorSet;
  }

  public static void addAnimator(
      List<Animator> animators,
      @Nullable TransitionAnimatorProvider animatorProvider,
      ViewGroup sceneRoot,
      View view,
      boolean entering) {
    // A null provider or a null animator adds nothing, so the list can end up empty.
    if (animatorProvider == null) {
      return;
    }
    Animator animator;
    if (entering) {
      animator = animatorProvider.createEnterAnimator(sceneRoot, view);
    } else {
      animator = animatorProvider.createExitAnimator(sceneRoot, view);
    }
    if (animator != null) {
      animators.add(animator);
    }
  }

  public final void applyAnimationSettings(@NonNull Context context, boolean entering) {
    // The getters receive the direction, so subclasses can return different attributes for enter
    // and exit; the defaults return 0 for both.
    TransitionThemeUtils.applyThemeAttribute(this, context, getEnterAttr(entering));
    TransitionThemeUtils.applyThemeInterpolator(this, context, getExitAttr(entering), getInterpolator(entering));
  }

  @AttrRes
  public int getEnterAttr(boolean entering) {
    return 0;
  }

  @AttrRes
  public int getExitAttr(boolean entering) {
    return 0;
  }

  @NonNull
  public TimeInterpolator getInterpolator(boolean entering) {
    return Interpolators2.DEFAULT_INTERPOLATOR;
  }

  @NonNull
  public P getPrimaryAnimatorProvider() {
    return primaryAnimatorProvider;
  }

  public void setSecondaryAnimatorProvider(
      @Nullable TransitionAnimatorProvider secondaryAnimatorProvider) {
    this.secondaryAnimatorProvider = secondaryAnimatorProvider;
  }

  public void addAdditionalAnimatorProvider(
      @NonNull TransitionAnimatorProvider additionalAnimatorProvider) {
    // Duplicates are allowed, and each entry contributes its own animator.
    additionalAnimatorProviders.add(additionalAnimatorProvider);
  }

  public boolean removeAdditionalAnimatorProvider(
      @NonNull TransitionAnimatorProvider additionalAnimatorProvider) {
    // Returns false when the provider is not in the list; only the first occurrence is removed.
    return additionalAnimatorProviders.remove(additionalAnimatorProvider);
  }

  public void clearAdditionalAnimatorProviders() {
    additionalAnimatorProviders.clear();
  }

  @Nullable
  public TransitionAnimatorProvider getSecondaryAnimatorProvider() {
    return secondaryAnimatorProvider;
  }
}
