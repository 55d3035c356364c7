package com.dalveren.react_lib.core;

import com.dalveren.bke.lib.cmd.callback.CommandCallback;

/**
 * Both methods return without touching the callback or the error.
 */
public final class CommandUtils {
    public static void dispatch(CommandCallback callback, BizError bizError) {
    }

    public static void reset(CommandCallback callback) {
    }
}
