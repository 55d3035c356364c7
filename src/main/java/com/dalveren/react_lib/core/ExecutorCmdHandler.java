package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.cmd.CommandManager;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;

/**
 * Reads the command args as a CacheCommand and hands it to the cache command handler.
 */
public class ExecutorCmdHandler implements CmdHandler {

    public static final String TAG = "ExecutorCmdHandler";

    public interface CommandHandler {
        void handle(CacheCommand command);
    }

    public final CommandHandler handler;

    public ExecutorCmdHandler(CommandHandler handler) {
        this.handler = handler;
    }

    @Override
    public void execute(@NonNull CmdRequest request) {
        AdapterCore.getLogHandler().i(TAG, "execute: %s with args: %s", request.cmd, request.args);
        CacheCommand command = CommandManager.getInstance().fromJson(GsonUtils.toJsonString(request.args), CacheCommand.class);
        if (handler != null) {
            handler.handle(command);
        }
    }
}
