/*
 * Finds the name of the running Android process by matching this process id against the activity
 * manager's list of running processes, and caches it in a static field. The name is then compared
 * with the app's package name or with the process name the web interface reports. Both lookups
 * take the context from WebSdkManager first and fall back to AppProxy when that context is null.
 */
package com.dalveren.react_lib.core;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;
import android.text.TextUtils;

import java.util.List;

public class ProcessUtils {
    // Cached name of the current process.
    public static String processName;

    public static String getProcessName() {
        // A found name is reused, but a null result is never stored, so a failed lookup runs again
        // on the next call.
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        Context context = WebSdkManager.getInstance().getContext();
        if (context == null) {
            context = AppProxy.getInstance().getContext();
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List runningAppProcessInfoList = manager.getRunningAppProcesses();
        if (runningAppProcessInfoList == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo info : (List<ActivityManager.RunningAppProcessInfo>)runningAppProcessInfoList) {
            if (info.pid == Process.myPid()) {
                processName = info.processName;
                return processName;
            }
        }
        return null;
    }

    public static boolean isMainProcess() {
        String processName = getProcessName();
        Context context = WebSdkManager.getInstance().getContext();
        if (context == null) {
            context = AppProxy.getInstance().getContext();
        }
        String packageName = context.getPackageName();
        return packageName.equals(processName);
    }

    public static boolean isCurrentProcessName() {
        String processName = getProcessName();
        // An unknown process name is treated as a match.
        if (TextUtils.isEmpty(processName)) {
            return true;
        }

        // This is a substring test, so any process whose name contains the configured name
        // matches.
        return processName.contains(WebSdkManager.getInstance().getWebInterface().getProcessName());
    }
}
