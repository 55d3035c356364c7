package com.dalveren.react_lib.core;

import com.dalveren.bke.lib.cmd.CmdManager;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;

import org.jetbrains.annotations.NotNull;

public class DefaultToastCmdHandler implements CmdHandler {
    public static final String TAG = "DefaultToastCmdHandler";

    public static void showToast(ToastArgs args, String message) {
        // A plain toast ignores statusType and always uses the long duration.
        if (args.plain) {
            ToastUtils2.showLongToast(message);
        } else {
            ToastUtils2.showStatusToast(new ToastMessage(message, args.statusType));
        }
    }

    @Override
    public void execute(@NotNull CommandParam cmd) {
        AdapterCore.getLogHandler().i(TAG, "execute: %s with args: %s", cmd.name, cmd.args);
        // Args go through a JSON round trip into ToastArgs. A null result stops execution, so no
        // toast is shown.
        ToastArgs args = CmdManager.getInstance().fromJson(GsonUtils.toJsonString(cmd.args), ToastArgs.class);
        if (args == null) {
            return;
        }
        final String message = CmdManager.getInstance().resolveMessage(args.cmdName);
        // The message is resolved on the calling thread. Only the toast is posted to the main
        // thread.
        ThreadUtils2.runOnMain(() -> showToast(args, message));
    }

    @Override
    public void executeBatch(CommandParam cmd, CommandParam[] commands) {
        CmdHandlers.executeBatch(this, cmd, commands);
    }
}
