package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;

/**
 * Resets the stored bundle-update state through its callback.
 */
public class StorageCmdHandler implements CmdHandler {

    public static final String TAG = "StorageCmdHandler";

    public interface Callback {
        void clearReactUpdateStorage();
    }

    public final Callback callback;

    public StorageCmdHandler(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void execute(@NonNull CmdRequest request) {
        AdapterCore.getLogHandler().i(TAG, "execute: %s with args: %s", request.cmd, request.args);
        if (callback != null) {
            callback.clearReactUpdateStorage();
        }
    }
}
