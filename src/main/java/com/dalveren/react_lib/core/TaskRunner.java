/*
 * Exposes one shared TaskRunner, a ListenerRegistry created at class load, whose execute reports
 * completion through FinishCallback.
 */
package com.dalveren.react_lib.core;

public abstract class TaskRunner {
    public static final TaskRunner INSTANCE = new ListenerRegistry();

    public static TaskRunner getInstance() {
        return INSTANCE;
    }

    public interface FinishCallback {
        void onFinish();
    }

    public abstract void execute(FinishCallback callback);



}
