package com.dalveren.react_lib.core;

import java.util.concurrent.TimeUnit;

/**
 * Base for values evaluated over a time range given in milliseconds and kept in microseconds.
 */
public abstract class TimedEvaluator<T> {

    public long startMicros;
    public long endMicros;

    /**
     * Bounds are converted once here, so 1500 ms becomes 1,500,000 µs. Nothing checks that end
     * comes after start.
     */
    public TimedEvaluator(long startMillis, long endMillis) {
        this.startMicros = TimeUnit.MILLISECONDS.toMicros(startMillis);
        this.endMicros = TimeUnit.MILLISECONDS.toMicros(endMillis);
    }

    /**
     * Does nothing by default.
     */
    public void setBounds(int left, int top, int right, int bottom, int layoutDirection) {
    }

    /**
     * batchPresentationTimeUs is in microseconds, the unit of startMicros and endMicros.
     */
    public abstract T evaluate(T startValue, long batchPresentationTimeUs);
}
