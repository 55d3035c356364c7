/*
 * Supplies a UI replay monitor handler whose start and stop calls only write an info log under
 * TAG. Every strategy and the sample rate are looked up from UIReplayMonitorStrategies, with this
 * handler passed in.
 */
package com.dalveren.react_lib.core;

import com.dalveren.bke.lib.abstractcore.adapter.IUIReplayMonitorHandler;

/**
 * 默认实现：开始和停止只打印日志，各项策略取自 UIReplayMonitorStrategies。
 */
public class DefaultUiReplayMonitorHandler implements IUIReplayMonitorHandler {
    public static final String TAG = "DefaultUIReplayMonitorHandler";

    @Override
    public void startMonitor(int bizType, String page) {
        AdapterCore.getLogHandler().i(TAG, "startMonitor");
    }

    @Override
    public void stopMonitor(int bizType, String page) {
        AdapterCore.getLogHandler().i(TAG, "stopMonitor");
    }

    @Override
    public ReportStrategy getReportStrategy() {
        return UIReplayMonitorStrategies.getReportStrategy(this);
    }

    @Override
    public EndStrategy getEndStrategy() {
        return UIReplayMonitorStrategies.getEndStrategy(this);
    }

    @Override
    public StartStrategy getStartStrategy() {
        return UIReplayMonitorStrategies.getStartStrategy(this);
    }

    @Override
    public float getSampleRate() {
        // The reported sample rate is whatever getThreshold returns for this handler.
        return UIReplayMonitorStrategies.getThreshold(this);
    }
}
