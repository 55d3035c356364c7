package com.dalveren.react_lib.core;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import java.util.List;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class AnimatorUtils {

    /**
     * Inserts a no-op animator at the front of the passed list of animators so that the resulting
     * {@link android.animation.AnimatorSet} will last for as long as the longest
     * animator in the list.
     */
    public static void playTogetherPadded(@NonNull AnimatorSet set, @NonNull List<Animator> animators) {
        long maxDuration = 0;
        for (int i = 0, count = animators.size(); i < count; i++) {
            Animator animator = animators.get(i);
            // Delay 100 + duration 200 and delay 0 + duration 250 give a 300 ms pad; an empty list
            // gives 0.
            maxDuration = Math.max(maxDuration, animator.getStartDelay() + animator.getDuration());
        }
        Animator padAnimator = ValueAnimator.ofInt(0, 0);
        padAnimator.setDuration(maxDuration);
        // Inserts into the caller's list, which must therefore support add.
        animators.add(0, padAnimator);
        set.playTogether(animators);
    }
}
