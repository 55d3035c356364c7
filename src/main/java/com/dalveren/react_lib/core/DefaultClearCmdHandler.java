package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.cmd.StrategyCacheManager;

/**
 * Drops every cached server strategy (launch, page and crash).
 */
public class DefaultClearCmdHandler implements CmdHandler {

    public static final String TAG = "DefaultClearCmdHandler";

    @Override
    public void execute(@NonNull CmdRequest request) {
        AdapterCore.getLogHandler().i(TAG, "execute: %s with args: %s", request.cmd, request.args);
        StrategyCacheManager.getInstance().saveStrategyCollection(new MediaConfig());
    }
}
