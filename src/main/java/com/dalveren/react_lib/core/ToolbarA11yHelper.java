package com.dalveren.react_lib.core;

import android.view.View;

/** Makes a toolbar's navigation button reachable by screen readers after its icon or listener changes. */
public final class ToolbarA11yHelper {
    private ToolbarA11yHelper() {
    }

    public static void apply(View navView) {
        if (navView == null) {
            return;
        }
        navView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        navView.setFocusable(true);
    }
}
