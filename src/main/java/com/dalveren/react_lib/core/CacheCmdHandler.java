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

    public final void clear(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            FileUtils6.deleteAllFilesAndDirectory(file);
        }
    }
}
