/*
 * Keeps one lazily created ContextHolder in a static field, built from the application context
 * rather than the caller's context. getInstance returns null and isCreated returns false until
 * getOrCreate has run once.
 */
package com.dalveren.react_lib.core;

import android.content.Context;

public class ArCatchRouterHolder {
    public static final String TAG = "ArCatchRouter";
    public static ContextHolder instance;

    public static synchronized ContextHolder getOrCreate(Context context) {
        if (instance == null) {
            instance = new ContextHolder(context.getApplicationContext());
        }
        return instance;
    }

    public static ContextHolder getInstance() {
        return instance;
    }

    public static boolean isCreated() {
        return instance != null ? true : false;
    }
}
