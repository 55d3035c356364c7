package com.dalveren.react_lib.core;

import android.view.Choreographer;

import androidx.annotation.FloatRange;
import androidx.annotation.MainThread;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

/**
 * This can be used to animate a Lottie composition. It can be used to simply play the animation
 * back and forth between the min and max frames or it can
 * be used in conjunction with a {@link android.animation.ValueAnimator} to seek the animation
 * arbitrarily by using {@link #setFrame(float)}.
 *
 */
public class LottieAnimator extends BaseLottieAnimator implements Choreographer.FrameCallback {

    @Nullable
    public LottieComposition composition;
    public float speed = 1f;
    public boolean reversing = false;

    public long lastFrameTimeNs = 0;

    public float unscaledFrame = 0f;

    public float frame = 0f;
    public int currentIteration = 0;
    /**
     * Integer.MIN_VALUE and MAX_VALUE mean no bound was set. getMinFrame and getMaxFrame then fall
     * back to the composition's start and end.
     */
    public float minFrame = Integer.MIN_VALUE;
    public float maxFrame = Integer.MAX_VALUE;

    @VisibleForTesting
    public boolean running = false;

    public boolean snapToFrames = false;

    /**
     * Used for a fraction (0, 0) to (1, 1) graph
     */
    @Override
    @FloatRange(from = 0f, to = 1f)
    public float getAnimatedFraction() {
        // When reversed, this is measured from the end of the range. With min 0, max 100 and frame
        // 25 it is 0.25 forward and 0.75 reversed.
        if (composition == null) {
            return 0f;
        }

        if (isReversed()) {
            return (getMaxFrame() - frame) / (getMaxFrame() - getMinFrame());
        } else {
            return (frame - getMinFrame()) / (getMaxFrame() - getMinFrame());
        }
    }

    @Override
    public Object getAnimatedValue() {
        return getProgress();
    }

