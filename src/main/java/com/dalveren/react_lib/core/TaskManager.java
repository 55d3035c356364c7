/*
 * Each call wraps the Runnable in a one-shot RxJava Observable made with fromCallable and
 * subscribes it on a scheduler; an exception thrown by the Runnable reaches an error handler that
 * logs it through MLog under TAG.
 */
package com.dalveren.react_lib.core;

import android.annotation.SuppressLint;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs tasks on the IO scheduler or on the main thread and logs their errors.
 */
public class TaskManager {
    public static final String TAG = "TaskManager";

    /**
     * The Disposable returned by subscribe is dropped, hence the CheckResult suppression; a
     * started task cannot be cancelled from here.
     */
    @SuppressLint("CheckResult")
    public static void runInBackground(Runnable runnable) {
        Observable.fromCallable(() -> runTaskBlocking(runnable))
                .subscribeOn(Schedulers.io())
                .subscribe(TaskManager::onTaskComplete, TaskManager::onBackgroundTaskError);
    }

    public static Object runTaskBlocking(Runnable runnable) throws Exception {
        runnable.run();
        return null;
    }

    public static void onTaskComplete(Object result) throws Exception {
        // do nothing
    }

    @SuppressLint("CheckResult")
    public static void runOnUiThread(Runnable runnable) {
        // Subscribing on the main-thread scheduler runs the Runnable on the Android main thread,
        // scheduled there rather than called inline by the caller.
        Observable.fromCallable(() -> runTaskOnUi(runnable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(TaskManager::onUiTaskComplete, TaskManager::onUiTaskError);
    }

    public static Object runTaskOnUi(Runnable runnable) throws Exception {
        runnable.run();
        return null;
    }

    public static void onUiTaskComplete(Object result) throws Exception {
        // do nothing
    }

    /**
     * Both error handlers only log, and their message text tells background failures apart from
     * main-thread ones.
     */
    public static void onBackgroundTaskError(Throwable error) throws Exception {
        MLog.logError(TAG, "postOnHeavyThread error", error);
    }

    public static void onUiTaskError(Throwable error) throws Exception {
        MLog.logError(TAG, "postOnUIThread error", error);
    }
}
