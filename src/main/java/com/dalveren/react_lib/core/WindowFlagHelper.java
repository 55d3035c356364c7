package com.dalveren.react_lib.core;

import android.view.Window;
import android.view.WindowManager;

/**
 * Sets and clears the secure flag of a window (no screenshots or recording).
 */
public final class WindowFlagHelper {

    private static final WindowFlagHelper INSTANCE = new WindowFlagHelper();

    public static WindowFlagHelper getInstance() {
        return INSTANCE;
    }

    public void addSecureFlag(Window window) {
        if (window != null) window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    public void removeSecureFlag(Window window) {
        if (window != null) window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }
}
