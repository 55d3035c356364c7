/*
 * Scheduling contract that joins the standard ScheduledExecutorService with
 * ListenableExecutorService. Each one-shot, fixed-rate and fixed-delay method is paired with a
 * Listenable variant that takes the same arguments and returns a ListenableScheduledFuture.
 */
package com.dalveren.react_lib.core;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Scheduled EXecutor
 *
 **/
@ProcessingMarker
@KeepMarker
@Keep3
public interface ScheduledTaskExecutor
    extends ScheduledExecutorService, ListenableExecutorService {
    /**
     * These overrides narrow the inherited signatures to the raw ScheduledFuture type; callers who
     * need listener support use the paired Listenable method.
     */
    @Override
    ScheduledFuture schedule(Runnable runnable, long delay, TimeUnit unit);

    /**
     * Returns a {@link ListenableScheduledFuture}.
     */
    ListenableScheduledFuture<?> scheduleListenable(Runnable runnable, long delay, TimeUnit unit);

    @Override
    ScheduledFuture schedule(Callable callable, long delay, TimeUnit unit);

    <V> ListenableScheduledFuture<V> scheduleListenable(
        Callable<V> callable, long delay, TimeUnit unit);

    @Override
    ScheduledFuture scheduleAtFixedRate(
        Runnable runnable, long initialDelay, long period, TimeUnit unit);

    ListenableScheduledFuture<?> scheduleAtFixedRateListenable(
        Runnable runnable, long initialDelay, long period, TimeUnit unit);

    @Override
    ScheduledFuture scheduleWithFixedDelay(
        Runnable runnable, long initialDelay, long delay, TimeUnit unit);

    ListenableScheduledFuture<?> scheduleWithFixedDelayListenable(
        Runnable runnable, long initialDelay, long delay, TimeUnit unit);
}
