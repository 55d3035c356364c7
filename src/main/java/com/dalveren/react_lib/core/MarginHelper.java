package com.dalveren.react_lib.core;

import android.view.View;
import android.view.ViewGroup;

/** Sets a view's top margin (in pixels) when its layout params carry margins. */
public final class MarginHelper {
    public static void setTopMargin(int topMargin, View view) {
        if (view != null && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            lp.topMargin = topMargin;
            view.setLayoutParams(lp);
        }
    }
}
