/*
 * Cross-fades from whatever drawable the target currently shows to the newly loaded one, over a
 * fixed duration in milliseconds.
 */
package com.dalveren.react_lib.core;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;

import com.bumptech.glide.request.transition.Transition;

public class CrossFadeTransition implements Transition<Drawable> {

    public final int duration;
    public final boolean crossFade;

    public CrossFadeTransition(
            int duration,
            boolean crossFade
    ) {
        this.duration = duration;
        this.crossFade = crossFade;
    }

    @Override
    public boolean transition(Drawable drawable, Transition.ViewAdapter adapter) {
        Drawable currentDrawable = adapter.getCurrentDrawable();
        if (currentDrawable == null) {
            // A transparent layer keeps the TransitionDrawable at two layers, so the first load
            // fades in from nothing.
            currentDrawable = new ColorDrawable(Color.TRANSPARENT);
        }

        TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{
                currentDrawable,
                drawable
        });
        transitionDrawable.setCrossFadeEnabled(crossFade);
        transitionDrawable.startTransition(duration);
        adapter.setDrawable(transitionDrawable);

        // Returning true tells Glide that the transition has already put the drawable on the
        // target.
        return true;
    }
}
