/*
 * Finds the name of the running process, caches it, and derives checks from it: the part after the
 * last colon, whether this is the main process, and whether the name contains a given text. The
 * lookup uses Application.getProcessName on Android P and later, then reflection on
 * ActivityThread, then a pid match over running processes. The result is kept in the static
 * processName and reused once non-empty. A separate helper turns a dotted version string into a
 * weighted integer.
 */
package com.dalveren.react_lib.core;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ProcessUtils2 {
    public static final String TAG = "ProcessUtils";

    /**
     * Static cache shared by every caller; once it holds a non-empty name, getProcessName returns
     * it without any further lookup.
     */
    public static String processName;

    /**
     * 获取当前进程名中最后一个冒号之后的部分
     */
    public static String getProcessSuffix(Context context) {
        // For "com.app:push" the split gives ["com.app", "push"] and "push" is returned; a name
        // without a colon is returned whole.
        if (getProcessName(context) != null){
            String[] list = getProcessName(context).split(":");
            if(list.length > 0){
                return list[list.length - 1];
            }
        }
        return "";
    }

    /**
     * 获取当前进程的名字
     */
    public static String getProcessName(Context context) {
        if (!TextUtils.isEmpty(processName)) {
            AdapterCore.getLogHandler().d(TAG, "processName is " + processName);
            return processName;
        }
        // Android P 及以上直接通过 Application 获取
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Stored and returned as-is, so on P and later the fallbacks below are never tried,
            // even when this yields null.
            processName = Application.getProcessName();
            return processName;
        }
        // 通过反射 ActivityThread.currentProcessName 获取
        try {
            Method declaredMethod = Class.forName("android.app.ActivityThread")
                    .getDeclaredMethod("currentProcessName", new Class[0]);
            declaredMethod.setAccessible(true);
            // Invoked with a null receiver, as for a static method; any exception is printed and
            // control falls through to the pid scan.
            processName = (String) declaredMethod.invoke(null, new Object[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        // 最后遍历正在运行的进程，按 pid 匹配
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfoList = manager.getRunningAppProcesses();
        if (runningAppProcessInfoList != null) {
            for (ActivityManager.RunningAppProcessInfo processInfo : runningAppProcessInfoList) {
                // Matches the entry whose pid equals this process's own pid.
                if (processInfo.pid == android.os.Process.myPid()) {
                    processName = processInfo.processName;
                    return processName;
                }
            }
        }
        // Reached when the system list is null or no entry has this pid.
        return null;
    }

    /**
     * 判断当前进程是否为主进程
     */
    public static boolean isMainProcess(Context context) {
        String processName = ProcessUtils2.getProcessName(context);
        // The main process is named after the package, while secondary processes carry a
        // ":suffix", so only the main one compares equal; a null name gives false.
        return context.getPackageName().equals(processName);
    }

    /**
     * 判断当前进程是否在{processes}进程中
     */
    public static boolean isInProcess(Context context, String processes) {
        String processName = ProcessUtils2.getProcessName(context);
        // An unknown name counts as a match; otherwise this is a substring test, so "push" matches
        // "com.app:push".
        return TextUtils.isEmpty(processName) || processName.contains(processes);
    }

    public static int parseVersionCode(String version) {
        if (TextUtils.isEmpty(version)) {
            return -1;
        }
        String[] versions = version.split("\\.");
        List<String> list = new ArrayList<>(Arrays.asList(versions));
        // Pads short versions with zeros, e.g. "1.2" becomes ["1","2","0"].
        if (list.size() < 3) {
            for (int i = 0; i < 3 - list.size(); i ++) {
                list.add("0");
            }
        }
        int value = 0;
        try {
            int position = 4;
            for (String item : list) {
                // Shifts start at 4 and halve each part (4, 2, 1, then 0): "1.2.3" gives 16 + 8 +
                // 6 = 30, and a fourth part "4" adds 4. A non-numeric part throws and yields -1.
                value += (Integer.parseInt(item) << position);
                position = position >> 1;
            }
            return value;
        } catch (Exception e) {
            // ignore
        }
        return -1;
    }
}
