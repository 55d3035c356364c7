/*
 * Builds ready-made ActivityAnimation values. Five of the six factories fill
 * ActivityAnimation.Builder with four resource ids (enter, exit, pop enter, pop exit) and call
 * build, while empty returns a subclass whose transition hooks do nothing. Each call returns a new
 * object.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;

import com.dalveren.react.navigator.R;

public class AnimationPresets {

    /**
     * Overrides both transition hooks with empty bodies, so neither a push nor a pop transition
     * runs any base-class code.
     */
    public static class NoOpAnimation extends ActivityAnimation {
        @Override
        public void applyTransition(Activity activity) {

        }

        @Override
        public void applyPopTransition(Activity activity) {

        }
    }

    public static ActivityAnimation bottomSlide() {
        return new ActivityAnimation.Builder()
                .setEnterAnim(R.anim.slide_in_from_bottom)
                .setExitAnim(R.anim.not_move_ani)
                .setPopEnterAnim(R.anim.not_move_ani)
                .setPopExitAnim(R.anim.slide_out_from_bottom)
                .build();
    }

    /**
     * All four ids are 0 and setAnimationEnabled is not called, so that flag keeps the builder's
     * default. noAnimationNoCache differs only by setting the flag to true.
     */
    public static ActivityAnimation noAnimation() {
        return new ActivityAnimation.Builder()
                .setEnterAnim(0)
                .setExitAnim(0)
                .setPopEnterAnim(0)
                .setPopExitAnim(0)
                .build();
    }

    public static ActivityAnimation noAnimationNoCache() {
        return new ActivityAnimation.Builder()
                .setEnterAnim(0)
                .setExitAnim(0)
                .setPopEnterAnim(0)
                .setPopExitAnim(0)
                .setAnimationEnabled(true)
                .build();
    }

    public static ActivityAnimation empty() {
        return new NoOpAnimation();
    }

    /**
     * Unlike fadeRegularAnimation, which uses the _regular fade resources and leaves the enabled
     * flag at the builder default, this factory sets the flag to true.
     */
    public static ActivityAnimation fadeAnimation() {
        return new ActivityAnimation.Builder()
                .setEnterAnim(R.anim.fade_in_animation)
                .setExitAnim(R.anim.not_move_ani)
                .setPopEnterAnim(R.anim.not_move_ani)
                .setPopExitAnim(R.anim.fade_out_animation)
                .setAnimationEnabled(true)
                .build();
    }

    public static ActivityAnimation fadeRegularAnimation() {
        return new ActivityAnimation.Builder()
                .setEnterAnim(R.anim.fade_in_animation_regular)
                .setExitAnim(R.anim.not_move_ani)
                .setPopEnterAnim(R.anim.not_move_ani)
                .setPopExitAnim(R.anim.fade_out_animation_regular)
                .build();
    }
}
