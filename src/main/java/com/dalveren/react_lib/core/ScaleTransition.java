package com.dalveren.react_lib.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * This class provides a Scale animation which can be compatible with the animatorVisibility Class
 **/
public final class ScaleTransition implements TransitionAnimatorProvider {
    public float outgoingStartScale = 1.0F;
    public float outgoingEndScale = 1.1F;
    public float incomingStartScale = 0.8F;
    public float incomingEndScale = 1.0F;
    public boolean growing;
    public boolean scaleOnDisappear;

    /** Constructor with growing enabled by default **/
    public ScaleTransition() {
        this(true);
    }

    /** Constructor with growing is configurable**/
    public ScaleTransition(boolean growing) {
        this.scaleOnDisappear = true;
        this.growing = growing;
    }

    /** To create the actual animator used for scaling **/
    public static Animator createScaleAnimator(final View view, float startScale, float endScale) {
        // Scales are relative to the view's current scale. For example, with a current scale of
        // 2.0, a 0.8 to 1.0 run animates from 1.6 to 2.0. The original scale is restored on end,
        // so the view never keeps the animated value.
        final float originalScaleX = view.getScaleX();
        final float originalScaleY = view.getScaleY();
        PropertyValuesHolder x =
                PropertyValuesHolder.ofFloat(View.SCALE_X, startScale * originalScaleX, endScale * originalScaleX);
        PropertyValuesHolder y =
                PropertyValuesHolder.ofFloat(View.SCALE_Y, startScale * originalScaleY, endScale * originalScaleY);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, x, y);
        animator.addListener(
                new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        view.setScaleX(originalScaleX);
                        view.setScaleY(originalScaleY);
                    }
                });
        return animator;
    }

    @Nullable
    @Override
    public Animator createEnterAnimator(@NonNull ViewGroup sceneRoot, @NonNull View view) {
        // scaleOnDisappear gates only the enter animator. When it is false, enter returns null
        // while exit still scales.
        if (!scaleOnDisappear) {
            return null;
        }
        // With the defaults, growing enters from 1.0 to 1.1. Otherwise enter runs from 1.0 to 0.8,
        // the incoming pair reversed.
        return growing
                ? createScaleAnimator(view, outgoingStartScale, outgoingEndScale)
                : createScaleAnimator(view, incomingEndScale, incomingStartScale);
    }

    @Nullable
    @Override
    public Animator createExitAnimator(@NonNull ViewGroup sceneRoot, @NonNull View view) {
        // With the defaults, growing exits from 0.8 to 1.0, and otherwise from 1.1 to 1.0.
        return growing
                ? createScaleAnimator(view, incomingStartScale, incomingEndScale)
                : createScaleAnimator(view, outgoingEndScale, outgoingStartScale);
    }

    /** Getters and setters to access instance variables**/

    public float getIncomingEndScale() {
        return incomingEndScale;
    }

    public float getIncomingStartScale() {
        return incomingStartScale;
    }

    public float getOutgoingEndScale() {
        return outgoingEndScale;
    }

    public float getOutgoingStartScale() {
        return outgoingStartScale;
    }

    public boolean isGrowing() {
        return growing;
    }

    public boolean isScaleOnDisappear() {
        return scaleOnDisappear;
    }

    public void setIncomingEndScale(float incomingEndScale) {
        this.incomingEndScale = incomingEndScale;
    }

    public void setIncomingStartScale(float incomingStartScale) {
        this.incomingStartScale = incomingStartScale;
    }

    public void setOutgoingEndScale(float outgoingEndScale) {
        this.outgoingEndScale = outgoingEndScale;
    }

    public void setOutgoingStartScale(float outgoingStartScale) {
        this.outgoingStartScale = outgoingStartScale;
    }

    public void setGrowing(boolean growing) {
        this.growing = growing;
    }

    public void setScaleOnDisappear(boolean scaleOnDisappear) {
        this.scaleOnDisappear = scaleOnDisappear;
    }
}
