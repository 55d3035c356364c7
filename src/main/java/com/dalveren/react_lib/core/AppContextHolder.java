package com.dalveren.react_lib.core;

import android.content.Context;

/** The application context the media SDK was started with (kept once, never an Activity). */
public final class AppContextHolder {
    private static Context context;

    private AppContextHolder() {
    }

    public static void attachContext(Context ctx) {
        if (ctx != null) {
            context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        }
    }
}
