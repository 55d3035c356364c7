/*
 * Holds the settings the monitoring SDK runs with, and can only be created through the nested
 * Builder because the constructor is private. Builder keeps caller-chosen options, most of them
 * with defaults. build() merges those options with app and device values read from a required
 * ApmConfigSource into a new ApmConfig. ApmConfig has no setters, so its fields are fixed once
 * build() returns, though the collections and executors it hands out are the same objects it was
 * given. ConfigConverter reads it through the getters to produce ApmParams and ApmConfig2.
 */
package com.dalveren.bke.lib.apm.sdk;

import android.app.Application;

import com.dalveren.apm.base.api.params.PushTokenChannel;
import com.dalveren.apm.base.log.ApmLogState;
import com.dalveren.bke.lib.apm.sdk.ApmConstant.EnableTask;
import com.dalveren.react_lib.core.NetworkConfig;
import com.dalveren.react_lib.core.PreferencesEditor;
import com.dalveren.react_lib.core.BlockReportProxy;

import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Executor;

public class ApmConfig {

    /**
     * Application, process name and the other values that have no Builder setter are read from
     * ApmConfigSource during build().
     */
    private Application application;
    private String processName;

    private String hostName;
    private String appId;
    private String appName;
    private String appVersion;
    private String buildId;
    private String osVersion;
    private String packageName;
    private String brand;
    private long startTime;
    private String userId;
    /**
     * Holds the Builder's value when that value was non-null, and the provider's getSessionId()
     * result otherwise.
     */
    private String sessionId;
    private String deviceId;
    private String traceId;
    private boolean crashEnabled;
    private boolean enableUpload;
    /**
     * Passed unchanged into ApmParams by ConfigConverter; the Builder default is 1.
     */
    private float loadThreshold;
    private boolean startupEnabled;
    private boolean anrEnabled;
    /**
     * ConfigConverter turns this into the string "1" or "0" under the key "looper" in the "crash"
     * report config.
     */
    private boolean looperEnabled;
    private String channel;
    private String region;
    private String env;
    /**
     * ConfigConverter passes this as the parsed threshold of the "react" report config; the
     * Builder default is 500.
     */
    private float sampleRate;
    /**
     * Becomes the parsed threshold of the "block" report config; the Builder default is 1500.
     */
    private float blockTimeout;
    /**
     * Becomes the parsed sampling rate of the "block" report config; the Builder default is 0.5.
     */
    private float blockThreshold;
    private boolean debug;
    private PushTokenChannel pushTokenChannel;
    private ApmLogState logState;
    private String appSecret;
    private List<com.dalveren.react_lib.core.Builder> reporters;
    /**
     * ConfigConverter packs this set into a bit mask; a null or empty set yields 0, which marks
     * monitoring as disabled in ApmConfig2.
     */
    private HashSet<EnableTask> enabledTasks;
    private PreferencesEditor reportConfig;
    private BlockReportProxy uploadConfig;
    private NetworkConfig networkConfig;
    private Executor workExecutor;
    private Executor callbackExecutor;
    private Executor ioExecutor;

    /**
     * Private, so the only way to get an instance is Builder.build(), which assigns every field
     * declared above.
     */
    private ApmConfig() {

    }

