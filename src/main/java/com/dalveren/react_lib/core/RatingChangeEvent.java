/*
 * Describes one RatingBar change: the view, the new rating and whether the user made the change.
 * create returns a RatingBarChangeEvent built from its three arguments.
 */
package com.dalveren.react_lib.core;

import android.widget.RatingBar;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class RatingChangeEvent {
    @CheckResult
    @NonNull
    public static RatingChangeEvent create(@NonNull RatingBar view, float rating,
                                           boolean fromUser) {
        return new RatingBarChangeEvent(view, rating, fromUser);
    }

    public abstract boolean isFromUser();

    public abstract float getRating();

    @NonNull
    public abstract RatingBar getView();
}