    @Override
    public long getDuration() {
        return composition == null ? 0 : (long) composition.getDuration();
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void setRepeatMode(int mode) {
        super.setRepeatMode(mode);
        // Leaving REVERSE mode mid ping-pong restores the original speed sign, since reversing
        // marks a flip made by a repeat.
        if (mode != REVERSE && reversing) {
            reversing = false;
            reverseAnimationSpeed();
        }
    }

    @MainThread
    @SuppressWarnings("unused")
    public void playAnimation() {
        running = true;
        postFrame();
        // Reset so the first doFrame advances by zero instead of by the time since the last run.
        lastFrameTimeNs = 0;
        // Starting at the end of the current direction jumps to the other end, so playback does
        // not end on its first frame.
        if (isReversed() && getFrame() == getMinFrame()) {
            setFrame(getMaxFrame());
        } else if (!isReversed() && getFrame() == getMaxFrame()) {
            setFrame(getMinFrame());
        }
        notifyStart();
    }

    @MainThread
    public void pauseAnimation() {
        stopAnimation();
        notifyEnd();
    }

    public void clearComposition() {
        composition = null;
        minFrame = Integer.MIN_VALUE;
        maxFrame = Integer.MAX_VALUE;
    }

    /**
     * Returns how many nanoseconds a frame represents relative to the composition's framerate.
     * This includes adjustments made by the animation's speed.
     */
    @SuppressWarnings("WeakerAccess")
    public final float getFrameDuration() {
        if (composition == null) {
            return Float.MAX_VALUE;
        }
        // Nanoseconds per frame. 30 fps at speed 1 gives about 33,333,333, and speed -2 gives
        // about 16,666,667, since the sign is dropped.
        return (1_000_000_000) / composition.getFrameRate() / Math.abs(speed);
    }

    public void setComposition(LottieComposition composition) {
        // With no earlier composition, bounds already set are kept, narrowed to the new range.
        // Otherwise the new composition's whole range replaces them, truncated to whole frames.
        boolean compositionSet = this.composition == null;
        this.composition = composition;

        if (compositionSet) {
            setMinAndMaxFrames(
                    Math.max(this.minFrame, composition.getStartFrame()),
                    Math.min(this.maxFrame, composition.getEndFrame()));

        } else {
            setMinAndMaxFrames((int) composition.getStartFrame(), (int) composition.getEndFrame());
        }

        // We set the frame at the end so that it will be constrained to the new composition's start and end frames.
        float previousFrame = this.frame;
        // Cleared before setFrame re-applies the previous frame, truncated to a whole frame, under
        // the new bounds.
        this.frame = 0;
        this.unscaledFrame = 0;
        setFrame((int) previousFrame);
        notifyUpdate();
    }

    /**
     * Sets the frame of the animation. This will result in synchronous rendering of a new image.
     * It does not modify the state of the animation in any other way (it does not change current
     * playback status, the next frame of animation played after the call or anything else).
     * <p>
     * If the composition has not yet been set, this will not work.
     */
    public void setFrame(float frame) {
        // Compared with the unsnapped value, so repeating the same request does not notify again.
        if (unscaledFrame == frame) {
            return;
        }
        this.unscaledFrame = MiscUtils.clamp(frame, getMinFrame(), getMaxFrame());
        // Snapping floors only the visible frame. For example, 12.7 shows as 12 while
        // unscaledFrame keeps 12.7, so fractional progress accumulates.
        this.frame = this.snapToFrames ? (float) (Math.floor((double) this.unscaledFrame)) : this.unscaledFrame;

        // We need to prevent dt from being large when we start running this animator again and again.
        // Otherwise, the deltaTime could be incorrectly calculated.
        lastFrameTimeNs = 0;

        notifyUpdate();
    }

    public void setMinFrame(int minFrame) {
        setMinAndMaxFrames(minFrame, (int) this.maxFrame);
    }

    public void setMinAndMaxFrames(float minFrame, float maxFrame) {
        if (minFrame > maxFrame) {
            throw new IllegalArgumentException(String.format("minFrame (%s) must be <= maxFrame (%s)",
                    minFrame, maxFrame));
        }

        float minCompositionFrame = composition == null ? -Float.MAX_VALUE : composition.getStartFrame();
        float maxCompositionFrame = composition == null ? Float.MAX_VALUE : composition.getEndFrame();

        float newMinFrame = MiscUtils.clamp(minFrame, minCompositionFrame, maxCompositionFrame);
        float newMaxFrame = MiscUtils.clamp(maxFrame, minCompositionFrame, maxCompositionFrame);

        if (newMinFrame == this.minFrame && newMaxFrame == this.maxFrame) {
            return;
        }

        this.minFrame = newMinFrame;
        this.maxFrame = newMaxFrame;
        setFrame((int) MiscUtils.clamp(this.frame, newMinFrame, newMaxFrame));
    }

    public void setMaxFrame(float maxFrame) {
        setMinAndMaxFrames(minFrame, maxFrame);
    }

    public float getFrame() {
        return frame;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setSnapToFrames(boolean snapToFrames) {
        this.snapToFrames = snapToFrames;
    }

    @Override
    public void updateDirection() {
        super.updateDirection();
        setReversed(isReversed());
    }

    /**
     * Returns the minimum frame set by {@link #setMinFrame(int)} or {@link #setMinAndMaxFrames(float, float)}
     */
    public float getMinFrame() {
        return composition == null ? 0f : minFrame == Integer.MIN_VALUE
                ? composition.getStartFrame() : minFrame;
    }

    /**
     * Returns the maximum frame set by {@link #setMaxFrame(float)} or {@link #setMinAndMaxFrames(float, float)}
     */
    public float getMaxFrame() {
        return composition == null ? 0f : maxFrame == Integer.MAX_VALUE
                ? composition.getEndFrame() : maxFrame;
    }

    /**
     * Returns the current frame as a fraction of the composition's full frame range.
     */
    @FloatRange(from = 0f, to = 1f)
    public float getProgress() {
        if (composition == null) {
            return 0f;
        }
        // Uses the composition's full range, not min/max. Start 0, end 60 and frame 15 give 0.25
        // whatever bounds are set.
        return (frame - composition.getStartFrame())
                / (composition.getEndFrame() - composition.getStartFrame());
    }

    @MainThread
    public void resumeAnimation() {
        stopAnimation();
        setReversed(isReversed());
    }

    @MainThread
    public void restartAnimation() {
        running = true;
        setDirection(isReversed());
        setFrame((int) (isReversed() ? getMaxFrame() : getMinFrame()));
        lastFrameTimeNs = 0;
        currentIteration = 0;
        postFrame();
    }

    @Override
    @MainThread
    public void cancel() {
        updateDirection();
        stopAnimation();
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        // Posted first so the callback repeats every vsync while running. Once stopped, postFrame
        // does nothing and the loop ends.
        postFrame();

        if (composition == null || !isRunning()) {
            return;
        }

        LottieTrace.beginSection("LottieValueAnimator#doFrame");

        long timeSinceLastFrame = lastFrameTimeNs == 0 ? 0 : frameTimeNanos - lastFrameTimeNs;
        float frameDuration = getFrameDuration();
        // dt is in frames. For example, 16,666,667 ns elapsed at 33,333,333 ns per frame advances
        // 0.5 frame.
        float dt = timeSinceLastFrame / frameDuration;

        float newUnscaledFrame = unscaledFrame + (isReversed() ? -dt : dt);
        // Checked before clamping, since the clamped value is always in range.
        boolean ended = !MiscUtils.isInRange(newUnscaledFrame, getMinFrame(), getMaxFrame());
        float lastUnscaledFrame = unscaledFrame;
        unscaledFrame = MiscUtils.clamp(newUnscaledFrame, getMinFrame(), getMaxFrame());
        frame = this.snapToFrames ? (float) (Math.floor((double) this.unscaledFrame)) : this.unscaledFrame;

        lastFrameTimeNs = frameTimeNanos;
        if (!snapToFrames || unscaledFrame != lastUnscaledFrame) {
            // When snapping, only broadcast if the frame actually changed.
            notifyUpdate();
        }

        if (ended) {
            // Repeats while the count is INFINITE or not yet reached. REVERSE flips the speed
            // sign; otherwise playback jumps back to the start of its direction.
            if (getRepeatCount() == INFINITE || currentIteration < getRepeatCount()) {
                notifyRepeat();
                currentIteration++;
                if (getRepeatMode() == REVERSE) {
                    reversing = !reversing;
                    reverseAnimationSpeed();
                } else {
                    float frame = isReversed() ? getMaxFrame() : getMinFrame();
                    unscaledFrame = frame;
                    this.frame = frame;
                }
                lastFrameTimeNs = frameTimeNanos;
            } else {
                // Out of repeats, the frame rests on the end that matches the speed sign and the
                // callback loop stops.
                float frame = this.speed < 0 ? getMinFrame() : getMaxFrame();
                unscaledFrame = frame;
                this.frame = frame;
                stopAnimation();
                setReversed(isReversed());
            }
        }
        checkFrameInRange();
        LottieTrace.endSection("LottieValueAnimator#doFrame");
    }

    public final void checkFrameInRange() {
        if (composition == null) {
            return;
        }
        // Compares the raw fields, so while a bound holds its unset sentinel it does not restrict
        // the frame.
        if (frame < minFrame || frame > maxFrame) {
            throw new IllegalStateException(
                    String.format("Frame must be [%f,%f]. It is %f",
                            minFrame, maxFrame, frame));
        }
    }

    /**
     * While running, re-posts this animator as the next frame callback.
     */
    public void postFrame() {
        if (isRunning()) {
            // Removed before posting so at most one callback is pending.
            removeFrameCallback2(false);
            Choreographer.getInstance().postFrameCallback(this);
        }
    }

    @MainThread
    public void removeFrameCallback2(boolean endAnimation) {
        Choreographer.getInstance().removeFrameCallback(this);
        if (endAnimation) {
            running = false;
        }
    }

    public void reverseAnimationSpeed() {
        setSpeed(-getSpeed());
    }

    /**
     * Direction is the sign of speed alone.
     */
    public final boolean isReversed() {
        return getSpeed() < 0;
    }

    @MainThread
    public void stopAnimation() {
        removeFrameCallback2(true);
    }
}
