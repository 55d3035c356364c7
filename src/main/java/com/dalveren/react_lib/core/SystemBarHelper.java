package com.dalveren.react_lib.core;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;

/**
 * Sets the status and navigation bar icon style of an activity:
 * {@code SystemBarHelper.with(activity).setStatusBarDark(true).init()}.
 */
public final class SystemBarHelper {
    private final Activity activity;
    private boolean statusBarDark;
    private boolean navigationBarDark;

    private SystemBarHelper(Activity activity) {
        this.activity = activity;
    }

    public static SystemBarHelper with(Activity activity) {
        return new SystemBarHelper(activity);
    }

    /** Dark icons on a light status bar. */
    public SystemBarHelper setStatusBarDark(boolean dark) {
        this.statusBarDark = dark;
        return this;
    }

    /** Dark icons on a light navigation bar. */
    public SystemBarHelper setNavigationBarDark(boolean dark) {
        this.navigationBarDark = dark;
        return this;
    }

    public void init() {
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags = statusBarDark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            flags = navigationBarDark ? flags | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
