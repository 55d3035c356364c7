package com.dalveren.react_lib.core;

import android.content.Context;

/** The log uploader's environment: the app context and the environment number LiveLogManager sets. */
public final class EnvConfig {

    private static volatile Context context;
    private static volatile int env;

    private EnvConfig() {
    }

    public static void init(Context appContext, int envType) {
        context = appContext == null ? null : appContext.getApplicationContext();
        env = envType;
    }

    public static void updateEnv(int envType) {
        env = envType;
    }

    public static int getEnv() {
        return env;
    }

    public static Context getContext() {
        return context;
    }
}
