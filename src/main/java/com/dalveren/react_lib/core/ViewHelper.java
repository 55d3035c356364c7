package com.dalveren.react_lib.core;

import android.view.View;

public final class ViewHelper {
    public static void disableOverScroll(View view) {
        if (view != null) {
            view.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
    }
}
