package com.dalveren.react_lib.core;

import android.app.Activity;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Default implementation of {@link Observable2}.
 *
 * <p>{@link Observable2#continueWith(Continuation2)} and
 * {@link Observable2#continueWith(Executor, Continuation2)} schedule a {@link Continuation2} to
 * be called after the task is complete. {@link Observable2#onSuccessTask(Continuation)} and
 * {@link Observable2#onSuccessTask(Executor, Continuation)} return a new task that completes
 * with the task returned by the continuation. {@code setResult(T)}, {@code setException(Exception)}
 * and {@code cancel()} complete a task.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public final class CompletableTask<TResult> extends Observable2<TResult> {

    /**
     * Lock object for the mutable state of this task.
     */
    public final Object lock = new Object();
    // Set once, under lock, by whichever of setResult, setException or cancel runs first. Every
    // later completion call sees it and returns without changing anything.
    public boolean completed;
    // Volatile so isCanceled can read it without taking the lock.
    public volatile boolean cancelled;
    public TResult result;
    public Exception exception;
    /**
     * Listeners are blocks of code to run after task completes.
     */
    public List<CancelableCompleteListener<TResult>> listeners = new ArrayList<>();

    /**
     * Runs all registered listeners and then drops the list.
     */
    public void notifyListeners() {
        // Listeners run on the completing thread while it holds the lock. An exception from a
        // listener propagates out of the completing call. Checked exceptions are wrapped in
        // RuntimeException first.
        synchronized (lock) {
            for (CancelableCompleteListener<TResult> listener : listeners) {
                try {
                    listener.onComplete(this);
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
            // The list is not read again. completed is already true, so addListener runs late
            // listeners directly instead of adding them here.
            listeners = null;
        }
    }

    /**
     * Sets the result of this task. Does nothing if the task is already completed.
     */
    public void setResult(TResult result) {
        synchronized (lock) {
            // Only the first completion counts. Result, exception and cancel flag stay as that
            // call left them.
            if (completed) {
                return;
            }

            // The state must be final before waking waiters and running listeners, so that they
            // observe a finished task.
            completed = true;
            this.result = result;

            // Wakes any thread blocked in wait() on the lock.
            lock.notifyAll();
            notifyListeners();
        }
    }

    /**
     * Sets the error of this task. Does nothing if the task is already completed.
     */
    public void setException(Exception exception) {
        synchronized (lock) {
            if (completed) {
                return;
            }

            completed = true;
            this.exception = exception;

            lock.notifyAll();
            notifyListeners();
        }
    }

    /**
     * Cancel this task. Returns false if the task is already completed.
     */
    public boolean cancel() {
        synchronized (lock) {
            if (completed) {
                return false;
            }

            // A cancelled task also counts as completed, which turns later setResult and
            // setException calls into no-ops.
            completed = true;
            cancelled = true;

            lock.notifyAll();
            notifyListeners();

            return true;
        }
    }

    /**
     * Has this task finished? Note: a task is also finished if it is cancelled.
     */
    @Override
    public boolean isComplete() {
        synchronized (lock) {
            return completed;
        }
    }

    /**
     * Was this task cancelled?
     */
    @Override
    public boolean isCanceled() {
        return cancelled;
    }

    /**
     * Has this task finished without error and wasn't cancelled? Note: this method will return
     * false if the task isn't complete.
     */
    @Override
    public boolean isSuccessful() {
        synchronized (lock) {
            // True only for a finished task with no exception that was not cancelled. A pending
            // task gives false.
            return completed && !isCanceled() && (getException() == null);
        }
    }

    /**
     * Gets the result of the task.
     *
     * @throws RuntimeException wrapping the failure if the task failed.
     */
    @Override
    public TResult getResult() {
        synchronized (lock) {
            // Cancellation and incompletion are not checked here. With no exception the stored
            // result is returned, which is null for a pending or cancelled task.
            if (exception != null) {
                throw new RuntimeException(exception);
            }

            return result;
        }
    }

    /**
     * Gets the result of the task.
     *
     * @throws X                If the task failed with an exception of the given type.
     * @throws RuntimeException If the task failed with an exception of another type.
     * @see Observable2#getResult(Class)
     */
    @Override
    public <X extends Throwable> TResult getResult(Class<X> c) throws X {
        synchronized (lock) {
            // With c null, any exception is wrapped. isInstance(null) is false, so a task without
            // an exception falls through to the result.
            if (c != null && c.isInstance(exception)) {
                throw c.cast(exception);
            } else if (exception != null) {
                throw new RuntimeException(exception);
            }
            return result;
        }
    }

    /**
     * Gets the failure for this task. Returns null if the task has not been set or it succeeded.
     * Note: this method will return null if the task isn't complete.
     */
    @Override
    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    /**
     * Adds a listener to this task that will be called after the task completes.
     *
     * <p>The listener will be run when the task completes or immediately if the task has already
     * completed.
     */
    @Override
    @NonNull
    public Observable2<TResult> addOnCompleteListener(@NonNull OnCompleteListener2<TResult> fr) {
        // Direct-executor variants run the listener on the thread that completes the task, or on
        // the caller if the task is already complete.
        return addOnCompleteListener(TaskExecutors.directExecutor(), fr);
    }

    /**
     * Adds a listener that will be called if the {@link Observable2} is cancelled.
     *
     * <p>The listener will be run when the task completes or immediately if the task has already
     * completed.
     */
    @Override
    @NonNull
    public Observable2<TResult> addOnCanceledListener(@NonNull CancelCallback fr) {
        return addOnCanceledListener(TaskExecutors.directExecutor(), fr);
    }

    /**
     * Adds a listener that will be called if the {@link Observable2} is cancelled.
     *
     * <p>The listener will be run when the task completes or immediately if the task has already
     * completed.
     *
     * @param bgExecutor the executor that the listener will be be run on.
     */
    @Override
    @NonNull
    public Observable2<TResult> addOnCanceledListener(@NonNull Executor bgExecutor, @NonNull final CancelCallback fr) {
        TaskCancelListener<TResult> forwarder =
                new TaskCancelListener<>(bgExecutor, fr);
        return addListener(forwarder);
    }

    /**
     * Adds a listener that will be called if the {@link Observable2} is cancelled.
     *
     * <p>The listener will be run when the task completes or immediately if the task has already
     * completed.
     *
     * @param activity   the activity that the listener is scoped to.
     */
    @Override
    @NonNull
    public Observable2<TResult> addOnCanceledListener(
            @NonNull Activity activity, @NonNull final CancelCallback fr) {
        // Activity-scoped variants always use the direct executor. The forwarder is passed with
        // the activity to g.ˎ before it is registered.
        TaskCancelListener<TResult> forwarder =
                new TaskCancelListener<>(TaskExecutors.directExecutor(), fr);
        com.huawei.hmf.tasks.a.g.ˎ(activity, forwarder);
        return addListener(forwarder);
    }

    /**
     * Adds a listener to this task that will be called when the failed
     * task completes with an exception.
     * <p>The listener will be run when the task completes or immediately if the task has already
     * completed.
     */
    @Override
    @NonNull
    public Observable2<TResult> addOnFailureListener(@NonNull OnFailureListener fr) {
        return addOnFailureListener(TaskExecutors.directExecutor(), fr);
    }

    /**
     * Adds a listener to this task that will be called when the failed
     * task completes with an exception.
     */
    @Override
    @NonNull
    public Observable2<TResult> addOnFailureListener(@NonNull Executor bgExecutor, @NonNull OnFailureListener fr) {
        return addListener(new TaskFailureListener<>(bgExecutor, fr));
    }

    /**
     * Adds a listener to this task that will be called when the failed
     * task completes with an exception.
     */
    @Override
    @NonNull
    public Observable2<TResult> addOnFailureListener(@NonNull Activity activity, @NonNull OnFailureListener fr) {

        TaskFailureListener<TResult> forwarder =
                new TaskFailureListener<>(TaskExecutors.directExecutor(), fr);
        com.huawei.hmf.tasks.a.g.ˎ(activity, forwarder);
        return addListener(forwarder);
    }

    /**
     * Adds a listener to this task that will be called when the successful
     * task completes with value.
     */
    @Override
    @NonNull
    public Observable2<TResult> addOnSuccessListener(@NonNull SuccessCallback<TResult> fr) {
        return addOnSuccessListener(TaskExecutors.directExecutor(), fr);
    }

    /**
     * Adds a listener to this task that will be called when the successful
     * task completes with value.
     * <p>
     * If your listener needs to know about cancellation or failures, you should use
     * {@code addOnSuccessListener(Executor, SuccessCallback)} with {@code addOnFailureListener(Executor,
     * OnFailureListener)} and {@code addOnCanceledListener(Executor, CancelCallback)}
     */
    @Override
    @NonNull
    public Observable2<TResult> addOnSuccessListener(
            @NonNull Executor bgExecutor, @NonNull SuccessCallback<TResult> fr) {
        return addListener(new TaskCompletionForwarder<>(bgExecutor, fr));
    }

    /**
     * Adds a listener to this task that will be called when the successful
     * task completes with value.
     * <p>
     * If your listener needs to know about cancellation or failures, you should use
     * {@code addOnSuccessListener(Executor, SuccessCallback)} with {@code addOnFailureListener(Executor,
     * OnFailureListener)} and {@code addOnCanceledListener(Executor, CancelCallback)}
     */
    @Override
    @NonNull
    public Observable2<TResult> addOnSuccessListener(@NonNull Activity activity, @NonNull SuccessCallback<TResult> fr) {
        TaskCompletionForwarder<TResult> forwarder = new TaskCompletionForwarder<>(TaskExecutors.directExecutor(), fr);
        com.huawei.hmf.tasks.a.g.ˎ(activity, forwarder);
        return addListener(forwarder);
    }

    @Override
    @NonNull
    public Observable2<TResult> addOnCompleteListener(@NonNull final Executor bgExecutor, @NonNull final OnCompleteListener2<TResult> fr) {
        return addListener(new CancellableExecutorListener<>(bgExecutor, fr));
    }

    @Override
    public Observable2<TResult> addOnCompleteListener(@NonNull Activity activity, @NonNull final OnCompleteListener2<TResult> fr) {
        final CancellableExecutorListener<TResult> forwarder = new CancellableExecutorListener<>(
                TaskExecutors.directExecutor(),
                fr);
        com.huawei.hmf.tasks.a.g.ˎ(activity, forwarder);
        return addListener(forwarder);
    }

    /**
     * Registers the listener, or runs it at once if the task has already completed.
     */
    public Observable2<TResult> addListener(final CancelableCompleteListener<TResult> listener) {
        boolean isComplete;
        synchronized (lock) {
            // Checked and added under one lock, so a listener cannot be added after
            // notifyListeners has run and then be missed.
            isComplete = isComplete();
            if (!isComplete) {
                listeners.add(listener);
            }
        }
        if (isComplete) {
            // For an already completed task the listener runs here, on the caller's thread and
            // outside the lock.
            listener.onComplete(this);
        }
        return this;
    }

    /**
     * Chains together two tasks to run one after another, even while changing the result type. The
     * returned task's result will be the result of the continuation.
     * <p>
     * continuation will be run on the calling thread, so it is best to do only small amounts of
     * CPU-bound work.
     *
     * @param continuation a continuation to run when this task is completed.
     * @return a task that represents the chained two tasks.
     */
    @Override
    @NonNull
    public <TContinuationResult> Observable2<TContinuationResult> continueWith(@NonNull
                                                                                       Continuation2<TResult, TContinuationResult> continuation) {
        return continueWith(TaskExecutors.directExecutor(), continuation);
    }

    /**
     * Chains together two tasks to run one after another, even while changing the result type. The
     * returned task's result will be the result of the second task.
     * <p>
     * continuation will be run on the calling thread, so it is best to do only small amounts of
     * CPU-bound work.
     *
     * @param continuation a continuation to run when this task is completed.
     * @return a task that represents the chained two tasks.
     */
    @Override
    @NonNull
    public <TContinuationResult> Observable2<TContinuationResult> continueWithTask(@NonNull
                                                                                           Continuation2<TResult, Observable2<TContinuationResult>> continuation) {
        return continueWithTask(TaskExecutors.directExecutor(), continuation);
    }

    /**
     * Chains together two tasks to run one after another, even while changing the result type. The
     * returned task's result will be the result of the second task.
     *
     * @param continuation a continuation to run on the given executor when this task is completed.
     * @return a task that represents the chained two tasks.
     */
    @Override
    @NonNull
    public <TContinuationResult> Observable2<TContinuationResult> continueWithTask(@NonNull
                                                                                           Executor bgExecutor,
                                                                                   @NonNull
                                                                                           final Continuation2<TResult, Observable2<TContinuationResult>> continuation) {
        // The returned task completes only after the task produced by the continuation completes,
        // and it copies that task's outcome.
        final CompletableTask<TContinuationResult> task = new CompletableTask<>();

        addOnCompleteListener(
                bgExecutor,
                new OnCompleteListener2<TResult>() {
                    @Override
                    public void onComplete(@NonNull Observable2<TResult> task1) {
                        Observable2<TContinuationResult> result;
                        try {
                            // Runs for success, failure and cancellation alike; the continuation
                            // receives this task and must inspect it. An exception it throws fails
                            // the returned task.
                            result = continuation.then(task1);
                        } catch (Exception e) {
                            task.setException(e);
                            return;
                        }

                        // A null task from the continuation fails the returned task with
                        // NullPointerException rather than leaving it pending.
                        if (result == null) {
                            task.setException(new NullPointerException("Continuation returned null"));
                            return;
                        }

                        result.addOnCompleteListener(
                                new OnCompleteListener2<TContinuationResult>() {
                                    @Override
                                    public void onComplete(@NonNull Observable2<TContinuationResult> task2) {
                                        // Checked in this order because isSuccessful excludes
                                        // cancellation. Anything neither successful nor cancelled
                                        // is treated as failed.
                                        if (task2.isSuccessful()) {
                                            task.setResult(task2.getResult());
                                        } else if (task2.isCanceled()) {
                                            task.cancel();
                                        } else {
                                            task.setException(
                                                    task2.getException());
                                        }
                                    }
                                });
                    }
                });
        return task;
    }

    /**
     * Chains together two tasks to run one after another, even while changing the result type. The
     * returned task's result will be the result of the continuation.
     *
     * @param continuation a continuation to run on the given executor when this task is completed.
     * @return a task that represents the chained two tasks.
     */
    @Override
    @NonNull
    public <TContinuationResult> Observable2<TContinuationResult> continueWith(@NonNull Executor bgExecutor,
                                                                               @NonNull final Continuation2<TResult,
                                                                                       TContinuationResult>
                                                                                       continuation) {
        final CompletableTask<TContinuationResult> task = new CompletableTask<>();
        addOnCompleteListener(
                bgExecutor,
                new OnCompleteListener2<TResult>() {
                    @Override
                    public void onComplete(@NonNull final Observable2<TResult> task1) {
                        // Cancellation is forwarded without running the continuation. Failure
                        // still runs it, so the continuation decides what a failed input yields.
                        if (task1.isCanceled()) {
                            task.cancel();
                            return;
                        }
                        try {
                            TContinuationResult result = continuation.then(task1);
                            // Whatever the continuation returns, null included, becomes the
                            // result.
                            task.setResult(result);
                        } catch (Exception ex) {
                            task.setException(ex);
                        }
                    }
                });
        return task;
    }

    /**
     * Adds a continuation that will be run when the task has completed successfully.
     *
     * @param continuation a continuation to run when this task is completed.
     * @return a task that represents the chained two tasks.
     */
    @Override
    @NonNull
    public <TContinuationResult> Observable2<TContinuationResult> onSuccessTask(@NonNull
                                                                                        Continuation<TResult, TContinuationResult> continuation) {
        return onSuccessTask(TaskExecutors.directExecutor(), continuation);
    }

    /**
     * Adds a continuation that will be run on the given executor when the task has
     * completed successfully. Failure and cancellation of this task are passed on to the
     * returned task.
     *
     * @param continuation a continuation to run when this task is completed.
     * @return a task that represents the chained two tasks.
     */
    @Override
    @NonNull
    public <TContinuationResult> Observable2<TContinuationResult> onSuccessTask(@NonNull Executor bgExecutor,
                                                                                @NonNull final Continuation<TResult, TContinuationResult> continuation) {
        final CompletableTask<TContinuationResult> task = new CompletableTask<>();

        // The success path runs on the given executor. The failure and cancel forwarders below run
        // on the direct executor.
        addOnSuccessListener(
                bgExecutor,
                new SuccessCallback<TResult>() {
                    @Override
                    public void onSuccess(TResult result) {
                        Observable2<TContinuationResult> continuationResult;
                        try {
                            // Called only on success, with the plain result rather than the task.
                            continuationResult = continuation.then(result);
                        } catch (Exception ex) {
                            task.setException(ex);
                            return;
                        }

                        if (continuationResult == null) {
                            task.setException(new NullPointerException("SuccessContinuation returned null"));
                            return;
                        }

                        continuationResult.addOnCompleteListener(
                                new OnCompleteListener2<TContinuationResult>() {
                                    @Override
                                    public void onComplete(@NonNull Observable2<TContinuationResult> task2) {
                                        if (task2.isSuccessful()) {
                                            task.setResult(task2.getResult());
                                        } else if (task2.isCanceled()) {
                                            task.cancel();
                                        } else {
                                            task.setException(
                                                    task2.getException());
                                        }
                                    }
                                });
                    }
                });

        // Failure of this task skips the continuation and passes the same exception on unchanged.
        addOnFailureListener(
                new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception ex) {
                        task.setException(ex);
                    }
                });

        // Only one of the three paths ever completes the returned task, because later completion
        // calls are ignored.
        addOnCanceledListener(
                new CancelCallback() {
                    @Override
                    public void onCanceled() {
                        task.cancel();
                    }
                });

        return task;
    }
}
