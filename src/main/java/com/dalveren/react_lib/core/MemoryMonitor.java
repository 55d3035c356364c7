/*
 * A single shared instance turns configuration into the shared MemoryConfig and starts or stops
 * memory samplers keyed by a flag. Each setter logs its input and writes the config only when the
 * value passes its range check, so bad values keep the current setting. startMemoryMonitor creates
 * one MemoryMonitor2 per flag and caches it until stopMemoryMonitor stops and removes it.
 * Name-based starts must pass the whitelist and use the flag "MEMORY_INFO_" plus the name, which
 * is the flag stopMonitor(name) builds to stop it.
 */
package com.dalveren.react_lib.core;

import android.text.TextUtils;

import com.dalveren.bke.lib.apm.monitor.memory.BankingMemoryConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class MemoryMonitor {
    public static final String TAG = "MemoryManager";

    /**
     * Maps each flag to its running sampler. start and stop are synchronized on this instance, so
     * their check-then-put and stop-then-remove steps do not interleave.
     */
    public final Map<String, MemoryMonitor2> mMonitorCache = Collections.synchronizedMap(new HashMap<String, MemoryMonitor2>());

    private MemoryMonitor() {

    }

    /**
     * Only startMemoryMonitor reads this. Turning it off blocks new starts, but monitors already
     * running keep going until stopped.
     */
    public boolean memorySwitch = true;

    /**
     * Replaced as a whole by setWhiteList. A null or empty array keeps the previous list.
     */
    public ArrayList<String> whiteList = new ArrayList<>();

    /**
     * registerName adds a name only once: it returns true on the first add and false for a
     * duplicate.
     */
    public final ArrayList<String> registeredNames = new ArrayList<>();

    /**
     * The nested holder is initialized on first use, so the JVM creates INSTANCE lazily on the
     * first getInstance call.
     */
    public static class InstanceHolder {
        public static final MemoryMonitor INSTANCE = new MemoryMonitor();

        public static MemoryMonitor getInstance() {
            return INSTANCE;
        }
    }

    public static MemoryMonitor getInstance() {
        return InstanceHolder.getInstance();
    }

    public void setMaxSamplingCount(int maxSamplingCount) {
        AdapterCore.getLogHandler().d(TAG, "setMaxSamplingCount:" + maxSamplingCount);
        // Counts below 1, including 0, are ignored.
        if (maxSamplingCount >= 1) {
            MemoryConfig.INSTANCE.maxSamplingCount = maxSamplingCount;
        }
    }

    public void setMemorySwitch(boolean memorySwitch) {
        AdapterCore.getLogHandler().d(TAG, "setMemorySwitch:" + memorySwitch);
        this.memorySwitch = memorySwitch;
    }

    public void setSamplingElapsedTime(long samplingElapsedTime) {
        AdapterCore.getLogHandler().d(TAG, "setSamplingElapsedTime:" + samplingElapsedTime);
        if (samplingElapsedTime > 0) {
            MemoryConfig.INSTANCE.samplingElapsedTime = samplingElapsedTime;
        }
    }

    public void setThresholdJvmHigh(float thresholdJvmHigh) {
        AdapterCore.getLogHandler().d(TAG, "setThresholdJvmHigh:" + thresholdJvmHigh);
        // Only values strictly between 0 and 1 are accepted. For example, 0.8 is stored, while 0
        // and 1.0 are ignored. The two threshold setters below use the same rule.
        if (0 < thresholdJvmHigh && thresholdJvmHigh < 1) {
            MemoryConfig.INSTANCE.thresholdJvmHigh = thresholdJvmHigh;
        }
    }

    public void setThresholdJvmLow(float thresholdJvmLow) {
        AdapterCore.getLogHandler().d(TAG, "setThresholdJvmLow:" + thresholdJvmLow);
        if (0 < thresholdJvmLow && thresholdJvmLow < 1) {
            MemoryConfig.INSTANCE.thresholdJvmLow = thresholdJvmLow;
        }
    }

    public void setThresholdKernel(float thresholdKernel) {
        AdapterCore.getLogHandler().d(TAG, "setThresholdKernel:" + thresholdKernel);
        if (0 < thresholdKernel && thresholdKernel < 1) {
            MemoryConfig.INSTANCE.thresholdKernel = thresholdKernel;
        }
    }

    public void setWhiteList(String[] whiteList) {
        AdapterCore.getLogHandler().d(TAG, "setWhiteList");
        if (whiteList != null && whiteList.length > 0) {
            this.whiteList = new ArrayList<>(Arrays.asList(whiteList));
        }
    }

    public boolean registerName(String value) {
        if (!registeredNames.contains(value)) {
            registeredNames.add(value);
            return true;
        }
        return false;
    }

    public void unregisterName(String value) {
        registeredNames.remove(value);
    }

    public synchronized void startMemoryMonitor(String flag, long startTime, long sampleTimeMs) {
        AdapterCore.getLogHandler().d(TAG, "startMemoryMonitor:" + flag + "   " + startTime + "   " + sampleTimeMs);
        if (!memorySwitch) {
            return;
        }
        // startMonitorByName with an empty name builds just the bare prefix. That flag is rejected
        // here.
        if (TextUtils.isEmpty(flag) || TextUtils.equals("MEMORY_INFO_", flag)) {
            return;
        }
        // A negative start time is clamped to 0.
        if (startTime < 0) {
            startTime = 0;
        }
        // An interval under 1000 ms, such as 500, is replaced by the configured
        // samplingIntervalTime. 1000 itself is kept.
        if (sampleTimeMs < 1000) {
            sampleTimeMs = MemoryConfig.INSTANCE.samplingIntervalTime;
        }

        // A flag already running is not restarted; it must be stopped first.
        if (mMonitorCache.containsKey(flag)) {
            AdapterCore.getLogHandler().d(TAG, "mMonitorCache containsKey");
            return;
        }
        MemoryMonitor2 memoryMonitor = new MemoryMonitor2();
        // The sampler takes the sampling level from the config at start time. Later level changes
        // do not reach it.
        memoryMonitor.start(flag, startTime, sampleTimeMs, MemoryConfig.INSTANCE.samplingLevel);
        mMonitorCache.put(flag, memoryMonitor);
    }

    public void setSamplingIntervalTime(long samplingIntervalTime) {
        AdapterCore.getLogHandler().d(TAG, "setSamplingIntervalTime:" + samplingIntervalTime);
        // Values must be strictly greater than 1000, so 1000 is rejected here even though
        // startMemoryMonitor accepts 1000 as an interval.
        if (samplingIntervalTime > 1000) {
            MemoryConfig.INSTANCE.samplingIntervalTime = samplingIntervalTime;
        }
    }

    public void setSamplingLevel(int samplingLevel) {
        AdapterCore.getLogHandler().d(TAG, "setSamplingLevel:" + samplingLevel);
        // Only levels 1 to 3 inclusive are accepted.
        if (samplingLevel >= 1 && samplingLevel <= 3) {
            MemoryConfig.INSTANCE.samplingLevel = samplingLevel;
        }
    }

    public void startMonitor(String flag) {
        // Uses the flag exactly as given, with no prefix and no whitelist check, unlike
        // startMonitorByName.
        startMemoryMonitor(flag, 0, MemoryConfig.INSTANCE.samplingIntervalTime);
    }

    public void startMonitor(String flag, long timeMs) {
        startMemoryMonitor(flag, 0, timeMs);
    }

    public void clearRegisteredNames() {
        registeredNames.clear();
    }

    public void startMonitorByName(String name) {
        if (!whiteList.contains(name)) {
            AdapterCore.getLogHandler().d(TAG, "Can not start monitor by name:" + name);
            return;
        }
        // Name-based starts always pass a start time of 1000 and the configured interval.
        startMemoryMonitor("MEMORY_INFO_" + name, 1000, MemoryConfig.INSTANCE.samplingIntervalTime);
    }

    public void stopMonitor(String name) {
        stopMemoryMonitor("MEMORY_INFO_" + name);
    }

    /**
     * Each field goes through its own setter, so out-of-range values in the config leave the
     * current settings. A null config changes nothing.
     */
    public void applyConfig(BankingMemoryConfig config) {
        if (config != null) {
            setMemorySwitch(config.memorySwitch);
            setSamplingLevel(config.samplingLevel);
            setSamplingIntervalTime(config.samplingIntervalTime);
            setSamplingElapsedTime(config.samplingElapsedTime);
            setMaxSamplingCount(config.maxSamplingCount);
            setThresholdKernel(config.thresholdKernel);
            setThresholdJvmLow(config.thresholdJvmLow);
            setThresholdJvmHigh(config.thresholdJvmHigh);
            setWhiteList(config.whiteList);
        }
    }

    public synchronized void stopMemoryMonitor(String flag) {
        AdapterCore.getLogHandler().d(TAG, "stopMemoryMonitor:" + flag);
        if (TextUtils.isEmpty(flag)) {
            return;
        }
        // The sampler is stopped before its entry is removed. An unknown flag is ignored.
        if (mMonitorCache.containsKey(flag)) {
            mMonitorCache.get(flag).stop();
            mMonitorCache.remove(flag);
        }
    }
}
