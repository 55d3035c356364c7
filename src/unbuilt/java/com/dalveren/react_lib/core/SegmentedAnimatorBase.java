/*
 * Abstract base for an animator that drives a SegmentDrawable in segments. It holds arrays for
 * segment bounds and indices, sized once from the segment count. Subclasses supply the start,
 * restart, reset and cancel behaviour.
 */
package com.dalveren.react_lib.core;

import android.animation.Animator;

import androidx.annotation.NonNull;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

public abstract class SegmentedAnimatorBase<T extends Animator> {
    public final float[] segmentBounds;
    public final int[] segmentIndices;

    public SegmentDrawable drawable;

    public SegmentedAnimatorBase(int segmentCount) {
        // Holds two floats per segment, so three segments need six entries; both arrays are final
        // and cannot be resized.
        segmentBounds = new float[segmentCount * 2];
        segmentIndices = new int[segmentCount];
    }

    public abstract void invalidateSpecs();

    public abstract void registerAnimationCallback(@NonNull Animatable2Compat.AnimationCallback callback);

    public abstract void startAnimator();

    public abstract void restartAnimator();

    public abstract void resetAnimator();

    public abstract void cancelAnimatorImmediately();

    // Compute fraction of the segment specified by start index and duration, that has been traversed by animator
    // with play time at playtime
    public float getFraction(int playtime, int start, int duration) {
        // Not clamped: playtime 300, start 100 and duration 400 give 0.5, a playtime before start
        // gives a negative value, and zero duration gives a float infinity or NaN.
        return (float) (playtime - start) / duration;
    }

    public void setDrawable(@NonNull SegmentDrawable drawable) {
        this.drawable = drawable;
    }
}
