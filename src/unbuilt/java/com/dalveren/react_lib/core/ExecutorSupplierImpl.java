/*
 * Adapts an ExecutorConfig into the image pipeline's ExecutorSupplier by forwarding each executor
 * request to the wrapped delegate, so both interfaces hand out the same executor objects. It
 * creates no threads of its own and keeps no state beyond the delegate.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.imagepipeline.core.ExecutorSupplier;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public class ExecutorSupplierImpl implements ExecutorConfig, ExecutorSupplier {

  public final ExecutorConfig delegate;

  public ExecutorSupplierImpl(@NonNull ExecutorConfig executors) {
    this.delegate = executors;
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

  @Override
  public @Nullable ScheduledExecutorService scheduledExecutorServiceForBackgroundTasks() {
    // May return null, as the annotation allows, whenever the delegate does.
    return delegate.scheduledExecutorServiceForBackgroundTasks();
  }
}
