package com.dalveren.react_lib.core;

import androidx.annotation.Nullable;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

/**
 * The executors the React SDK hands to the image pipeline and the React instance builder,
 * one per kind of work (see ExecutorSupplierWrapper).
 */
public interface ExecutorProvider {

    Executor forBackgroundTasks();

    Executor forDecode();

    Executor forLightweightBackgroundTasks();

    Executor forLocalStorageRead();

    Executor forLocalStorageWrite();

    Executor forThumbnailProducer();

    @Nullable
    ScheduledExecutorService scheduledExecutorServiceForBackgroundTasks();
}
