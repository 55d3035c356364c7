package com.dalveren.bke.lib.apm.monitor.memory;

/**
 * Memory monitor settings of the remote APM config (HighConfigResp.BankingApmConfig): the switch,
 * sampling pace and limits, the JVM and kernel thresholds, and the pages it leaves alone.
 */
public class BankingMemoryConfig {
    public boolean memorySwitch;
    public int samplingLevel;
    public int maxSamplingCount;
    public long samplingIntervalTime;
    public long samplingElapsedTime;
    public float thresholdJvmLow;
    public float thresholdJvmHigh;
    public float thresholdKernel;
    public String[] whiteList;
}
