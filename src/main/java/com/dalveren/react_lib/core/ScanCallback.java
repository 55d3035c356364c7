/*
 * Callback for the start, progress, finish and error of a Task5.
 */
package com.dalveren.react_lib.core;

public interface ScanCallback {
    void onStart(Task5 task);

    void onProgress(Task5 task);

    void onFinish(Task5 task);

    void onError(Task5 task);
}
