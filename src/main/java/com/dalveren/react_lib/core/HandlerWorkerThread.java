/*
 * Background thread with its own looper; getHandler starts the thread, then returns a handler
 * bound to that looper.
 */
package com.dalveren.react_lib.core;

import android.os.Handler;
import android.os.HandlerThread;

public class HandlerWorkerThread extends HandlerThread {
    public Handler getHandler() {
        start();
        return new Handler(this.getLooper());
    }

    public HandlerWorkerThread(String name) {
        super(name);
    }
}
