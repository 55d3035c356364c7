package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;

/**
 * A command that only needs to be known: it is logged, and its dependencies run after it.
 */
public class DefaultCmdHandler implements CmdHandler {

    public static final String TAG = "DefaultCmdHandler";

    @Override
    public void execute(@NonNull CmdRequest request) {
        AdapterCore.getLogHandler().i(TAG, "execute: %s with args: %s", request.cmd, request.args);
    }
}
