package com.dalveren.react_lib.core;

import com.dalveren.apm.base.api.react.ReportScene;
import com.dalveren.apm.core.Apm;
import com.dalveren.bke.lib.apm.sdk.ApmConfig;
import com.dalveren.bke.lib.apm.sdk.ConfigConverter;
import com.facebook.react.ReactInstanceManager;

import okhttp3.EventListener;
import okhttp3.Interceptor;

/**
 * The app's entry to the APM SDK: init builds the SDK from the host's ApmConfig (params, module
 * switches, executors, reporters), start runs its start-up workflow. Nothing is reported before
 * init.
 */
public class ApmSdkManager {

    private static final ApmSdkManager INSTANCE = new ApmSdkManager();

    private volatile ApmConfig config;
    private volatile boolean enabled = false;

    public static ApmSdkManager getInstance() {
        return INSTANCE;
    }

    public ApmConfig getConfig() {
        return config;
    }

    public synchronized void init(ApmConfig config) {
        if (enabled) {
            return;
        }
        ConfigConverter converter = new ConfigConverter();
        ApmBuilder builder = Apm.INSTANCE.builder(config.getApplication())
                .withParams(converter.toCommonParams(config))
                .withConfig(converter.toMonitorConfig(config))
                .withDebug(config.isDebug());
        if (config.getLogState() != null) {
            builder.withLogLevel(config.getLogState());
        }
        if (config.getIoExecutor() != null) {
            builder.withCallbackExecutor(config.getIoExecutor());
        }
        if (config.getWorkExecutor() != null) {
            builder.withWorkExecutor(config.getWorkExecutor());
        }
        if (config.getCallbackExecutor() != null) {
            builder.withBackgroundExecutor(config.getCallbackExecutor());
        }
        if (config.getReportConfig() != null) {
            builder.withPrefs(config.getReportConfig());
        }
        if (config.getReporters() != null) {
            for (Builder reporter : config.getReporters()) {
                builder.addBuilder(reporter);
            }
        }
        builder.init();
        this.config = config;
        enabled = true;
    }

    public void start() {
        if (enabled) {
            Apm.INSTANCE.startAll();
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void reportReactBlock(ReactInstance instance) {
        Object manager = instance == null ? null : instance.get();
        if (enabled && manager instanceof ReactInstanceManager) {
            Apm.INSTANCE.react().reportReactBlockInfo((ReactInstanceManager) manager, ReportScene.JS);
        }
    }

    public EventListener.Factory getEventListenerFactory() {
        NetworkConfig networkConfig = config == null ? null : config.getNetworkConfig();
        return networkConfig == null ? null : networkConfig.getEventListenerFactory();
    }

    public Interceptor getHttpInterceptor() {
        NetworkConfig networkConfig = config == null ? null : config.getNetworkConfig();
        return networkConfig == null ? null : networkConfig.getInterceptor();
    }
}
