package com.dalveren.react_lib.core;

/** Current memory sampling settings; MemoryMonitor's setters (from the server config) change them. */
public class MemoryConfig {
    public static final MemoryConfig INSTANCE = new MemoryConfig();

    public int samplingLevel = 1;
    public int maxSamplingCount = 10;
    public long samplingIntervalTime = 5000;
    public long samplingElapsedTime = 1000;
    public float thresholdJvmLow = 0.7f;
    public float thresholdJvmHigh = 0.9f;
    public float thresholdKernel = 0.1f;
}
