package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;

/**
 * Logs the user out through the given action, on the main thread.
 */
public class LogoutCmdHandler implements CmdHandler {

    public static final String TAG = "LogoutCmdHandler";

    public interface LogoutAction {
        void logout();
    }

    public final LogoutAction action;

    public LogoutCmdHandler(LogoutAction action) {
        this.action = action;
    }

    @Override
    public void execute(@NonNull CmdRequest request) {
        AdapterCore.getLogHandler().i(TAG, "execute: %s with args: %s", request.cmd, request.args);
        if (action != null) {
            ThreadUtils2.runOnMain(action::logout);
        }
    }
}
