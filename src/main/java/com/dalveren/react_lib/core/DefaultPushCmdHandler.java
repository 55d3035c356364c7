package com.dalveren.react_lib.core;

import android.content.ActivityNotFoundException;
import android.os.Looper;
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
     * Routes to the target from the application context, on the main thread. On the main thread a
     * target that no route table holds fails the command (ActivityNotFoundException, which
     * CommandManager reads as the command's failure); a jump posted from another thread only logs it.
     */
    public static void jump(JumpCommand command) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            ThreadUtils2.runOnMain(() -> open(command.target));
        } else if (!open(command.target)) {
            throw new ActivityNotFoundException("no page for " + command.target);
        }
    }

    private static boolean open(String target) {
        return OkRouter.routeByString(target).start(AppProxy.getInstance().getApplication());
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
