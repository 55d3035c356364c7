package com.dalveren.react_lib.core;

import android.app.Activity;
import android.util.DisplayMetrics;

import com.dalveren.sz.mediasdk.data.AdaptRegion;

/**
 * Splits a media page's screen: the notch's height on top when the status bar is kept, the UI
 * area, then the bottom bar.
 */
public final class RegionAdapter {
    private RegionAdapter() {
    }

    /** Whole screen below the notch; the status bar is kept only when the window has a notch. */
    public static AdaptRegion getAdaptRegion(Activity activity, Event2 event) {
        return getMediaAdaptRegion(activity, 0, event, event != null && event.getNotchHeight() > 0);
    }

    public static AdaptRegion getMediaAdaptRegion(Activity activity, int bottomHeight, Event2 event, boolean useStatusBar) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int top = useStatusBar && event != null ? event.getNotchHeight() : 0;
        int uiHeight = metrics.heightPixels - top - bottomHeight;
        return new AdaptRegion(top, metrics.widthPixels, uiHeight, bottomHeight, bottomHeight, bottomHeight > 0, useStatusBar);
    }
}
