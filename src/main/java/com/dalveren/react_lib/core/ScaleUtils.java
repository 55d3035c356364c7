package com.dalveren.react_lib.core;

import android.content.Context;

/** Editor scales normalised to the 375-unit reference width (as the sticker manager does). */
public final class ScaleUtils {
    private ScaleUtils() {
    }

    public static float fixScale(Context context, float scale) {
        return scale * 375.0f / context.getResources().getDisplayMetrics().widthPixels;
    }
}
