/*
 * Immutable value holder that pairs a start scale and an end scale with the current start and end
 * widths and heights. All six public final fields are set once in the constructor, so a change
 * needs a new instance, and the class needs API level 21 or higher.
 */
package com.dalveren.react_lib.core;

import android.os.Build;

import androidx.annotation.RequiresApi;

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
public class SceneTransitionBounds {
    public final float startScale;
    public final float endScale;

    public final float currentStartWidth;
    public final float currentStartHeight;
    public final float currentEndWidth;
    public final float currentEndHeight;

    public SceneTransitionBounds(float startScale, float endScale, float currentStartWidth, float currentStartHeight,
                                 float currentEndWidth, float currentEndHeight) {
        this.startScale = startScale;
        this.endScale = endScale;
        this.currentStartWidth = currentStartWidth;
        this.currentStartHeight = currentStartHeight;
        this.currentEndWidth = currentEndWidth;
        this.currentEndHeight = currentEndHeight;
    }
}
