/*
 * Drawable base that drives a set of animators. start launches all of them unless one has already
 * started, draw keeps invalidating itself while any animator is started so that frames keep
 * coming, and stop ends them all. Subclasses must assign animators before any of these run,
 * because every loop reads the array directly.
 */
package com.dalveren.react_lib.core;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Animatable;

@TargetApi(14)
public abstract class AnimatedDrawable extends TintableDrawable implements Animatable {

  public Animator[] animators;

  public AnimatedDrawable(Context context) {
    super(context);
  }

  @Override
  public void draw(Canvas canvas) {
    super.draw(canvas);

    // Scheduling another draw here keeps the drawable redrawing for as long as an animator is
    // started.
    if (isAnyAnimatorStarted()) {
      invalidateSelf();
    }
  }

  @Override
  public boolean isRunning() {
    for (Animator animator : animators) {
      if (animator.isRunning()) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void start() {
    if (isAnyAnimatorStarted()) {
      return;
    }

    for (Animator animator : animators) {
      animator.start();
    }

    invalidateSelf();
  }

  @Override
  public void stop() {
    for (Animator animator : animators) {
      animator.end();
    }
  }

  public final boolean isAnyAnimatorStarted() {
    for (Animator animator : animators) {
      if (animator.isStarted()) {
        return true;
      }
    }
    return false;
  }
}
