/*
 * Measures average network throughput over one interval: load records starting byte counters and a
 * timestamp, sleeps for the interval, then sample turns the byte deltas into speeds, stores them
 * in the shared result field and hands them to any callback. The start fields are written by
 * snapshotStart and read by sample, so sample depends on a prior snapshot.
 */
package com.dalveren.react_lib.core;

import android.net.TrafficStats;

import com.dalveren.bke.lib.netdiagnosis.core.model.data.DiagnosisType;

/**
 * 网络速度采样器
 */
public class NetworkSpeedSampler extends DataLoader<NetworkSpeedResult> {

    /**
     * 采样间隔，单位毫秒
     */
    public final long intervalMs;
    /**
     * Speed Data
     */
    public NetworkSpeedResult result;

    public long startNanos;

    public long rxStartBytes;

    public long txStartBytes;

    public NetworkSpeedSampler(long intervalMs) {
        this.intervalMs = intervalMs;
    }

    @Override
    public String getKey() {
        return DiagnosisType.REALTIME.getName();
    }

    /**
     * Sample network speed
     */
    public NetworkSpeedResult sample() {

        result = new NetworkSpeedResult();
        final long elapsedMs = ElapsedClock.elapsedMillisSince(startNanos);
        result.setElapsedMs(elapsedMs);

        // Speeds are bytes per millisecond: 5000 received bytes over 1000 ms give a receive speed
        // of 5.0. A zero elapsed time skips the division and leaves the speeds unset.
        if (elapsedMs > 0) {
            final long rx = TrafficStats.getTotalRxBytes() - rxStartBytes;
            final long tx = TrafficStats.getTotalTxBytes() - txStartBytes;
            result.setRxSpeed(rx * 1.0f / elapsedMs);
            result.setTxSpeed(tx * 1.0f / elapsedMs);
            result.setTotalSpeed(result.getRxSpeed() + result.getTxSpeed());
        }

        return result;
    }

    @Override
    public NetworkSpeedResult load() {
        snapshotStart();
        try {
            // An interrupt ends the wait early, and sampling still runs over the shorter window.
            Thread.sleep(intervalMs);
        } catch (InterruptedException ignore) {
            // sleep被异常唤醒
        }

        sample();

        // callback value
        if (callback != null) {
            callback.accept(result);
        }
        return result;
    }

    public void snapshotStart() {
        this.startNanos = ElapsedClock.nowNanos();
        this.rxStartBytes = TrafficStats.getTotalRxBytes();
        this.txStartBytes = TrafficStats.getTotalTxBytes();
    }

    public static NetworkSpeedSampler create(long intervalMs) {
        return new NetworkSpeedSampler(intervalMs);
    }

    public static NetworkSpeedSampler createDefault() {
        return create(1000);
    }

}
