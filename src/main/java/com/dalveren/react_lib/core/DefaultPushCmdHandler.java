package com.dalveren.react_lib.core;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.cmd.CommandManager;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;

/**
 * Opens the page a pushed command names. JumpCmdHandler uses jump() too, after checking the page
 * is not already on top.
 */
public class DefaultPushCmdHandler implements CmdHandler {

    public static final String TAG = "DefaultPushCmdHandler";

    /**
     * Routes to the target from the application context, on the main thread.
     */
    public static void jump(JumpCommand command) {
        ThreadUtils2.runOnMain(() -> OkRouter.routeByString(command.target).start(AppProxy.getInstance().getApplication()));
    }

    @Override
    public void execute(@NonNull CmdRequest request) {
        AdapterCore.getLogHandler().i(TAG, "execute: %s with args: %s", request.cmd, request.args);
        JumpCommand command = CommandManager.getInstance().fromJson(GsonUtils.toJsonString(request.args), JumpCommand.class);
        if (command == null || TextUtils.isEmpty(command.target)) {
            AdapterCore.getLogHandler().e(TAG, "empty target, command: %s", request.cmd);
            return;
        }
        jump(command);
    }
}
