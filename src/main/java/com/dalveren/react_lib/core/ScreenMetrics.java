package com.dalveren.react_lib.core;

import android.app.Activity;
import android.util.DisplayMetrics;

/** Window size of an activity in pixels (0 without an activity). */
public final class ScreenMetrics {
    private ScreenMetrics() {
    }

    private static DisplayMetrics metrics(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        return dm;
    }

    public static int getWindowWidth(Activity activity) {
        return activity == null ? 0 : metrics(activity).widthPixels;
    }

    public static int getWindowHeight(Activity activity) {
        return activity == null ? 0 : metrics(activity).heightPixels;
    }
}
