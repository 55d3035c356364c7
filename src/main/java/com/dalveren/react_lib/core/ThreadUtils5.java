/*
 * Runs work either on a new named thread or on the main thread. Main-thread requests run
 * synchronously when the caller is already on the main looper; otherwise they are queued through
 * one shared main-looper Handler.
 */
package com.dalveren.react_lib.core;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils5  {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void runOnThread(Runnable run, String threadName) {
        Thread thread = new Thread(run);
        thread.setName(threadName);
        thread.start();
    }

    public static void runOnMainThread(Runnable run) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            run.run();
            return;
        }

        mainHandler.post(run);
    }
}
