/*
 * Holds four animation resource ids for an activity's forward and back transitions, set through
 * chained setters that return the same instance. applyEnterTransition hands the enter and exit
 * pair to Activity.overridePendingTransition, and applyPopTransition hands it the pop pair. The
 * enabled flag is only stored and read, and neither apply method checks it.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;

import androidx.annotation.AnimRes;

public class ActivityTransition {
  /**
   * Zero is the default for each id, and overridePendingTransition treats zero as no animation for
   * that side.
   */
  @AnimRes public int enterAnim = 0;
  @AnimRes public int exitAnim = 0;
  @AnimRes public int popEnterAnim = 0;
  @AnimRes public int popExitAnim = 0;
  public boolean enabled = false;

  public static ActivityTransition create() {
    return new ActivityTransition();
  }

  public int getEnterAnim() {
    return enterAnim;
  }

  public int getExitAnim() {
    return exitAnim;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public ActivityTransition setEnterAnim(@AnimRes int enterAnim) {
    this.enterAnim = enterAnim;
    return this;
  }

  public ActivityTransition setExitAnim(@AnimRes int exitAnim) {
    this.exitAnim = exitAnim;
    return this;
  }

  public ActivityTransition setEnabled(boolean enabled) {
    this.enabled = enabled;
    return this;
  }

  /**
   * This must run right after startActivity or finish, or the pending transition it overrides has
   * already been chosen.
   */
  public void applyPopTransition(Activity activity) {
    activity.overridePendingTransition(popEnterAnim, popExitAnim);
  }

  public void applyEnterTransition(Activity activity) {
    activity.overridePendingTransition(enterAnim, exitAnim);
  }

  public int getPopEnterAnim() {
    return popEnterAnim;
  }

  public ActivityTransition setPopEnterAnim(@AnimRes int popEnterAnim) {
    this.popEnterAnim = popEnterAnim;
    return this;
  }

  public ActivityTransition setPopExitAnim(@AnimRes int popExitAnim) {
    this.popExitAnim = popExitAnim;
    return this;
  }

  public int getPopExitAnim() {
    return popExitAnim;
  }
}
