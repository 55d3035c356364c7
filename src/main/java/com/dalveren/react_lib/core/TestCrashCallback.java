package com.dalveren.react_lib.core;

/**
 * Called by the crash-capture library when its test-crash method ran (1 when on a new thread).
 */
public interface TestCrashCallback {
    void onStateChanged(int onNewThread);
}
