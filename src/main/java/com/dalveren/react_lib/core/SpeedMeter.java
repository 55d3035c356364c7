/*
 * Tracks a transfer rate from running byte totals: writeLong refreshes it at most once per sample
 * interval, writeSeed and writeTail set an average over a whole run, and readInt returns whichever
 * value was stored last. Times come from SystemClock.uptimeMillis.
 */
package com.dalveren.react_lib.core;

import android.os.SystemClock;

public class SpeedMeter implements HashSinks.LongSink, HashSinks.IntSink {
    public int bytesPerSecond;
    public long lastBytes;
    public long lastTimestamp;
    /**
     * Set through writeInt; zero or less turns writeLong into a no-op.
     */
    public int sampleIntervalMs = 1000;
    public long startBytes;
    public long startTime;
    public long windowStart;

    @Override
    public void reset() {
        this.bytesPerSecond = 0;
        this.lastTimestamp = 0;
    }

    @Override
    public void writeInt(int value) {
        this.sampleIntervalMs = value;
    }

    @Override
    public int readInt() {
        return this.bytesPerSecond;
    }

    @Override
    public void writeLong(long value) {
        if (this.sampleIntervalMs > 0) {
            // Recompute the rate once the sample interval has passed, or early if no rate is known yet
            boolean calcSpeed = false;
            // With lastTimestamp zero (first call, or after reset or writeTail), only a baseline
            // is stored.
            if (0 != this.lastTimestamp) {
                long elapsedTime = SystemClock.uptimeMillis() - this.lastTimestamp;
                if (elapsedTime >= ((long) this.sampleIntervalMs) || (0 == this.bytesPerSecond && elapsedTime > 0)) {
                    calcSpeed = true;
                }
                if (calcSpeed) {
                    // Byte delta over elapsed milliseconds: going from 0 to 300000 bytes in 1500
                    // ms gives 200; a falling total gives a negative quotient that is clamped to
                    // zero below.
                    this.bytesPerSecond = (int) ((value - this.lastBytes) / elapsedTime);
                    this.bytesPerSecond = Math.max(0, this.bytesPerSecond);
                }
            } else {
                calcSpeed = true;
            }
            // The baseline moves only when a rate was computed, so early calls keep measuring from
            // the older point.
            if (calcSpeed) {
                this.lastBytes = value;
                this.lastTimestamp = SystemClock.uptimeMillis();
            }
        }
    }

    @Override
    public void writeSeed(long seed) {
        this.startTime = SystemClock.uptimeMillis();
        this.startBytes = seed;
    }

    @Override
    public void writeTail(long seed) {
        if (this.startTime > 0) {
            long totalBytes = seed - this.startBytes;
            this.lastTimestamp = 0;
            long elapsedTime = SystemClock.uptimeMillis() - this.startTime;
            if (elapsedTime <= 0) {
                // With no elapsed time, the total byte count itself is stored, avoiding a division
                // by zero.
                this.bytesPerSecond = (int) totalBytes;
            } else {
                this.bytesPerSecond = (int) (totalBytes / elapsedTime);
            }
        }
    }
}
