/*
 * Builds endlessly repeating property animators for any target object: a trim-path set, two sets
 * that move and scale along prebuilt Path objects, and a single rotation. Each method creates
 * fresh animators with repeat count -1, so they loop until cancelled, and returns them unstarted.
 * The four Path constants are built once in the static initializer and shared by every call.
 * ObjectAnimator finds properties by name, so the target needs matching setters such as
 * setTrimPathStart or setRotation.
 */
package com.dalveren.react_lib.core;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.graphics.Path;

@TargetApi(14)
public class AnimatorFactory {
    public static final Path LINE_PATH;
    public static final Path ZIGZAG_PATH;
    public static final Path WAVE_PATH;
    public static final Path STEP_PATH;
    
    public static Animator createTrimPathAnimator(final Object target) {
        // All three last 1333 ms, so they restart together each cycle. Start and end both run from
        // 0 to 0.75 with different interpolators, while the offset moves from 0 to 0.25 linearly.
        final ObjectAnimator trimStart = ObjectAnimator.ofFloat(target, "trimPathStart", new float[] { 0.0f, 0.75f });
        trimStart.setDuration(1333L);
        trimStart.setInterpolator(Interpolators.TrimPathStart.INSTANCE);
        trimStart.setRepeatCount(-1);
        final ObjectAnimator trimEnd = ObjectAnimator.ofFloat(target, "trimPathEnd", new float[] { 0.0f, 0.75f });
        trimEnd.setDuration(1333L);
        trimEnd.setInterpolator(Interpolators.TrimPathEnd.INSTANCE);
        trimEnd.setRepeatCount(-1);
        final ObjectAnimator trimOffset = ObjectAnimator.ofFloat(target, "trimPathOffset", new float[] { 0.0f, 0.25f });
        trimOffset.setDuration(1333L);
        trimOffset.setInterpolator(Interpolators.Linear.INSTANCE);
        trimOffset.setRepeatCount(-1);
        final AnimatorSet trimPathAnimatorSet = new AnimatorSet();
        trimPathAnimatorSet.playTogether(new Animator[] { trimStart, trimEnd, trimOffset });
        return trimPathAnimatorSet;
    }
    
    public static Animator createTranslateScaleAnimator(final Object target) {
        // Both animators last 2000 ms so their loops stay aligned; translateX is driven by
        // LINE_PATH and scaleX by ZIGZAG_PATH.
        final ObjectAnimator translate = PathAnimatorCompat.ofPathAlt(target, "translateX", null, AnimatorFactory.LINE_PATH);
        translate.setDuration(2000L);
        translate.setInterpolator(Interpolators.LineTranslateX.INSTANCE);
        translate.setRepeatCount(-1);
        final ObjectAnimator scale = PathAnimatorCompat.ofPathAlt(target, null, "scaleX", AnimatorFactory.ZIGZAG_PATH);
        scale.setDuration(2000L);
        scale.setInterpolator(Interpolators.ZigzagScaleX.INSTANCE);
        scale.setRepeatCount(-1);
        final AnimatorSet translateScaleY = new AnimatorSet();
        translateScaleY.playTogether(new Animator[] { translate, scale });
        return translateScaleY;
    }
    
    public static Animator createWaveAnimator(final Object target) {
        final ObjectAnimator translate = PathAnimatorCompat.ofPathAlt(target, "translateX", null, AnimatorFactory.WAVE_PATH);
        translate.setDuration(2000L);
        translate.setInterpolator(Interpolators.WaveTranslateX.INSTANCE);
        translate.setRepeatCount(-1);
        final ObjectAnimator scale = PathAnimatorCompat.ofPathAlt(target, null, "scaleX", AnimatorFactory.STEP_PATH);
        scale.setDuration(2000L);
        scale.setInterpolator(Interpolators.StepScaleX.INSTANCE);
        scale.setRepeatCount(-1);
        final AnimatorSet translateScaleY = new AnimatorSet();
        translateScaleY.playTogether(new Animator[] { translate, scale });
        return translateScaleY;
    }
    
    public static Animator createRotationAnimator(final Object target) {
        // Turns from 0 to 720 over 6665 ms at a constant rate, then restarts from 0.
        final ObjectAnimator rotation = ObjectAnimator.ofFloat(target, "rotation", new float[] { 0.0f, 720.0f });
        rotation.setDuration(6665L);
        rotation.setInterpolator(Interpolators.Linear.INSTANCE);
        rotation.setRepeatCount(-1);
        return rotation;
    }
    
    static {
        (LINE_PATH = new Path()).moveTo(-522.6f, 0.0f);
        // LINE_PATH stays on y = 0, with control points also on that axis, and runs from x -522.6
        // to 199.6 (-522.6 + 301.2173 + 420.9827).
        AnimatorFactory.LINE_PATH.rCubicTo(48.89972f, 0.0f, 166.02657f, 0.0f, 301.2173f, 0.0f);
        AnimatorFactory.LINE_PATH.rCubicTo(197.58128f, 0.0f, 420.9827f, 0.0f, 420.9827f, 0.0f);
        (ZIGZAG_PATH = new Path()).moveTo(0.0f, 0.1f);
        // Goes from y 0.1 up to 0.8268492 at x 1 and back to 0.1 at x 2, so it starts and ends at
        // the same value.
        AnimatorFactory.ZIGZAG_PATH.lineTo(1.0f, 0.8268492f);
        AnimatorFactory.ZIGZAG_PATH.lineTo(2.0f, 0.1f);
        (WAVE_PATH = new Path()).moveTo(-197.6f, 0.0f);
        // WAVE_PATH also stays on y = 0 and runs from x -197.6 to about 422.6 after three relative
        // curves of 135.54689, 168.24332 and 316.40982.
        AnimatorFactory.WAVE_PATH.rCubicTo(14.28182f, 0.0f, 85.07782f, 0.0f, 135.54689f, 0.0f);
        AnimatorFactory.WAVE_PATH.rCubicTo(54.26191f, 0.0f, 90.42461f, 0.0f, 168.24332f, 0.0f);
        AnimatorFactory.WAVE_PATH.rCubicTo(144.72154f, 0.0f, 316.40982f, 0.0f, 316.40982f, 0.0f);
        (STEP_PATH = new Path()).moveTo(0.0f, 0.1f);
        // Three segments: from 0.1 to 0.5713795, then to 0.90995026, then back to 0.1 at x 3.
        AnimatorFactory.STEP_PATH.lineTo(1.0f, 0.5713795f);
        AnimatorFactory.STEP_PATH.lineTo(2.0f, 0.90995026f);
        AnimatorFactory.STEP_PATH.lineTo(3.0f, 0.1f);
    }
}
