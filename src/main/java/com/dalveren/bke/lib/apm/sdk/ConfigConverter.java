/*
 * Translates an ApmConfig into the two shapes the core library consumes. ApmParams carries flat
 * identity values, while ApmConfig2 records which monitors run and their per-monitor report
 * settings. getEnabledMask turns the EnableTask set into the long mask that toMonitorConfig
 * stores.
 */
package com.dalveren.bke.lib.apm.sdk;

import com.dalveren.bke.lib.apm.sdk.ApmConstant.EnableTask;
import com.dalveren.react_lib.core.ApmConfig2;
import com.dalveren.react_lib.core.ApmParams;
import com.dalveren.react_lib.core.ReportConfig;

import java.util.HashMap;
import java.util.HashSet;

public class ConfigConverter {

    /**
     * Arguments are positional and mostly String, so swapping two of them still compiles; their
     * order must follow the ApmParams constructor.
     */
    public ApmParams toCommonParams(ApmConfig config) {
        return new ApmParams(
            config.getAppId(),
            config.getTraceId(),
            config.getBuildId(),
            config.getOsVersion(),
            config.getPackageName(),
            config.getLoadThreshold(),
            config.getChannel(),
            config.getRegion(),
            config.getEnv(),
            config.getPushTokenChannel(),
            config.getHostName(),
            config.getUserId(),
            config.getSessionId(),
            config.getStartTime(),
            config.getBrand(),
            config.getAppName(),
            config.getDeviceId(),
            config.getAppSecret(),
            config.getProcessName()
        );

    }

    /**
     * A null config gives a null result rather than a default ApmConfig2.
     */
    public ApmConfig2 toMonitorConfig(ApmConfig config) {
        if (config == null) {
            return null;
        }
        ApmConfig2 cfg = new ApmConfig2();
        long enabledMask = getEnabledMask(config);
        cfg.setAnrEnabled(config.isAnrEnabled());
        cfg.setCrashEnabled(config.isCrashEnabled());
        cfg.setEnabledMask(enabledMask);
        // Monitoring counts as enabled only when at least one flag bit is set, so a null or empty
        // task set disables it.
        cfg.setEnabled(enabledMask != 0);

        // Monitor keys "react", "block" and "crash" each hold a fresh ReportConfig, so none of
        // them share settings.
        HashMap<String, ReportConfig> monitors = new HashMap<>();
        ReportConfig reactConfig = new ReportConfig();
        reactConfig.setParsedThreshold(config.getSampleRate());
        monitors.put("react", reactConfig);
        //block
        reactConfig = new ReportConfig();
        reactConfig.setParsedThreshold(config.getBlockTimeout());
        reactConfig.setParsedSamplingRate(config.getBlockThreshold());
        monitors.put("block", reactConfig);

        reactConfig = new ReportConfig();
        HashMap<String, String> other = new HashMap<>();
        // The flag travels as the string "1" or "0" inside the free-form map.
        other.put("looper", config.isLooperEnabled() ? "1" : "0");
        reactConfig.setOther(other);
        monitors.put("crash", reactConfig);

        cfg.setReportConfigs(monitors);
        return cfg;
    }


    /**
     * Adds up the flag values. Each flag is a distinct single bit and a HashSet holds no
     * duplicates, so the sum equals a bitwise OR; for example, BLOCK_MONITOR 1 plus
     * START_UP_MONITOR 4 gives 5. ALL_MONITORS returns early, so its value is never added to
     * another flag.
     */
    public long getEnabledMask(ApmConfig config) {
        HashSet<EnableTask> tasks = config.getEnabledTasks();
        if (tasks == null) {
            return 0;
        }
        if (tasks.contains(EnableTask.ALL_MONITORS)) {
            return EnableTask.ALL_MONITORS.getConfig();
        }
        long result = 0;
        for (EnableTask task : tasks) {
            result += task.getConfig();
        }
        return result;
    }


}
