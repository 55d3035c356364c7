package com.dalveren.react_lib.core;

import android.view.Window;
import android.view.WindowManager;

/**
 * Window set-up of the credential screens. They type on the app's own keyboard, so the system
 * keyboard stays hidden and the window pans instead of resizing when a field takes focus.
 */
public final class WindowHelper {

    private static final WindowHelper INSTANCE = new WindowHelper();

    public static WindowHelper getInstance() {
        return INSTANCE;
    }

    public void setupWindow(Window window) {
        if (window == null) {
            return;
        }
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }
}
