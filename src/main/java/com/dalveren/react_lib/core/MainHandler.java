package com.dalveren.react_lib.core;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * Handlers of the app: the main-thread handler (under the two names its callers use), a handler
 * for a given looper (subclassed to handle messages) and a named handler thread.
 */
public final class MainHandler {
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final Handler HANDLER = handler;

    private MainHandler() {
    }

    /** A handler bound to the given looper; override handleMessage to receive messages. */
    public static class Builder extends Handler {
        public Builder(Looper looper) {
            super(looper);
        }
    }

    /** A handler thread with the given name. */
    public static class NamedHandlerThread extends HandlerThread {
        public NamedHandlerThread(String name) {
            super(name);
        }
    }
}
