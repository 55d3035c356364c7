/*
 * TimeLimiter that ignores every timeout. Calls run directly on the caller's thread, and proxies
 * are the target itself. Failures are rewrapped the way the TimeLimiter contract expects:
 * unchecked exceptions become UncheckedExecutionException, checked exceptions become
 * ExecutionException, and errors become ExecutionError. The uninterruptible variants delegate to
 * the plain ones, because nothing here waits or can be interrupted.
 */
package com.dalveren.react_lib.core;

import com.google.common.util.concurrent.ExecutionError;
import com.google.common.util.concurrent.UncheckedExecutionException;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

@Keep3
@KeepMarker
@com.google.common.annotations.GwtIncompatible
public final class NoOpTimeLimiter implements com.google.common.util.concurrent.TimeLimiter {
    @Override
    @com.google.errorprone.annotations.CanIgnoreReturnValue
    public <T> T newProxy(T target, Class<T> interfaceType, long timeoutDuration, TimeUnit timeoutUnit) {
        // Only the arguments are null-checked. The duration is never read, and the same target
        // object comes back, so calls through the proxy are never time-limited.
        Preconditions.checkNotNull(target);
        Preconditions.checkNotNull(interfaceType);
        Preconditions.checkNotNull(timeoutUnit);
        return target;
    }

    @Override
    @Nullable
    @com.google.errorprone.annotations.CanIgnoreReturnValue
    public <T> T callWithTimeout(Callable<T> callable, long timeoutDuration, TimeUnit timeoutUnit) throws ExecutionException {
        Preconditions.checkNotNull(callable);
        Preconditions.checkNotNull(timeoutUnit);

        try {
            // The callable runs to completion whatever timeoutDuration says.
            return callable.call();
        } catch (RuntimeException e) {
            throw new UncheckedExecutionException(e);
        } catch (Exception e) {
            // Checked exceptions go through Throwables2.propagateIfInterrupt before being wrapped
            // in ExecutionException.
            Throwables2.propagateIfInterrupt(e);
            throw new ExecutionException(e);
        } catch (Error e) {
            throw new ExecutionError(e);
        }
    }

    @Override
    public void runWithTimeout(Runnable runnable, long timeoutDuration, TimeUnit timeoutUnit) {
        Preconditions.checkNotNull(runnable);
        Preconditions.checkNotNull(timeoutUnit);

        // Runnable cannot throw checked exceptions, so only RuntimeException and Error need
        // wrapping here.
        try {
            runnable.run();
        } catch (RuntimeException e) {
            throw new UncheckedExecutionException(e);
        } catch (Error e) {
            throw new ExecutionError(e);
        }
    }

    @Override
    public void runUninterruptiblyWithTimeout(Runnable runnable, long timeoutDuration, TimeUnit timeoutUnit) {
        this.runWithTimeout(runnable, timeoutDuration, timeoutUnit);
    }

    @Override
    @Nullable
    @com.google.errorprone.annotations.CanIgnoreReturnValue
    public <T> T callUninterruptiblyWithTimeout(Callable<T> callable, long timeoutDuration, TimeUnit timeoutUnit) throws ExecutionException {
        return this.callWithTimeout(callable, timeoutDuration, timeoutUnit);
    }
}
