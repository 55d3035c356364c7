/*
 * Finds the current process name by matching its pid in ActivityManager's running-process list and
 * caches it in a static field; isMainProcess and isReactProcess compare that name. The Context
 * comes from ReactSDKEnvironment, or from AppProxy when that is null.
 */
package com.dalveren.bke.lib.react.util;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.dalveren.bke.lib.react.ReactSDKEnvironment;
import com.dalveren.react_lib.core.AppProxy;

import java.util.List;

public class ProcessUtil {
    private static final String TAG = "ProcessUtil";

    private static String processName;

    public static String getProcessName() {
        // Only a found name is cached; after a null result the next call queries ActivityManager
        // again.
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }

        Context mContext = ReactSDKEnvironment.get().getContext();

        //查询当前设置备的进程列表
        ActivityManager am = (ActivityManager) (mContext != null ? mContext : AppProxy.getInstance().getContext())
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        if (runningApps == null) {
            return null;
        }

        //根据pid从列表中查询进程信息
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == android.os.Process.myPid()) {
                processName = procInfo.processName;
                return processName;
            }
        }
        return null;
    }

    public static boolean isMainProcess() {
        String processName = ProcessUtil.getProcessName();

        Context mContext = ReactSDKEnvironment.get().getContext();
        // The main process is the one named exactly after the package; a null name gives false.
        return (mContext != null ? mContext : AppProxy.getInstance().getContext()).getPackageName().equals(processName);
    }

    public static boolean isReactProcess() {
        String processName = ProcessUtil.getProcessName();
        // An unknown name counts as a React process, so a failed lookup yields true.
        return TextUtils.isEmpty(processName) || processName.contains(ReactSDKEnvironment.get().getReactInterface().getProcessName());
    }


}
