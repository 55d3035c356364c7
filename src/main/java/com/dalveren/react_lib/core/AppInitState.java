package com.dalveren.react_lib.core;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

/**
 * Start-up state of the process: whether the app is initialized, whether it was opened with deep
 * link parameters, and whether this process is a secondary (":name") process.
 */
public final class AppInitState {

    public static volatile boolean initialized;
    public static volatile boolean hasDeepLinkParams;

    private AppInitState() {
    }

    /** A process whose name is not the package name (e.g. "pkg:web") is a secondary process. */
    public static boolean isSecondaryProcess(Context context) {
        String processName = getProcessName(context);
        return processName != null && !processName.equals(context.getPackageName());
    }

    private static String getProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return null;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return null;
        }
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == pid) {
                return info.processName;
            }
        }
        return null;
    }
}
