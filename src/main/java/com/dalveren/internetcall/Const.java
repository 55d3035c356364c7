/*
 * Exposes one flag, read once when the class loads, that tells whether the host app reports itself
 * as an internal build.
 */
package com.dalveren.internetcall;

import com.dalveren.react_lib.core.AppContext;
import com.dalveren.react_lib.core.AppEnvironment;
import com.dalveren.react_lib.core.AppInfo;
import com.dalveren.react_lib.core.AppManager;
import com.dalveren.react_lib.core.NotNull;

public final class Const {

    @NotNull
    public static final Const INSTANCE = new Const();
    private static final boolean IS_INTERNAL_BUILD;

    static {
        AppContext appContext;
        AppInfo appInfo;
        boolean isInternal;
        AppManager appManager = AppEnvironment.getAppManager();
        isInternal = false;
        // If the app manager, its context or the application info is null, the flag stays false
        // and class loading does not fail.
        if (appManager != null && (appContext = appManager.getContext()) != null && (appInfo = appContext.getApplicationInfo()) != null) {
            isInternal = appInfo.isInternal();
        }
        IS_INTERNAL_BUILD = isInternal;
    }


    private Const() {
    }

    public final boolean getIS_INTERNAL_BUILD() {
        return IS_INTERNAL_BUILD;
    }

}
