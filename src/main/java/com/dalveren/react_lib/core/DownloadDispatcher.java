/*
 * Singleton that routes download message snapshots. Snapshots of type Marker5 go straight to the
 * registered Callback, and all others go through a SnapshotDispatcher built around that same
 * callback. setCallback installs or clears both targets together. dispatch reads each volatile
 * field once into a local, so a concurrent setCallback cannot null it between the check and the
 * call.
 */
package com.dalveren.react_lib.core;

import com.liulishuo.filedownloader.message.MessageSnapshot;

public class DownloadDispatcher {
    public volatile Callback callback;
    public volatile SnapshotDispatcher messageHandler;

    public interface Callback {
        void onMessage(MessageSnapshot messageSnapshot);
    }

    public void dispatch(MessageSnapshot messageSnapshot) {
        Callback callback = this.callback;
        SnapshotDispatcher handler = this.messageHandler;
        if (messageSnapshot instanceof Marker5) {
            if (callback != null) {
                callback.onMessage(messageSnapshot);
            }
        } else if (handler != null) {
            handler.dispatch(messageSnapshot);
        }
    }

    public DownloadDispatcher() {
    }

    public static DownloadDispatcher getInstance() {
        return InstanceHolder.get();
    }

    public static final class InstanceHolder {
        public static final DownloadDispatcher INSTANCE = new DownloadDispatcher();

        public static DownloadDispatcher get() {
            return INSTANCE;
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
        if (callback == null) {
            this.messageHandler = null;
        } else {
            // A new handler is built on every setCallback, so the handler always wraps the current
            // callback.
            this.messageHandler = new SnapshotDispatcher(5, callback);
        }
    }
}
