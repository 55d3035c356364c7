/*
 * Holds four animation resource ids and an enabled flag, and applies them to an Activity through
 * overridePendingTransition. The enter and exit pair is for forward transitions and the pop pair
 * is for going back. Instances come either from the no-arg constructor or from Builder. The
 * Builder takes fluent setters, and build() passes the builder to a constructor that copies each
 * value through the builder's static getters.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;

import androidx.annotation.AnimRes;

public class ActivityAnimation {
  @AnimRes
  public int enterAnim;
  @AnimRes
  public int exitAnim;
  @AnimRes
  public int popEnterAnim;
  @AnimRes
  public int popExitAnim;
  public boolean animationEnabled;

  /**
   * Applies the pop pair for the back direction. It does not check animationEnabled, so callers
   * have to gate the call on isAnimationEnabled themselves.
   */
  public void applyPopTransition(Activity activity) {
    activity.overridePendingTransition(popEnterAnim, popExitAnim);
  }

  public void applyTransition(Activity activity) {
    activity.overridePendingTransition(enterAnim, exitAnim);
  }

  public boolean isAnimationEnabled() {
    return animationEnabled;
  }

  /**
   * Copies each value out of the builder, so changing the builder later does not affect this
   * instance.
   */
  public ActivityAnimation(ActivityAnimation.Builder builder) {
    this.enterAnim = Builder.getEnterAnim(builder);
    this.exitAnim = Builder.getExitAnim(builder);
    this.popEnterAnim = Builder.getPopEnterAnim(builder);
    this.popExitAnim = Builder.getPopExitAnim(builder);
    this.animationEnabled = Builder.getAnimationEnabled(builder);
  }

  /**
   * Every id is 0, which overridePendingTransition treats as no animation, and the flag is off.
   */
  public ActivityAnimation() {
    this.enterAnim = 0;
    this.exitAnim = 0;
    this.popEnterAnim = 0;
    this.popExitAnim = 0;
    this.animationEnabled = false;
  }

  public static final class Builder {
    public int enterAnim;
    public int exitAnim;
    public int popEnterAnim;
    public int popExitAnim;
    public boolean animationEnabled;

    public static int getEnterAnim(Builder builder) {
      return builder.enterAnim;
    }

    public static int getExitAnim(Builder builder) {
      return builder.exitAnim;
    }

    public static int getPopEnterAnim(Builder builder) {
      return builder.popEnterAnim;
    }

    public static int getPopExitAnim(Builder builder) {
      return builder.popExitAnim;
    }

    public static boolean getAnimationEnabled(Builder builder) {
      return builder.animationEnabled;
    }

    public Builder setEnterAnim(int enter) {
      enterAnim = enter;
      return this;
    }

    public Builder setExitAnim(int exit) {
      exitAnim = exit;
      return this;
    }

    public Builder setPopEnterAnim(int enter) {
      popEnterAnim = enter;
      return this;
    }

    public Builder setPopExitAnim(int exit) {
      popExitAnim = exit;
      return this;
    }

    public Builder setAnimationEnabled(boolean enable) {
      animationEnabled = enable;
      return this;
    }

    /**
     * Each call makes a separate instance, so one builder can produce several animations with
     * different settings.
     */
    public ActivityAnimation build() {
      return new ActivityAnimation(this);
    }
  }
}
