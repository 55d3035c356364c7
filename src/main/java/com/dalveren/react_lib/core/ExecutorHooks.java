/*
 * Declares abstract hooks an executor calls into: start, pause, resume and stop notices, Runnable
 * wrapping, thread binding, two millisecond clocks and a per-target scheduling notice.
 */
package com.dalveren.react_lib.core;

import org.jetbrains.annotations.NotNull;

public abstract class ExecutorHooks {
    public abstract void onStart();

    public abstract void onPause();

    public abstract void onResume();

    public abstract void onStop();

    @NotNull
    public abstract Runnable wrapRunnable(@NotNull Runnable runnable);

    public abstract void bindThread(@NotNull Thread thread);

    public abstract long getCurrentMillis();

    public abstract long getElapsedMillis();

    public abstract void onSchedule(@NotNull Object target, long time);
}
