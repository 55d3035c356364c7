/*
 * Visibility transition for API 21 and up that pairs a ScaleMotion primary animation with a
 * SecondaryAnimatorProvider. The growing flag is passed to the ScaleMotion and also kept for
 * isGrowing.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.RequiresApi;

@RequiresApi(api = 21)
public final class SpringScaleAnimator extends Visibility2<ScaleMotion> {
    public final boolean growing;

    public static final float DEFAULT_SCALE = 0.85F;

    public SpringScaleAnimator(boolean growing) {
        // The helpers are static because they must run before super, when no instance fields exist
        // yet.
        super(createSpring(growing), createInterpolator());
        this.growing = growing;
    }

    public boolean isGrowing() {
        return growing;
    }

    public static AnimatorProvider createInterpolator() {
        return new SecondaryAnimatorProvider();
    }

    public static ScaleMotion createSpring(boolean growing) {
        ScaleMotion spring = new ScaleMotion(growing);
        // Both scale values are set to DEFAULT_SCALE, 0.85.
        spring.setStartScale(DEFAULT_SCALE);
        spring.setEndScale(DEFAULT_SCALE);
        return spring;
    }
}
