/*
 * Callback for a task's start, completion, and error with a status code and cause.
 */
package com.dalveren.react_lib.core;

/**
 * 任务回调
 */
public interface TaskCallback {

    void onTaskError(int statusCode, String cause);

    void onStart();

    void onComplete();
}
