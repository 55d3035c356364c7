package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;

/**
 * Runs one command of a strategy. CommandManager calls handle with the whole command list, which
 * by default runs the command alone.
 */
public interface CmdHandler {
    void execute(@NonNull CmdRequest cmd);

    default void handle(@NonNull CmdRequest cmd, CmdRequest[] commands) {
        execute(cmd);
    }
}
