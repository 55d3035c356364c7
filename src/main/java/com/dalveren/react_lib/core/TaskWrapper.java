package com.dalveren.react_lib.core;

import java.util.concurrent.Future;

/**
 * One submitted AsyncTask2 task with its listeners, as ThreadPoolManager queues it.
 */
public class TaskWrapper<T> implements Runnable {
    private AsyncTask2.Task2<T> task;
    private AsyncTask2.CancelListener cancelListener;
    private AsyncTask2.ErrorListener errorListener;
    private AsyncTask2.FinishListener finishListener;
    private AsyncTask2.SuccessListener<T> successListener;
    private volatile boolean periodic;
    private volatile boolean cancelled;
    private Future<?> future;

    public TaskWrapper<T> setTask(AsyncTask2.Task2<T> task) {
        this.task = task;
        return this;
    }

    public TaskWrapper<T> setCancelListener(AsyncTask2.CancelListener listener) {
        this.cancelListener = listener;
        return this;
    }

    public TaskWrapper<T> setErrorListener(AsyncTask2.ErrorListener listener) {
        this.errorListener = listener;
        return this;
    }

    public TaskWrapper<T> setFinishListener(AsyncTask2.FinishListener listener) {
        this.finishListener = listener;
        return this;
    }

    public TaskWrapper<T> setSuccessListener(AsyncTask2.SuccessListener<T> listener) {
        this.successListener = listener;
        return this;
    }

    public void setPeriodic(boolean periodic) {
        this.periodic = periodic;
    }

    public void setFuture(Future<?> future) {
        this.future = future;
    }

    @Override
    public void run() {
        if (cancelled) {
            return;
        }
        try {
            T result = task.onDoTask();
            if (successListener != null) {
                successListener.onSuccess(result);
            }
        } catch (Throwable error) {
            if (errorListener != null) {
                errorListener.onError(error);
            }
        } finally {
            if (finishListener != null) {
                finishListener.onFinish();
            }
            if (!periodic) {
                ThreadPoolManager.getInstance().getPendingTasks().remove(this);
            }
        }
    }

    public void cancel() {
        cancelled = true;
        if (future != null) {
            future.cancel(false);
        }
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
    }
}
