package com.dalveren.react_lib.core;

import androidx.annotation.AttrRes;

import com.google.android.material.R;

/**
 * Fade and scale visibility transition whose duration and easing come from Material theme attributes.
 */
public final class MaterialScaleTransition extends AnimatorVisibility<FadeTransition2> {
    @AttrRes
    public static final int DURATION_ATTR = R.attr.motionDurationLong1;

    @AttrRes
    public static final int EASING_ATTR = R.attr.motionEasingStandard;
    public static final float START_SCALE = 0.92F;

    /**
     * Enter always yields the duration attribute and exit the easing attribute, whatever growing
     * is.
     */
    @Override
    @AttrRes
    public int getEnterAttr(boolean growing) {
        return DURATION_ATTR;
    }

    @Override
    @AttrRes
    public int getExitAttr(boolean growing) {
        return EASING_ATTR;
    }

    public MaterialScaleTransition() {
        super(createFadeTransition(), createScaleTransition());
    }

    public static TransitionAnimatorProvider createScaleTransition() {
        ScaleTransition scaleTransition = new ScaleTransition();
        // The enter scale animator becomes null. Since growing stays true, exit still scales from
        // 0.92 up to 1.0.
        scaleTransition.setScaleOnDisappear(false);
        scaleTransition.setIncomingStartScale(START_SCALE);
        return scaleTransition;
    }

    public static FadeTransition2 createFadeTransition() {
        return new FadeTransition2();
    }
}
