/*
 * Handles a toast command. It turns the request's args into JSON and parses that into ToastArgs.
 * It then looks up the display text through CommandManager using args.cmdName. Finally it shows
 * the toast on the main thread, either as a plain long toast or as a status toast carrying the
 * parsed status type.
 */
package com.dalveren.react_lib.core;

import com.dalveren.bke.lib.cmd.CommandManager;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;

import org.jetbrains.annotations.NotNull;

public class DefaultToastCmdHandler implements CmdHandler {
    public static final String TAG = "DefaultToastCmdHandler";

    public static void showToast(ToastArgs args, String message) {
        if (args.plain) {
            ToastUtils2.showLongToast(message);
        } else {
            ToastUtils2.showStatusToast(new ToastMessage(message, args.statusType));
        }
    }

    @Override
    public void execute(@NotNull CmdRequest cmd) {
        AdapterCore.getLogHandler().i(TAG, "execute: %s with args: %s", cmd.cmd, cmd.args);
        ToastArgs args = CommandManager.getInstance().fromJson(GsonUtils.toJsonString(cmd.args), ToastArgs.class);
        // A null parse result ends the command with no toast shown.
        if (args == null) {
            return;
        }
        // The text is resolved on the calling thread, so only the display itself runs on main.
        final String message = CommandManager.getInstance().extractLanguageText(args.cmdName);
        ThreadUtils2.runOnMain(() -> showToast(args, message));
    }

    @Override
    public void handle(CmdRequest cmd, CmdRequest[] commands) {
        CmdHandler.super.handle(cmd, commands);
    }
}
