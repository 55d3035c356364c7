/*
 * Keeps a single process-wide Listener in a public static field that any code can set, read or
 * clear. Each setListener call replaces the earlier listener.
 */
package com.dalveren.react_lib.core;

public class CallbackRegistry2 {
    public static Listener listener;

    public interface Listener {
        void onStart(DownloadTask task);

        void onStop(DownloadTask task);

        void onPause(DownloadTask task);

        void onResume(DownloadTask task);

        void onResult(int resultCode, boolean success, ErrorInfo errorInfo);
    }

    public static Listener getListener() {
        return listener;
    }

    public static boolean hasListener() {
        // Reads through getListener. It is false before any setListener call and after
        // clearListener, so callers can use it to guard the callbacks.
        return getListener() != null;
    }

    public static void clearListener() {
        CallbackRegistry2.listener = null;
    }

    public static void setListener(Listener listener) {
        CallbackRegistry2.listener = listener;
    }

}
