/*
 * Counts retry attempts atomically and asks the DelayProvider for the delay at the current count
 * and for the attempt limit.
 */
package com.dalveren.react_lib.core;

import java.util.concurrent.atomic.AtomicInteger;

public class RetryBackoff {
    public AtomicInteger attempts = new AtomicInteger();
    public DelayProvider policy;

    public RetryBackoff(DelayProvider policy) {
        this.policy = policy;
    }

    public int currentDelay() {
        return policy.getDelay(attempts.get());
    }

    public boolean isExhausted() {
        // Exhausted only when attempts exceed getCount: with a count of 3, after the fourth
        // recordAttempt.
        return attempts.get() > policy.getCount();
    }

    public void reset() {
        attempts.set(0);
    }

    public void recordAttempt() {
        attempts.incrementAndGet();
    }

    public void resetCounter() {
        // Same effect as reset.
        attempts.set(0);
    }
}
