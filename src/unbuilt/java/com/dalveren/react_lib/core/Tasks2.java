/*
 * Static entry points for creating, combining and waiting on Task4 objects. Creation and
 * combination mostly forward to TaskFactory. The callOn variants go through the shared FACTORY
 * instance, with either a given executor or one from ExecutorProvider. The await methods block a
 * non-UI thread until a task finishes and then read its result.
 */
package com.dalveren.react_lib.core;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class Tasks2 {
    /**
     * Public and mutable; replacing it changes the three callOn-style methods but not the static
     * TaskFactory calls.
     */
    public static TaskFactory FACTORY = new TaskFactory();

    public static <TResult> Task4<TResult> forResult(TResult result) {
        return TaskFactory.forResult(result);
    }

    public static <TResult> Task4<TResult> forException(Exception exception) {
        // The exception is set on the source before its task is handed out.
        final TaskSource<TResult> source = new TaskSource<TResult>();
        source.setException(exception);
        return source.getTask();
    }

    public static <TResult> Task4<TResult> create() {
        final CompletableTask<TResult> task = new CompletableTask<TResult>();
        // The new task is cancelled before it is returned.
        task.cancel();
        return task;
    }

    public static <TResult> Task4<TResult> callInBackground(Callable<TResult> call) {
        return FACTORY.callOn(ExecutorProvider.getBackgroundExecutor(), call);
    }

    public static <TResult> Task4<TResult> callOnMain(Callable<TResult> call) {
        return FACTORY.callOn(ExecutorProvider.getMainExecutor(), call);
    }

    public static <TResult> Task4<TResult> callOn(Executor executor, Callable<TResult> call) {
        return FACTORY.callOn(executor, call);
    }

    public static Task4<Void> whenAll(Collection<? extends Task4<?>> tasks) {
        return TaskFactory.whenAll(tasks);
    }

    public static Task4<Void> whenAll(Task4<?>... tasks) {
        // Varargs overloads wrap the array with Arrays.asList and forward to the collection forms.
        return TaskFactory.whenAll(Arrays.asList(tasks));
    }

    public static <TResult> Task4<List<TResult>> whenAllResult(
            Collection<? extends Task4<TResult>> tasks) {
        return TaskFactory.whenAllResult(tasks);
    }

    public static <TResult> Task4<List<TResult>> whenAllResult(
            Task4<?>... tasks) {
        return TaskFactory.whenAllResult(Arrays.asList(tasks));
    }

    public static Task4<List<Task4<?>>> whenAny(Collection<? extends Task4<?>> tasks) {
        return TaskFactory.whenAny(tasks);
    }

    public static Task4<List<Task4<?>>> whenAny(Task4<?>... tasks) {
        return TaskFactory.whenAny(Arrays.asList(tasks));
    }

    public static <TResult> TResult await(Task4<TResult> task)
            throws ExecutionException, InterruptedException {
        TaskFactory.checkNotMainThread("await must not be called on the UI thread");

        // A task that is already complete returns at once, without registering listeners.
        if (task.isComplete()) {
            return TaskFactory.getResult(task);
        }

        TaskFactory.AwaitListener listener = new TaskFactory.AwaitListener();
        // One listener is registered for both completion and failure, and the thread blocks on its
        // latch until either fires.
        task.addOnCompleteListener(listener).addOnFailureListener(listener);
        listener.latch.await();
        return TaskFactory.getResult(task);
    }

    public static <TResult> TResult await(Task4<TResult> task, long timeout, TimeUnit unit)
            throws ExecutionException, InterruptedException, TimeoutException {
        TaskFactory.checkNotMainThread("await must not be called on the UI thread");

        if (!task.isComplete()) {
            TaskFactory.AwaitListener listener = new TaskFactory.AwaitListener();
            task.addOnCompleteListener(listener).addOnFailureListener(listener);
            // If the latch does not open within the timeout, a TimeoutException is thrown instead
            // of returning a result.
            if (!listener.latch.await(timeout, unit)) {
                throw new TimeoutException("Timed out waiting for Task");
            }
        }
        return TaskFactory.getResult(task);

    }
}
