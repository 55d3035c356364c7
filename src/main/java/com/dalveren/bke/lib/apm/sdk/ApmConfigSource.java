package com.dalveren.bke.lib.apm.sdk;

import android.app.Application;

import com.dalveren.react_lib.core.Builder;

import java.util.HashSet;
import java.util.List;

/**
 * Supplies the values ApmConfig.Builder.build() does not take from its own setters; getSessionId
 * only when no session id was set on the builder. Each getter is read at most once per build()
 * call.
 */
public interface ApmConfigSource {
    String getAppVersion();
    String getBuildId();
    String getOsVersion();
    String getSessionId();
    String getPackageName();
    String getAppName();
    String getBrand();
    String getHostName();
    String getAppId();
    String getTraceId();
    String getProcessName();
    Application getApplication();
    long getStartTime();
    boolean isCrashEnabled();
    boolean isEnableUpload();
    String getAppSecret();

    List<Builder> getReporters();
    /**
     * A null return yields an enabled mask of 0, so no task is enabled.
     */
    HashSet<ApmConstant.EnableTask> getEnabledTasks();

}
