package com.dalveren.react_lib.core;

import android.content.res.Resources;

/** Sizes of the device screen, read from the system resources (no context needed). */
public final class SystemScreenUtils {
    private SystemScreenUtils() {
    }

    public static int getSystemHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
