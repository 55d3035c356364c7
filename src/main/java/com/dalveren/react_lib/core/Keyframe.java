/*
 * Describes one animation segment: a start and end value over a frame range of a Lottie
 * composition, with optional single or per-axis interpolators. The progress bounds are computed
 * lazily from the composition's start frame and duration. They are cached in public fields, with
 * Float.MIN_VALUE marking a value not yet computed. Value getters cache float and int unboxings
 * behind the UNSET sentinels. containsProgress tests a half-open range, so neighbouring keyframes
 * never both claim the same progress. Keyframes without a composition always span progress 0 to 1.
 */
package com.dalveren.react_lib.core;
import com.airbnb.lottie.LottieComposition;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import androidx.annotation.FloatRange;
import androidx.annotation.Nullable;


public class Keyframe<T> {
    public final float startFrame;
    @Nullable public T endValue;
    @Nullable public final T startValue;
    @Nullable public final LottieComposition composition;

    @Nullable public final Interpolator interpolator;

    @Nullable public final Interpolator xInterpolator;
    @Nullable public final Interpolator yInterpolator;
    @Nullable public Float endFrame;

    /**
     * Float.MIN_VALUE is the smallest positive float, not a negative one; a real progress equal to
     * it would just be recomputed on each call.
     */
    public float startProgress = Float.MIN_VALUE;
    public float endProgress = Float.MIN_VALUE;

    public PointF startPoint = null;
    public PointF endPoint = null;

    public Keyframe(LottieComposition composition, @Nullable T startValue, @Nullable T endValue,
                    @Nullable Interpolator interpolator, float startFrame,  @Nullable Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Sentinels meaning the cached value has not been read; a genuine value equal to one of them
     * is simply re-read each time.
     */
    public static final float UNSET_FLOAT = -3987645.8f;
    public static final int UNSET_INT = 784923401;

  public float startValueFloat = UNSET_FLOAT;
  public float endValueFloat = UNSET_FLOAT;
  public int startValueInt = UNSET_INT;
  public int endValueInt = UNSET_INT;

  public float getStartValueFloat() {
    if (startValueFloat == UNSET_FLOAT) {
      // The cast unboxes a Float, so it throws ClassCastException when T is not Float and
      // NullPointerException when startValue is null.
      startValueFloat = (float) startValue;
    }
    return startValueFloat;
  }

  public int getStartValueInt() {
    if (startValueInt == UNSET_INT) {
        // Same as the float getter, but unboxes an Integer.
        startValueInt = (int) startValue;
    }
    return startValueInt;
  }

  public float getStartProgress() {
      if (composition == null) {
          return 0;
      }
        if (startProgress == Float.MIN_VALUE) {
          // With a composition starting at frame 0 and lasting 100 frames, startFrame 25 gives
          // 0.25.
          startProgress = (startFrame - composition.getStartFrame()) / composition.getDurationFrames();
        }
        return startProgress;
    }

  public float getEndProgress() {
      if (composition == null) {
          return 1f;
      }
        if (endProgress == Float.MIN_VALUE) {
            // A null endFrame means the keyframe runs to the end of the animation.
            if (endFrame == null) {
              endProgress = 1f;
            } else {
                float endProgress = getStartProgress();
                // Continuing the example, endFrame 75 adds (75 - 25) / 100 = 0.5, giving 0.75; the
                // local here shadows the field, which is written on the next line.
                float progressDuration = (endFrame - startFrame) / composition.getDurationFrames();
                endProgress = endProgress + progressDuration;
                this.endProgress = endProgress;
            }
        }
        return endProgress;
    }

  public float getEndValueFloat() {
    if (endValueFloat == UNSET_FLOAT) {
      endValueFloat = (float) endValue;
    }
    return endValueFloat;
  }

  public int getEndValueInt() {
    if (endValueInt == UNSET_INT) {
        endValueInt = (int) endValue;
    }
    return endValueInt;
  }

    /**
     * Sets separate x and y interpolators and leaves the single interpolator null.
     */
    public Keyframe(LottieComposition composition, @Nullable T startValue, @Nullable T endValue,
                    @Nullable Interpolator xInterpolator, @Nullable Interpolator yInterpolator,
                    float startFrame,  @Nullable Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = null;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Accepts all three interpolators at once; any of them may be null.
     */
    public Keyframe(LottieComposition composition, @Nullable T startValue, @Nullable T endValue,
                    @Nullable Interpolator interpolator, @Nullable Interpolator xInterpolator,
                    @Nullable Interpolator yInterpolator, float startFrame, @Nullable Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Has no composition, so the progress getters return 0 and 1 and the frame bounds are never
     * used for progress.
     */
    public Keyframe(T value) {
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.composition = null;
        startFrame = Float.MIN_VALUE;
        endFrame = Float.MAX_VALUE;
        startValue = value;
        endValue = value;
    }

    public Keyframe(T startValue, T endValue) {
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.composition = null;
        startFrame = Float.MIN_VALUE;
        endFrame = Float.MAX_VALUE;
        this.startValue = startValue;
        this.endValue = endValue;
    }

    @Override public String toString() {
        return "Keyframe{" + "startValue=" + startValue + ", endValue=" + endValue + ", startFrame="
                + startFrame + ", endFrame=" + endFrame + ", interpolator=" + interpolator + '}';
    }

    public boolean containsProgress(@FloatRange(from = 0f, to = 1f) float progress) {
        // Progress equal to the end bound is excluded: with bounds 0.25..0.75, progress 0.75
        // belongs to the next keyframe, and progress 1.0 is never contained when the end bound is
        // 1.
        return progress >= getStartProgress() && progress < getEndProgress();
    }

    /**
     * Uses nothing from this instance; the result is a composition-less keyframe spanning the
     * whole progress range.
     */
    public Keyframe<T> create(T startValue, T endValue) {
        return new Keyframe<>(startValue, endValue);
    }

    /**
     * True when none of the interpolators is set.
     */
    public boolean isStatic() {
        return interpolator == null && xInterpolator == null && yInterpolator == null;
    }
}
