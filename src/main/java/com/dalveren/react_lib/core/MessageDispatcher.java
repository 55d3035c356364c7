package com.dalveren.react_lib.core;

import android.os.Bundle;
import android.os.Handler;

/** Delivers event codes to the BundleCallback2 on the handler's thread; without a listener they are dropped. */
public class MessageDispatcher {
    private final Handler handler;
    private volatile BundleCallback2 listener;

    public MessageDispatcher(Handler handler) {
        this.handler = handler;
    }

    public void setPushListener(BundleCallback2 listener) {
        this.listener = listener;
    }

    public void sendMessage(final int code, final Bundle extras) {
        handler.post(() -> {
            BundleCallback2 l = listener;
            if (l != null) {
                l.onBundleReceived(code, extras);
            }
        });
    }

    public void sendEvent(int code) {
        sendMessage(code, null);
    }
}
