/*
 * Task contract: run, report finished or canceled, reset, carry a string tag, and take listeners.
 */
package com.dalveren.react_lib.core;

public interface CancelableTask {
    void execute();

    boolean isFinished();

    boolean isCanceled();

    void reset();

    String getTag();

    void setTag(String tag);

    void addListener(TaskListener<Object> listener);
}
