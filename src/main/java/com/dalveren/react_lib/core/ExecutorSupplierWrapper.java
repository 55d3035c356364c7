/*
 * Adapts an ExecutorProvider to the image pipeline's ExecutorSupplier interface by forwarding each
 * executor request unchanged to the wrapped delegate. That lets one set of executors serve both
 * interfaces. The class holds no state beyond the delegate, and each method returns exactly what
 * the delegate returns, including a possibly null scheduled service.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.imagepipeline.core.ExecutorSupplier;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public class ExecutorSupplierWrapper implements ExecutorProvider, ExecutorSupplier {
    /**
     * Set once in the constructor; every method below forwards to it.
     */
    public final ExecutorProvider delegate;

    public ExecutorSupplierWrapper(@NonNull ExecutorProvider delegate) {
        this.delegate = delegate;
    }

    @Override
    public Executor forBackgroundTasks() {
        return delegate.forBackgroundTasks();
    }

    @Override
    public Executor forDecode() {
        return delegate.forDecode();
    }

    @Override
    public Executor forLightweightBackgroundTasks() {
        return delegate.forLightweightBackgroundTasks();
    }

    @Override
    public Executor forLocalStorageRead() {
        return delegate.forLocalStorageRead();
    }

    @Override
    public Executor forLocalStorageWrite() {
        return delegate.forLocalStorageWrite();
    }

    @Override
    public Executor forThumbnailProducer() {
        return delegate.forThumbnailProducer();
    }

    @Nullable
    @Override
    public ScheduledExecutorService scheduledExecutorServiceForBackgroundTasks() {
        return delegate.scheduledExecutorServiceForBackgroundTasks();
    }
}
