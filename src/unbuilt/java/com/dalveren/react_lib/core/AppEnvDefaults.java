/*
 * Static helpers over AppEnv: getIdKey returns "id" whatever source is given, and the other three
 * return source itself, ignoring any keys or property names passed.
 */
package com.dalveren.react_lib.core;

import android.annotation.SuppressLint;

public final class AppEnvDefaults {

    @SuppressLint("NewApi")
    public static String getIdKey(AppEnv source) {
        return "id";
    }

    @SuppressLint("NewApi")
    public static AppEnv identity(AppEnv source) {
        return source;
    }

    @SuppressLint("NewApi")
    public static AppEnv select(AppEnv source, String[] keys) {
        return source;
    }

    @SuppressLint("NewApi")
    public static AppEnv sort(AppEnv source, String[] propertyNames) {
        return source;
    }

}
