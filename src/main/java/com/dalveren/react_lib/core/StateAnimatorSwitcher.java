/*
 * Chooses and runs one ValueAnimator at a time from a list of state-spec and animator pairs.
 * addTuple adds pairs in order. setState picks the first pair whose specs match the given state,
 * and only when that pair differs from the current one does it cancel the running animator and
 * start the new one. A shared end listener clears runningAnimator once the animator it holds
 * finishes.
 */
package com.dalveren.react_lib.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.util.StateSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import java.util.ArrayList;

/**
 * Keeps animators for state specs and runs the one whose specs match the current state.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class StateAnimatorSwitcher {

  /**
   * Checked in insertion order, so an earlier tuple wins when several match; an empty spec array
   * matches any state.
   */
  public final ArrayList<StateTuple> tuples = new ArrayList<>();
  /**
   * The tuple chosen by the last setState, compared by identity; null when nothing matched.
   */
  @Nullable
  public StateTuple currentTuple = null;

  @Nullable
  public ValueAnimator runningAnimator = null;

  /**
   * Clears the field only if the finishing animator is still the running one, so an older animator
   * that ends after a switch leaves the newer one in place.
   */
  public final Animator.AnimatorListener animationEndListener = new AnimatorListenerAdapter () {
    @Override
    public void onAnimationEnd(Animator animator) {
      if (StateAnimatorSwitcher.this.runningAnimator == animator) {
        StateAnimatorSwitcher.this.runningAnimator = null;
      }
    }
  };

  public void addTuple(int[] stateSpecs, ValueAnimator sourceAnimator) {
    StateAnimatorSwitcher.StateTuple tuple = new StateAnimatorSwitcher.StateTuple(stateSpecs, sourceAnimator);
    // The listener is attached here, so every animator added through addTuple clears
    // runningAnimator when it ends.
    sourceAnimator.addListener(this.animationEndListener);
    this.tuples.add(tuple);
  }

  public final void cancelRunning() {
    if (this.runningAnimator != null) {
      this.runningAnimator.cancel();
      this.runningAnimator = null;
    }
  }

  public void endRunning() {
    if (this.runningAnimator != null) {
      this.runningAnimator.end();
      this.runningAnimator = null;
    }
  }

  public void setState(int[] state) {
    StateAnimatorSwitcher.StateTuple match = null;
    int count = this.tuples.size();

    for(int i = 0; i < count; ++i) {
      StateAnimatorSwitcher.StateTuple tuple = this.tuples.get(i);
      if (StateSet.stateSetMatches(tuple.stateSpecs, state)) {
        match = tuple;
        break;
      }
    }

    // Calling setState again with a state that selects the same tuple does not restart its
    // animation.
    if (match != this.currentTuple) {
      if (this.currentTuple != null) {
        // cancel stops the previous animator where it is rather than jumping it to its end value
        // as end would.
        this.cancelRunning();
      }

      this.currentTuple = match;
      if (this.currentTuple != null) {
        this.startTuple(this.currentTuple);
      }
    }

  }

  /**
   * Does not stop any animator already running; setState cancels the old one before calling this.
   */
  public final void startTuple(@NonNull StateAnimatorSwitcher.StateTuple match) {
    this.runningAnimator = match.animator;
    this.runningAnimator.start();
  }

  public static class StateTuple {
    public final int[] stateSpecs;
    public final ValueAnimator animator;

    public StateTuple(int[] stateSpecs, ValueAnimator animator) {
      this.stateSpecs = stateSpecs;
      this.animator = animator;
    }
  }
}
