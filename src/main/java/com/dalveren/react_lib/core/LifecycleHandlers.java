package com.dalveren.react_lib.core;

public final class LifecycleHandlers
{
    /**
     * All four handlers are empty; neither argument is read or changed.
     */
    public static void onCreate(TaskCallback callback, AbstractEventListener listener) {
    }

    public static void onStart(TaskCallback callback, AbstractEventListener listener) {
    }

    public static void onResume(TaskCallback callback, AbstractEventListener listener) {
    }

    public static void onPause(TaskCallback callback, AbstractEventListener listener) {
    }
}
