/*
 * Turns a command's args into a CommandRequest and passes it, with any extra requests, to the
 * callback. The args are serialized to JSON with GsonUtils and parsed back through CommandManager;
 * a null parse is logged as a warning and the command is dropped.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.cmd.CommandManager;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;

public class DefaultNetCommandHandler implements CmdHandler {

    public static final String TAG = "DefaultNetCommandHandler";

    public CommandCallback callback;

    public DefaultNetCommandHandler(CommandCallback callback) {
        this.callback = callback;
    }

    @Override
    public void execute(@NonNull CmdRequest cmd) {
        // On this path the callback gets a null params array, not an empty one.
        handle(cmd, null);
    }

    @Override
    public void handle(@NonNull CmdRequest cmd, CmdRequest[] params) {
        String fetchCmdArgs = GsonUtils.toJsonString(cmd.args);
        CommandRequest request = CommandManager.getInstance().fromJson(fetchCmdArgs, CommandRequest.class);
        if (request == null) {
            AdapterCore.getLogHandler().w(TAG, "fetchCmdArgs is null");
            return;
        }
        if (callback != null) {
            callback.onCommand(request, params);
        }
    }

    public interface CommandCallback {
        void onCommand(CommandRequest request, CmdRequest[] params);
    }
}