    public String getAppName() {
        return appName;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public float getLoadThreshold() {
        return loadThreshold;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getAppId() {
        return appId;
    }

    public Executor getIoExecutor() {
        return ioExecutor;
    }

    public Executor getCallbackExecutor() {
        return callbackExecutor;
    }

    public ApmLogState getLogState() {
        return logState;
    }

    public String getTraceId() {
        return traceId;
    }

    public PreferencesEditor getReportConfig() {
        return reportConfig;
    }

    public String getProcessName() {
        return processName;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public NetworkConfig getNetworkConfig() {
        return networkConfig;
    }

    public Application getApplication() {
        return application;
    }

    public boolean isLooperEnabled() {
        return looperEnabled;
    }

    public String getUserId() {
        return userId;
    }

    public String getBuildId() {
        return buildId;
    }

    public String getHostName() {
        return hostName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public Executor getWorkExecutor() {
        return workExecutor;
    }

    /**
     * Comes from the provider and cannot be changed through the Builder.
     */
    public boolean isEnableUpload() {
        return enableUpload;
    }

    /**
     * Comes from the provider; toMonitorConfig copies it into ApmConfig2 alongside the ANR flag.
     */
    public boolean isCrashEnabled() {
        return crashEnabled;
    }

    public float getBlockThreshold() {
        return blockThreshold;
    }

    public float getBlockTimeout() {
        return blockTimeout;
    }

    public String getChannel() {
        return channel;
    }

    public String getPackageName() {
        return packageName;
    }

    public boolean isDebug() {
        return debug;
    }

    public String getEnv() {
        return env;
    }

    public PushTokenChannel getPushTokenChannel() {
        return pushTokenChannel;
    }

    public BlockReportProxy getUploadConfig() {
        return uploadConfig;
    }

    public float getSampleRate() {
        return sampleRate;
    }

    public List<com.dalveren.react_lib.core.Builder> getReporters() {
        return reporters;
    }

    public boolean isStartupEnabled() {
        return startupEnabled;
    }

    /**
     * Builder value, false by default; toMonitorConfig copies it into ApmConfig2.
     */
    public boolean isAnrEnabled() {
        return anrEnabled;
    }

    public String getRegion() {
        return region;
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * Returns the provider's set itself rather than a copy, so changing it alters what a later
     * getEnabledMask call computes.
     */
    public HashSet<EnableTask> getEnabledTasks() {
        return enabledTasks;
    }

    public String getBrand() {
        return brand;
    }

    /**
     * Each setter returns this for chaining. Fields that are never set keep the defaults below or
     * stay null. build() can be called again to make another ApmConfig from the current values.
     */
    public static class Builder {
        private ApmConfigSource provider;
        private String channel;
        private String region;
        private boolean startupEnabled = false;
        private float loadThreshold = 1f;
        private String env = null;
        /**
         * Starts as Unknown rather than null, so ApmParams gets a real channel unless
         * setPushTokenChannel(null) is called.
         */
        private PushTokenChannel pushTokenChannel = PushTokenChannel.Unknown;
        private String userId;
        private String sessionId;
        private String deviceId = "";
        private ApmLogState logState = ApmLogState.VERBOSE;
        /**
         * These have no default, so an executor that is never set reaches the config as null.
         */
        private Executor workExecutor;
        private Executor ioExecutor;
        private Executor callbackExecutor;
        private boolean anrEnabled = false;

        private PreferencesEditor reportConfig;
        private NetworkConfig networkConfig;
        private boolean debug = false;
        /**
         * These three defaults feed the "react" and "block" report configs that ConfigConverter
         * builds.
         */
        private float sampleRate = 500;
        private float blockTimeout = 1500;
        private float blockThreshold = 0.5f;

        private BlockReportProxy uploadConfig;
        private boolean looperEnabled = false;

        /**
         * A null provider is accepted here; it is only checked in build().
         */
        public Builder(ApmConfigSource provider) {
            this.provider = provider;
        }

        public Builder setLooperEnabled(boolean looperEnabled) {
            this.looperEnabled = looperEnabled;
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder setEnv(String env) {
            this.env = env;
            return this;
        }

        public Builder setPushTokenChannel(PushTokenChannel pushTokenChannel) {
            this.pushTokenChannel = pushTokenChannel;
            return this;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setSessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        public Builder setLogState(ApmLogState logState) {
            this.logState = logState;
            return this;
        }

        /**
         * Replaces the provider given to the constructor; setting null makes build() throw.
         */
        public Builder setProvider(ApmConfigSource provider) {
            this.provider = provider;
            return this;
        }

        public Builder setWorkExecutor(Executor workExecutor) {
            this.workExecutor = workExecutor;
            return this;
        }

        public Builder setCallbackExecutor(Executor callbackExecutor) {
            this.callbackExecutor = callbackExecutor;
            return this;
        }

        public Builder setIoExecutor(Executor ioExecutor) {
            this.ioExecutor = ioExecutor;
            return this;
        }

        public Builder setReportConfig(PreferencesEditor reportConfig) {
            this.reportConfig = reportConfig;
            return this;
        }

        public Builder setNetworkConfig(NetworkConfig networkConfig) {
            this.networkConfig = networkConfig;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setStartupEnabled(boolean startupEnabled) {
            this.startupEnabled = startupEnabled;
            return this;
        }

        public Builder setRegion(String region) {
            this.region = region;
            return this;
        }

        public Builder setAnrEnabled(boolean anrEnabled) {
            this.anrEnabled = anrEnabled;
            return this;
        }

        public Builder setLoadThreshold(float threshold) {
            this.loadThreshold = threshold;
            return this;
        }

        public Builder setBlockThreshold(float blockThreshold) {
            this.blockThreshold = blockThreshold;
            return this;
        }

        public Builder setBlockTimeout(float blockTimeout) {
            this.blockTimeout = blockTimeout;
            return this;
        }

        public Builder setSampleRate(float sampleRate) {
            this.sampleRate = sampleRate;
            return this;
        }

        public Builder setUploadConfig(BlockReportProxy uploadConfig) {
            this.uploadConfig = uploadConfig;
            return this;
        }

        public ApmConfig build() {
            // The provider is the one required input, because 17 fields always come from it and
            // sessionId may too; a null provider fails here before any config is created.
            if (provider == null) {
                throw new RuntimeException("required Param can't be null");
            }

            // Fields are copied one by one, so a field added to ApmConfig stays at its Java
            // default unless a line is added here.
            ApmConfig config = new ApmConfig();
            config.loadThreshold = this.loadThreshold;
            config.channel = this.channel;
            config.region = this.region;
            config.env = this.env;
            config.pushTokenChannel = this.pushTokenChannel;
            config.userId = this.userId;
            config.deviceId = this.deviceId;
            config.logState = this.logState;
            config.callbackExecutor = this.callbackExecutor;
            config.workExecutor = this.workExecutor;
            config.ioExecutor = this.ioExecutor;
            config.reportConfig = this.reportConfig;
            config.networkConfig = this.networkConfig;
            config.anrEnabled = this.anrEnabled;
            config.buildId = provider.getBuildId();
            config.packageName = provider.getPackageName();
            // A non-null Builder value wins, and in that case provider.getSessionId() is not
            // called at all.
            config.sessionId = this.sessionId != null ? this.sessionId : provider.getSessionId();
            config.brand = provider.getBrand();
            config.appName = provider.getAppName();
            config.crashEnabled = provider.isCrashEnabled();
            config.enableUpload = provider.isEnableUpload();
            config.appSecret = provider.getAppSecret();
            config.processName = provider.getProcessName();

            // Both collections are stored exactly as the provider returned them, so the config
            // shares them with the provider.
            config.enabledTasks = provider.getEnabledTasks();
            config.reporters = provider.getReporters();
            config.osVersion = provider.getOsVersion();
            config.startTime = provider.getStartTime();
            config.application = provider.getApplication();
            config.traceId = provider.getTraceId();
            config.appId = provider.getAppId();
            config.hostName = provider.getHostName();

            config.debug = this.debug;
            config.appVersion = provider.getAppVersion();
            config.sampleRate = this.sampleRate;
            config.startupEnabled = this.startupEnabled;
            config.uploadConfig = this.uploadConfig;
            config.blockTimeout = this.blockTimeout;
            config.blockThreshold = this.blockThreshold;
            config.looperEnabled = this.looperEnabled;

            return config;
        }
    }
}
