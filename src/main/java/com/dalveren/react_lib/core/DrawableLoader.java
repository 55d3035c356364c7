/*
 * Resolves a drawable resource id against a Context and throws IllegalArgumentException instead of
 * returning null when the lookup yields nothing.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class DrawableLoader {

    public static Drawable loadDrawable(Context context, int maskId) {
        Drawable drawable = context.getDrawable(maskId);
        if (drawable == null) {
            throw new IllegalArgumentException("maskId is invalid");
        }
        return drawable;
    }
}
