package com.dalveren.react_lib.core;

/** Report of the DEM config in effect (task "config_monitor"): configured, local and effective task masks, config JSON. */
public class ConfigReportInfo extends TraceTask {
    private String userId, appVersion, appBuild, configJson, extraInfo;
    private long effectiveTasks, configTasks, localTasks, realtime, userChange;
    private int monitorEnabled;

    public ConfigReportInfo() { super("config_monitor"); }

    public void setUserId(String v) { userId = v; }
    public void setAppVersion(String v) { appVersion = v; }
    public void setAppBuild(String v) { appBuild = v; }
    public void setConfigJson(String v) { configJson = v; }
    public void setExtraInfo(String v) { extraInfo = v; }
    public void setEffectiveTasks(long v) { effectiveTasks = v; }
    public void setConfigTasks(long v) { configTasks = v; }
    public void setLocalTasks(long v) { localTasks = v; }
    public void setRealtime(long v) { realtime = v; }
    public void setUserChange(long v) { userChange = v; }
    public void setMonitorEnabled(int v) { monitorEnabled = v; }
}
