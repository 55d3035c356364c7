package com.dalveren.react_lib.core;

import android.content.pm.ApplicationInfo;

/**
 * Facts about the installed app build.
 */
public final class AppInfo {

    private final ApplicationInfo info;

    public AppInfo(ApplicationInfo info) {
        this.info = info;
    }

    /** An internal build is a debuggable one. */
    public boolean isInternal() {
        return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
