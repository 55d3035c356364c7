package com.dalveren.react_lib.core;

import android.content.Context;

/**
 * The app's context as SDK code sees it.
 */
public final class AppContext {

    private final Context context;

    public AppContext(Context context) {
        this.context = context;
    }

    public AppInfo getApplicationInfo() {
        return new AppInfo(context.getApplicationInfo());
    }
}
