package com.dalveren.react_lib.core;

import android.app.Application;

/** Makes sure AppProxy holds the running Application before SDK code reads resources through it. */
public final class CoreInitializer {

    private CoreInitializer() {
    }

    public static void ensureInitialized() {
        if (AppProxy.application != null) {
            return;
        }
        try {
            Application app = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            if (app != null) {
                AppProxy.getInstance().attach(app, app.getApplicationContext());
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No running Application for AppProxy", e);
        }
    }
}
