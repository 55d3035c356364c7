package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;

import java.io.File;

/**
 * Empties the app's cache directories (internal and external).
 */
public class CacheCmdHandler implements CmdHandler {

    public static final String TAG = "CacheCmdHandler";

    @Override
    public void execute(@NonNull CmdRequest request) {
        AdapterCore.getLogHandler().i(TAG, "execute: %s with args: %s", request.cmd, request.args);
        clear(AppProxy.getInstance().getApplication().getCacheDir());
        clear(AppProxy.getInstance().getApplication().getExternalCacheDir());
    }

    // empties the directory: its files and sub-directories go, the directory stays
    public final void clear(File dir) {
        if (dir != null) {
            FileUtils6.deleteAllFilesAndDirectory(dir);
        }
    }
}
