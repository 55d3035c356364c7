/*
 * Static methods dispatch and reset, each taking an ExecuteCallback; dispatch also takes a
 * BizError.
 */
package com.dalveren.react_lib.core;

import com.dalveren.bke.lib.cmd.CommandManager.ExecuteCallback;

public final class CommandUtils {
    public static void dispatch(ExecuteCallback callback, BizError bizError) {
    }

    public static void reset(ExecuteCallback callback) {
    }
}
