/*
 * Runs work under a temporary thread name and submits callables lazily. The wrap methods check
 * their arguments at once and return lambdas. Each lambda renames the current thread from the
 * supplier when it runs, executes the task, and restores the old name in a finally block.
 * Restoring happens only if the rename succeeded. setThreadName reports a SecurityException as
 * false.
 */
package com.dalveren.react_lib.core;
import com.google.common.annotations.GwtCompatible;
import com.google.common.base.Supplier;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.base.Preconditions;

import java.util.concurrent.Callable;

@BindingAnnotation
@GwtCompatible(emulated = true)
public final class ThreadNameUtils {
    /**
     * The supplier is read on each call and cast to String, so a non-String value throws
     * ClassCastException before the callable runs.
     */
    public static Object callWithThreadName(Supplier supplier, Callable callable) throws Exception {
        Thread currentThread = Thread.currentThread();
        String name = currentThread.getName();
        boolean success = setThreadName((String) supplier.get(), currentThread);
        try {
            return callable.call();
        } finally {
            // Skipping the restore after a failed rename leaves the name untouched; exceptions
            // from the callable still propagate after the finally runs.
            if (success) {
                setThreadName(name, currentThread);
            }

        }

    }

    @ProcessingMarker
    @KeepMarker
    public static Runnable wrapRunnable(final Runnable runnable, final Supplier<String> nameSupplier) {
        // Null arguments fail here with NullPointerException, at wrap time rather than when the
        // task later runs.
        Preconditions.checkNotNull(nameSupplier);
        Preconditions.checkNotNull(runnable);
        return () -> runWithThreadName(nameSupplier, runnable);
    }

    @ProcessingMarker
    @KeepMarker
    public static <T> Callable<T> wrapCallable(final Callable<T> callable, final Supplier<String> nameSupplier) {
        Preconditions.checkNotNull(nameSupplier);
        Preconditions.checkNotNull(callable);
        // Unchecked cast of callWithThreadName's Object result back to T.
        return () -> (T) callWithThreadName(nameSupplier, callable);
    }

    /**
     * Same rename-run-restore sequence as callWithThreadName, with no result.
     */
    public static void runWithThreadName(Supplier supplier, Runnable runnable) {
        Thread currentThread = Thread.currentThread();
        String name = currentThread.getName();
        boolean success = setThreadName((String) supplier.get(), currentThread);
        try {
            runnable.run();
        } finally {
            if (success) {
                setThreadName(name, currentThread);
            }
        }
    }

    @ProcessingMarker
    @KeepMarker
    public static <T> AsyncResultProvider<T> listenCallable(final Callable<T> runnable, final ListenableExecutorService listeningExecutorService) {
        Preconditions.checkNotNull(runnable);
        Preconditions.checkNotNull(listeningExecutorService);
        // Nothing is submitted until the returned lambda is invoked, and each invocation submits
        // again.
        return () -> submitCallable(listeningExecutorService, runnable);
    }

    public static ListenableFuture submitCallable(ListenableExecutorService listeningExecutorService, Callable runnable) throws Exception {
            return listeningExecutorService.submitCallable(runnable);
        }

    public static Object identity(Object it) throws Exception {
        return it;
    }

    @ProcessingMarker
    @KeepMarker
    public static boolean setThreadName(String name, Thread thread) {
        try {
            thread.setName(name);
            return true;
        } catch (SecurityException e) {
            return false;
        }
    }

    /**
     * The value is captured once, and each call returns it unchanged, null included.
     */
    public static <T> Callable<T> immediateCallable(@UnknownNullness T value) {
        return () -> (T) identity(value);
    }

}
