package com.dalveren.react_lib.core;

import android.os.Bundle;
import android.os.Handler;

/** Delivers event codes to the PushListener on the handler's thread; without a listener they are dropped. */
public class MessageDispatcher {
    private final Handler handler;
    private volatile PushListener listener;

    public MessageDispatcher(Handler handler) {
        this.handler = handler;
    }

    public void setPushListener(PushListener listener) {
        this.listener = listener;
    }

    public void sendMessage(final int code, final Bundle extras) {
        handler.post(() -> {
            PushListener l = listener;
            if (l != null) {
                l.onEvent(code, extras);
            }
        });
    }

    public void sendEvent(int code) {
        sendMessage(code, null);
    }
}
