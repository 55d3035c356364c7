/*
 * Declares only callback interfaces for a background task: a producer that may throw, and
 * listeners for success, error, cancellation and finish.
 */
package com.dalveren.react_lib.core;

public class AsyncTask2<T> {

    public interface Task2<T> {

        T onDoTask() throws Throwable;
    }

    public interface SuccessListener<T> {
        void onSuccess(final T data);
    }

    public interface ErrorListener {
        void onError(final Throwable error);
    }

    public interface CancelListener {
        void onCancel();
    }

    public interface FinishListener {
        void onFinish();
    }
}
