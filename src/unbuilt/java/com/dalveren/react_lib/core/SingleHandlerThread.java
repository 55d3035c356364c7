/*
 * Lazily starts one background-priority HandlerThread shared across the process, along with a
 * Handler bound to its Looper. getThread creates both under a class lock with double-checked
 * locking, and sets the handler before it publishes the volatile thread field. getHandler and
 * getLooper both go through getThread, so any of the three calls can start the thread.
 */
package com.dalveren.react_lib.core;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;

public class SingleHandlerThread {

    public static final String THREAD_NAME = "sz_single_handler_thread";
    public volatile static HandlerThread thread;
    public static Handler handler;
    public static HandlerThread getThread() {
        if (thread == null) {
            synchronized (SingleHandlerThread.class) {
                if (thread == null) {
                    HandlerThread newThread = null;
                    try {
                        newThread = new HandlerThread(THREAD_NAME, Process.THREAD_PRIORITY_BACKGROUND);
                        newThread.start();
                    } catch (Throwable e) {
                        ErrorLogger.log(e, "SZ_SINGLE_HANDLER_THREAD create error", false, true);
                    }
                    handler = new Handler(newThread.getLooper());
                    thread = newThread;
                }
            }
        }
        return thread;
    }

    public static Handler getHandler() {
        if (handler == null) {
            getThread();
        }

        return handler;
    }

    public static Looper getLooper() {
        return SingleHandlerThread.getThread().getLooper();
    }
}
