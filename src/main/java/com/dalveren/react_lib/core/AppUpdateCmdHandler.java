package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.cmd.CommandManager;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;

/**
 * Hands the update info of the command (force flag, date) to the update callback.
 */
public class AppUpdateCmdHandler implements CmdHandler {

    public static final String TAG = "AppUpdateCmdHandler";

    public interface Callback {
        void onUpdate(UpdateInfo info);
    }

    public final Callback callback;

    public AppUpdateCmdHandler(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void execute(@NonNull CmdRequest request) {
        AdapterCore.getLogHandler().i(TAG, "execute: %s with args: %s", request.cmd, request.args);
        UpdateInfo info = CommandManager.getInstance().fromJson(GsonUtils.toJsonString(request.args), UpdateInfo.class);
        if (info == null || callback == null) {
            AdapterCore.getLogHandler().e(TAG, "exists null, callback: %s, command: %s", callback == null, request.cmd);
            return;
        }
        callback.onUpdate(info);
    }
}
