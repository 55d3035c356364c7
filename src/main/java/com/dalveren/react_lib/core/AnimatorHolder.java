/*
 * Holds at most one Animator: setting a new one cancels the current one first, while clear drops
 * the reference without cancelling it.
 */
package com.dalveren.react_lib.core;

import android.animation.Animator;

import androidx.annotation.Nullable;

public class AnimatorHolder {
  @Nullable public Animator animator;

  public void cancel() {
    if (animator != null) {
      animator.cancel();
    }
  }

  public void setAnimator(Animator animator) {
    cancel();
    this.animator = animator;
  }

  public void clear() {
    animator = null;
  }
}
