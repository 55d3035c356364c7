package com.dalveren.react_lib.core;

import android.app.Application;
import android.os.Build;

/** Suffix of the disk-cache keys: the current process name, so each process keeps its own caches. */
public final class CacheKeys {
    public static String getSuffix() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? "@" + Application.getProcessName() : "@" + android.os.Process.myPid();
    }
}
