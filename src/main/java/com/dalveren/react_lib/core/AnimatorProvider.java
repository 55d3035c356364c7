/*
 * Interface, needing API level 21, that supplies enter and exit Animators for a child view inside
 * a container ViewGroup; either method may return null.
 */
package com.dalveren.react_lib.core;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

@RequiresApi(21)
public interface AnimatorProvider {

    @Nullable
    Animator createEnterAnimator(@NonNull ViewGroup itemView, @NonNull View item);

    @Nullable
    Animator createExitAnimator(@NonNull ViewGroup itemView, @NonNull View item);

}
